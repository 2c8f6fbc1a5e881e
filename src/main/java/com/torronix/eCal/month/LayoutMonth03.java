/*
 * Shows one month's items in three containers of the inflated month_03 layout, keyed by item types
 * 11, 12 and 2. SetData inflates the layout into this view and SetWidget finds the containers by
 * resource id. SetWidgetData renumbers the containers and routes items to them by type, and
 * SetWidgetListener makes the empty ones clickable. SetWidget must come before SetWidgetData,
 * because after renumbering the resource-id lookups no longer match.
 */
package com.torronix.eCal.month;

import android.content.Context;
import android.widget.LinearLayout;

import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.LayoutUtil;

import java.util.ArrayList;

public class LayoutMonth03 extends LayoutMonth {

	private LinearLayout layoutItem11, layoutItem12, layoutItem02;
	
	public LayoutMonth03(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);
		data     = inData;
		listener = inListener;
		Initialize();
	}

	@Override
	protected void SetData() {
		try {
			inflate(getContext(), R.layout.layout_month_03, this);
		} catch (Exception e) { }
	}

	@Override
	protected void SetWidget() {
		try {
			layoutItem11 = (LinearLayout) findViewById(R.id.layoutItem11);
			layoutItem12 = (LinearLayout) findViewById(R.id.layoutItem12);
			layoutItem02 = (LinearLayout) findViewById(R.id.layoutItem02);
		} catch (Exception e) { }
	}

	@Override
	protected void SetWidgetData() {
		try {
			layoutItem11.setId(11);
			layoutItem12.setId(12);
			layoutItem02.setId(2);
			
			ArrayList<ECLDataDto> eList = data.GetItemList();

			for(int i=0; i<eList.size(); i++) {
				// Each item is tested against the containers in turn, and the first one with an
				// equal id takes it. A type 12 item goes into layoutItem12, two items of type 11
				// are both stacked in layoutItem11, and an item of type 1 is dropped.
				if (eList.get(i).GetItemTypeInt() == layoutItem11.getId())
					layoutItem11.addView( GetItemView(eList.get(i), layoutItem11.getId()), LayoutUtil.getParamsF() );
				else if (eList.get(i).GetItemTypeInt() == layoutItem12.getId())
					layoutItem12.addView( GetItemView(eList.get(i), layoutItem12.getId()), LayoutUtil.getParamsF() );
				else if (eList.get(i).GetItemTypeInt() == layoutItem02.getId())
					layoutItem02.addView( GetItemView(eList.get(i), layoutItem02.getId()), LayoutUtil.getParamsF() );
			}
		} catch (Exception e) { }
	}

	@Override
	protected void SetWidgetListener() {
		try {
			// With an empty item list, all three containers get the click handler and the pressed
			// background.
			if (layoutItem11.getChildCount() <= 0) {
				layoutItem11.setOnClickListener(layoutListener);
				layoutItem11.setBackgroundResource(R.drawable.default_click);
			}

			if (layoutItem12.getChildCount() <= 0) {
				layoutItem12.setOnClickListener(layoutListener);
				layoutItem12.setBackgroundResource(R.drawable.default_click);
			}

			if (layoutItem02.getChildCount() <= 0) {
				layoutItem02.setOnClickListener(layoutListener);
				layoutItem02.setBackgroundResource(R.drawable.default_click);
			}
		} catch (Exception e) { }
	}

	@Override
	protected void SetWidgetVisibility() {
	}

	@Override
	protected void LoadData() {
	}

}
