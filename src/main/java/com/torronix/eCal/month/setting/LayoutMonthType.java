/*
 * Shows which monthly layout is in use and lets the user change it. LoadData puts a preview of the
 * current layout into layoutType on a gray background; the preview is one of LayoutMonth00 to
 * LayoutMonth12, chosen by data.GetMonthType(). Change opens DialogLayout. When that dialog is
 * dismissed with a type of zero or more, the type is stored, saved with DBManager.InsertMonth, and
 * the owner notified. The dismiss handler does not rebuild the preview; only LoadData does.
 */
package com.torronix.eCal.month.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.activity.LayoutDefault;
import com.torronix.custom.Dialog.DialogLayout;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.eCal.month.LayoutMonth00;
import com.torronix.eCal.month.LayoutMonth01;
import com.torronix.eCal.month.LayoutMonth02;
import com.torronix.eCal.month.LayoutMonth03;
import com.torronix.eCal.month.LayoutMonth04;
import com.torronix.eCal.month.LayoutMonth05;
import com.torronix.eCal.month.LayoutMonth06;
import com.torronix.eCal.month.LayoutMonth07;
import com.torronix.eCal.month.LayoutMonth08;
import com.torronix.eCal.month.LayoutMonth09;
import com.torronix.eCal.month.LayoutMonth10;
import com.torronix.eCal.month.LayoutMonth11;
import com.torronix.eCal.month.LayoutMonth12;
import com.torronix.util.LayoutUtil;
import com.torronix.util.ViewMaker;

public class LayoutMonthType extends LayoutDefault {
	private ECLDataDto 		data;		// 값계산용
	private NotifyListener 	listener;	// 호출용

	private Button btnMenu;
	private LinearLayout layoutBody;

	private Button btnType;
	private TextView textType;
	private LinearLayout layoutType;

	//리스너 - OnClickListener 
	private OnClickListener btnListener = new OnClickListener() {
		public void onClick(View v) {
			try {
				if(v == btnMenu) {
					SetBodyVisibility();
				}else if(v == btnType) {
					// DialogLayout gets only the listener, not the DTO, so it just reports a type
					// and typeListener writes it into data.
					new DialogLayout(getContext(), typeListener).show();
				}
			}catch(Exception e){}
		}
	};

	// 리스너 - DialogOnDismiss
	DialogInterface.OnDismissListener typeListener = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			try {
				int type = ((DialogLayout)dialog).GetType();
				// A negative type skips saving and notifying. For example, -1 changes nothing,
				// while 0 stores type 0, which SetMonthType previews as LayoutMonth00.
				if(type >= 0) {
					data.SetMonthType(type);

					// This is reached only for a valid pick, so the database is not touched when
					// the dialog returns a negative type.
					DBManager.InsertMonth(data);
					
					if(listener != null) {
						listener.OnNotify();
					}
				}
			} catch(Exception e) {}
		}
	};

	public LayoutMonthType(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);

		data	 = inData;
		listener = inListener;

		// data and listener are assigned first because LoadData reads data.GetMonthType(), which
		// would fail on a null DTO if Initialize runs it.
		Initialize();
	}

	protected void SetData() {
		inflate(getContext(), R.layout.layout_month_type, this);
	}
	protected void SetWidget() {
		try {
			btnMenu 	= (Button)findViewById(R.id.btnMenu);
			btnType 	= (Button)findViewById(R.id.btnType);
			textType	= (TextView)findViewById(R.id.textType);
			layoutBody 	= (LinearLayout)findViewById(R.id.layoutBody);
			layoutType	= (LinearLayout)findViewById(R.id.layoutType);
		}catch(Exception e){}
	}
	protected void SetWidgetData() {
		try {
			//* 글자적용	
			ViewMaker.SetTextBlackCV(btnMenu, 15, GetRString(R.string.title_type));
			ViewMaker.SetTextWhite	(btnType, 12, GetRString(R.string.btn_change));
			ViewMaker.SetTextBlack	(textType, 15, GetRString(R.string.title_type));
		} catch(Exception e) {}
	}
	protected void SetWidgetListener() {
		try {
			btnMenu.setOnClickListener(btnListener);
			btnType.setOnClickListener(btnListener);
		} catch(Exception e) {}
	}
	protected void SetWidgetVisibility() {
		try {
			SetBodyVisibility();
		} catch(Exception e) {}
	}
	protected void LoadData() {
		try {
			SetMonthType();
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

	// 설명 - 선택된 월 타입 미리보기 설정하기 
	private void SetMonthType() {
		try {
			// Cleared first so a reload replaces the preview instead of adding a second one.
			layoutType.removeAllViews();
			// Gray shows around the preview. It also remains as an empty gray box when the type is
			// outside 0 to 12, since no case matches and nothing is added.
			layoutType.setBackgroundColor(Color.GRAY);

			// Each value maps to the layout class with the same two-digit number. For example,
			// type 10 adds a LayoutMonth10 sized by LayoutUtil.getParamsF().
			switch(data.GetMonthType()) {
			// Every preview is built with null for both extra constructor arguments, so it gets
			// only the context from this view.
			case 0:  layoutType.addView(new LayoutMonth00(getContext(), null, null), LayoutUtil.getParamsF());	break;
			case 1:  layoutType.addView(new LayoutMonth01(getContext(), null, null), LayoutUtil.getParamsF());	break;
			case 2:  layoutType.addView(new LayoutMonth02(getContext(), null, null), LayoutUtil.getParamsF());	break;
			case 3:  layoutType.addView(new LayoutMonth03(getContext(), null, null), LayoutUtil.getParamsF());	break;
			case 4:  layoutType.addView(new LayoutMonth04(getContext(), null, null), LayoutUtil.getParamsF());	break;
			case 5:  layoutType.addView(new LayoutMonth05(getContext(), null, null), LayoutUtil.getParamsF());	break;
			case 6:  layoutType.addView(new LayoutMonth06(getContext(), null, null), LayoutUtil.getParamsF());	break;
			case 7:  layoutType.addView(new LayoutMonth07(getContext(), null, null), LayoutUtil.getParamsF());	break;
			case 8:  layoutType.addView(new LayoutMonth08(getContext(), null, null), LayoutUtil.getParamsF());	break;
			case 9:  layoutType.addView(new LayoutMonth09(getContext(), null, null), LayoutUtil.getParamsF());	break;
			case 10: layoutType.addView(new LayoutMonth10(getContext(), null, null), LayoutUtil.getParamsF());	break;
			case 11: layoutType.addView(new LayoutMonth11(getContext(), null, null), LayoutUtil.getParamsF());	break;
			case 12: layoutType.addView(new LayoutMonth12(getContext(), null, null), LayoutUtil.getParamsF());	break;
			}
		}catch(Exception e){}
	}
}
