/*
 * Builds a month panel from layout_month_11 with five slots numbered 11, 12, 13, 21 and 22,
 * putting each item of the data's item list into the slot whose number equals the item's type,
 * then wiring clicks on the slots that stay empty. The constructor assigns data and listener
 * first, so they are available when the inherited Initialize runs. SetWidget has to come before
 * SetWidgetData, which reads the fields it looks up, and SetWidgetData before SetWidgetListener,
 * which decides by child count. Each step catches and discards any exception, so a failure only
 * stops that step.
 */
package com.torronix.eCal.month;

import android.content.Context;
import android.widget.LinearLayout;

import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.LayoutUtil;

import java.util.ArrayList;

public class LayoutMonth11 extends LayoutMonth{
	
	public LayoutMonth11(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);
		data=inData;
		listener=inListener;
		Initialize();
	}
	
	/**
	 * Slot containers taken from the inflated layout; their ids are later overwritten with the
	 * item-type numbers they accept.
	 */
	private LinearLayout
	layoutItem11,
	layoutItem12,
	layoutItem13,
	layoutItem21,
	layoutItem22;
	
	//******inflate layout******* 
	protected void SetData(){
		try{
			// Inflating with this panel as root attaches the layout's children here, which is what
			// lets the findViewById calls in SetWidget find the slots.
			inflate(getContext(), R.layout.layout_month_11, this);
		}catch(Exception err){}
	}
	//******Load data*******
	protected void LoadData(){}
	//******set widget*******
	protected void SetWidget(){
		try{
			layoutItem11 = (LinearLayout)findViewById(R.id.layoutItem11);
			layoutItem12 = (LinearLayout)findViewById(R.id.layoutItem12);
			layoutItem13 = (LinearLayout)findViewById(R.id.layoutItem13);
			layoutItem21 = (LinearLayout)findViewById(R.id.layoutItem21);
			layoutItem22 = (LinearLayout)findViewById(R.id.layoutItem22);
		}catch(Exception err){}
	}
	//******set widget data*******
	protected void SetWidgetData(){
		try{
			// After these calls getId() returns the slot number rather than the R.id value, so the
			// type matching below depends on this running first.
			layoutItem11.setId(11);
			layoutItem12.setId(12);
			layoutItem13.setId(13);
			layoutItem21.setId(21);
			layoutItem22.setId(22);
			
			ArrayList<ECLDataDto> list = data.GetItemList();
			// Example: an item whose type is 21 lands in layoutItem21; a type with no matching
			// slot, such as 14, is dropped without a view.
			for(int i=0; i < list.size(); i++){
				if(list.get(i).GetItemTypeInt() == layoutItem11.getId()){
					layoutItem11.addView(GetItemView(list.get(i), layoutItem11.getId()),LayoutUtil.getParamsF());
				}else if(list.get(i).GetItemTypeInt() == layoutItem12.getId()){
					layoutItem12.addView(GetItemView(list.get(i), layoutItem12.getId()),LayoutUtil.getParamsF());
				}else if(list.get(i).GetItemTypeInt() == layoutItem13.getId()){
					layoutItem13.addView(GetItemView(list.get(i), layoutItem13.getId()),LayoutUtil.getParamsF());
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
			// A slot with zero children after SetWidgetData becomes clickable and gets the
			// default_click background; slots holding items are skipped.
			if(layoutItem11.getChildCount()<=0){
				layoutItem11.setOnClickListener(layoutListener);
				layoutItem11.setBackgroundResource(R.drawable.default_click);
			}if(layoutItem12.getChildCount()<=0){
				layoutItem12.setOnClickListener(layoutListener);
				layoutItem12.setBackgroundResource(R.drawable.default_click);
			}if(layoutItem13.getChildCount()<=0){
				layoutItem13.setOnClickListener(layoutListener);
				layoutItem13.setBackgroundResource(R.drawable.default_click);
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
