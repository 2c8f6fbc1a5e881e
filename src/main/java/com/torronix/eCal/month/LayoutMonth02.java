/*
 * Shows one month's items in two containers of an inflated layout. SetData inflates the layout
 * into this view and SetWidget finds both containers by resource id. SetWidgetData renumbers the
 * containers to item types 1 and 2 and adds one view for each item of that type, then
 * SetWidgetListener makes any container that is still empty clickable. The steps rely on that
 * order, because the lookup needs the inflated layout and the resource ids stop matching once the
 * containers are renumbered.
 */
package com.torronix.eCal.month;

import android.content.Context;
import android.widget.LinearLayout;

import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.util.LayoutUtil;

import java.util.ArrayList;

public class LayoutMonth02 extends LayoutMonth {

	private LinearLayout layoutItem01, layoutItem02;
	
	public LayoutMonth02(Context context, ECLDataDto inData, NotifyListener inListener) {
		super(context);
		data     = inData;
		listener = inListener;
		Initialize();
	}

	@Override
	protected void SetData() {
		try {
			inflate(getContext(), R.layout.layout_month_02, this);
		} catch (Exception e) { }
	}

	@Override
	protected void SetWidget() {
		try {
			layoutItem01 = (LinearLayout) findViewById(R.id.layoutItem01);
			layoutItem02 = (LinearLayout) findViewById(R.id.layoutItem02);
		} catch (Exception e) { }
	}

	@Override
	protected void SetWidgetData() {
		try {
			// getId() is read back below as the item type key. An item of type 2 goes into
			// layoutItem02, while an item of type 3 matches neither container and is not shown.
			layoutItem01.setId(1);
			layoutItem02.setId(2);
			
			ArrayList<ECLDataDto> eList = data.GetItemList();

			for(int i=0; i<eList.size(); i++) {
				if (eList.get(i).GetItemTypeInt() == layoutItem01.getId())
					layoutItem01.addView( GetItemView(eList.get(i), layoutItem01.getId()), LayoutUtil.getParamsF() );
				else if (eList.get(i).GetItemTypeInt() == layoutItem02.getId())
					layoutItem02.addView( GetItemView(eList.get(i), layoutItem02.getId()), LayoutUtil.getParamsF() );
			}
		} catch (Exception e) { }
	}

	@Override
	protected void SetWidgetListener() {
		try {
			if (layoutItem01.getChildCount() <= 0) {
				layoutItem01.setOnClickListener(layoutListener);
				layoutItem01.setBackgroundResource(R.drawable.default_click);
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
