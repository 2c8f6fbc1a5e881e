/*
 * Lets the user pick one of thirteen month layout views shown over two pages, then reports the
 * choice through a DialogInterface.OnDismissListener. SetWidget builds all thirteen views once
 * into layList, and SetPage_01 and SetPage_02 move them between three row layouts. Choosing a view
 * stores its reported index in type, calls the listener and dismisses; Cancel does the same
 * without changing type. The caller reads the result with GetType, which stays -1 when nothing was
 * chosen.
 */
package com.torronix.custom.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torronix.activity.DialogDefault;
import com.torronix.eCal.R;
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

import java.util.ArrayList;

public class DialogLayout extends DialogDefault{
	private DialogInterface.OnDismissListener listener;
	private LinearLayout layout_01, layout_02, layout_03;
	private Button btnCancel, btn_01, btn_02;
	/**
	 * Holds LayoutMonth00 to LayoutMonth12 in order, so a list index names the same view on both
	 * pages.
	 */
	private ArrayList<LinearLayout> layList;
	
	private int type;
	private int layoutMargin = 5;
	
	public DialogLayout(Context context, DialogInterface.OnDismissListener inListener){
		super(context);
		try{
			listener = inListener;
			Initialize();
		}catch(Exception ex){
		}
	}

	@Override
	protected void SetData() {
		try{
			// -1 is what GetType returns when the dialog closes through Cancel.
			type = -1;
			setTitle(GetRString(R.string.title_type));
			setContentView(R.layout.dialog_layout);
		}catch(Exception ex){
		}
	}

	@Override
	protected void SetWidget() {
		try{
			btnCancel = (Button) findViewById(R.id.btnCancel);
			btn_01 = (Button) findViewById(R.id.btnMenu_00);
			btn_02 = (Button) findViewById(R.id.btnMenu_01);
			
			layout_01 = (LinearLayout) findViewById(R.id.layoutType_00);
			layout_02 = (LinearLayout) findViewById(R.id.layoutType_01);
			layout_03 = (LinearLayout) findViewById(R.id.layoutType_02);
			
			// Every view shares selectListener, so a choice is reported the same way from either
			// page.
			layList = new ArrayList<LinearLayout>();
			layList.add(new LayoutMonth00(getContext(), null, selectListener));
			layList.add(new LayoutMonth01(getContext(), null, selectListener));
			layList.add(new LayoutMonth02(getContext(), null, selectListener));
			layList.add(new LayoutMonth03(getContext(), null, selectListener));
			layList.add(new LayoutMonth04(getContext(), null, selectListener));
			layList.add(new LayoutMonth05(getContext(), null, selectListener));
			layList.add(new LayoutMonth06(getContext(), null, selectListener));
			layList.add(new LayoutMonth07(getContext(), null, selectListener));
			layList.add(new LayoutMonth08(getContext(), null, selectListener));
			layList.add(new LayoutMonth09(getContext(), null, selectListener));
			layList.add(new LayoutMonth10(getContext(), null, selectListener));
			layList.add(new LayoutMonth11(getContext(), null, selectListener));
			layList.add(new LayoutMonth12(getContext(), null, selectListener));
		}catch(Exception ex){
		}
	}

	@Override
	protected void SetWidgetData() {
		try{
			ViewMaker.SetTextWhite(btnCancel, 15, GetRString(R.string.btn_cancel));
			ViewMaker.SetTextWhite(btn_01, 15, "1");
			ViewMaker.SetTextWhite(btn_02, 15, "2");
			
			for(int i=0; i<layList.size(); i++){
				// Each view's id becomes its position in layList.
				layList.get(i).setId(i);
				layList.get(i).setBackgroundColor(Color.DKGRAY);
			}
		}catch(Exception ex){
		}
	}

	@Override
	protected void SetWidgetListener() {
		try{
			btnCancel.setOnClickListener(btnListener);
			btn_01.setOnClickListener(btnListener);
			btn_02.setOnClickListener(btnListener);
		}catch(Exception ex){
		}
	}

	@Override
	protected void SetWidgetVisibility() {
	}

	@Override
	protected void LoadData() {
		try{
			SetPage_01();
		}catch(Exception ex){
		}
	}
	
	private void SetPage_01(){
		try{
			// The rows are emptied first because a view can have only one parent; re-adding a view
			// still attached elsewhere throws IllegalStateException.
			layout_01.removeAllViews();
			layout_02.removeAllViews();
			layout_03.removeAllViews();
			
			// Page one spreads views 0 to 6 over the rows as three, two and two, each with equal
			// weight.
			layout_01.addView(layList.get(0), LayoutUtil.getParamsH(1.0F, layoutMargin));
			layout_01.addView(layList.get(1), LayoutUtil.getParamsH(1.0F, layoutMargin));
			layout_01.addView(layList.get(2), LayoutUtil.getParamsH(1.0F, layoutMargin));
			layout_02.addView(layList.get(3), LayoutUtil.getParamsH(1.0F, layoutMargin));
			layout_02.addView(layList.get(4), LayoutUtil.getParamsH(1.0F, layoutMargin));
			layout_03.addView(layList.get(5), LayoutUtil.getParamsH(1.0F, layoutMargin));
			layout_03.addView(layList.get(6), LayoutUtil.getParamsH(1.0F, layoutMargin));
			// The two page buttons get opposite drawables, swapped again in SetPage_02, to mark
			// the page in view.
			btn_01.setBackgroundResource(R.drawable.btn_02);
			btn_02.setBackgroundResource(R.drawable.btn_01);
		}catch(Exception ex){
		}
	}
	
	private void SetPage_02(){
		try{
			layout_01.removeAllViews();
			layout_02.removeAllViews();
			layout_03.removeAllViews();
			
			// Page two spreads views 7 to 12 as two per row.
			layout_01.addView(layList.get(7), LayoutUtil.getParamsH(1.0F, layoutMargin));
			layout_01.addView(layList.get(8), LayoutUtil.getParamsH(1.0F, layoutMargin));
			layout_02.addView(layList.get(9), LayoutUtil.getParamsH(1.0F, layoutMargin));
			layout_02.addView(layList.get(10), LayoutUtil.getParamsH(1.0F, layoutMargin));
			layout_03.addView(layList.get(11), LayoutUtil.getParamsH(1.0F, layoutMargin));
			layout_03.addView(layList.get(12), LayoutUtil.getParamsH(1.0F, layoutMargin));
			btn_01.setBackgroundResource(R.drawable.btn_01);
			btn_02.setBackgroundResource(R.drawable.btn_02);
		}catch(Exception ex){
		}
	}
	
	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
				// The listener is called by hand before dismiss, so the caller sees the dialog
				// with type still -1.
				if(v == btnCancel){
					if(listener != null)
						listener.onDismiss(DialogLayout.this);
					dismiss();
				}else if(v == btn_01)
					SetPage_01();
				else if(v == btn_02)
					SetPage_02();
			}catch(Exception ex){
			}
		}
	};
	
	private NotifyListener selectListener = new NotifyListener() {
		@Override
		public void OnNotifyIDX(int idx) {
			try{
				// type takes whatever index the chosen view reports before the caller is told, so
				// GetType is valid inside onDismiss.
				type = idx;
				if(listener != null)
					listener.onDismiss(DialogLayout.this);
				dismiss();
			}catch(Exception ex){
			}
		}
		public void OnNotifyDeleteIDX(int idx){};
		public void OnNotify(){};
	};
	
	public int GetType(){
		return type;
	}
}
