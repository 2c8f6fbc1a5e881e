/*
 * Settings panel for the calendar font. The change button opens a list dialog of the names from
 * ECLDefineData.FONT, and the chosen row index becomes the font stored in the shared ECLDataDto.
 * After a choice, the config is saved with DBManager.InsertDefConfig, SystemData is reloaded and
 * the NotifyListener is called.
 */
package com.torronix.eCal.setting.back;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.Dialog.DialogUtil;
import com.torronix.activity.LayoutDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.ViewMaker;

public class LayoutBackFont extends LayoutDefault {
	private Button btnMenu;
	private Button btnFont;
	private TextView textFont;
	private LinearLayout layoutBody;
	
	private ECLDataDto data;
	private NotifyListener listener;
	
	/**
	 * Fields are assigned before Initialize() so the hooks and the dialog callback find them set;
	 * listener may be null.
	 */
	public LayoutBackFont(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);
		data = inData;
		listener = inListener;
		Initialize();
	}
	@Override
	protected void SetData() {
		inflate(getContext(), R.layout.layout_font, this);
	}
	@Override
	protected void SetWidget() {
		try {
			btnMenu = (Button) findViewById(R.id.btnMenu);
			btnFont = (Button) findViewById(R.id.btnFont);
			textFont = (TextView) findViewById(R.id.textFont);
			layoutBody = (LinearLayout) findViewById(R.id.layoutBody);
		} catch(Exception e) {
		}
	}
	@Override
	protected void SetWidgetData() {
		try {
			ViewMaker.SetTextBlackCV(btnMenu, 15, GetRString(R.string.title_font));
			ViewMaker.SetTextWhite(btnFont, 12, GetRString(R.string.btn_change));
			ViewMaker.SetTextBlack(textFont, 15, GetRString(R.string.font_text));
		} catch(Exception e) {
			// Unlike the other hooks, a failure here is printed rather than silently dropped.
			e.printStackTrace();
		}
	}
	@Override
	protected void SetWidgetListener() {
		try {
			btnMenu.setOnClickListener(btnListener);
			btnFont.setOnClickListener(btnListener);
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
	/**
	 * Nothing is loaded here; the panel shows only the fixed sample string set in SetWidgetData.
	 */
	@Override
	protected void LoadData() {
	}
	private OnClickListener btnListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			try {
				if(v == btnMenu) {
					SetBodyVisibility();
				} else if(v == btnFont) {
					DialogUtil.List(getContext(), GetRString(R.string.title_font)
							, ECLDefineData.GetRString(getContext(), ECLDefineData.FONT)
							, dialogListener);
				}
			} catch(Exception e) {
			}
		}
	};
	/**
	 * which is the tapped row's position in the FONT list and is stored directly, so the third
	 * name gives font 2; the order of that list therefore defines the stored values.
	 */
	DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener(){
		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {
				data.SetFont(which);
				DBManager.InsertDefConfig(data);
				SystemData.Init(getContext());
				if(listener != null) {
					listener.OnNotify();
				}
			} catch(Exception e) {
			}
		}
	};
	/**
	 * Only shows layoutBody and never hides it, so repeated menu taps leave it open.
	 */
	private void SetBodyVisibility() {
		try {
			if(layoutBody.getVisibility() != View.VISIBLE) {
				layoutBody.setVisibility(View.VISIBLE);
			}
		} catch(Exception e) {
		}
	}
}
