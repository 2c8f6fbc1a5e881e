/*
 * Shows the colour section of a month calendar's settings: a header button, a Change button and a
 * live preview built from LayoutCalendar for the current date. Tapping Change opens DialogCalColor
 * on the shared ECLDataDto. When that dialog is dismissed, its five chosen values are copied into
 * the DTO, saved with DBManager.InsertMonth, and the owner is told through NotifyListener. The
 * preview is built in LoadData from whatever the DTO holds at that moment, and the dismiss handler
 * does not rebuild it.
 */
package com.torronix.eCal.month.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.activity.LayoutDefault;
import com.torronix.custom.Dialog.DialogCalColor;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.eCal.month.item.LayoutCalendar;
import com.torronix.util.LayoutUtil;
import com.torronix.util.ViewMaker;

import java.util.Calendar;

public class LayoutMonthColor extends LayoutDefault {
	private ECLDataDto 		data;
	private NotifyListener 	listener;

	private Button btnMenu;
	private LinearLayout layoutBody;

	private Button btnColor;
	private TextView textColor;
	private LinearLayout layoutColor;

	//리스너 - OnClickListener 
	private OnClickListener btnListener = new OnClickListener() {
		public void onClick(View v) {
			try {
				if(v == btnMenu) {
					SetBodyVisibility();
				}else if(v == btnColor) {
					// The same DTO is handed to the dialog, and calColorListener reads the chosen
					// values when the dialog is dismissed.
					new DialogCalColor(getContext(), data, calColorListener).show();
				}
			}catch(Exception e){}
		}
	};

	// 리스너 - DialogOnDismiss 
	DialogInterface.OnDismissListener calColorListener = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			try {
				// The cast assumes the dismissed dialog is the DialogCalColor opened above.
				// Indexes 0 to 4 map in order to PosTitle, PosDate, PosMDay, PosDDay and
				// PosAllDay.
				DialogCalColor dia = (DialogCalColor)dialog;
				data.SetPosTitle(dia.GetInt(0));
				data.SetPosDate(dia.GetInt(1));
				data.SetPosMDay(dia.GetInt(2));
				data.SetPosDDay(dia.GetInt(3));
				data.SetPosAllDay(dia.GetInt(4));
				
				// The save comes only after all five values are set, so the stored row gets the
				// whole new set, and the owner is notified only after the save.
				DBManager.InsertMonth(data);

				if(listener != null) {
					listener.OnNotify();
				}
			}catch(Exception e){}
		}
	};

	/**
	 * data and listener are assigned before Initialize() because the hook methods below read them;
	 * if Initialize runs those hooks, assigning afterwards would leave them null.
	 */
	public LayoutMonthColor(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);

		data	 = inData;
		listener = inListener;

		Initialize();
	}

	protected void SetData() {
		inflate(getContext(), R.layout.layout_month_color, this);
	}
	protected void SetWidget() {
		try {
			btnMenu 	= (Button)findViewById(R.id.btnMenu);
			btnColor 	= (Button)findViewById(R.id.btnColor);
			textColor	= (TextView)findViewById(R.id.textColor);
			layoutBody 	= (LinearLayout)findViewById(R.id.layoutBody);
			layoutColor	= (LinearLayout)findViewById(R.id.layoutColor);
		}catch(Exception e){}
	}
	protected void SetWidgetData() {
		try {
			//* 글자적용	
			ViewMaker.SetTextBlackCV(btnMenu, 15, GetRString(R.string.title_color));
			ViewMaker.SetTextWhite	(btnColor, 12, GetRString(R.string.btn_change));
			ViewMaker.SetTextBlack	(textColor, 15, GetRString(R.string.title_color));
		} catch(Exception e) {}
	}
	protected void SetWidgetListener() {
		try {
			btnMenu.setOnClickListener(btnListener);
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
			SetLayoutColor();
		} catch(Exception e) {}
	}

	// 설명 - 바디 내용 보이게
	private void SetBodyVisibility() {
		try {
			// This only ever shows the body. Once it is visible, later taps on btnMenu change
			// nothing.
			if(layoutBody.getVisibility() != View.VISIBLE) {
				layoutBody.setVisibility(View.VISIBLE);
			} 
		}catch(Exception e){}
	}

	// 설명 - 캘린더 설정하기 
	private void SetLayoutColor() {
		try {
			// The preview is given Calendar.getInstance(), so it reflects the current date and
			// time on the device.
			LayoutCalendar item = new LayoutCalendar(getContext(), false, data, 0);
			item.SetCalendar(Calendar.getInstance());
			// Old children are cleared before the add, so a second LoadData replaces the preview
			// instead of stacking two.
			layoutColor.removeAllViews();
			layoutColor.addView(item, LayoutUtil.getParamsF());
		}catch(Exception e){}
	}
}
