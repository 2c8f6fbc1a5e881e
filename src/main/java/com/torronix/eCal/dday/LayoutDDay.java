/*
 * Shows one row of the D-Day list: an entry's name, formatted date and icon, with a background
 * that alternates by row index. Tapping any of the three views does one of two things. If
 * SetDelete(true) has been called, it reports the row index to the NotifyListener as a delete
 * request. Otherwise it opens DialogDDay on the entry, rebuilt into its name::date::icon form so
 * the dialog can delete and reinsert it.
 */
package com.torronix.eCal.dday;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torronix.activity.LayoutDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.eCal.define.ECLDefineFunc;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.ViewMaker;

import java.util.ArrayList;

public class LayoutDDay extends LayoutDefault
{
	private TextView			textName, textDate;
	private ImageView			imageIcon;
	
	private NotifyListener		listener;
	private ArrayList<String>	list;
	/**
	 * idx is the row position, used for the background colour and the delete callback; icon
	 * indexes ECLDefineData.ICON_LIST.
	 */
	private int				idx, icon;
	private String			name, date;
	private boolean			delFlag;
	
	public LayoutDDay(Context inContext, int inIdx, String inName, String inDate, String inIcon, ArrayList<String> inList, NotifyListener inListener)
	{
		super(inContext);
		
		try
		{
			idx = inIdx;
			name = inName;
			date = inDate;
			// A non-numeric icon string throws here, and the catch skips the rest, including
			// Initialize, so the row is left empty.
			icon = Integer.parseInt(inIcon);
			list = inList;
			
			listener	= inListener;
			
			// Even rows take COLOR_LIST[0] and odd rows COLOR_LIST[1].
			setBackgroundColor(ECLDefineData.COLOR_LIST[inIdx % 2]);
			
			Initialize();
		}
		catch (Exception e) {}
	}
	
	@Override
	protected void SetData()
	{
		try
		{
			inflate(getContext(), R.layout.layout_list_date, this);
		}
		catch (Exception e) {}
	}
	
	@Override
	protected void SetWidget()
	{
		try
		{
			textName	= (TextView)	findViewById(R.id.textName);
			textDate	= (TextView)	findViewById(R.id.textDate);
			imageIcon	= (ImageView)	findViewById(R.id.imageIcon);
		}
		catch (Exception e) {}
	}
	
	@Override
	protected void SetWidgetData()
	{
		try
		{
			ViewMaker.SetTextBlackCV(textName, 15, name);
			ViewMaker.SetTextBlackCV(textDate, 12, ECLDefineFunc.ParseDDate(getContext(), date));
			
			imageIcon.setBackgroundResource(ECLDefineData.ICON_LIST[icon]);
		}
		catch (Exception e) {}
	}
	
	@Override
	protected void SetWidgetListener()
	{
		try
		{
			textName.setOnClickListener(textListener);
			textDate.setOnClickListener(textListener);
			imageIcon.setOnClickListener(textListener);
		}
		catch (Exception e) {}
	}
	
	@Override
	protected void SetWidgetVisibility() {}
	
	@Override
	protected void LoadData() {}

	private View.OnClickListener textListener = new View.OnClickListener()
	{
		@Override public void onClick(View v)
		{
			try
			{
				if(delFlag)
				{
					listener.OnNotifyDeleteIDX(idx);
				}
				else
				{
					// date is still the raw packed string, so the rebuilt text matches the stored
					// record whenever the icon was stored as a plain integer.
					new DialogDDay(getContext(), name + "::" + date + "::" + icon, list, listener).show();
				}
			}
			catch (Exception e) {}
		}
	};
	
	public void SetDelete(boolean inFlag)
	{
		delFlag = inFlag;
	}
}
