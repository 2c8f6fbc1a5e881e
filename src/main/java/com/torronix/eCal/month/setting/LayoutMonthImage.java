/*
 * Edits the month background: pick an image from the device, revert to one of two built-in images,
 * or choose a background colour. Colour and reset choices are written to the shared ECLDataDto,
 * saved with DBManager.InsertMonth and reported through NotifyListener. The picked image is
 * returned to the hosting Activity under request code 2, not to this view. LoadData shows the
 * current state by filling a colour swatch and an ImageView from the DTO, keeping any bitmap in
 * backImage so RecycleImage can free it before another is shown.
 */
package com.torronix.eCal.month.setting;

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
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.ImageUtil;
import com.torronix.util.ViewMaker;

public class LayoutMonthImage extends LayoutDefault {
	private ECLDataDto 		data;
	private NotifyListener 	listener;

	private Button btnMenu;
	private LinearLayout layoutBody;

	private Button btnImage;
	private Button btnReset;

	private Button btnColor;
	private Button imageColor;

	private Bitmap backImage;
	private ImageView imageBack;	//이미지 배경

	//리스너 - OnClickListener
	private OnClickListener btnListener = new OnClickListener() {
		public void onClick(View v) {
			try {
				if(v == btnMenu) {
					SetBodyVisibility();
				}else if(v == btnImage) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					((Activity) getContext()).startActivityForResult(intent, 2);
				}else if(v == btnReset) {
					new AlertDialog.Builder(getContext())
					.setTitle(GetRString(R.string.btn_set_default))
					.setPositiveButton(GetRString(R.string.title_image_def), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The positive button stores an empty image path, then saves and
							// notifies as the other handlers do.
							data.SetImagePath("");
							DBManager.InsertMonth(data);

							if (listener != null) {
								listener.OnNotify();
							}
						}
					})
					.setNegativeButton(GetRString(R.string.title_image_tras), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The negative button stores "1". SetBackImage shows default_icon when
							// GetBackImage() equals "1" and no bitmap is loaded.
							data.SetImagePath("1");
							DBManager.InsertMonth(data);

							if (listener != null) {
								listener.OnNotify();
							}
						}
					})
					.show();
				}else if(v == btnColor) {
					// Opens the colour dialog seeded with the current background colour;
					// backColorListener saves the result on dismiss.
					DialogUtil.Color(getContext(), data.GetBackColor(), backColorListener);
				}
			}catch(Exception e){}
		}
	};

	// 리스너 - DialogOnDismiss
	DialogInterface.OnDismissListener backColorListener = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			try {
				// The cast assumes the dismissed dialog is a DialogColor; if it is not, the
				// exception is caught and nothing is saved or notified.
				data.SetBackColor(((DialogColor)dialog).GetColor());
				DBManager.InsertMonth(data);
				
				if(listener != null) {
					listener.OnNotify();
				}
			} catch(Exception e) {}
		}
	};

	public LayoutMonthImage(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);

		data	 = inData;
		listener = inListener;

		Initialize();
	}

	protected void SetData() {
		inflate(getContext(), R.layout.layout_back_image, this);
	}
	protected void SetWidget() {
		try {
			btnMenu 	= (Button)findViewById(R.id.btnMenu);
			btnImage	= (Button)findViewById(R.id.btnImage);
			btnReset	= (Button)findViewById(R.id.btnReset);
			btnColor	= (Button)findViewById(R.id.btnColor);
			imageColor	= (Button)findViewById(R.id.imageColor);
			imageBack 	= (ImageView)findViewById(R.id.imageBack);
			layoutBody 	= (LinearLayout)findViewById(R.id.layoutBody);
		}catch(Exception e){}
	}
	protected void SetWidgetData() {
		try {
			//* 글자적용	
			ViewMaker.SetTextBlackCV(btnMenu, 15, GetRString(R.string.title_image));
			ViewMaker.SetTextWhite	(btnImage, 12, GetRString(R.string.btn_set_image));
			ViewMaker.SetTextWhite	(btnReset, 12, GetRString(R.string.btn_set_default));
			ViewMaker.SetTextWhite	(btnColor, 12, GetRString(R.string.btn_set_color));
		} catch(Exception e) {}
	}
	protected void SetWidgetListener() {
		try {
			btnMenu.setOnClickListener(btnListener);
			btnImage.setOnClickListener(btnListener);
			btnReset.setOnClickListener(btnListener);
			btnColor.setOnClickListener(btnListener);
		} catch(Exception e) {}
	}
	protected void SetWidgetVisibility() {
		try {
			SetBodyVisibility();
		} catch(Exception e) {}
	}
	protected void LoadData() {
		try {
			SetBackImage();
		}catch(Exception e){}
	}

	// 설명 - 바디 내용 보이게
	private void SetBodyVisibility() {
		try {
			if(layoutBody.getVisibility() != View.VISIBLE) {
				layoutBody.setVisibility(View.VISIBLE);
			} 
		}catch(Exception e){}
	}

	// 리소스 회수
	// 설명 - 여기서 메모리와 관련한 작업들을 한다.
	public void RecycleImage() {
		try {
			// The background is detached before the bitmap is recycled, since drawing a recycled
			// Bitmap throws. isRecycled() keeps it from being recycled twice.
			imageBack.setBackgroundDrawable(null);
			if(backImage != null && backImage.isRecycled() == false) {
				backImage.recycle();
			}

			ImageUtil.FreeImageViewAll();
		}catch(Exception e){}
	}
	private void SetBackImage() {
		try {
			// Frees the previously shown bitmap first, so each reload holds at most one bitmap in
			// backImage.
			RecycleImage();

			// The swatch is coloured before the image work, so it still updates even if loading
			// the image fails.
			imageColor.setBackgroundColor(data.GetBackColor());

			backImage = data.GetBackImageDrawable();
			// With no bitmap, the marker picks the fallback. For example, "1" gives default_icon,
			// and any other value, such as the empty path, gives default_back.
			if (backImage == null) {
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
		} catch (Exception e) {
			// Any failure above, including one while decoding or wrapping the bitmap, falls back
			// to default_back.
			try {
				imageBack.setBackgroundResource(R.drawable.default_back);
			} catch (Exception e1) {}
		}
	}
}
