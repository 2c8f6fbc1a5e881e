/*
 * Dialog for creating or editing one D-Day entry, stored as a single name::date::icon string. The
 * constructor parses an existing string into the name, date and icon fields. Widget setup shows
 * today's date and an icon strip, and InitData then applies the parsed values. On submit,
 * GetResult reads the name, checks it with CheckList and rebuilds the string. The old record is
 * deleted, the new one inserted, an update is broadcast and the caller's NotifyListener is told to
 * refresh.
 */
package com.torronix.eCal.dday;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.Dialog.DialogUtil;
import com.torronix.activity.DialogDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.notification.notifyService;
import com.torronix.util.LayoutUtil;
import com.torronix.util.ViewMaker;

import java.util.ArrayList;
import java.util.Calendar;

public class DialogDDay extends DialogDefault
{
	private DatePicker			datePicker;
	private TextView			textName, textDate, textIcon;
	private EditText			editName;
	private ImageView			imageIcon;
	private Button				btnSubmit, btnCancel;
	private LinearLayout		layoutIcon;
	
	private NotifyListener		listener;
	/**
	 * Names already in use; CheckList rejects a new name found here.
	 */
	private ArrayList<String>	list;
	/**
	 * data is the original record string, null for a new entry, and is also the key passed to
	 * DeleteDDay when editing.
	 */
	private String			data, name = "";
	/**
	 * date uses the packed year*10000+month*100+day form; icon indexes ECLDefineData.ICON_LIST and
	 * stays 0 for a new entry until an icon is tapped.
	 */
	private int				date, icon;
	
	/**
	 * Parallel to ICON_LIST: a view's position in this list is its icon index.
	 */
	private ArrayList<ImageView>	iconList = new ArrayList<ImageView>();
	
	public DialogDDay(Context inContext, String inData, ArrayList<String> inList, NotifyListener inListener)
	{
		super(inContext);
		
		data = inData;
		list = inList;
		listener = inListener;
		
		// Stored format: name::date::icon
		if(inData != null && inData.length() > 0)
		{
			// A string with fewer than three parts, or a non-numeric date or icon, throws here and
			// out of the constructor, since nothing catches it.
			String[]	birStr = inData.split("::");
			
			name = birStr[0];
			date = Integer.parseInt(birStr[1]);
			icon = Integer.parseInt(birStr[2]);
		}
		
		Initialize();
	}
	
	@Override
	protected void SetData()
	{
		try
		{
			setContentView(R.layout.dialog_dday);
			setTitle(GetRString(R.string.btn_dday));
		}
		catch (Exception e) {}
	}
	
	@Override
	protected void SetWidget()
	{
		try
		{
			btnSubmit	= (Button)		findViewById(R.id.btnSubmit);
			btnCancel	= (Button)		findViewById(R.id.btnCancel);
			
			textName	= (TextView)	findViewById(R.id.textName);
			textDate	= (TextView)	findViewById(R.id.textDate);
			textIcon	= (TextView)	findViewById(R.id.textIcon);
			
			editName	= (EditText)	findViewById(R.id.editName);
			imageIcon	= (ImageView)	findViewById(R.id.imageIcon);
			
			datePicker	= (DatePicker)	findViewById(R.id.datePicker);
			
			layoutIcon	= (LinearLayout)findViewById(R.id.layoutIcon);
		}
		catch (Exception e) {}
	}
	
	@Override
	protected void SetWidgetData()
	{
		try
		{
			Calendar calendar = Calendar.getInstance();
			
			// Every dialog starts on today's date; InitData re-inits the picker when an existing
			// entry is edited.
			datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
			
			ViewMaker.SetTextWhite	(btnSubmit, 15, GetRString(R.string.btn_submit));
			ViewMaker.SetTextWhite	(btnCancel, 15, GetRString(R.string.btn_cancel));
			
			ViewMaker.SetTextBlackCV(textName, 15, GetRString(R.string.title_name));
			ViewMaker.SetTextBlackCV(textDate, 15, GetRString(R.string.title_date));
			ViewMaker.SetTextBlackCV(textIcon, 15, GetRString(R.string.title_icon));
			
			ViewMaker.SetTextBlackCV(editName, 15, "");
			
			iconList.clear();
			// Views are added in ICON_LIST order, so iconList.indexOf in iconListener maps a
			// tapped view back to its icon index.
			for(int index = 0 ;index < ECLDefineData.ICON_LIST.length ;index ++)
			{
				ImageView	icon = new ImageView(getContext());
				
				icon.setOnClickListener(iconListener);
				icon.setBackgroundResource(ECLDefineData.ICON_LIST[index]);
				
				iconList.add(icon);
				
				layoutIcon.addView(icon, LayoutUtil.getParams(60, 60, 0.0f, 5));
			}
		}
		catch (Exception e) {}
	}
	
	@Override
	protected void SetWidgetListener()
	{
		try
		{
			btnSubmit.setOnClickListener(btnListener);
			btnCancel.setOnClickListener(btnListener);
		}
		catch (Exception e) {}
	}
	
	@Override
	protected void SetWidgetVisibility() {}
	
	@Override
	protected void LoadData()
	{
		try
		{
			InitData();
		}
		catch (Exception e) {}
	}
	
	private void InitData()
	{
		try
		{
			if(data != null && data.length() > 0)
			{
				ViewMaker.SetTextBlackCV(editName, 15, name);
				
				imageIcon.setBackgroundResource(ECLDefineData.ICON_LIST[icon]);
				
				// date is encoded as year * 10000 + month(0-based) * 100 + day
				int	tYear	= (date % 100000000) / 10000;
				// Example: 20001105 decodes to year 2000, month index 11 and day 5; the month goes
				// straight to DatePicker, which is also 0-based.
				int	tMonth	= (date % 10000) / 100;
				int	tDate	= (date % 100);
				
				datePicker.init(tYear, tMonth, tDate, null);
			}
		}
		catch (Exception e) {}
	}
	
	// Accepts a non-empty name that is unchanged or not already in the list
	private boolean CheckList()
	{
		boolean	retValue = false;
		
		try
		{
			if(name.length() > 0)
			{
				// When editing without renaming, the name matches the original record, so the
				// entry's own presence in the list does not count as a duplicate.
				if(data != null && data.split("::")[0].equals(name))
				{
					retValue = true;
				}
				else
				{
					if(list == null || list.indexOf(name) < 0)
					{
						retValue = true;
					}
				}
			}
		}
		catch (Exception e) {}
		
		return retValue;
	}
	
	private String GetResult()
	{
		String	retValue = null;
		
		try
		{
			name = editName.getText().toString();
			
			if(CheckList())
			{
				// getMonth() is 0-based, so the packed value matches what InitData decodes.
				date = datePicker.getYear() * 10000 + datePicker.getMonth() * 100 + datePicker.getDayOfMonth();
				// icon is whatever the constructor parsed or the last icon tap chose.
				retValue = name + "::" + date + "::" + icon;
			}
		}
		catch (Exception e) {}
		
		return	retValue;
	}
	
	private View.OnClickListener btnListener = new View.OnClickListener()
	{
		@Override public void onClick(View v)
		{
			try
			{
				if(v == btnSubmit)
				{
					// null means an empty or duplicate name, or an exception inside GetResult;
					// that case shows the input error and keeps the dialog open.
					String	insData = GetResult();
					
					if(insData != null && insData.length() > 0)
					{
						if(data != null)
						{
							// Editing is a delete of the original string followed by an insert, so
							// the record is replaced even when only the icon changed.
							DBManager.DeleteDDay(data);
						}
						
						DBManager.InsertDDay(insData);
						
						// Broadcasts notifyService.ACTION_UPDATE so the notification side picks up
						// the change.
						getContext().sendBroadcast(new Intent(notifyService.ACTION_UPDATE));

						if(listener != null)
						{
							listener.OnNotify();
						}
						
						dismiss();
					}
					else
					{
						DialogUtil.Error(getContext(), GetRString(R.string.btn_dday), GetRString( R.string.text_input));
					}
				}
				else if(v == btnCancel)
				{
					dismiss();
				}
			}
			catch (Exception e) {}
		}
	};
	
	private View.OnClickListener iconListener = new View.OnClickListener()
	{
		@Override public void onClick(View v)
		{
			try
			{
				icon = iconList.indexOf(v);
				
				// indexOf returns -1 for a view not in iconList; fall back to the first icon.
				if(icon < 0) {icon = 0;}
				
				imageIcon.setBackgroundResource(ECLDefineData.ICON_LIST[icon]);
			}
			catch (Exception e) {}
		}
	};
}
