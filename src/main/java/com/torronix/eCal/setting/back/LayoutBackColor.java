/*
 * Settings panel for calendar colours that shows a LayoutCalendar preview built from the shared
 * ECLDataDto, plus a button that opens DialogCalColor. When that dialog is dismissed, five colour
 * positions are copied into the same data object and saved with DBManager.InsertDefConfig.
 * SystemData is then reloaded and the NotifyListener is told. That path does not rebuild the
 * preview; within this panel only LoadData calls SetLayoutColor.
 */
package com.torronix.eCal.setting.back;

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
import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.eCal.month.item.LayoutCalendar;
import com.torronix.util.LayoutUtil;
import com.torronix.util.ViewMaker;

import java.util.Calendar;

public class LayoutBackColor extends LayoutDefault {
	private Button btnMenu;
	private Button btnColor;
	private TextView textColor;
	private LinearLayout layoutBody;
	private LinearLayout layoutColor;
	
	private ECLDataDto data;
	private NotifyListener listener;
	
	/**
	 * data and listener are stored before Initialize(), since LoadData and the dialog callbacks
	 * read them; listener may be null and is checked before each use.
	 */
	public LayoutBackColor(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);
		data = inData;
		listener = inListener;
		Initialize();
	}
	@Override
	protected void SetData() {
		inflate(getContext(), R.layout.layout_month_color, this);
	}
	@Override
	protected void SetWidget() {
		
		try {
			btnMenu = (Button) findViewById(R.id.btnMenu);
			btnColor = (Button) findViewById(R.id.btnColor);
			textColor = (TextView) findViewById(R.id.textColor);
			layoutBody = (LinearLayout) findViewById(R.id.layoutBody);
			layoutColor = (LinearLayout) findViewById(R.id.layoutColor);
		} catch(Exception e) {
		}
	}
	@Override
	protected void SetWidgetData() {
		try {
			ViewMaker.SetTextBlackCV(btnMenu, 15, GetRString(R.string.title_color));
			ViewMaker.SetTextWhite(btnColor, 12, GetRString(R.string.btn_change));
			ViewMaker.SetTextBlack(textColor, 15, GetRString(R.string.title_color));
		} catch(Exception e) {
		}
	}
	@Override
	protected void SetWidgetListener() {
		try {
			btnMenu.setOnClickListener(btnListener);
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
			SetLayoutColor();
		} catch(Exception e) {
		}
	}
	private OnClickListener btnListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			try {
				if(v == btnMenu) {
					SetBodyVisibility();
				} else if(v == btnColor) {
					DialogCalColor dialog = new DialogCalColor(getContext(), data, calColorListener);
					dialog.show();
				}
			} catch(Exception e) {
			}
		}
	};
	/**
	 * Runs on every dismissal of the dialog, so the five values are read and saved however it was
	 * closed. The config is written before SystemData.Init reloads shared settings, and the
	 * listener is called last.
	 */
	DialogInterface.OnDismissListener calColorListener = new DialogInterface.OnDismissListener(){
		@Override
		public void onDismiss(DialogInterface dialog) {
			try {
				DialogCalColor dia = (DialogCalColor) dialog;
				// Indices 0-4: title, date, month day, d-day, all-day colours
				data.SetPosTitle(dia.GetInt(0));
				data.SetPosDate(dia.GetInt(1));
				data.SetPosMDay(dia.GetInt(2));
				data.SetPosDDay(dia.GetInt(3));
				data.SetPosAllDay(dia.GetInt(4));

				DBManager.InsertDefConfig(data);
				SystemData.Init(getContext());
				if(listener != null) {
					listener.OnNotify();
				}
			}catch(Exception e) {
			}
		}
	};
	/**
	 * Only ever makes layoutBody visible and never hides it, so the menu button expands the body
	 * one way.
	 */
	private void SetBodyVisibility() {
		try {
			if(layoutBody.getVisibility() != View.VISIBLE) {
				layoutBody.setVisibility(View.VISIBLE);
			}
		} catch(Exception e) {
		}
	}
	/**
	 * Builds a fresh calendar from the current data, set to today's date. removeAllViews first
	 * drops any earlier preview, then the new calendar is added in its place.
	 */
	private void SetLayoutColor() {
		try {
			LayoutCalendar layout = new LayoutCalendar(getContext(), false, data, 0);
			layout.SetCalendar(Calendar.getInstance());
			layoutColor.removeAllViews();
			layoutColor.addView(layout, LayoutUtil.getParamsF());
		} catch(Exception e) {
		}
	}
}
