/*
 * Builds two kinds of month-page item views: a LayoutCalendar for the month encoded in the data
 * ID, and a vertical block with a memo header text above a LayoutMemo. Each method returns null if
 * building throws.
 */
package com.torronix.eCal.month;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.eCal.month.item.LayoutCalendar;
import com.torronix.eCal.month.item.LayoutMemo;
import com.torronix.util.LayoutUtil;
import com.torronix.util.WidgetUtil;

import java.util.Calendar;

public class ItemView
{
	public static View ItemCalendar(Context context, ECLDataDto data, int id, NotifyListener listener)
	{
		View	view	= null;
		
		try
		{
			Calendar	cal	= Calendar.getInstance();
			// ID / 100 becomes the year and ID % 100 the month, passed as-is to Calendar.set,
			// whose months count from 0; an ID of 2005 gives year 20, month index 5, day 1.
			cal.set(data.GetID() / 100, data.GetID() % 100, 1);
			
			view	= (new LayoutCalendar(context, true, data, id));
			((LayoutCalendar)view).SetCalendar(cal);
			((LayoutCalendar)view).setListener(listener);
		}
		catch(Exception e)
		{
			view	= null;
		}
		
		return view;
	}
	
	public static View ItemMemo(Context context, ECLDataDto data, ECLDataDto item, int id, NotifyListener listener)
	{
		LinearLayout	view	= null;
		
		try
		{
			TextView		text	= new TextView(context);
			LinearLayout	edit	= new LinearLayout(context);
			LayoutMemo		memo	= new LayoutMemo(context, data, item, id, listener);
			
			text.setGravity(Gravity.CENTER);
			text.setBackgroundResource(R.drawable.round_corner_holiday);
			WidgetUtil.SetText(text, context.getResources().getString(R.string.btn_memo), 15);
			// The header font comes from data, the month being shown, not from the item.
			text.setTypeface(data.GetFont(context));
			
			edit.setOrientation(LinearLayout.VERTICAL);
			edit.addView(text);
			edit.addView(memo, LayoutUtil.getParamsV(1.0F, 0));
			
			view	= edit;
		}
		catch(Exception e)
		{}
		
		return view;
	}
}
