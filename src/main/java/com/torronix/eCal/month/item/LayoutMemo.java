/*
 * Shows one memo of a month item as colored text filling a scroll view. SetData reads color, text
 * and, only when the item has more than two arguments, a text size from item, otherwise keeping
 * Definition.SIZE_TEXT_15. A tap opens DialogMemo on item; when it closes, the chosen values
 * replace this key's record in data, data is saved with DBManager.InsertMonth, and Reload copies
 * them into item and repaints. A long press passes key to listener.OnNotifyDeleteIDX.
 */
package com.torronix.eCal.month.item;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.activity.LayoutDefault;
import com.torronix.custom.Dialog.DialogMemo;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.eCal.util.Definition;
import com.torronix.util.LayoutUtil;

public class LayoutMemo extends LayoutDefault
{
	private int key, color;
	private int size = Definition.SIZE_TEXT_15;
	private String memo;
	private ECLDataDto data, item;
	private ScrollView sc;
	private TextView text;
	private NotifyListener listener;
	
	
	public LayoutMemo(Context context, ECLDataDto inData, ECLDataDto inItem, int inKey, NotifyListener inListener) 
	{
		super(context);
		
		try 
		{
			key = inKey;
			data = inData;
			item = inItem;
			listener = inListener;
			
			Initialize();
		}
		catch (Exception e) {}
	}


	@Override
	protected void SetData() 
	{
		try 
		{
			memo = item.GetArg2();
			color = item.GetArg1Int();
			
			// Items with only two arguments keep the default size.
			if (item.GetItemArgCount() > 2) 
			{
				size = item.GetArg3Int();
			}
		}
		catch (Exception e) {}
	}


	@Override
	protected void SetWidget() 
	{
		try 
		{
			sc = new ScrollView(getContext());
			text = new TextView(getContext());
			
			// Stretches the text to the full height even for a short memo, so the whole area takes
			// taps and shows the background color.
			sc.setFillViewport(true);
			sc.addView(text, LayoutUtil.getParamsF());
			
			addView(sc, LayoutUtil.getParamsF());
		}
		catch (Exception e) {}
	}


	@Override
	protected void SetWidgetData() 
	{
		try 
		{
			data.SetTextBlackCV(text, size, memo);
			text.setGravity(Gravity.LEFT);
			text.setTextColor(color);
			text.setBackgroundColor(Definition.GetComplementaryColor(100, color));

		}
		catch (Exception e) {}
	}


	@Override
	protected void SetWidgetListener() 
	{
		try 
		{
			text.setOnClickListener(textListener);
			text.setOnLongClickListener(deleteListener);
		}
		catch (Exception e) {}
	}


	@Override
	protected void SetWidgetVisibility() {}
	@Override
	protected void LoadData() {}
	
	
	/**
	 * Writing the new values back into item lets the next DialogMemo open with them; SetWidgetData
	 * then repaints from the fields.
	 */
	private void Reload()
	{
		try 
		{
			item.setItemArg1(String.valueOf(color));
			item.setItemArg2(memo);
			item.setItemArg3(String.valueOf(size));
			
			SetWidgetData();
		}
		catch (Exception e) {}
	}
	

	/**
	 * 
	 * Text 클릭 이벤트
	 */
	private View.OnClickListener textListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			try 
			{
				new DialogMemo(getContext(), data, item, dialogListener).show();
			} 
			catch (Exception e) {}
		}
	};

	
	/**
	 * 
	 * 메모 수정
	 */
	private DialogInterface.OnDismissListener dialogListener = new DialogInterface.OnDismissListener() 
	{
		@Override
		public void onDismiss(DialogInterface dialog) 
		{
			try 
			{
				color = ((DialogMemo) dialog).GetColor();
				memo = ((DialogMemo) dialog).GetMemo();
				size = ((DialogMemo) dialog).GetSize();

				// Removing the old record for key first leaves one entry per item; for key 2,
				// color 255, memo hi and size 15 the new record is 2::255::hi::15.
				data.DelItem(key);
				data.SetItem(key + "::" + 
						color + "::" + 
						memo + "::" + 
						size);
				
				DBManager.InsertMonth(data);
				Reload();
			} 
			catch (Exception e) {}
		}
	};
	
	
	/**
	 * 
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
			// Consumed, so releasing the finger does not also open the edit dialog.
			return true;
		}
	};
}
