/*
 * Builds a list row in one of two layouts chosen by a flag: a single name text, or a name and date
 * stacked on the left with an icon on the right. Callers fill it through SetStringData with record
 * ids 0 to 2, and view ids and click listeners are applied only in the detailed layout.
 */
package com.torronix.item.list;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torronix.eCal.R;
import com.torronix.eCal.util.Definition;
import com.torronix.util.LayoutUtil;
import com.torronix.util.WidgetUtil;

public class ListItemSpecialDate extends ListItemContext
{
	TextView 		textName, textDate;
	ImageView 		imageIcon;
	LinearLayout 	layoutLeft;
	/**
	 * Picks which child views exist, so it must be set before SetWidget runs; the one-argument
	 * constructor leaves it false, giving the name-only layout.
	 */
	boolean 		   mType;
	private final int HEIGHT = 80;
	/**
	 * Both values are what GetViewHeight and GetViewWidth report; -1 equals
	 * LayoutParams.MATCH_PARENT.
	 */
	private final int WIDTH  = -1;

	public ListItemSpecialDate(Context context)
	{
		super(context);
		SetWidget();
		SetWidgetData();		
	}
	
	public ListItemSpecialDate(Context context, int back, boolean type)
	{
		super(context);
		
		// Assigned before SetWidget so the layout choice sees the requested type.
		mType = type;
		setBackgroundResource(back);
		
		SetWidget();
		SetWidgetData();
	}
	
	@SuppressWarnings("deprecation")
	private void SetWidget()
	{
		if(mType)
		{
			textName  = new TextView(getContext());
			textDate  = new TextView(getContext());
			imageIcon = new ImageView(getContext());
			
			layoutLeft = new LinearLayout(getContext());
			layoutLeft.setOrientation(LinearLayout.VERTICAL);
			// Weights 3 and 2 split the left column's height, giving the name three fifths and the
			// date two fifths.
			layoutLeft.addView(textName, LayoutUtil.getParamsV(3, 5));
			layoutLeft.addView(textDate, LayoutUtil.getParamsV(2, 5));
			
			addView(layoutLeft, LayoutUtil.getParamsH(1, 1));			
			// A fixed 60 by 60 icon with weight 0, so the left column with weight 1 takes all
			// remaining width.
			addView(imageIcon, LayoutUtil.getParams(60, 60, 0, 10));
		}
		else
		{
			textName  = new TextView(getContext());
			
			addView(textName, 	LayoutUtil.getParamsH(1, 1));
		}
	}
	
	private void SetWidgetData()
	{
		
	}

	@Override
	public void SetStringData(int recID, String data) 
	{
		// Only the name view exists in this layout, so every record id writes to it.
		if(mType == false)
		{
			WidgetUtil.SetText(textName, data, 20, Color.BLACK);
		}
		else
		{
			// Record ids other than 0, 1 and 2 are ignored.
			switch(recID)
			{
				// TITLE
				case 0:
				{
					WidgetUtil.SetText(textName, data, 20, Color.BLACK, Gravity.CENTER_VERTICAL);
					break;
				}
				// DATE
				case 1:
				{
					WidgetUtil.SetText(textDate, data, 15, Color.BLACK, Gravity.CENTER_VERTICAL);
					break;
				}
				// ICON
				case 2:
				{
					// A non-numeric string makes parseInt throw, and that or any failure in the
					// icon lookup falls back to the default icon.
					try
					{
						int iIcon = Integer.parseInt(data);
						imageIcon.setBackgroundResource(Definition.GetIconResource(iIcon));
					}
					catch(Exception e)
					{
						imageIcon.setBackgroundResource(R.drawable.default_icon);
					}
					break;
				}
			}
		}
	}

	@Override
	public void SetIntData(int recID, int data) 
	{
		
	}

	@Override
	public void SetViewID(int viewID) 
	{
		// All three children get the same id; the name-only layout is left unchanged.
		if(mType)
		{
			textName.setId(viewID);
			textDate.setId(viewID);
			imageIcon.setId(viewID);
		}
	}

	@Override
	public int GetViewHeight() {
		return HEIGHT;
	}

	@Override
	public int GetViewWidth() {
		return WIDTH;
	}

	@Override
	public void SetViewListener(int recID, View.OnClickListener listener) 
	{
		// The record id is ignored and one listener is shared by all three children, so a tap
		// anywhere in the row fires it.
		if(mType)
		{
			textName.setOnClickListener(listener);
			textDate.setOnClickListener(listener);
			imageIcon.setOnClickListener(listener);
		}
	}
}
