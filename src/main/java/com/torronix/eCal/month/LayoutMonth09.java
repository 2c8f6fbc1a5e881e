/*
 * Shows one month's items in four containers of the inflated month_09 layout, keyed by item types
 * 21, 22, 23 and 1. SetData inflates the layout into this view and SetWidget looks the containers
 * up by resource id. SetWidgetData gives each container its type number and adds a view for every
 * matching item, and SetWidgetListener makes the containers left empty clickable. The lookup must
 * happen before the renumbering, which stops the resource ids from matching.
 */
package com.torronix.eCal.month;

import android.content.Context;
import android.widget.LinearLayout;

import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.LayoutUtil;

import java.util.ArrayList;

public class LayoutMonth09 extends LayoutMonth {

	private LinearLayout layoutItem21, layoutItem22, layoutItem23, layoutItem01;
	
	public LayoutMonth09(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);
		data     = inData;
		listener = inListener;
		// Assigning data and listener before Initialize() lets any hook it runs read them.
		Initialize();
	}

	@Override
	protected void SetData() {
		try {
			inflate(getContext(), R.layout.layout_month_09, this);
		} catch (Exception e) { }
	}

	@Override
	protected void SetWidget() {
		try {
			layoutItem21 = (LinearLayout) findViewById(R.id.layoutItem21);
			layoutItem22 = (LinearLayout) findViewById(R.id.layoutItem22);
			layoutItem23 = (LinearLayout) findViewById(R.id.layoutItem23);
			layoutItem01 = (LinearLayout) findViewById(R.id.layoutItem01);
		} catch (Exception e) { }
	}

	@Override
	protected void SetWidgetData() {
		try {
			layoutItem21.setId(21);
			layoutItem22.setId(22);
			layoutItem23.setId(23);
			layoutItem01.setId(1);
			
			ArrayList<ECLDataDto> eList = data.GetItemList();

			for(int i=0; i<eList.size(); i++) {
				// The ids 21, 22, 23 and 1 are distinct, so at most one branch matches each item.
				// A type 1 item lands in layoutItem01, repeated type 22 items stack in
				// layoutItem22, and any other type is not shown.
				if (eList.get(i).GetItemTypeInt() == layoutItem21.getId())
					layoutItem21.addView( GetItemView(eList.get(i), layoutItem21.getId()), LayoutUtil.getParamsF() );
				else if (eList.get(i).GetItemTypeInt() == layoutItem22.getId())
					layoutItem22.addView( GetItemView(eList.get(i), layoutItem22.getId()), LayoutUtil.getParamsF() );
				else if (eList.get(i).GetItemTypeInt() == layoutItem23.getId())
					layoutItem23.addView( GetItemView(eList.get(i), layoutItem23.getId()), LayoutUtil.getParamsF() );
				else if (eList.get(i).GetItemTypeInt() == layoutItem01.getId())
					layoutItem01.addView( GetItemView(eList.get(i), layoutItem01.getId()), LayoutUtil.getParamsF() );
			}
		} catch (Exception e) { }
	}

	@Override
	protected void SetWidgetListener() {
		try {
			// Each container that received no item views gets the click handler and pressed
			// background. If the item list is empty, all four do.
			if (layoutItem21.getChildCount() <= 0) {
				layoutItem21.setOnClickListener(layoutListener);
				layoutItem21.setBackgroundResource(R.drawable.default_click);
			}

			if (layoutItem22.getChildCount() <= 0) {
				layoutItem22.setOnClickListener(layoutListener);
				layoutItem22.setBackgroundResource(R.drawable.default_click);
			}

			if (layoutItem23.getChildCount() <= 0) {
				layoutItem23.setOnClickListener(layoutListener);
				layoutItem23.setBackgroundResource(R.drawable.default_click);
			}

			if (layoutItem01.getChildCount() <= 0) {
				layoutItem01.setOnClickListener(layoutListener);
				layoutItem01.setBackgroundResource(R.drawable.default_click);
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
