/*
 * Settings panel for the calendar background that previews the current background image and
 * colour. It offers four actions through one click listener. Picking an image hands off to the
 * system content picker, and reset stores either "" or "1" as the image path. The colour button
 * opens a colour dialog. Each change saves the shared ECLDataDto with DBManager.InsertDefConfig,
 * reloads SystemData and calls the NotifyListener, while SetBackImage draws the preview from
 * LoadData.
 */
package com.torronix.eCal.setting.back;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.database.DBManager;
import com.torronix.Dialog.DialogUtil;
import com.torronix.activity.LayoutDefault;
import com.torronix.custom.Dialog.DialogColor;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.define.ECLDefine;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.ImageUtil;
import com.torronix.util.ViewMaker;

public class LayoutBackImage extends LayoutDefault {
	private Button btnMenu;
	private Button btnImage;
	private Button btnReset;
	private Button btnColor;
	/**
	 * A Button used only as a swatch showing the background colour.
	 */
	private Button imageColor;
	private ImageView imageBack;
	private LinearLayout layoutBody;

	private ECLDataDto data;
	private NotifyListener listener;
	/**
	 * Bitmap currently shown in imageBack, kept so the next SetBackImage can recycle it before
	 * another is loaded.
	 */
	private Bitmap backImage;

	/**
	 * data and listener must be set before Initialize(); listener may be null.
	 */
	public LayoutBackImage(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);
		data = inData;
		listener = inListener;
		Initialize();
	}
	@Override
	protected void SetData() {
		inflate(getContext(), R.layout.layout_back_image, this);
	}
	@Override
	protected void SetWidget() {
		
		try {
			btnMenu = (Button) findViewById(R.id.btnMenu);
			btnImage = (Button) findViewById(R.id.btnImage);
			btnReset = (Button) findViewById(R.id.btnReset);
			btnColor = (Button) findViewById(R.id.btnColor);
			imageColor = (Button) findViewById(R.id.imageColor);
			imageBack = (ImageView) findViewById(R.id.imageBack);
			layoutBody = (LinearLayout) findViewById(R.id.layoutBody);
		} catch(Exception e) {
		}
	}
	@Override
	protected void SetWidgetData() {
		try {
			ViewMaker.SetTextBlackCV(btnMenu, 15, GetRString(R.string.title_image));
			ViewMaker.SetTextWhite(btnImage, 12, GetRString(R.string.btn_set_image));
			ViewMaker.SetTextWhite(btnReset, 12, GetRString(R.string.btn_set_default));
			ViewMaker.SetTextWhite(btnColor, 12, GetRString(R.string.btn_set_color));
		} catch(Exception e) {
		}
	}
	@Override
	protected void SetWidgetListener() {
		try {
			btnMenu.setOnClickListener(btnListener);
			btnImage.setOnClickListener(btnListener);
			btnReset.setOnClickListener(btnListener);
			btnColor.setOnClickListener(btnListener);
		} catch(Exception e) {
		}
	}

	@Override
	protected void SetWidgetVisibility() {
		try {
			SetBodyVisibility();
		} catch(Exception e) {
		}
	}
	@Override
	protected void LoadData() {
		try {
			SetBackImage();
		} catch(Exception e) {
		}
	}
	private OnClickListener btnListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			try {
				if(v == btnMenu) {
					SetBodyVisibility();
				} else if(v == btnImage) {
					// The picker result goes to the hosting Activity's onActivityResult with
					// request code INTENT_IMAGE, not to this view. The context must be an
					// Activity, or the cast throws and the click is ignored.
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					((Activity)getContext()).startActivityForResult(intent, ECLDefine.INTENT_IMAGE);
				} else if(v == btnReset) {
					// Reset to the default image ("") or to the transparent one ("1")
					new AlertDialog.Builder(getContext()).setTitle(getResources().getString(R.string.btn_set_default))
						.setPositiveButton(getResources().getString(R.string.title_image_def), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Saving runs config first, then SystemData.Init, then the
								// listener, in the same order as the other actions in this panel.
								data.SetImagePath("");
								DBManager.InsertDefConfig(data);
								SystemData.Init(getContext());
								if(listener != null) {
									listener.OnNotify();
								}
							}
						}
					).setNegativeButton(getResources().getString(R.string.title_image_tras), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								data.SetImagePath("1");
								DBManager.InsertDefConfig(data);
								SystemData.Init(getContext());
								if(listener != null) {
									listener.OnNotify();
								}
							}
						}
					).show();
				} else if(v == btnColor) {
					DialogUtil.Color(getContext(), data.GetBackColor(), backColorListener);
				}
			} catch(Exception e) {
			}
		}
	};
	/**
	 * Fires on every dismissal of the colour dialog, reading the DialogColor's current colour and
	 * saving it.
	 */
	DialogInterface.OnDismissListener backColorListener = new DialogInterface.OnDismissListener(){
		@Override
		public void onDismiss(DialogInterface dialog) {
			try {
				data.SetBackColor(((DialogColor)dialog).GetColor());
				DBManager.InsertDefConfig(data);
				SystemData.Init(getContext());
				if(listener != null) {
					listener.OnNotify();
				}
			}catch(Exception e) {
			}
		}
	};
	
	private void SetBodyVisibility() {
		try {
			if(layoutBody.getVisibility() != View.VISIBLE) {
				layoutBody.setVisibility(View.VISIBLE);
			}
		} catch(Exception e) {
		}
	}
	/**
	 * The drawable is detached from imageBack before the bitmap is recycled, so the view never
	 * keeps a recycled bitmap as its background.
	 */
	private void RecycleImage() {
		try {
			imageBack.setBackgroundDrawable(null);
			if(backImage != null && !backImage.isRecycled()) {
				backImage.recycle();
			}
			ImageUtil.FreeImageViewAll();
		} catch(Exception e) {
		}
	}
	/**
	 * When data gives no bitmap, an image path of "1" selects default_icon and anything else
	 * selects default_back. A bitmap is wrapped in a BitmapDrawable. Any exception, including a
	 * null from GetBackImage hitting equals, falls back to default_back.
	 */
	private void SetBackImage() {
		try {
			RecycleImage();
			// The swatch is set first so the colour still shows if loading the image fails.
			imageColor.setBackgroundColor(data.GetBackColor());
			
			backImage = data.GetBackImageDrawable();
			if(backImage == null) {
				if(data.GetBackImage().equals("1")) {
					imageBack.setBackgroundResource(R.drawable.default_icon);	
				} else {
					imageBack.setBackgroundResource(R.drawable.default_back);
				}
			} else {
				Drawable draw = new BitmapDrawable(backImage);
				draw.setCallback(null);
				imageBack.setBackgroundDrawable(draw);
			}
		} catch(Exception e) {
			try {
				imageBack.setBackgroundResource(R.drawable.default_back);
			} catch(Exception e2) {
			}
		}
	}
}
