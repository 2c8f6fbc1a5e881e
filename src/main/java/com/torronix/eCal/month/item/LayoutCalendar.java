/*
 * Draws a one-month calendar grid. Its date cells are colored from holiday, M-day and D-day lists
 * loaded from DBManager and styled from the month's ECLDataDto. SetData fills the three day lists,
 * SetWidget builds rows of seven TextViews, and SetCalendar then fills the grid either from a real
 * month or with a fixed demo row. Tapping a cell opens DialogDateList for that cell's id. A long
 * press on a real-calendar cell reports key to the listener. onMeasure scales the text to the
 * measured width.
 */
package com.torronix.eCal.month.item;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.activity.LayoutDefault;
import com.torronix.custom.Dialog.DialogDateList;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.eCal.define.ECLDefineFunc;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.LayoutUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A grid of rows, each with seven cells. Row 0 holds weekday headers. With realCalendar set there
 * are six date rows; without it there is one demo row.
 */
public class LayoutCalendar extends LayoutDefault {

	// Component	
	private ArrayList<TextView>			textList;
	/**
	 * Row layouts in display order; index 0 is the weekday header.
	 */
	private ArrayList<LinearLayout>		layList;
	
	
	// Setting Data
	private int 			key;
	private boolean			mRealCalendar;
	
	// Database
	private ECLDataDto			data;
	
	// Day
	private ArrayList<String>		 hDayList = new ArrayList<String>();
	/**
	 * Like hDayList, mDayList and dDayList hold only the date field (the second "::" part) of each
	 * stored entry, matched against cells through ECLDefineFunc.CheckDay.
	 */
	private ArrayList<String>		 mDayList = new ArrayList<String>();
	private ArrayList<String>		 dDayList = new ArrayList<String>();
	
	// Listener
	private NotifyListener		listener;	

	public LayoutCalendar(Context context, boolean realCalendar, ECLDataDto inData, int inKey) {
		super(context);
		
		try {
			key = inKey;
			mRealCalendar = realCalendar;
			data = inData;
			Initialize();
		}catch(Exception e){}
	}

	@Override
	protected void SetData() {
		try {
			// Types 0, 1 and 2 fill the holiday, M-day and D-day lists.
			GetItem(0);
			GetItem(1);
			GetItem(2);
		}catch(Exception e){}
	}
	
	@Override
	protected void SetWidget() {
		try {
			this.setOrientation(LinearLayout.VERTICAL);
			textList = new ArrayList<TextView>();
			layList = new ArrayList<LinearLayout>();
			
			layList.add(new LinearLayout(getContext()));
			layList.add(new LinearLayout(getContext()));
			// A real month gets five more rows, seven in all: the header plus up to six weeks,
			// enough for a month whose first day falls late in a week.
			if(mRealCalendar)
			{
				layList.add(new LinearLayout(getContext()));
				layList.add(new LinearLayout(getContext()));
				layList.add(new LinearLayout(getContext()));
				layList.add(new LinearLayout(getContext()));
				layList.add(new LinearLayout(getContext()));
			}
			
			TextView text;
			for(int i=0; i<layList.size(); i++) {
				addView(layList.get(i), LayoutUtil.getParamsV(2.0f, 1));
				for(int j=0; j<7; j++) {
					text = new TextView(getContext());
					// Cells are added in row order, so cell (row, column) sits at textList index
					// row * 7 + column.
					textList.add(text);
					layList.get(i).addView(text, LayoutUtil.getParamsH(1.0f, 1));
				}
			}		
		}catch(Exception e){}
	}	

	@Override
	protected void SetWidgetData() {
		
	}

	@Override
	protected void SetWidgetListener() {
		try {
			for(int i=0; i<textList.size(); i++) {
				textList.get(i).setOnClickListener(textListener);
			}
		}catch(Exception e){}
	}

	@Override
	protected void SetWidgetVisibility() {
		
	}

	@Override
	protected void LoadData() {
		
	}
	
	public void SetCalendar(Calendar inCal) {
		try{
			if(!mRealCalendar) {
				demoCalendar();	
			}
			else {
				// Cloned so stepping through days leaves the caller's Calendar unchanged; the
				// first date shown is inCal's own date, placed in the column of its weekday.
				Calendar cal = (Calendar) inCal.clone();
				for(int cnt=0; cnt<layList.size(); cnt++) {
					for(int i=0; i<7; i++) {
						TextView text = (TextView)layList.get(cnt).getChildAt(i);
						text.setTypeface(data.GetFont(getContext()));
						text.setOnLongClickListener(textLongListener);
	
						if(cnt == 0)
						{
							text.setSingleLine(true);
							text.setGravity(Gravity.CENTER);
							text.setText(GetRString(ECLDefineData.WEEK[i]));		
							text.setTextColor(Color.BLACK);
							text.setBackgroundResource(GetBackResource(data.GetPosTitle()));
						}
						else if(cal.get(Calendar.MONTH) != inCal.get(Calendar.MONTH))
						{
							if(i == 0) 
							{
								try {
									removeView(layList.get(cnt));
								}catch(Exception e) {
									text.setVisibility(TextView.INVISIBLE);
								}
							}
							else 
							{
								text.setVisibility(TextView.INVISIBLE);
							}
						}
						else 
						{
							// Leading blanks: only the first date row can match, because every
							// later row starts on a Sunday. A month starting on a Wednesday
							// (DAY_OF_WEEK 4) hides columns 0 to 2 and shows 1 in column 3.
							if(i < cal.get(Calendar.DAY_OF_WEEK)-1) {
								text.setVisibility(TextView.INVISIBLE);
							}
							else 
							{
								boolean dateState = false;
								text.setGravity(Gravity.CENTER);
								text.setVisibility(TextView.VISIBLE);
								text.setBackgroundResource(GetBackResource(data.GetPosDate()));
								text.setText(String.valueOf(cal.get(Calendar.DATE)));
								// Encodes the date as year*10000 + zero-based month*100 + day,
								// e.g. 5 March 2024 gives 20240205; textListener passes this id to
								// DialogDateList.
								text.setId(cal.get(Calendar.YEAR)*10000+cal.get(Calendar.MONTH)*100+cal.get(Calendar.DATE));
							
								switch(cal.get(Calendar.DAY_OF_WEEK)){
								case Calendar.SUNDAY:
									text.setTextColor(Color.RED);
									break;
								case Calendar.SATURDAY:
									text.setTextColor(Color.BLUE);
									break;
								default:
									text.setTextColor(Color.BLACK);
									break;
								}
								// A holiday turns the text red even on a Saturday.
								if(ECLDefineFunc.CheckDay(cal, hDayList)) 
								{		
									text.setTextColor(Color.RED);		
								}
								if(ECLDefineFunc.CheckDay(cal, mDayList)) 
								{	
									text.setBackgroundResource(GetBackResource(data.GetPosMDay()));
									dateState = true;
								}
								// A date that is both an M-day and a D-day gets the AllDay
								// background instead of the D-day one.
								if(ECLDefineFunc.CheckDay(cal, dDayList)) 
								{
									if(dateState) {
										text.setBackgroundResource(GetBackResource(data.GetPosAllDay()));
									}
									else {
										text.setBackgroundResource(GetBackResource(data.GetPosDDay()));
									}
								}
								
								cal.add(Calendar.DATE, 1);
							}
						}		
					}
				}	
			}		
			}catch(Exception e){}
	}
	
	private int GetBackResource(int pos) {
		try {
			// An index outside the array falls back to entry 0.
			return ECLDefineData.ROUND_COLOR_LIST[pos];
		}
		catch(Exception e) {
			return ECLDefineData.ROUND_COLOR_LIST[0];
		}
	}
	
	/**
	 * Fills the demo row with 1 to 7 and colors columns 0 and 6 like Sunday and Saturday. It also
	 * shows the M-day, D-day and combined backgrounds on columns 2, 3 and 4 as samples.
	 */
	private void demoCalendar() {
		
		for(int cnt=0; cnt<layList.size(); cnt++) {
		
			for(int i=0; i<7; i++) {
				TextView text = (TextView)layList.get(cnt).getChildAt(i);
				text.setTypeface(data.GetFont(getContext()));
	
				if(cnt == 0)
				{
					text.setSingleLine(true);
					text.setGravity(Gravity.CENTER);
					text.setText(GetRString(ECLDefineData.WEEK[i]));		
					text.setTextColor(Color.BLACK);
					text.setBackgroundResource(GetBackResource(data.GetPosTitle()));
				}
				else 
				{
					text.setSingleLine(true);
					text.setGravity(Gravity.CENTER);
					text.setText((i+1)+"");
					switch(i){
					case 0:
						text.setTextColor(Color.RED);
						break;
					case 6:
						text.setTextColor(Color.BLUE);
						break;
					default:
						text.setTextColor(Color.BLACK);
						break;
					}
					
					//set Background
					switch(i) {
					case 2:
						text.setBackgroundResource(GetBackResource(data.GetPosMDay()));
						break;
					case 3:
						text.setBackgroundResource(GetBackResource(data.GetPosDDay()));
						break;
					case 4:
						text.setBackgroundResource(GetBackResource(data.GetPosAllDay()));
						break;
						default:
							text.setBackgroundResource(GetBackResource(data.GetPosDate()));
							break;
					}
				}	
			}
		}		
	}
	
	public void setListener(NotifyListener inListener) {
		listener = inListener;
	}
	
	private void GetItem(int type) {
		try {
			ArrayList<String> list = null;
			ArrayList<String>  dayList = null;

			if (type == 0) {
				list = DBManager.GetHDay();
				dayList = hDayList;
			} else if (type == 1) {
				list = DBManager.GetMDay();
				dayList = mDayList;
			} else if (type == 2) {
				list = DBManager.GetDDay();
				dayList = dDayList;
			}
			
			// Entries with fewer than three "::" fields are skipped, and only field 1 is kept. Any
			// other type leaves list null, and the caught exception adds nothing.
			for(int i=0; i<list.size(); i++) {
				String[] items = list.get(i).split("::");
				if(items.length >= 3) {
					dayList.add(items[1]);
				}
			}
		}catch(Exception e) {}
	}
	
	// Listener Someone Clicked
	private OnClickListener textListener = new OnClickListener() {
		@Override
		public void onClick(View v) {	
			try {
				// For date cells, v.getId() is the encoded date set by SetCalendar.
				DialogDateList dia = new DialogDateList(getContext(), v.getId(), data, listener);
				dia.show();
			}catch(Exception e){}
		}
	};
	
	// Listener Long Clicked
	private OnLongClickListener textLongListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			try {
				if(listener != null) {
					listener.OnNotifyDeleteIDX(key);
				}
			}catch(Exception e){}
			// Consumed, so releasing the finger does not also open the day list.
			return true;
		}
	};
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Try for a width based on our minimum
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = 0;
        // AT_MOST yields 100, which fails the check below, so text is resized only for EXACTLY or
        // UNSPECIFIED widths. For UNSPECIFIED the mode bits are zero, so the raw spec equals the
        // size.
        switch (widthMode) {
        case MeasureSpec.EXACTLY:
        	widthSize = MeasureSpec.getSize(widthMeasureSpec);
            break;
        case MeasureSpec.AT_MOST:
        	widthSize = 100;
        	break;
        case MeasureSpec.UNSPECIFIED:
        	widthSize = widthMeasureSpec;
        }

        
        if(widthSize != 0 && widthSize > 100) {
        	// Header text is width/30 and date text width/20; a 600-pixel width gives 20 and 30.
        	int size = widthSize / 30;
        	int size2 = widthSize / 20;
        	
        	for(int cnt=0; cnt<layList.size(); cnt++) {
        		for(int i=0; i<7; i++) {
        			TextView btn = (TextView) layList.get(cnt).getChildAt(i);
        			if(cnt == 0)
        			{
        				btn.setTextSize(size);
        			}
        			else {
        				btn.setTextSize(size2);
        			}
        		}
        	}
        }   
	}	
	
}
