/*
 * One-slot month layout: it inflates layout_month_00, gives its single slot ID 1, and fills it
 * with the views of every stored item whose type number is 1. An empty slot gets the add click
 * listener and a clickable background; a filled one gets neither.
 */
package com.torronix.eCal.month;

import android.content.Context;
import android.widget.LinearLayout;

import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.LayoutUtil;

import java.util.ArrayList;

public class LayoutMonth00 extends LayoutMonth
{
	// Layout
	private LinearLayout			layoutItem01;
	
	public LayoutMonth00(Context context, ECLDataDto inData, NotifyListener inListener)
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
			inflate(getContext(), R.layout.layout_month_00, this);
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
		}
		catch(Exception e)
		{}
	}
	
	@Override
	protected void SetWidgetData()
	{
		try
		{
			// This ID is what each item's GetItemTypeInt is compared with, and what layoutListener
			// copies into selectID on a click.
			layoutItem01.setId(1);
			
			ArrayList<ECLDataDto>	list	= data.GetItemList();
			for(int ii = 0;ii < list.size();ii++)
			{
				if(list.get(ii).GetItemTypeInt() == layoutItem01.getId()) { layoutItem01.addView(GetItemView(list.get(ii), layoutItem01.getId()), LayoutUtil.getParamsF()); }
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
			// Only an empty slot is made clickable for adding; a slot holding item views gets no
			// click listener here.
			if(layoutItem01.getChildCount() <= 0)
			{
				layoutItem01.setOnClickListener(layoutListener);
				layoutItem01.setBackgroundResource(R.drawable.default_click);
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
