/*
 * Shows one month's items in three containers of the inflated month_05 layout, keyed by item types
 * 21, 22 and 1. SetData inflates the layout into this view and SetWidget looks the containers up
 * by resource id. SetWidgetData gives each container its type number and fills it with matching
 * items, and SetWidgetListener makes the containers left empty clickable. SetWidget must precede
 * SetWidgetData, because the renumbered containers can no longer be found by resource id.
 */
package com.torronix.eCal.month;

import android.content.Context;
import android.widget.LinearLayout;

import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.LayoutUtil;

import java.util.ArrayList;

public class LayoutMonth05 extends LayoutMonth {

	private LinearLayout layoutItem21, layoutItem22, layoutItem01;
	
	public LayoutMonth05(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);
		data     = inData;
		listener = inListener;
		Initialize();
	}

	@Override
	protected void SetData() {
		try {
			inflate(getContext(), R.layout.layout_month_05, this);
		} catch (Exception e) { }
	}

	@Override
	protected void SetWidget() {
		try {
			layoutItem21 = (LinearLayout) findViewById(R.id.layoutItem21);
			layoutItem22 = (LinearLayout) findViewById(R.id.layoutItem22);
			layoutItem01 = (LinearLayout) findViewById(R.id.layoutItem01);
		} catch (Exception e) { }
	}

	@Override
	protected void SetWidgetData() {
		try {
			layoutItem01.setId(1);
			layoutItem21.setId(21);
			layoutItem22.setId(22);
			
			ArrayList<ECLDataDto> eList = data.GetItemList();

			for(int i=0; i<eList.size(); i++) {
				// The branches test ids 21, 22 and 1, and the first equal id wins. A type 1 item
				// goes into layoutItem01, several type 21 items stack in layoutItem21, and any
				// other type is not shown.
				if (eList.get(i).GetItemTypeInt() == layoutItem21.getId())
					layoutItem21.addView( GetItemView(eList.get(i), layoutItem21.getId()), LayoutUtil.getParamsF() );
				else if (eList.get(i).GetItemTypeInt() == layoutItem22.getId())
					layoutItem22.addView( GetItemView(eList.get(i), layoutItem22.getId()), LayoutUtil.getParamsF() );
				else if (eList.get(i).GetItemTypeInt() == layoutItem01.getId())
					layoutItem01.addView( GetItemView(eList.get(i), layoutItem01.getId()), LayoutUtil.getParamsF() );
			}
		} catch (Exception e) { }
	}

	@Override
	protected void SetWidgetListener() {
		try {
			// A filled container is left without the click handler. With no items at all, every
			// container becomes clickable.
			if (layoutItem21.getChildCount() <= 0) {
				layoutItem21.setOnClickListener(layoutListener);
				layoutItem21.setBackgroundResource(R.drawable.default_click);
			}

			if (layoutItem22.getChildCount() <= 0) {
				layoutItem22.setOnClickListener(layoutListener);
				layoutItem22.setBackgroundResource(R.drawable.default_click);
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
