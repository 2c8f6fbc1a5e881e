/*
 * Shows a titled, scrollable list of the D-day entries that fall in the month held by data.
 * LoadData reads every D-day from DBManager and keeps those whose date divided by 100 equals
 * data.GetID(). It orders them by date and adds one LayoutItemDay per entry, or a placeholder text
 * when none match. A long press on the layout, its title or its list body reports key to the
 * listener.
 */
package com.torronix.eCal.month.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.activity.LayoutDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.eCal.define.ECLDefineFunc;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.LayoutUtil;

import java.util.ArrayList;

public class LayoutDDay extends LayoutDefault {
	
	// Component
	private TextView			textTitle;
	private LinearLayout		layoutBody;
	
	// Data
	private ArrayList<String>		list = new ArrayList<String>();	
	private ArrayList<String>	 	name = new ArrayList<String>();
	private ArrayList<String>		date = new ArrayList<String>();
	private ArrayList<String>		icon = new ArrayList<String>();
	
	private int						key;
	private ECLDataDto				data;
	private NotifyListener			listener;

	public LayoutDDay(Context context, ECLDataDto inData, int inKey, NotifyListener inListener) {
		super(context);
		try {
			key = inKey;
			data = inData;
			listener = inListener;
			Initialize();
		}catch(Exception e) {}
	}

	@Override
	protected void SetData() {
		
	}

	@Override
	protected void SetWidget() {
		try {
			this.setOrientation(LinearLayout.VERTICAL);
			
			textTitle = new TextView(getContext());
			layoutBody = new LinearLayout(getContext());
			
			ScrollView sc = new ScrollView(getContext());
			sc.addView(layoutBody);
			
			layoutBody.setOrientation(LinearLayout.VERTICAL);
			
			this.addView(textTitle, LayoutUtil.ParamListS());
			this.addView(sc, LayoutUtil.getParamsV(1.0f, 0));
		}catch(Exception e){}
	}

	@Override
	protected void SetWidgetData() {
		try {
			textTitle.setBackgroundResource(R.drawable.round_corner_dday);
			data.SetTextBlack(textTitle,15, GetRString(R.string.btn_dday));
		}catch(Exception e){}
	}

	@Override
	protected void SetWidgetListener() {
		try {
			this.setOnLongClickListener(deleteListener);
			textTitle.setOnLongClickListener(deleteListener);
			layoutBody.setOnLongClickListener(deleteListener);
		}catch(Exception e){}
	}

	@Override
	protected void SetWidgetVisibility() {
		
	}

	@Override
	protected void LoadData() {
		try{
			GetItem();
			layoutBody.removeAllViews();
			// Each row gets its position, name, a simplified date string, its icon, key and the
			// listener.
			for(int i=0; i<name.size(); i++) {
				layoutBody.addView(new LayoutItemDay(getContext(), data, i, 
						name.get(i), 
						ECLDefineFunc.ParseDDateSimple(getContext(), date.get(i)),
						icon.get(i), key, listener), 
					LayoutUtil.ParamListM());
			}
			
			// A month with no matching entries shows a single no-item text in the body.
			if(name.size() == 0) {
				TextView text = new TextView(getContext());
				text.setBackgroundColor(ECLDefineData.COLOR_LIST[0]);
				data.SetTextBlack(text,15, GetRString(R.string.text_no_item));
				layoutBody.addView(text, LayoutUtil.ParamListM());
			}
		}catch(Exception e){}
	}
	
	// Get Item & Parse (sorted by date, only for this month)
	private void GetItem() {
		try {
			list = DBManager.GetDDay();
			// Cleared so that repeated loads do not duplicate rows.
			name.clear();
			date.clear();
			icon.clear();
			for(int i=0; i<list.size(); i++) {
				String[] items = list.get(i).split("::");
				if(items.length >= 3) {
					// Keeps one month only: a date of 20240315 divides to 202403 and matches only
					// an ID of 202403.
					if(Integer.parseInt(items[1])/ 100 == data.GetID()) {
						int idx = 0;
						// Insertion sort: idx moves past every date less than or equal to the new
						// one, so equal dates stay in read order. With 20240305 and 20240320
						// stored, 20240310 goes in at index 1.
						while(idx < date.size() && Integer.parseInt(date.get(idx)) <= Integer.parseInt(items[1])) {
							idx++;
						}
						name.add(idx, items[0]);
						date.add(idx, items[1]);
						icon.add(idx, items[2]);
					}
				}
			}
		}catch(Exception e) {}
	}
	
	// Listener Long Clicked
	private OnLongClickListener deleteListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			try {
				if(listener != null) {
					listener.OnNotifyDeleteIDX(key);
				}
			}catch(Exception e){}
			// Returning false leaves the long press unconsumed.
			return false;
		}
	};
}
