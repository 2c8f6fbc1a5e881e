/*
 * Shows the month font setting: a header, a sample text drawn in the DTO's current typeface, and a
 * Change button. Change opens a list of the names from ECLDefineData.FONT through DialogUtil.List.
 * The tapped row's index is stored with SetFont, saved via DBManager.InsertMonth, and the owner is
 * notified. The sample's typeface is set in SetWidgetData only, so it shows the font as it was
 * when the view was built.
 */
package com.torronix.eCal.month.setting;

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
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.ViewMaker;

public class LayoutMonthFont extends LayoutDefault {
	private ECLDataDto 		data;		// 값계산용
	private NotifyListener 	listener;	// 호출용

	private Button btnMenu;
	private LinearLayout layoutBody;

	private Button btnFont;
	private TextView textFont;

	//리스너 - OnClickListener 
	private OnClickListener btnListener = new OnClickListener() {
		public void onClick(View v) {
			try {
				if(v == btnMenu) {
					SetBodyVisibility();
				}else if(v == btnFont) {
					DialogUtil.List(getContext(), GetRString(R.string.title_font), ECLDefineData.GetRString(getContext(), ECLDefineData.FONT), dialogListener);
				}
			}catch(Exception e){}
		}
	};

	// 리스너 - DialogOnClick
	DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
		// which is the tapped row's position, so picking the third font name stores 2. It is
		// passed on as is, with no range check here.
		public void onClick(DialogInterface dialog, int which) {
			try {
				// The DTO is changed before it is saved, so InsertMonth writes the new font.
				data.SetFont(which);
				DBManager.InsertMonth(data);
				
				if(listener != null) {
					listener.OnNotify();
				}
			} catch(Exception e) {}
		}
	};

	public LayoutMonthFont(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);

		data	 = inData;
		listener = inListener;

		Initialize();
	}

	protected void SetData() {
		inflate(getContext(), R.layout.layout_font, this);
	}
	protected void SetWidget() {
		try {
			btnMenu 	= (Button)findViewById(R.id.btnMenu);
			btnFont 	= (Button)findViewById(R.id.btnFont);
			textFont	= (TextView)findViewById(R.id.textFont);
			layoutBody 	= (LinearLayout)findViewById(R.id.layoutBody);
		}catch(Exception e){}
	}
	protected void SetWidgetData() {
		try {
			//* 글자적용	
			ViewMaker.SetTextBlackCV(btnMenu, 15, GetRString(R.string.title_font));
			ViewMaker.SetTextWhite	(btnFont, 12, GetRString(R.string.btn_change));
			ViewMaker.SetTextBlack	(textFont, 15, GetRString(R.string.font_text));

			// The typeface is read from data, so data must already be assigned when this runs.
			textFont.setTypeface(data.GetFont(getContext()));
		} catch(Exception e) {}
	}
	protected void SetWidgetListener() {
		try {
			btnMenu.setOnClickListener(btnListener);
			btnFont.setOnClickListener(btnListener);
		} catch(Exception e) {}
	}
	protected void SetWidgetVisibility() {
		try {
			SetBodyVisibility();
		} catch(Exception e) {}
	}
	/**
	 * Nothing to load here; the only data-driven part, the sample typeface, is applied in
	 * SetWidgetData.
	 */
	protected void LoadData() {
	}

	// 설명 - 바디 내용 보이게
	private void SetBodyVisibility() {
		try {
			// This only shows the body; once it is visible, tapping btnMenu again does nothing.
			if(layoutBody.getVisibility() != View.VISIBLE) {
				layoutBody.setVisibility(View.VISIBLE);
			} 
		}catch(Exception e){}
	}
}
