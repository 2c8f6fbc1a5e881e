/*
 * Panel listing the memorial days that fall in this calendar's month, under a fixed title with a
 * scrollable body. GetItem reads every name::date::icon string from DBManager.GetMDay, keeps those
 * ECLDefineFunc.CheckDateMonth accepts for data.GetID(), and inserts them into three parallel
 * lists ordered by numeric date. LoadData then rebuilds the body with one LayoutItemDay per entry,
 * or a no-item text when none match. A long press on the panel, title, body or a row passes key to
 * listener.OnNotifyDeleteIDX.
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

public class LayoutMDay extends LayoutDefault
{
	private int key;
	private ECLDataDto data;
	private TextView textTitle;
	private LinearLayout layoutBody;
	private ArrayList<String> list = new ArrayList<String>();
	/**
	 * name, date and icon are parallel: the same index in each belongs to one entry, kept aligned
	 * because all three are inserted at the same position.
	 */
	private ArrayList<String> name = new ArrayList<String>();
	private ArrayList<String> date = new ArrayList<String>();
	private ArrayList<String> icon = new ArrayList<String>();
	private NotifyListener listener;
	
	
	public LayoutMDay(Context context, ECLDataDto inData, int inKey, NotifyListener inListener) 
	{
		super(context);
		
		try 
		{
			key = inKey;
			data = inData;
			listener = inListener;

			Initialize();
		}
		catch (Exception e) {}
	}

	
	/**
	 * data 설정
	 */
	@Override
	protected void SetData()
	{

	}
	
	
	/**
	 * 위젯 설정
	 */
	@Override
	protected void SetWidget() 
	{
		try 
		{
			setOrientation(VERTICAL);
			textTitle = new TextView(getContext());
			layoutBody = new LinearLayout(getContext());
			
			ScrollView sc = new ScrollView(getContext());
			// Only the body scrolls, so the title stays in place above a long list.
			sc.addView(layoutBody);
			layoutBody.setOrientation(VERTICAL);
			
			addView(textTitle, LayoutUtil.ParamListS());
			addView(sc, LayoutUtil.getParamsV(1f, 0));
		}
		catch (Exception e) {}
	}


	/**
	 * 위젯 데이터 설정
	 */
	@Override
	protected void SetWidgetData() 
	{
		try 
		{
			textTitle.setBackgroundResource(R.drawable.round_corner_memorial);
			data.SetTextBlack(textTitle, 15, GetRString(R.string.btn_mday));
		}
		catch (Exception e) {}
	}


	/**
	 * 위젯 이벤트 설정
	 */
	@Override
	protected void SetWidgetListener() 
	{
		try 
		{
			setOnLongClickListener(deleteListener);
			textTitle.setOnLongClickListener(deleteListener);
			layoutBody.setOnLongClickListener(deleteListener);
		}
		catch (Exception e) {}
	}

	
	/**
	 * 위젯 visibility 설정
	 */
	@Override
	protected void SetWidgetVisibility() {}

	
	/**
	 * 데이터 로딩
	 */
	@Override
	protected void LoadData() 
	{
		try 
		{
			GetItem();
			
			// Clearing first keeps repeated loads from stacking duplicate rows.
			layoutBody.removeAllViews();
			for (int i = 0; i < name.size(); i++) 
			{
				// Passing i as the row index makes row colors alternate.
				layoutBody.addView(new LayoutItemDay(getContext(), data, i, name.get(i), 
						ECLDefineFunc.ParseDate(getContext(), date.get(i)), icon.get(i), key, listener), 
						LayoutUtil.ParamListM());
			}
			
			if (name.size() == 0) 
			{
				TextView text = new TextView(getContext());
				text.setBackgroundColor(ECLDefineData.COLOR_LIST[0]);
				data.SetTextBlack(text, 15, GetRString(R.string.text_no_item));
				layoutBody.addView(text, LayoutUtil.ParamListM());
			}
			
		}
		catch (Exception e) {}
	}
	
	/**
	 * 기념일 아이템 정렬
	 */
	private void GetItem()
	{
		try 
		{
			list = DBManager.GetMDay();
			
			name.clear();
			date.clear();
			icon.clear();
			
			for (int i = 0; i < list.size(); i++) 
			{
				// name::date::icon
				String[] items = list.get(i).split("::");
				
				// Entries with fewer than three fields are skipped; extra fields are ignored.
				if (items.length >= 3) 
				{
					if (ECLDefineFunc.CheckDateMonth(data.GetID(), Integer.parseInt(items[1])))
					{	
						int idx;
						// Finds the first stored date strictly greater than the new one; with
						// stored dates 5 and 10, a new 7 goes to index 1 and a new 10 goes after
						// the existing 10, so equal dates keep database order.
						for (idx = 0; idx < date.size(); idx++) 
						{
							if (Integer.parseInt(date.get(idx)) > Integer.parseInt(items[1])) 
								break;
						}
						
						name.add(idx, items[0]);
						date.add(idx, items[1]);
						icon.add(idx, items[2]);
					}
				}
			}
		}
		catch (Exception e) {}
	}
	

	/**
	 * 삭제 이벤트
	 */
	private View.OnLongClickListener deleteListener = new View.OnLongClickListener()
	{
		@Override
		public boolean onLongClick(View v) 
		{
			try 
			{
				if (listener != null) 
				{
					listener.OnNotifyDeleteIDX(key);
				}
			}
			catch (Exception e) {}
			return false;
		}
	};
}
