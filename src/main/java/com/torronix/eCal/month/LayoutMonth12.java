/*
 * Builds a month panel from layout_month_12 with five slots numbered 11, 12, 23, 21 and 22,
 * routing each item of the data's item list to the slot whose number equals the item's type and
 * making the remaining empty slots clickable. The constructor sets data and listener before the
 * inherited Initialize is called, so both are ready for it. SetWidget must precede SetWidgetData,
 * which uses the looked-up fields, and SetWidgetData must precede SetWidgetListener, which checks
 * how many children each slot got. Any exception in a step is caught and ignored.
 */
package com.torronix.eCal.month;

import android.content.Context;
import android.widget.LinearLayout;

import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.LayoutUtil;

import java.util.ArrayList;

public class LayoutMonth12 extends LayoutMonth{
	
	public LayoutMonth12(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);
		data=inData;
		listener=inListener;
		Initialize();
	}
	
	/**
	 * Slot containers of the inflated layout; each later takes the item-type number it accepts as
	 * its id.
	 */
	private LinearLayout
	layoutItem11,
	layoutItem12,
	layoutItem23,
	layoutItem21,
	layoutItem22;
	
	//******inflate layout******* 
	protected void SetData(){
		try{
			// The layout is inflated with this panel as root, so its slots become children here
			// and are found by SetWidget.
			inflate(getContext(), R.layout.layout_month_12, this);
		}catch(Exception err){}
	}
	//******Load data*******
	protected void LoadData(){}
	//******set widget*******
	protected void SetWidget(){
		try{
			layoutItem11 = (LinearLayout)findViewById(R.id.layoutItem11);
			layoutItem12 = (LinearLayout)findViewById(R.id.layoutItem12);
			layoutItem23 = (LinearLayout)findViewById(R.id.layoutItem23);
			layoutItem21 = (LinearLayout)findViewById(R.id.layoutItem21);
			layoutItem22 = (LinearLayout)findViewById(R.id.layoutItem22);
		}catch(Exception err){}
	}
	//******set widget data*******
	protected void SetWidgetData(){
		try{
			// The slot numbers set here become the getId() values that the loop compares with each
			// item's type.
			layoutItem11.setId(11);
			layoutItem12.setId(12);
			layoutItem23.setId(23);
			layoutItem21.setId(21);
			layoutItem22.setId(22);
			
			ArrayList<ECLDataDto> list = data.GetItemList();
			// Example: a type 23 item goes into layoutItem23, while a type 13 item matches none of
			// these five slots and is not shown; repeated types stack in one slot.
			for(int i=0; i < list.size(); i++){
				if(list.get(i).GetItemTypeInt() == layoutItem11.getId()){
					layoutItem11.addView(GetItemView(list.get(i), layoutItem11.getId()),LayoutUtil.getParamsF());
				}else if(list.get(i).GetItemTypeInt() == layoutItem12.getId()){
					layoutItem12.addView(GetItemView(list.get(i), layoutItem12.getId()),LayoutUtil.getParamsF());
				}else if(list.get(i).GetItemTypeInt() == layoutItem23.getId()){
					layoutItem23.addView(GetItemView(list.get(i), layoutItem23.getId()),LayoutUtil.getParamsF());
				}else if(list.get(i).GetItemTypeInt() == layoutItem21.getId()){
					layoutItem21.addView(GetItemView(list.get(i), layoutItem21.getId()),LayoutUtil.getParamsF());
				}else if(list.get(i).GetItemTypeInt() == layoutItem22.getId()){
					layoutItem22.addView(GetItemView(list.get(i), layoutItem22.getId()),LayoutUtil.getParamsF());
				}
			}
		}catch(Exception err){}
	}
	//******set widget event listener *******
	protected void SetWidgetListener(){
		try{
			// Each slot still without children gets the shared click listener and the
			// default_click background; slots that received items are left unchanged.
			if(layoutItem11.getChildCount()<=0){
				layoutItem11.setOnClickListener(layoutListener);
				layoutItem11.setBackgroundResource(R.drawable.default_click);
			}if(layoutItem12.getChildCount()<=0){
				layoutItem12.setOnClickListener(layoutListener);
				layoutItem12.setBackgroundResource(R.drawable.default_click);
			}if(layoutItem23.getChildCount()<=0){
				layoutItem23.setOnClickListener(layoutListener);
				layoutItem23.setBackgroundResource(R.drawable.default_click);
			}if(layoutItem21.getChildCount()<=0){
				layoutItem21.setOnClickListener(layoutListener);
				layoutItem21.setBackgroundResource(R.drawable.default_click);
			}if(layoutItem22.getChildCount()<=0){
				layoutItem22.setOnClickListener(layoutListener);
				layoutItem22.setBackgroundResource(R.drawable.default_click);
			}
		}catch(Exception err){}
	}
	//******set widget visibility*******
	protected void SetWidgetVisibility(){}
	
}
