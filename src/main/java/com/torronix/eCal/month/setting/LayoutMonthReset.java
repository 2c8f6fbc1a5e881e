/*
 * Offers a reset of the month's settings: a header, a description and a Reset button. The button
 * opens a confirm dialog through DialogUtil.Comform. Its click listener deletes the month's stored
 * row with DBManager.DeleteMonth and then reports the month's ID through OnNotifyDeleteIDX rather
 * than OnNotify. No data is loaded; the section only acts on the ECLDataDto it was given.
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
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.ViewMaker;

public class LayoutMonthReset extends LayoutDefault {
	private ECLDataDto 		data;		// 값계산용
	private NotifyListener 	listener;	// 호출용

	private Button btnMenu;
	private LinearLayout layoutBody;

	private Button btnReset;
	private TextView textReset;

	//리스너 - OnClickListener 
	private OnClickListener btnListener = new OnClickListener() {
		public void onClick(View v) {
			try {
				if(v == btnMenu) {
					SetBodyVisibility();
				}else if(v == btnReset) {
					// The title and message come from string resources. The actual deletion lives
					// in dialogListener, which the confirm dialog calls.
					DialogUtil.Comform(getContext(), GetRString(R.string.btn_reset), GetRString(R.string.text_reset), dialogListener);
				}
			}catch(Exception e){}
		}
	};

	DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
		// which is not checked, so any dialog button wired to this listener performs the delete.
		public void onClick(DialogInterface dialog, int which) {
			try {
				DBManager.DeleteMonth(data);
				if(listener != null) {
					// The ID is taken from the in-memory DTO after the database call, and
					// OnNotifyDeleteIDX is used instead of OnNotify so the owner receives which
					// month was removed.
					listener.OnNotifyDeleteIDX(data.GetID());
				}
			} catch(Exception e) {}
		}
	};

	public LayoutMonthReset(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);

		data	 = inData;
		listener = inListener;

		// The fields are set before Initialize() so any hook it runs already has data and
		// listener.
		Initialize();
	}

	protected void SetData() {
		inflate(getContext(), R.layout.layout_month_reset, this);
	}
	protected void SetWidget() {
		try {
			btnMenu 	= (Button)findViewById(R.id.btnMenu);
			btnReset 	= (Button)findViewById(R.id.btnReset);
			textReset	= (TextView)findViewById(R.id.textReset);
			layoutBody 	= (LinearLayout)findViewById(R.id.layoutBody);
		}catch(Exception e){}
	}
	protected void SetWidgetData() {
		try {
			//* 글자적용	
			ViewMaker.SetTextBlackCV(btnMenu, 15, GetRString(R.string.title_reset));
			ViewMaker.SetTextWhite	(btnReset, 12, GetRString(R.string.btn_reset));
			ViewMaker.SetTextBlack	(textReset, 15, GetRString(R.string.title_reset));
		} catch(Exception e) {}
	}
	protected void SetWidgetListener() {
		try {
			btnMenu.setOnClickListener(btnListener);
			btnReset.setOnClickListener(btnListener);
		} catch(Exception e) {}
	}
	protected void SetWidgetVisibility() {
		try {
			SetBodyVisibility();
		} catch(Exception e) {}
	}
	protected void LoadData() {
	}

	// 설명 - 바디 내용 보이게
	private void SetBodyVisibility() {
		try {
			// This only shows the body; once it is visible, further taps on btnMenu change
			// nothing.
			if(layoutBody.getVisibility() != View.VISIBLE) {
				layoutBody.setVisibility(View.VISIBLE);
			} 
		}catch(Exception e){}
	}
}
