/*
 * Dialog that creates or edits one special-day record held as a "name::date::icon" string. The
 * constructor splits an existing record into name, date and icon, and InitData later decodes the
 * packed date back into either the solar DatePicker or the lunar year, month and day spinners. The
 * check boxes keep the repeat flags consistent and swap between the two date inputs, while spinner
 * changes rebuild the list of days. On submit, GetResult checks the name through CheckList and
 * packs the date, then the old record is deleted, the new one is inserted through DBManager, and
 * the listener is notified.
 */
package com.torronix.eCal.hday;

import android.content.Context;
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
import com.torronix.util.LayoutUtil;
import com.torronix.util.ViewMaker;

import java.util.ArrayList;
import java.util.Calendar;

public class DialogHDay extends DialogDefault {
	/**
	 * Packed date code, decoded in InitData and rebuilt in GetResult.
	 */
	private int date;
	private String name = "";
	private int icon;

	private Button btnSubmit;
	private Button btnCancel;
	private TextView textName;
	private TextView textDate;
	private TextView textIcon;
	private EditText editName;
	private TextView textYear;
	private TextView textMonth;
	private CheckBox checkYear;
	private CheckBox checkMonth;
	private CheckBox checkLunar;
	private ImageView imageIcon;
	private DatePicker datePicker;
	private LinearLayout layoutIcon;
	private LinearLayout layoutMonth;
	private LinearLayout layoutLunar;

	private Spinner spinYear, spinMonth, spinDate;
	private ArrayAdapter<Integer> adYear, adMonth, adDate;
	private ArrayList<Integer> listYear, listMonth, listDate;

	/**
	 * Record being edited, or null or empty for a new entry; it is used to delete the old row on
	 * submit and to let the same name be kept.
	 */
	private String data;
	/**
	 * Strings compared against the entered name in CheckList; a match blocks saving unless the
	 * edited record keeps its own name.
	 */
	private ArrayList<String> list;
	private NotifyListener listener;

	/**
	 * Shared instance used only to look up month lengths when the lunar year or month spinner
	 * changes.
	 */
	private LunarCalendar cal = new LunarCalendar();
	/**
	 * Icon views in ICON_LIST order, so a view's position here is the icon index stored in the
	 * record.
	 */
	private ArrayList<ImageView> iconList = new ArrayList<ImageView>();

	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (v == btnSubmit) {
					// GetResult returns null when the name is empty or duplicated, or when
					// building the record throws, and that leads to the error dialog below.
					String n = GetResult();
					if (n != null && n.length() > 0) {
						// When editing, the old record string is removed first so the update
						// replaces it instead of adding a second entry.
						if (data != null)
							DBManager.DeleteHDay(data);
						DBManager.InsertHDay(n);
						if (listener != null)
							listener.OnNotify();
						dismiss();
					}
					else
						DialogUtil.Error(getContext(), GetRString(R.string.btn_hday), GetRString(R.string.text_input));
				} else if (v == btnCancel)
					dismiss();
			} catch(Exception e) {}
		}
	};

	private View.OnClickListener iconListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// indexOf gives -1 for a view not in iconList; falling back to 0 keeps the
				// ICON_LIST lookup in range.
				icon = iconList.indexOf(v);
				if(icon < 0)
					icon = 0;
				imageIcon.setBackgroundResource(ECLDefineData.ICON_LIST[icon]);
			} catch(Exception e) {}
		}
	};

	private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton v, boolean isChecked) {
			try {
				// Monthly repeat requires yearly repeat: clearing the year box clears the month
				// box, and checking the month box checks the year box.
				if (v == checkYear) {
					if (!isChecked)
						checkMonth.setChecked(false);
				} else if (v == checkMonth) {
					if (isChecked)
						checkYear.setChecked(true);
				} else if (v == checkLunar) {
					// Lunar mode hides the solar picker and the monthly-repeat row, so a lunar
					// record can repeat yearly but not monthly; SetLunarDate converts the picker's
					// current date into the spinners.
					if (isChecked) {
						datePicker.setVisibility(View.GONE);
						layoutMonth.setVisibility(View.GONE);
						layoutLunar.setVisibility(View.VISIBLE);
						SetLunarDate();
					} else {
						datePicker.setVisibility(View.VISIBLE);
						layoutMonth.setVisibility(View.VISIBLE);
						layoutLunar.setVisibility(View.GONE);
					}
				}
			} catch(Exception e) {}
		}
	};

	private AdapterView.OnItemSelectedListener spinListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// Only the year and month spinners use this listener, so the day list is rebuilt
			// whenever either of them changes.
			ChangeLunarDate();
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {}
	};

	public DialogHDay(Context context, String inData, ArrayList<String> inList, NotifyListener inListener) {
		super(context);
		data = inData;
		list = inList;
		listener = inListener;
		// Null or empty input leaves name "", date 0 and icon 0 for a new entry; otherwise the
		// three parts are parsed before Initialize() runs, and a record with fewer parts or
		// non-numeric fields throws here.
		if(inData != null && inData.length() > 0) {
			String[] data = inData.split("::");
			name = data[0];
			date = Integer.parseInt(data[1]);
			icon = Integer.parseInt(data[2]);
		}
		Initialize();
	}

	@Override
	protected void SetData() {
		try {
			setContentView(R.layout.dialog_hday);
			setTitle(GetRString(R.string.btn_hday));
		} catch(Exception e) {}
	}

	@Override
	protected void SetWidget() {
		try {
			btnSubmit = (Button) findViewById(R.id.btnSubmit);
			btnCancel = (Button) findViewById(R.id.btnCancel);
			textName = (TextView) findViewById(R.id.textName);
			textDate = (TextView) findViewById(R.id.textDate);
			textIcon = (TextView) findViewById(R.id.textIcon);
			textYear = (TextView) findViewById(R.id.textYear);
			textMonth = (TextView) findViewById(R.id.textMonth);
			editName = (EditText) findViewById(R.id.editName);
			checkYear = (CheckBox) findViewById(R.id.checkYear);
			checkMonth = (CheckBox) findViewById(R.id.checkMonth);
			checkLunar = (CheckBox) findViewById(R.id.checkLunar);
			spinYear = (Spinner) findViewById(R.id.spinYear);
			spinMonth = (Spinner) findViewById(R.id.spinMonth);
			spinDate = (Spinner) findViewById(R.id.spinDate);
			imageIcon = (ImageView) findViewById(R.id.imageIcon);
			datePicker = (DatePicker) findViewById(R.id.datePicker);
			layoutIcon = (LinearLayout) findViewById(R.id.layoutIcon);
			layoutMonth = (LinearLayout) findViewById(R.id.layoutMonth);
			layoutLunar = (LinearLayout) findViewById(R.id.layoutLunar);
		} catch(Exception e) {}
	}

	@Override
	protected void SetWidgetData() {
		try {
			Calendar c = Calendar.getInstance();
			// Starts the solar picker at today; InitData reinitializes it when an existing solar
			// record is loaded.
			datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
			ViewMaker.SetTextWhite(btnSubmit, 15, GetRString(R.string.btn_submit));
			ViewMaker.SetTextWhite(btnCancel, 15, GetRString(R.string.btn_cancel));
			ViewMaker.SetTextBlackCV(textName, 15, GetRString(R.string.title_name));
			ViewMaker.SetTextBlackCV(textDate, 15, GetRString(R.string.title_lunar));
			ViewMaker.SetTextBlackCV(textIcon, 15, GetRString(R.string.title_icon));
			ViewMaker.SetTextBlackCV(textYear, 15, GetRString(R.string.title_repeat_y));
			ViewMaker.SetTextBlackCV(textMonth, 15, GetRString(R.string.title_repeat_m));
			ViewMaker.SetTextBlackCV(editName, 15, "");
			iconList.clear();
			for(int i = 0 ; i < ECLDefineData.ICON_LIST.length ; i++) {
				ImageView image = new ImageView(getContext());
				image.setOnClickListener(iconListener);
				image.setBackgroundResource(ECLDefineData.ICON_LIST[i]);
				iconList.add(image);
				layoutIcon.addView(image, LayoutUtil.getParams(60, 60, 0, 5));
			}
		} catch(Exception e) {}
	}

	@Override
	protected void SetWidgetListener() {
		try {
			btnSubmit.setOnClickListener(btnListener);
			btnCancel.setOnClickListener(btnListener);
			checkLunar.setOnCheckedChangeListener(checkListener);
			spinYear.setOnItemSelectedListener(spinListener);
			spinMonth.setOnItemSelectedListener(spinListener);
			checkYear.setOnCheckedChangeListener(checkListener);
			checkMonth.setOnCheckedChangeListener(checkListener);
		} catch(Exception e) {}
	}

	@Override
	protected void SetWidgetVisibility() {
		try {
			layoutLunar.setVisibility(View.GONE);
		} catch(Exception e) {}
	}

	@Override
	protected void LoadData() {
		try {
			listYear = new ArrayList<Integer>();
			listMonth = new ArrayList<Integer>();
			listDate = new ArrayList<Integer>();
			// Years run from 1930 to 2029, so a spinner index is year - 1930; months 1 to 12 sit
			// at index month - 1; days start as 1 to 30 until a lunar month length replaces them.
			for(int i = 1930 ; i < 2030 ; i++)
				listYear.add(i);
			for(int i = 1 ; i < 13 ; i++)
				listMonth.add(i);
			for(int i = 1 ; i < 31 ; i++)
				listDate.add(i);
			adYear = new ArrayAdapter<Integer>(getContext(), R.layout.widget_spin_02, listYear);
			adMonth = new ArrayAdapter<Integer>(getContext(), R.layout.widget_spin_02, listMonth);
			adDate = new ArrayAdapter<Integer>(getContext(), R.layout.widget_spin_02, listDate);
			spinYear.setAdapter(adYear);
			spinMonth.setAdapter(adMonth);
			spinDate.setAdapter(adDate);
			// Runs after the adapters are set so that the setSelection calls in InitData have
			// items to select.
			InitData();
		} catch(Exception e) {}
	}

	private void InitData() {
		try {
			if(data != null && data.length() > 0) {
				ViewMaker.SetTextBlackCV(editName, 15, name);
				imageIcon.setBackgroundResource(ECLDefineData.ICON_LIST[icon]);
				// Example: 120000205 gives lunar 1, y 2000, m 2, d 5; m is a 0-based month, so
				// spinMonth index 2 shows month 3 and spinDate index 4 shows day 5.
				int lunar = date / 100000000;
				int y = (date % 100000000) / 10000;
				int m = (date % 10000) / 100;
				int d = (date % 100);
				if(lunar == 1) {
					checkLunar.setChecked(true);
					// Year 9999 marks yearly repeat; the current year is used only to position the
					// widgets, and GetResult writes the repeat code again while the box stays
					// checked.
					if(y == 9999) {
						checkYear.setChecked(true);
						Calendar c = Calendar.getInstance();
						y = c.get(Calendar.YEAR);
					}
					spinYear.setSelection(y - 1930);
					spinMonth.setSelection(m);
					spinDate.setSelection(d - 1);
				} else {
					checkLunar.setChecked(false);
					if(y == 9999) {
						checkYear.setChecked(true);
						Calendar c = Calendar.getInstance();
						y = c.get(Calendar.YEAR);
					}
					// Month 99 marks monthly repeat (code 99999900 + day); the current 0-based
					// month positions the picker.
					if(m == 99) {
						checkMonth.setChecked(true);
						Calendar c = Calendar.getInstance();
						m = c.get(Calendar.MONTH);
					}
					datePicker.init(y, m, d, null);
				}
			}
		} catch(Exception e) {}
	}

	private void SetLunarDate() {
		try {
			Calendar c = Calendar.getInstance();
			// The day list is replaced with the converted lunar month's length before selecting,
			// so the day index stays within the adapter; lc.GetMonth() is used as a 0-based index
			// into the 1-to-12 month spinner.
			c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
			LunarCalendar lc = new LunarCalendar(c);
			listDate.clear();
			int max = lc.GetActualMonth(lc.GetYear(), lc.GetMonth());
			for(int i = 1 ; i <= max ; i++)
				listDate.add(i);
			adDate.notifyDataSetChanged();
			spinYear.setSelection(lc.GetYear() - 1930);
			spinMonth.setSelection(lc.GetMonth());
			spinDate.setSelection(lc.GetDate() - 1);
		} catch(Exception e) {}
	}

	private void ChangeLunarDate() {
		// Spinner items are boxed Integers; the 1-based month is passed as m - 1, the same 0-based
		// form SetLunarDate hands to GetActualMonth.
		int y = (int)spinYear.getSelectedItem();
		int m = (int)spinMonth.getSelectedItem();
		listDate.clear();
		int max = cal.GetActualMonth(y, m - 1);
		for(int i = 1 ; i <= max ; i++)
			listDate.add(i);
		adDate.notifyDataSetChanged();
	}

	private boolean CheckList() {
		try {
			// An empty name fails, keeping the edited record's own name passes even though it is
			// in the list, and any other name already in the list fails.
			if(name.length() > 0) {
				if(data != null && data.split("::")[0].equals(name))
					return true;
				else if(list != null && list.indexOf(name) >= 0)
					return false;
				else
					return true;
			} else
				return false;
		} catch(Exception e) {}
		return false;
	}

	private String GetResult() {
		try {
			name = editName.getText().toString();
			if(!CheckList())
				return null;
			// date encodes lunar flag * 100000000 + year * 10000 + month * 100 + day; year 9999 repeats yearly, month 99 monthly
			if(checkLunar.isChecked()) {
				int y = (int)spinYear.getSelectedItem();
				// The spinner month 1 to 12 is stored 0-based to match DatePicker.getMonth(); year
				// 2000, month 3, day 5 gives 100000000 + 20000000 + 200 + 5 = 120000205, and with
				// yearly repeat 199990205.
				int m = (int)spinMonth.getSelectedItem() - 1;
				int d = (int)spinDate.getSelectedItem();
				if(checkYear.isChecked())
					date = 199990000 + m * 100 + d;
				else
					date = 100000000 + y * 10000 + m * 100 + d;
			} else {
				if(checkYear.isChecked()) {
					// Monthly repeat packs 9999 and 99 as year and month, so day 5 gives 99999905,
					// which decodes to y 9999, m 99, d 5; yearly-only repeat gives 99990000 +
					// month * 100 + day.
					if(checkMonth.isChecked())
						date = 99999900 + datePicker.getDayOfMonth();
					else
						date = 99990000 + datePicker.getMonth() * 100 + datePicker.getDayOfMonth();
				} else
					date = datePicker.getYear() * 10000 + datePicker.getMonth() * 100 + datePicker.getDayOfMonth();
			}
			// The packed code and icon index are written as decimal text, matching the split and
			// parseInt in the constructor.
			return name + "::" + date + "::" + icon;
		} catch(Exception e) {}
		return null;
	}
}
