/*
 * One row of a list of date records, built from the record's index, name, packed date string and
 * icon index. The row background alternates between the two COLOR_LIST colours by index parity,
 * and the date text comes from ECLDefineFunc.ParseDate. Tapping the name, date or icon either
 * reports the row index through OnNotifyDeleteIDX, when SetDelete(true) is in effect, or opens
 * DialogMDay on the record rebuilt as "name::date::icon".
 */
package com.torronix.eCal.mday;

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

public class LayoutMDay extends LayoutDefault
{
	private TextView		textName;
	private TextView		textDate;
	
	private ImageView		imageIcon;
	
	private int					idx;
	private String				name;
	private String				date;
	private int					icon;
	
	/**
	 * Starts false, so a tap opens the edit dialog until SetDelete(true) is called.
	 */
	private boolean				delFlag;
	
	private NotifyListener		listener;
	private ArrayList<String>	list;
	
	public LayoutMDay(Context context, int inIdx, String inName, String inDate, String inIcon, ArrayList<String> inList, NotifyListener inListener)
	{
		super(context);
		
		try
		{
			idx			= inIdx;
			name		= inName;
			date		= inDate;
			icon		= Integer.parseInt(inIcon);
			list		= inList;

			listener	= inListener;
			
			// Even indices use COLOR_LIST[0] and odd indices use COLOR_LIST[1].
			this.setBackgroundColor(ECLDefineData.COLOR_LIST[inIdx % 2]);
			
			Initialize();
		}
		catch(Exception e){}
	}
	
	@Override
	protected void SetData()
	{
		try
		{
			inflate(getContext(), R.layout.layout_list_date, this);
		}
		catch(Exception e){}
	}

	@Override
	protected void SetWidget()
	{
		try
		{
			textName	= (TextView)findViewById(R.id.textName);
			textDate	= (TextView)findViewById(R.id.textDate);
			imageIcon	= (ImageView)findViewById(R.id.imageIcon);
		}
		catch(Exception e){}
	}
	
	@Override
	protected void SetWidgetData()
	{
		try
		{
			ViewMaker.SetTextBlackCV(textName, 15, name);
			ViewMaker.SetTextBlackCV(textDate, 12, ECLDefineFunc.ParseDate(getContext(), date));
			
			imageIcon.setBackgroundResource(ECLDefineData.ICON_LIST[icon]);
		}
		catch(Exception e){}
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
		catch(Exception e){}
	}

	@Override
	protected void SetWidgetVisibility()
	{
	}

	@Override
	protected void LoadData()
	{
	}
	
	private View.OnClickListener textListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			try
			{
				if(delFlag)
				{
					listener.OnNotifyDeleteIDX(idx);
				}
				else
				{
					// DialogMDay parses this rebuilt string and passes it to DBManager.DeleteMDay
					// on submit.
					new DialogMDay(getContext(), name + "::" + date + "::" + icon, list, listener).show();
				}
			}
			catch(Exception e){}
		}
	};

	public void SetDelete(boolean inFlag)
	{
		delFlag		= inFlag;
	}
}
