/*
 * Shows the calendar entries of three kinds that fall on one day and lets the user add or delete
 * them. The kinds are the lists read by DBManager.GetHDay, GetMDay and GetDDay. SetData titles the
 * dialog with the day and its lunar date and fills the six lists through GetItem. LoadData then
 * turns the matching entries into rows with SetHDay, SetMDay and SetDDay, and btnListener swaps
 * the three bottom panels. Each change reported back by a row or a sub-dialog reaches that kind's
 * NotifyListener, which updates the store, forwards to the caller's listener and closes this
 * dialog instead of refreshing it.
 */
package com.torronix.custom.Dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.activity.DialogDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.dday.DialogDDay;
import com.torronix.eCal.dday.LayoutDDay;
import com.torronix.eCal.define.ECLDefineFunc;
import com.torronix.eCal.hday.DialogHDay;
import com.torronix.eCal.hday.LayoutHDay;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.eCal.mday.DialogMDay;
import com.torronix.eCal.mday.LayoutMDay;
import com.torronix.eCal.util.LunarCalendar;
import com.torronix.notification.notifyService;
import com.torronix.util.LayoutUtil;
import com.torronix.util.WidgetUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class DialogDateList extends DialogDefault{
	private ECLDataDto data;
	private NotifyListener listener;
	private Button btnInsert, btnDelete, btnCancel, btnDComp, btnComp, btnHDay, btnMDay, btnDDay;
	private TextView textHDay, textMDay, textDDay;
	private LinearLayout layoutHDay, layoutMDay, layoutDDay;
	private LinearLayout layoutBtn, layoutDelete, layoutInsert;
	
	private Calendar cal = Calendar.getInstance();
	/**
	 * Day packed as one decimal number; SetData splits it into the three fields of cal, and it is
	 * also put into the seed string of each add dialog.
	 */
	private int date = 0;
	private ArrayList<String> hNList, mNList, dNList;		// 스피너등에서 사용할 리스트..
	/**
	 * Each entry is kept as the raw name::date::... string from DBManager, so a delete can hand
	 * the whole string back to the store.
	 */
	private ArrayList<String> hList, mList, dList;		// 일정을 표시하기 위한 정보
	
	public DialogDateList(Context context, int inDate, ECLDataDto inData, NotifyListener inListener) {
		super(context);
		try{
			hNList = new ArrayList<String>();
			mNList = new ArrayList<String>();
			dNList = new ArrayList<String>();
			
			hList = new ArrayList<String>();
			mList = new ArrayList<String>(); 
			dList = new ArrayList<String>(); 
			
			// Set before Initialize is called, because SetData and the other overrides read date,
			// data and the lists created above.
			data = inData;
			date = inDate;
			listener = inListener;
			
			Initialize();
		}catch(Exception ex){
		}
	}
	
	@Override
	protected void SetData() {
		try{
			setContentView(R.layout.dialog_date_list);
			
			// The last two digits, the two above them and the rest become the three Calendar
			// fields, e.g. 12345678 gives 1234, 56 and 78.
			cal.set(date / 10000, (date % 10000) / 100, date % 100);
			LunarCalendar lunar = new LunarCalendar(cal);
			setTitle(ECLDefineFunc.ParseDate(getContext(), date + "") + " (" + lunar.DateToString() + ")");
			
			// Fills each kind in turn; 0, 1 and 2 pick the DB call and the list pair inside
			// GetItem.
			GetItem(0);
			GetItem(1);
			GetItem(2);
		}catch(Exception ex){
		}
	}

	@Override
	protected void SetWidget() {
		try{
			btnInsert = (Button) findViewById(R.id.btnInsert);
			btnDelete = (Button) findViewById(R.id.btnDelete);
			btnCancel = (Button) findViewById(R.id.btnCancel);
			btnDComp = (Button) findViewById(R.id.btnDComp);
			btnHDay = (Button) findViewById(R.id.btnHDay);
			btnMDay = (Button) findViewById(R.id.btnMDay);
			btnDDay = (Button) findViewById(R.id.btnDDay);
			btnComp = (Button) findViewById(R.id.btnComp);
			
			textHDay = (TextView) findViewById(R.id.textHDay);
			textMDay = (TextView) findViewById(R.id.textMDay);
			textDDay = (TextView) findViewById(R.id.textDDay);
			
			layoutHDay = (LinearLayout) findViewById(R.id.layoutHDay);
			layoutMDay = (LinearLayout) findViewById(R.id.layoutMDay);
			layoutDDay = (LinearLayout) findViewById(R.id.layoutDDay);
			layoutBtn = (LinearLayout) findViewById(R.id.layoutButtom);
			layoutDelete = (LinearLayout) findViewById(R.id.layoutDelete);
			layoutInsert = (LinearLayout) findViewById(R.id.layoutInsert);
		}catch(Exception ex){
		}
	}

	@Override
	protected void SetWidgetData() {
		try{
			// 버튼..
			WidgetUtil.SetText(btnInsert, GetRString(R.string.btn_insert), 15, Color.WHITE);
			WidgetUtil.SetText(btnDelete, GetRString(R.string.btn_delete), 15, Color.WHITE);
			WidgetUtil.SetText(btnCancel, GetRString(R.string.btn_cancel), 15, Color.WHITE);
			WidgetUtil.SetText(btnDComp, GetRString(R.string.btn_submit), 15, Color.WHITE);
			WidgetUtil.SetText(btnComp, GetRString(R.string.btn_submit), 15, Color.WHITE);
			WidgetUtil.SetText(btnHDay, GetRString(R.string.btn_hday), 15, Color.WHITE);
			WidgetUtil.SetText(btnMDay, GetRString(R.string.btn_mday), 15, Color.WHITE);
			WidgetUtil.SetText(btnDDay, GetRString(R.string.btn_dday), 15, Color.WHITE);
			
			// 일정 타이틀.
			data.SetTextBlack(textHDay, 15, GetRString(R.string.btn_hday));
			data.SetTextBlack(textMDay, 15, GetRString(R.string.btn_mday));
			data.SetTextBlack(textDDay, 15, GetRString(R.string.btn_dday));
		}catch(Exception ex){
		}
	}

	@Override
	protected void SetWidgetListener() {
		try{
			btnInsert.setOnClickListener(btnListener);
			btnDelete.setOnClickListener(btnListener);
			btnCancel.setOnClickListener(btnListener);
			btnHDay.setOnClickListener(btnListener);
			btnMDay.setOnClickListener(btnListener);
			btnDDay.setOnClickListener(btnListener);
			btnDComp.setOnClickListener(btnListener);
			btnComp.setOnClickListener(btnListener);
		}catch(Exception ex){
		}
	}

	@Override
	protected void SetWidgetVisibility() {
		try{
			layoutBtn.setVisibility(LinearLayout.VISIBLE);
			layoutDelete.setVisibility(LinearLayout.GONE);
			layoutInsert.setVisibility(LinearLayout.GONE);
		}catch(Exception ex){
		}
	}

	@Override
	protected void LoadData() {
		try{
			SetHDay();
			SetMDay();
			SetDDay();
		}catch(Exception ex){
		}
	}
	
	/**
	 * 공휴일 정보 읽어오기.
	 */
	private void SetHDay(){
		try{
			layoutHDay.removeAllViews();
			// Each row gets its index i in hList, the same index hDayListener.OnNotifyDeleteIDX
			// uses to find the entry to delete, so rows and hList must stay in the same order.
			for(int i=0; i<hList.size(); i++){
				String[] token = hList.get(i).split("::");
				layoutHDay.addView(new LayoutHDay(getContext(), i, token[0], 
						token[1], token[2], hNList, hDayListener), LayoutUtil.ParamListL());
			}
			
			// With no rows for this day the section title is hidden, leaving only the empty
			// layout.
			if(layoutHDay.getChildCount() <= 0)
				textHDay.setVisibility(TextView.GONE);
		}catch(Exception ex){
		}
	}
	
	/**
	 * 기념일 정보 읽어오기.
	 */
	private void SetMDay(){
		try{
			layoutMDay.removeAllViews();
			// Same row building as SetHDay, aligned with mList for mDayListener.
			for(int i=0; i<mList.size(); i++){
				String[] token = mList.get(i).split("::");
				layoutMDay.addView(new LayoutMDay(getContext(), i, token[0], 
						token[1], token[2], mNList, mDayListener), LayoutUtil.ParamListL());
			}
			
			if(layoutMDay.getChildCount() <= 0)
				textMDay.setVisibility(TextView.GONE);
		}catch(Exception ex){
		}
	}
	
	/**
	 * D-DAY정보 읽어오기.
	 */
	private void SetDDay(){
		try{
			layoutDDay.removeAllViews();
			// Same row building as SetHDay, aligned with dList for dDayListener.
			for(int i=0; i<dList.size(); i++){
				String[] token = dList.get(i).split("::");
				layoutDDay.addView(new LayoutDDay(getContext(), i, token[0], 
						token[1], token[2], dNList, dDayListener), LayoutUtil.ParamListL());
			}
			
			if(layoutDDay.getChildCount() <= 0)
				textDDay.setVisibility(TextView.GONE);
		}catch(Exception ex){
		}
	}
	
	/**
	 * 삭제버튼 활성화 준비.
	 * @param isShow
	 */
	private void SetDeleteItem(boolean isShow){
		try{
			// Every row of each section is switched. The cast assumes the row types that
			// SetHDay, SetMDay and SetDDay add.
			for(int i = 0; i < layoutHDay.getChildCount(); i++)
				((LayoutHDay)layoutHDay.getChildAt(i)).SetDelete(isShow);
			for(int i = 0; i < layoutMDay.getChildCount(); i++)
				((LayoutMDay)layoutMDay.getChildAt(i)).SetDelete(isShow);
			for(int i = 0; i < layoutDDay.getChildCount(); i++)
				((LayoutDDay)layoutDDay.getChildAt(i)).SetDelete(isShow);
		}catch(Exception ex){
		}
	}
	
	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each branch below that changes panels leaves exactly one of layoutBtn, layoutDelete
			// and layoutInsert visible.
			if(v == btnCancel)
				dismiss();			// 취소
			else if(v == btnInsert){
				layoutBtn.setVisibility(LinearLayout.GONE);
				layoutDelete.setVisibility(LinearLayout.GONE);
				layoutInsert.setVisibility(LinearLayout.VISIBLE);
				layoutInsert.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in));
			}
			else if(v == btnDelete){
				SetDeleteItem(true);
				layoutBtn.setVisibility(LinearLayout.GONE);
				layoutDelete.setVisibility(LinearLayout.VISIBLE);
				layoutInsert.setVisibility(LinearLayout.GONE);
				layoutDelete.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in));
			}
			else if(v == btnDComp || v == btnComp){
				SetDeleteItem(false);
				layoutBtn.setVisibility(LinearLayout.VISIBLE);
				layoutDelete.setVisibility(LinearLayout.GONE);
				layoutInsert.setVisibility(LinearLayout.GONE);
				layoutBtn.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in));
			}
			else if(v == btnHDay)
				new DialogHDay(getContext(), "::" + date + "::0", hNList, hDayListener).show();
			else if(v == btnMDay)
				new DialogMDay(getContext(), "::" + date + "::0", mNList, mDayListener).show();
			else if(v == btnDDay)
				new DialogDDay(getContext(), "::" + date + "::0", dNList, dDayListener).show();
		}
	};
	
	/**
	 * Rows and sub-dialogs report through this listener; OnNotifyIDX is ignored.
	 */
	private NotifyListener hDayListener = new NotifyListener() {
		@Override
		public void OnNotifyIDX(int idx){
		}
		public void OnNotify(){
			try{
				if(listener != null)
					listener.OnNotify();
				dismiss();
			}catch(Exception ex){
			}
		}
		public void OnNotifyDeleteIDX(int idx){
			try{
				// The stored string is passed whole, matching what GetItem copied from
				// DBManager.GetHDay.
				DBManager.DeleteHDay(hList.get(idx));
				if(listener != null)
					listener.OnNotify();
				dismiss();
			}catch(Exception ex){
			}
		};
	};
	
	private NotifyListener mDayListener = new NotifyListener() {
		@Override
		public void OnNotifyIDX(int idx){
		}
		public void OnNotify(){
			try{
				if(listener != null)
					listener.OnNotify();
				dismiss();
			}catch(Exception ex){
			}
		}
		public void OnNotifyDeleteIDX(int idx){
			try{
				DBManager.DeleteMDay(mList.get(idx));
				// Unlike the holiday delete, memorial and D-day deletes also broadcast
				// notifyService.ACTION_UPDATE.
				getContext().sendBroadcast(new Intent(notifyService.ACTION_UPDATE));
				if(listener != null)
					listener.OnNotify();
				dismiss();
			}catch(Exception ex){
			}
		};
	};
	
	private NotifyListener dDayListener = new NotifyListener() {
		@Override
		public void OnNotifyIDX(int idx){
		}
		public void OnNotify(){
			try{
				if(listener != null)
					listener.OnNotify();
				dismiss();
			}catch(Exception ex){
			}
		}
		public void OnNotifyDeleteIDX(int idx){
			try{
				// Deletes the stored string and broadcasts the update, then notifies the caller
				// and closes, like the memorial listener.
				DBManager.DeleteDDay(dList.get(idx));
				getContext().sendBroadcast(new Intent(notifyService.ACTION_UPDATE));
				if(listener != null)
					listener.OnNotify();
				dismiss();
			}catch(Exception ex){
			}
		};
	};
	
	/**
	 * 등록된 일정 읽어오기.
	 * @param type
	 */
	private void GetItem(int type){
		// item stays null for a type outside 0 to 2; the loop then throws, the catch swallows it
		// and nothing is added.
		try{
			ArrayList<String> item = null;
			ArrayList<String> mainItem = null;
			ArrayList<String> mainName = null;
			if(type == 0){
				item = DBManager.GetHDay();
				mainItem = hList;
				mainName = hNList;
			}else if(type == 1){
				item = DBManager.GetMDay();
				mainItem = mList;
				mainName = mNList;
			}else if(type == 2){
				item = DBManager.GetDDay();
				mainItem = dList;
				mainName = dNList;
			}
			
			// 항목 형식: name::date::...
			for(int i=0; i<item.size(); i++){
				// Entries with fewer than three tokens are skipped entirely.
				String[] token = item.get(i).split("::");
				if(token.length >= 3){
					// The name is added for every entry of the kind, whatever its date, so the
					// name lists cover all entries while mainItem holds only those CheckDate
					// accepts for this day.
					mainName.add(token[0]);
					// A non-numeric date field throws out of the loop, so later entries of that
					// kind are not read.
					if(ECLDefineFunc.CheckDate(date, Integer.parseInt(token[1])))
						mainItem.add(item.get(i));
				}
			}
		}catch(Exception ex){
		}
	}
}
