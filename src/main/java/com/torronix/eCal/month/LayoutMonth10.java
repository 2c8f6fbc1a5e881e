/*
 * Builds a month panel from layout_month_10 with four slots, placing each item of the data's item
 * list into the slot whose number equals the item's type, then making the slots left empty
 * clickable. The constructor stores data and listener before calling the inherited Initialize, so
 * both are already set when it runs. SetWidget must run before SetWidgetData, which uses the
 * fields it fills, and SetWidgetData must run before SetWidgetListener, whose empty-slot test
 * counts the children just added.
 */
package com.torronix.eCal.month;

import android.content.Context;
import android.widget.LinearLayout;

import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.LayoutUtil;

import java.util.ArrayList;

public class LayoutMonth10 extends LayoutMonth{
	
	public LayoutMonth10(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);
		data=inData;
		listener=inListener;
		Initialize();
	}
	
	private LinearLayout
	layoutItem11,
	layoutItem12,
	layoutItem13,
	layoutItem02;
	
	//******inflate layout******* 
	protected void SetData(){
		try{
			inflate(getContext(), R.layout.layout_month_10, this);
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
			layoutItem02 = (LinearLayout)findViewById(R.id.layoutItem02);
		}catch(Exception err){}
	}
	//******set widget data*******
	protected void SetWidgetData(){
		try{
			// setId replaces each slot's resource id with its slot number (11, 12, 13, 2), so the
			// loop below can compare item types against getId().
			layoutItem11.setId(11);
			layoutItem12.setId(12);
			layoutItem13.setId(13);
			layoutItem02.setId(2);
			
			ArrayList<ECLDataDto> list = data.GetItemList();
			// Example: an item of type 12 is added to layoutItem12, while an item of type 5
			// matches no slot and is skipped; several items of one type all stack in the same
			// slot.
			for(int i=0; i < list.size(); i++){
				if(list.get(i).GetItemTypeInt() == layoutItem11.getId()){
					layoutItem11.addView(GetItemView(list.get(i), layoutItem11.getId()),LayoutUtil.getParamsF());
				}else if(list.get(i).GetItemTypeInt() == layoutItem12.getId()){
					layoutItem12.addView(GetItemView(list.get(i), layoutItem12.getId()),LayoutUtil.getParamsF());
				}else if(list.get(i).GetItemTypeInt() == layoutItem13.getId()){
					layoutItem13.addView(GetItemView(list.get(i), layoutItem13.getId()),LayoutUtil.getParamsF());
				}else if(list.get(i).GetItemTypeInt() == layoutItem02.getId()){
					layoutItem02.addView(GetItemView(list.get(i), layoutItem02.getId()),LayoutUtil.getParamsF());
				}
			}
		}catch(Exception err){}
	}
	//******set widget event listener *******
	protected void SetWidgetListener(){
		try{
			// Only a slot that received no item gets the shared click listener and the
			// default_click background; a filled slot keeps its own look and handling.
			if(layoutItem11.getChildCount()<=0){
				layoutItem11.setOnClickListener(layoutListener);
				layoutItem11.setBackgroundResource(R.drawable.default_click);
			}if(layoutItem12.getChildCount()<=0){
				layoutItem12.setOnClickListener(layoutListener);
				layoutItem12.setBackgroundResource(R.drawable.default_click);
			}if(layoutItem13.getChildCount()<=0){
				layoutItem13.setOnClickListener(layoutListener);
				layoutItem13.setBackgroundResource(R.drawable.default_click);
			}if(layoutItem02.getChildCount()<=0){
				layoutItem02.setOnClickListener(layoutListener);
				layoutItem02.setBackgroundResource(R.drawable.default_click);
			}
		}catch(Exception err){}
	}
	//******set widget visibility*******
	protected void SetWidgetVisibility(){}
	
}
