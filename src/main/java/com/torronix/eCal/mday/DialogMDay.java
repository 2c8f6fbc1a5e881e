/*
 * Dialog that creates or edits one record, held as the string "name::date::icon", where date is an
 * int that packs a lunar flag, a year, a zero-based month and a day. The constructor parses an
 * existing record and then calls Initialize, which is inherited from DialogDefault. LoadData fills
 * the year, month and day spinners, and InitData copies the parsed values into the widgets. The
 * user picks a solar date on the DatePicker, or a lunar date on the spinners when the lunar box is
 * checked, plus optional repeat flags and an icon. On submit, GetResult rebuilds the string and
 * CheckList rejects an empty or duplicate name. The old record is then deleted, the new one
 * inserted through DBManager, and a broadcast plus the listener announce the change.
 */
package com.torronix.eCal.mday;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.Dialog.DialogUtil;
import com.torronix.activity.DialogDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.eCal.util.LunarCalendar;
import com.torronix.notification.notifyService;
import com.torronix.util.LayoutUtil;
import com.torronix.util.ViewMaker;

import java.util.ArrayList;
import java.util.Calendar;

public class DialogMDay extends DialogDefault
{
	private LinearLayout	layoutIcon;
	private LinearLayout	layoutMonth;
	private LinearLayout	layoutLunar;

	private Button			btnSubmit;
	private Button			btnCancel;
	private TextView		textName;
	private TextView		textDate;
	private TextView		textIcon;
	private TextView		textYear;
	private TextView		textMonth;
	private EditText		editName;
	private CheckBox		checkYear;
	private CheckBox		checkMonth;
	private CheckBox		checkLunar;
	private Spinner			spinYear;
	private Spinner			spinMonth;
	private Spinner			spinDate;
	private ImageView		imageIcon;
	private DatePicker		datePicker;
	
	private ArrayAdapter<Integer>	adYear;
	private ArrayAdapter<Integer>	adMonth;
	private ArrayAdapter<Integer>	adDate;
	
	private ArrayList<Integer>		listYear;
	private ArrayList<Integer>		listMonth;
	private ArrayList<Integer>		listDate;

	private String				data;
	private ArrayList<String>	list;
	private NotifyListener		listener;
	
	private String			name	= "";
	private int				date;
	private int				icon;

	/**
	 * Used only by ChangeLunarDate to get the length of a lunar month.
	 */
	private LunarCalendar	cal			= new LunarCalendar();
	
	private ArrayList<ImageView>	iconList	= new ArrayList<ImageView>();
	
	public DialogMDay(Context context, String inData, ArrayList<String> inList, NotifyListener inListener)
	{
		super(context);
		
		data		= inData;
		list		= inList;
		listener	= inListener;
		
		// A null or empty inData means a new record. Otherwise the string needs three "::" parts
		// with a numeric date and icon, or the parse throws out of the constructor.
		if(inData != null && inData.length() > 0)
		{
			String[] strTemp	= inData.split("::");
					 
			name	= strTemp[0];
			date	= Integer.parseInt(strTemp[1]);
			icon	= Integer.parseInt(strTemp[2]);
		}

		Initialize();
	}

	
	@Override
	protected void SetData()
	{
		try
		{
			setContentView(R.layout.dialog_hday);
			setTitle(GetRString(R.string.btn_mday));
		}
		catch(Exception e){}
	}

	@Override
	protected void SetWidget()
	{
		try
		{
			btnSubmit		= (Button)findViewById(R.id.btnSubmit);
			btnCancel		= (Button)findViewById(R.id.btnCancel);
			textName		= (TextView)findViewById(R.id.textName);
			textDate		= (TextView)findViewById(R.id.textDate);
			textIcon		= (TextView)findViewById(R.id.textIcon);
			textYear		= (TextView)findViewById(R.id.textYear);
			textMonth		= (TextView)findViewById(R.id.textMonth);
			editName		= (EditText)findViewById(R.id.editName);
			checkYear		= (CheckBox)findViewById(R.id.checkYear);
			checkMonth		= (CheckBox)findViewById(R.id.checkMonth);
			checkLunar		= (CheckBox)findViewById(R.id.checkLunar);
			spinYear		= (Spinner)findViewById(R.id.spinYear);
			spinMonth		= (Spinner)findViewById(R.id.spinMonth);
			spinDate		= (Spinner)findViewById(R.id.spinDate);
			imageIcon		= (ImageView)findViewById(R.id.imageIcon);
			datePicker		= (DatePicker)findViewById(R.id.datePicker);
			
			layoutIcon		= (LinearLayout)findViewById(R.id.layoutIcon);
			layoutMonth		= (LinearLayout)findViewById(R.id.layoutMonth);
			layoutLunar		= (LinearLayout)findViewById(R.id.layoutLunar);
		}
		catch(Exception e)
		{			
		}
	}
	
	@Override
	protected void SetWidgetData()
	{
		try
		{
			Calendar cal = Calendar.getInstance();
			
			// Starts the picker on today; Calendar's month is zero-based, which is what DatePicker
			// expects.
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
		
			ViewMaker.SetTextWhite(btnSubmit, 15, GetRString(R.string.btn_submit));
			ViewMaker.SetTextWhite(btnCancel, 15, GetRString(R.string.btn_cancel));
	
			ViewMaker.SetTextBlackCV(textName, 15, GetRString(R.string.title_name));
			ViewMaker.SetTextBlackCV(textDate, 15, GetRString(R.string.title_lunar));
			ViewMaker.SetTextBlackCV(textIcon, 15, GetRString(R.string.title_icon));
			ViewMaker.SetTextBlackCV(textYear, 15, GetRString(R.string.title_repeat_y));
			ViewMaker.SetTextBlackCV(textMonth, 15, GetRString(R.string.title_repeat_m));
			
			ViewMaker.SetTextBlackCV(editName, 15, "");
			
			iconList.clear();
			
			// Each image's position in iconList equals its index in ICON_LIST; iconListener relies
			// on this to map a tap back to an icon.
			for(int idx = 0; idx < ECLDefineData.ICON_LIST.length; idx++)
			{
				ImageView curImage = new ImageView(getContext());
				
				curImage.setOnClickListener(iconListener);
				
				curImage.setBackgroundResource(ECLDefineData.ICON_LIST[idx]);
				
				iconList.add(curImage);
				
				layoutIcon.addView(curImage, LayoutUtil.getParams(60, 60, 0, 5));
			}
		}
		catch(Exception e){}
	}

	@Override
	protected void SetWidgetListener()
	{
		try
		{
			btnSubmit.setOnClickListener(btnListener);
			btnCancel.setOnClickListener(btnListener);
			
			checkLunar.setOnCheckedChangeListener(checkListener);
			
			spinYear.setOnItemSelectedListener(spinListener);
			spinMonth.setOnItemSelectedListener(spinListener);

			checkYear.setOnCheckedChangeListener(checkListener);
			checkMonth.setOnCheckedChangeListener(checkListener);
		}
		catch(Exception e){}
	}

	@Override
	protected void SetWidgetVisibility()
	{
		try
		{
			// The lunar spinners stay hidden until the lunar box is checked.
			layoutLunar.setVisibility(View.GONE);
		}
		catch(Exception e){}
	}

	@Override
	protected void LoadData()
	{
		try
		{
			listYear	= new ArrayList<Integer>();
			listMonth	= new ArrayList<Integer>();
			listDate	= new ArrayList<Integer>();
			
			// One hundred years, 1930 to 2029, so the spinner position of a year is year - 1930.
			for(int YEAR = 1930; YEAR < 2030; YEAR++)
				listYear.add(YEAR);
			
			for(int MONTH = 1; MONTH < 13; MONTH++)
				listMonth.add(MONTH);
			
			// Starts with 30 days; SetLunarDate and ChangeLunarDate replace this with the real
			// length of the chosen lunar month.
			for(int DATE = 1; DATE <= 30; DATE++)
				listDate.add(DATE);
			
			adYear	= new ArrayAdapter<Integer>(getContext(), R.layout.widget_spin_02, listYear);
			adMonth	= new ArrayAdapter<Integer>(getContext(), R.layout.widget_spin_02, listMonth);
			adDate	= new ArrayAdapter<Integer>(getContext(), R.layout.widget_spin_02, listDate);

			spinYear.setAdapter(adYear);
			spinMonth.setAdapter(adMonth);
			spinDate.setAdapter(adDate);
			
			InitData();
		}
		catch(Exception e){}
	}
	
	// date layout: [lunar flag][yyyy][mm][dd]; 9999 year = yearly repeat, 99 month = monthly repeat
	private void InitData()
	{
		try
		{
			if(data != null && data.length() > 0)
			{
				ViewMaker.SetTextBlackCV(editName, 15, name);
				imageIcon.setBackgroundResource(ECLDefineData.ICON_LIST[icon]);
				
				// Example: 120200215 gives flag 1, year 2020, month 2 (zero-based, so the third
				// month) and day 15. A solar record 20200215 decodes the same way with flag 0.
				int curCanlendar			= date / 100000000;
				int curYear					= (date % 100000000) / 10000;
				int curMonth				= (date % 10000) / 100;
				int curDate					= date % 100;
				
				if(curCanlendar == 1)
				{
					// The spinner selections below come after setChecked, so they take precedence
					// over any values SetLunarDate writes if the check listener fires.
					checkLunar.setChecked(true);
					
					// Year 9999 marks a yearly repeat, so the current year is shown instead.
					if(curYear == 9999)
					{
						checkYear.setChecked(true);
						
						Calendar cal	= Calendar.getInstance();
						curYear			= cal.get(Calendar.YEAR);
					}
					
					spinYear.setSelection(curYear - 1930);
					// The stored month is zero-based and matches the month spinner position; days
					// start at 1, so the day position is day - 1.
					spinMonth.setSelection(curMonth);
					spinDate.setSelection(curDate - 1);
				}
				else
				{
					checkLunar.setChecked(false);
					
					if(curYear == 9999)
					{
						checkYear.setChecked(true);
						
						Calendar cal	= Calendar.getInstance();
						curYear			= cal.get(Calendar.YEAR);
					}
					
					// Month 99 marks a monthly repeat, which GetResult writes only together with
					// year 9999; the current zero-based month is shown instead.
					if(curMonth == 99)
					{
						checkMonth.setChecked(true);

						Calendar cal	= Calendar.getInstance();
						curMonth		= cal.get(Calendar.MONTH);
					}
					
					datePicker.init(curYear, curMonth, curDate, null);
				}
			}
		}
		catch(Exception e){}
	}
	
	private View.OnClickListener btnListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			try
			{
				if(v == btnSubmit)
				{
					// GetResult returns null for an empty name, a duplicate name, or any
					// exception, and all three lead to the error dialog below.
					String strResult = GetResult();
					
					if(strResult != null && strResult.length() > 0)
					{
						// When editing, the record is deleted under its original string before the
						// new string is inserted.
						if(data != null)
							DBManager.DeleteMDay(data);
						
						DBManager.InsertMDay(strResult);
						
						getContext().sendBroadcast(new Intent(notifyService.ACTION_UPDATE));
						
						if(listener != null)
							listener.OnNotify();
						
						DialogMDay.this.dismiss();
					}
					else
					{
						DialogUtil.Error(getContext(), GetRString(R.string.btn_mday), GetRString(R.string.text_exist_item));
					}
				}
				else if(v == btnCancel)
				{
					DialogMDay.this.dismiss();
				}
			}
			catch(Exception e){}
		}
	};
	
	private View.OnClickListener iconListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			try
			{
				// The position of the tapped image in iconList is also its ICON_LIST index; -1 is
				// clamped to 0.
				icon = iconList.indexOf(v);
				
				if(icon < 0)
					icon = 0;
					
				imageIcon.setBackgroundResource(ECLDefineData.ICON_LIST[icon]);
			}
			catch(Exception e){}
		}
	};
	
	private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			try
			{
				if(buttonView == checkYear)
				{
					// Clearing yearly repeat also clears monthly repeat, and checking monthly
					// repeat checks yearly repeat, because the monthly code 99999900 + day also
					// carries year 9999.
					if(isChecked == false)
						checkMonth.setChecked(false);
				}
				else if(buttonView == checkMonth)
				{
					if(isChecked == true)
						checkYear.setChecked(true);
				}
				else if(buttonView == checkLunar)
				{
					if(isChecked == true)
					{
						// Lunar mode hides the picker and the monthly-repeat row, shows the
						// spinners, and fills them with the lunar equivalent of the picker's date.
						datePicker.setVisibility(View.GONE);
						layoutMonth.setVisibility(View.GONE);

						layoutLunar.setVisibility(View.VISIBLE);
						
						SetLunarDate();
					}
					else
					{
						datePicker.setVisibility(View.VISIBLE);
						layoutMonth.setVisibility(View.VISIBLE);

						layoutLunar.setVisibility(View.GONE);
					}
				}
			}
			catch(Exception e){}
		}
	};

	private AdapterView.OnItemSelectedListener spinListener = new AdapterView.OnItemSelectedListener()
	{
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
		{
			// Any change of year or month rebuilds the list of valid days for that lunar month.
			ChangeLunarDate();
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0)
		{
		}
	};

	private void SetLunarDate()
	{
		try
		{
			Calendar sol	= Calendar.getInstance();
					 sol.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
			
			LunarCalendar cal	= new LunarCalendar(sol);
			
			listDate.clear();
			
			// The list is refilled in place, so the adapter that shares it shows the new days
			// after notifyDataSetChanged; the lunar month is zero-based, as for the month spinner
			// position.
			int	nActualMonth	= cal.GetActualMonth(cal.GetYear(), cal.GetMonth());
			
			for(int idx = 1; idx <= nActualMonth; idx++)
				listDate.add(idx);
			
			adDate.notifyDataSetChanged();
			
			spinYear.setSelection(cal.GetYear() - 1930);
			spinMonth.setSelection(cal.GetMonth());
			spinDate.setSelection(cal.GetDate() - 1);
		}
		catch(Exception e){}
	}
	
	private void ChangeLunarDate()
	{
		int	nYear	= (Integer)spinYear.getSelectedItem();
		int nMonth	= (Integer)spinMonth.getSelectedItem();
		
		listDate.clear();
		
		// The spinner holds months 1 to 12, so one is subtracted to pass the zero-based month.
		int nActualMonth	= cal.GetActualMonth(nYear, nMonth - 1);
		
		for(int idx = 1; idx <= nActualMonth; idx++)
			listDate.add(idx);
		
		adDate.notifyDataSetChanged();
	}
	
	private boolean CheckList()
	{
		try
		{
			// An empty name fails. Keeping the name while editing passes even though the name is
			// in list; any other name already in list fails.
			if(name.length() > 0)
			{
				if(data != null && data.split("::")[0].equals(name))
					return true;
				
				if(list != null && list.indexOf(name) >= 0)
					return false;
				
				return true;
			}
		}
		catch(Exception e){}
		
		return false;
	}
	
	private String GetResult()
	{
		try
		{
			name	= editName.getText().toString();
			
			if(CheckList() == false)
				return null;
			
			if(checkLunar.isChecked())
			{
				int	nYear	= (Integer)spinYear.getSelectedItem();
				// The month is stored zero-based: spinner month 3 becomes 2.
				int nMonth	= (Integer)spinMonth.getSelectedItem() - 1;
				int nDate	= (Integer)spinDate.getSelectedItem();
				
				// Example: lunar 2020, month 3, day 15 gives 100000000 + 20200000 + 200 + 15 =
				// 120200215; with yearly repeat it gives 100000000 + 99990000 + 215 = 199990215.
				// checkMonth is not read in lunar mode.
				if(checkYear.isChecked())
					date = 100000000 + 99990000 + (nMonth * 100) + nDate;
				else
					date = 100000000 + (nYear * 10000) + (nMonth * 100) + nDate;
			}
			else
			{
				if(checkYear.isChecked())
				{
					if(checkMonth.isChecked())
						date = 99999900 + datePicker.getDayOfMonth();
					else
						date = 99990000 + (datePicker.getMonth() * 100) + datePicker.getDayOfMonth();
				}
				else
				{
					// Uses DatePicker's zero-based month: 15 March 2020 gives 20200215.
					date = 10000 * datePicker.getYear() + 100 * datePicker.getMonth() + datePicker.getDayOfMonth();
				}
			}
			
			return name + "::" + date + "::" + icon;
		}
		catch(Exception e){}
		
		return null;
	}
}
