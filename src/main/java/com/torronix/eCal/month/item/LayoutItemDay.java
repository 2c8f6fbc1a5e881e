/*
 * One row of the memorial-day list, showing a name, a date text and an icon taken from
 * ECLDefineData.ICON_LIST at the index parsed from inIcon. SetWidget looks up views inside the
 * layout that SetData inflates, so it finds them only after that inflate has run. A long press on
 * any of the three widgets passes key to listener.OnNotifyDeleteIDX; LayoutMDay gives every row
 * its own key, so the key names the panel rather than the row.
 */
package com.torronix.eCal.month.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torronix.activity.LayoutDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.eCal.listener.NotifyListener;

public class LayoutItemDay extends LayoutDefault
{
	private int icon, key;
	private String name, date;
	private ECLDataDto data;
	private TextView textName, textDate;
	private ImageView imageIcon;
	private NotifyListener listener;
	
	
	public LayoutItemDay(Context context, ECLDataDto inData, int idx, String inName, String inDate, String inIcon, int inKey, NotifyListener inListener) 
	{
		super(context);
		
		try 
		{
			key = inKey;
			name = inName;
			date = inDate;
			data = inData;
			// A non-numeric inIcon throws here; the catch then skips the listener, background and
			// Initialize, leaving an empty row.
			icon = Integer.parseInt(inIcon);
			listener = inListener;
			
			// Rows alternate between the first two colors: idx 0 and 2 get COLOR_LIST[0], idx 1
			// gets COLOR_LIST[1].
			setBackgroundColor(ECLDefineData.COLOR_LIST[idx % 2]);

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
			textName = (TextView) findViewById(R.id.textName);
			textDate = (TextView) findViewById(R.id.textDate);
			imageIcon = (ImageView) findViewById(R.id.imageIcon);
		}
		catch (Exception e) {}
	}


	@Override
	protected void SetWidgetData() 
	{
		try 
		{
			data.SetTextBlackCV(textName, 15, name);
			data.SetTextBlackCV(textDate, 10, date);
			// An icon index outside ICON_LIST throws and is swallowed, leaving the icon without a
			// background.
			imageIcon.setBackgroundResource(ECLDefineData.ICON_LIST[icon]);
		}
		catch (Exception e) {}
	}



	@Override
	protected void SetWidgetListener() 
	{
		try 
		{
			textName.setOnLongClickListener(deleteListener);
			textDate.setOnLongClickListener(deleteListener);
			imageIcon.setOnLongClickListener(deleteListener);
		}
		catch (Exception e) {}
	}


	@Override
	protected void SetWidgetVisibility() {}
	@Override
	protected void LoadData() {}
	
	
	/**
	 * 
	 *  삭제 이벤트
	 */
	private View.OnLongClickListener deleteListener = new View.OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v) 
		{
			try 
			{
				if (listener != null) 
				{
					listener.OnNotifyDeleteIDX(key);
				}
			}
			catch (Exception e) {}
			// Returning false leaves the long press unconsumed.
			return false;
		}
	};
}
