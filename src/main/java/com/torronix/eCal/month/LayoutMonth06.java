/*
 * Shows one month's items in three containers of the inflated month_06 layout, keyed by item types
 * 11, 12 and 2. SetData inflates the layout into this view and SetWidget finds the containers by
 * resource id. SetWidgetData then renumbers the containers to those types and routes each item to
 * the one whose id equals its type, and SetWidgetListener makes empty containers clickable.
 * SetWidget has to run before the renumbering, which stops the resource-id lookups from matching.
 */
package com.torronix.eCal.month;

import android.content.Context;
import android.widget.LinearLayout;

import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.LayoutUtil;

import java.util.ArrayList;

public class LayoutMonth06 extends LayoutMonth {

	private LinearLayout layoutItem11, layoutItem12, layoutItem02;
	
	public LayoutMonth06(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);
		data     = inData;
		listener = inListener;
		Initialize();
	}

	@Override
	protected void SetData() {
		try {
			inflate(getContext(), R.layout.layout_month_06, this);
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
			// getId() later supplies the type key. A type 2 item lands in layoutItem02, while a
			// type 13 item matches none of the containers and is skipped.
			layoutItem11.setId(11);
			layoutItem12.setId(12);
			layoutItem02.setId(2);
			
			ArrayList<ECLDataDto> eList = data.GetItemList();

			for(int i=0; i<eList.size(); i++) {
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
			// An empty item list leaves all three containers clickable, each with the
			// default_click background.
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
