/*
 * Base for the month page layouts: subclasses inflate their own slots, and this class turns each
 * stored item into a view and handles adding and removing items. Items live in data as strings
 * that start with a slot ID and a type, such as "2::Calendar". Adding one calls data.SetItem,
 * saves data with DBManager.InsertMonth and then calls listener.OnNotify so the owner can rebuild.
 * selectID carries the slot from the click that opens a dialog to that dialog's callback.
 */
package com.torronix.eCal.month;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.database.DBManager;
import com.torronix.Dialog.DialogUtil;
import com.torronix.activity.LayoutDefault;
import com.torronix.custom.Dialog.DialogMemo;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.define.ECLDefine;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.eCal.month.item.LayoutDDay;
import com.torronix.eCal.month.item.LayoutImage;
import com.torronix.eCal.month.item.LayoutMDay;
import com.torronix.eCal.util.Definition;

public class LayoutMonth extends LayoutDefault
{
	/**
	 * The month being shown; the subclass constructors set it and listener before calling
	 * Initialize.
	 */
	protected ECLDataDto				data;
	protected NotifyListener			listener;
	
	/**
	 * Slot ID written by the add click and by the delete request, and read by the dialog callbacks
	 * that follow.
	 */
	protected int						selectID;
	
	public LayoutMonth(Context context)
	{
		super(context);
	}
	
	@Override
	protected void SetData() { }
	
	@Override
	protected void SetWidget() { }
	
	@Override
	protected void SetWidgetData() { }
	
	@Override
	protected void SetWidgetListener() { }
	
	@Override
	protected void SetWidgetVisibility() { }
	
	@Override
	protected void LoadData() { }
	
	// UI를 생성하여 리턴합니다.
	protected View GetItemView(ECLDataDto inData, int inID)
	{
		View	iView = null;
		
		try
		{
			// The type comes from Arg1: "1" and "Image" give LayoutImage, "Calendar" a calendar,
			// "Memorial" a LayoutMDay, "DDay" a LayoutDDay, and any other value falls through to a
			// memo. For "Image", exactly 3 args pass Arg3 and 0, 4 or more pass Arg3 and Arg4, and
			// fewer than 3 pass 1 and 0. A null Arg1 throws and the method returns null.
			iView = inData.GetArg1().equals("1")
						? new LayoutImage(getContext(), data, inID, "", 1, 0, deleteListener)
							: inData.GetArg1().equals("Calendar")
								? ItemView.ItemCalendar(getContext(), data, inID, deleteListener)
									: inData.GetArg1().equals("Memorial")
										? new LayoutMDay(getContext(), data, inID, deleteListener)
											: inData.GetArg1().equals("DDay")
												? new LayoutDDay(getContext(), data, inID, deleteListener)
													: inData.GetArg1().equals("Image")
														? inData.GetItemArgCount() == 3
															? new LayoutImage(getContext(), data, inID, inData.GetArg2(), inData.GetArg3Int(), 0, deleteListener)
																: inData.GetItemArgCount() >= 4
																	? new LayoutImage(getContext(), data, inID, inData.GetArg2(), inData.GetArg3Int(), inData.GetArg4Int(), deleteListener)
																		: new LayoutImage(getContext(), data, inID, inData.GetArg2(), 1, 0, deleteListener)
														: ItemView.ItemMemo(getContext(), data, inData, inID, deleteListener);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			iView = null;
		}
		
		return iView;
	}
	
	// 각 item을 클릭하였을 때 호출되는 리스너입니다.
	protected View.OnClickListener layoutListener			=	new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			try
			{
				// With month data the click opens the add list for the clicked slot; without it,
				// the click is passed up with this layout's own ID, not the slot's.
				if(data != null)
				{
					selectID	= v.getId();
					DialogUtil.List(getContext(), GetRString(R.string.btn_insert), ECLDefineData.GetRString(getContext(), ECLDefineData.ITEM_LIST), selectListener);
				}
				else if(listener != null)
					listener.OnNotifyIDX(getId());
			}
			catch(Exception e)
			{}
		}
	};
	
	// 추가 다이얼로그를 선택했을 때 호출되는 리스너입니다.
	protected DialogInterface.OnClickListener	selectListener	=	new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int item)
		{
			try
			{
				// The position indexes the list built from ECLDefineData.ITEM_LIST: 0 calendar, 1
				// image picker, 2 memo dialog, 3 Memorial, 4 DDay, 5 the "1" type.
				switch(item)
				{
				case 0 :
					{
						data.SetItem(selectID + "::" + "Calendar");
						DBManager.InsertMonth(data);
						listener.OnNotify();
					}
					break;
					
				case 1 :
					{
						// Nothing is saved here: the slot is kept in data's Arg1 and the picker is
						// started for result code INTENT_IMAGE, which requires the context to be
						// an Activity.
						data.setItemArg1(selectID + "");
						Intent intent	= new Intent();
						intent.setAction(Intent.ACTION_GET_CONTENT);
						intent.setType("image/*");
						((Activity)getContext()).startActivityForResult(intent, ECLDefine.INTENT_IMAGE);
					}
					break;
					
				case 2 :
					{
						(new DialogMemo(getContext(), data, null, memoListener)).show();
					}
					break;
					
				case 3 :
					{
						data.SetItem(selectID + "::" + "Memorial");
						DBManager.InsertMonth(data);
						listener.OnNotify();
					}
					break;
					
				case 4 :
					{
						data.SetItem(selectID + "::" + "DDay");
						DBManager.InsertMonth(data);
						listener.OnNotify();
					}
					break;
					
				case 5 :
					{
						data.SetItem(selectID + "::" + "1");
						DBManager.InsertMonth(data);
						listener.OnNotify();
					}
					break;
				}
			}
			catch(Exception e)
			{}
		}
	};
	
	// 메모를 생성한 후 호출되는 리스너입니다.
	protected DialogInterface.OnDismissListener	memoListener	=	new DialogInterface.OnDismissListener()
	{
		@Override
		public void onDismiss(DialogInterface dialog)
		{
			try
			{
				// This runs on each dismissal of the dialog, so whatever color, size and text the
				// dialog holds is saved.
				int		color	= ((DialogMemo)dialog).GetColor();
				int		size	= ((DialogMemo)dialog).GetSize();
				String	memo	= ((DialogMemo)dialog).GetMemo();
				
				// Memo items store slot, color, text and size in that order.
				data.SetItem(selectID + "::" + color + "::" + memo + "::" + size);
				DBManager.InsertMonth(data);
				listener.OnNotify();
			}
			catch(Exception e)
			{}
		}
	};
	
	// Click Listener를 처리하기 위한 Listener
	protected NotifyListener			deleteListener			=	new NotifyListener()
	{
		@Override
		public void OnNotify()
		{
			// Item views report changes here, and they are forwarded to the owner unchanged.
			listener.OnNotify();
		}
		
		public void OnNotifyIDX(int idx) { }
		
		public void OnNotifyDeleteIDX(int idx)
		{
			// 좌우로 일정 사이즈 이상 움직이는 경우에 동작 되지 않도록...
			if(!(SystemData.END_POS - SystemData.START_POS > Definition.FLING_SIZE) &&
					!(SystemData.START_POS - SystemData.END_POS > Definition.FLING_SIZE))
			{
				// The slot is remembered for delDialogListener and LONG_CLICK_FLAG is raised in
				// SystemData before the confirm prompt opens.
				selectID						= idx;
				SystemData.LONG_CLICK_FLAG	= true;
				
				DialogUtil.Comform(getContext(), GetRString(R.string.btn_delete), GetRString(R.string.text_delete), delDialogListener);
			}
		}
	};
	
	// Item의 삭제 Dialog
	protected DialogInterface.OnClickListener	delDialogListener		=	new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int item)
		{
			try
			{
				// After the slot's item is removed, the whole month is saved through InsertMonth,
				// the same call used for additions.
				data.DelItem(selectID);
				DBManager.InsertMonth(data);
				listener.OnNotify();
			}
			catch(Exception e)
			{}
		}
	};
}
