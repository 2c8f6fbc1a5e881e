/*
 * One list row for a stored special day, showing its name, the date text from
 * ECLDefineFunc.ParseDate and its icon. Tapping any of the three views either reports the row
 * index to the listener when delete mode is on through SetDelete, or opens DialogHDay on the
 * record rebuilt as "name::date::icon" with the same name list and listener. Rows alternate
 * between two background colours by index parity.
 */
package com.torronix.eCal.hday;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torronix.activity.LayoutDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.eCal.define.ECLDefineFunc;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.ViewMaker;

import java.util.ArrayList;

public class LayoutHDay extends LayoutDefault {
	private int idx;
	private int icon;
	private String name;
	private String date;
	private boolean delFlag;
	private ArrayList<String> list;
	private NotifyListener listener;

	private TextView textName;
	private TextView textDate;
	private ImageView imageIcon;

	/**
	 * delFlag is read at tap time, so SetDelete switches the behaviour of rows already shown.
	 */
	private OnClickListener textListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if(delFlag)
					listener.OnNotifyDeleteIDX(idx);
				else
					new DialogHDay(getContext(), name + "::" + date + "::" + icon, list, listener).show();
			} catch(Exception e) {}
		}
	};

	public LayoutHDay(Context ctx, int inIdx, String inName, String inDate, String inIcon, ArrayList<String> inList, NotifyListener inListener) {
		super(ctx);
		try {
			idx = inIdx;
			name = inName;
			date = inDate;
			// The icon is parsed to an int for the ICON_LIST lookup; a non-numeric value throws,
			// and the catch skips the rest of the setup, including Initialize.
			icon = Integer.parseInt(inIcon);
			list = inList;
			listener = inListener;
			// idx % 2 picks COLOR_LIST[0] for even rows and COLOR_LIST[1] for odd rows.
			setBackgroundColor(ECLDefineData.COLOR_LIST[idx % 2]);
			Initialize();
		} catch(Exception e) {}
	}

	@Override
	protected void SetData() {
		try {
			inflate(getContext(), R.layout.layout_list_date, this);
		} catch(Exception e) {}
	}

	@Override
	protected void SetWidget() {
		try {
			textName = (TextView) findViewById(R.id.textName);
			textDate = (TextView) findViewById(R.id.textDate);
			imageIcon = (ImageView) findViewById(R.id.imageIcon);
		} catch(Exception e) {}
	}

	@Override
	protected void SetWidgetData() {
		try {
			ViewMaker.SetTextBlackCV(textName, 15, name);
			ViewMaker.SetTextBlackCV(textDate, 12, ECLDefineFunc.ParseDate(getContext(), date));
			imageIcon.setBackgroundResource(ECLDefineData.ICON_LIST[icon]);
		} catch(Exception e) {}
	}

	@Override
	protected void SetWidgetListener() {
		try {
			textName.setOnClickListener(textListener);
			textDate.setOnClickListener(textListener);
			imageIcon.setOnClickListener(textListener);
		} catch(Exception e) {}
	}

	@Override
	protected void SetWidgetVisibility() {}

	@Override
	protected void LoadData() {}

	public void SetDelete(boolean flag) {
		delFlag = flag;
	}
}
