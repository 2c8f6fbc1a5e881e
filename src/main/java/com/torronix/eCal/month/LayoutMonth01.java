/*
 * Two-slot month layout built like the one-slot version: layout_month_01 is inflated, its slots
 * get IDs 1 and 2, and each stored item is placed in the slot matching its type number. Items with
 * any other number are not shown. Empty slots get the add listener and a clickable background.
 */
package com.torronix.eCal.month;

import android.content.Context;
import android.widget.LinearLayout;

import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.LayoutUtil;

import java.util.ArrayList;

public class LayoutMonth01 extends LayoutMonth
{
	// Layout
	private LinearLayout			layoutItem01;
	private LinearLayout			layoutItem02;
	
	public LayoutMonth01(Context context, ECLDataDto inData, NotifyListener inListener)
	{
		super(context);
		
		data		= inData;
		listener	= inListener;
		
		Initialize();
	}
	
	@Override
	protected void SetData()
	{
		try
		{
			inflate(getContext(), R.layout.layout_month_01, this);
		}
		catch(Exception e)
		{}
	}
	
	@Override
	protected void SetWidget()
	{
		try
		{
			layoutItem01	= (LinearLayout)findViewById(R.id.layoutItem01);
			layoutItem02	= (LinearLayout)findViewById(R.id.layoutItem02);
		}
		catch(Exception e)
		{}
	}
	
	@Override
	protected void SetWidgetData()
	{
		try
		{
			// IDs 1 and 2 are the slot numbers stored at the start of each item string, and a
			// click on a slot hands its ID to selectID.
			layoutItem01.setId(1);
			layoutItem02.setId(2);
			
			ArrayList<ECLDataDto>	list	= data.GetItemList();
			for(int ii = 0;ii < list.size();ii++)
			{
				// An item whose GetItemTypeInt is 2 lands in layoutItem02; one with 3 matches
				// neither slot and is skipped.
				if(list.get(ii).GetItemTypeInt() == layoutItem01.getId()) { layoutItem01.addView(GetItemView(list.get(ii), layoutItem01.getId()), LayoutUtil.getParamsF()); }
				else if(list.get(ii).GetItemTypeInt() == layoutItem02.getId()) { layoutItem02.addView(GetItemView(list.get(ii), layoutItem02.getId()), LayoutUtil.getParamsF()); }
			}
		}
		catch(Exception e)
		{}
	}

	@Override
	protected void SetWidgetListener()
	{
		try
		{
			// Each slot is checked on its own, so one can hold items while the other still offers
			// adding.
			if(layoutItem01.getChildCount() <= 0)
			{
				layoutItem01.setOnClickListener(layoutListener);
				layoutItem01.setBackgroundResource(R.drawable.default_click);
			}
			
			if(layoutItem02.getChildCount() <= 0)
			{
				layoutItem02.setOnClickListener(layoutListener);
				layoutItem02.setBackgroundResource(R.drawable.default_click);
			}
		}
		catch(Exception e)
		{}
	}
	
	@Override
	protected void SetWidgetVisibility()
	{}

	@Override
	protected void LoadData()
	{}
}
