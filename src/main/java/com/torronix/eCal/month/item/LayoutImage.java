/*
 * Shows one stored picture of a month item and lets the user turn or remove it. A tap opens a list
 * dialog: the first two choices turn the picture a quarter step, rewrite this item's record in
 * data, save it with DBManager.InsertMonth and call listener.OnNotify; the third, like a long
 * press, only passes key to listener.OnNotifyDeleteIDX. If loading fails, tapping is disabled and
 * a default icon is shown.
 */
package com.torronix.eCal.month.item;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.Dialog.DialogUtil;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.eCal.util.Definition;
import com.torronix.util.ImageUtil;

import java.util.ArrayList;

public class LayoutImage extends ImageView
{
	private int key, degree;
	private int type;
	private String path;
	private ECLDataDto data;
	private NotifyListener listener;

	
	public LayoutImage(Context context, ECLDataDto inData, int inKey, String inPath, int inType, int inDegree, NotifyListener inListener) 
	{
		super(context);
		
		key = inKey;
		type = inType;
		path = inPath;
		data = inData;
		degree = inDegree;
		listener = inListener;
		
		initLayout();
	}
	
	/******************************************************************
	 * Name : 			initLayout()
	 * Description : 	레이아웃 초기화 기능을 수행한다.
	 * Arguments :
	 * Return type : 	void
	******************************************************************/
	private void initLayout()
	{
		try
		{
			setOnClickListener(clickListener);
			setOnLongClickListener(deleteListener);
			
			Bitmap bm = Definition.GetDrawable(path);
			setImageBitmap(ImageUtil.BitmapRotate(bm, degree));
			ImageUtil.AddImageView(this);
			
			// Type 0 stretches the picture to fill the view; any other type keeps its aspect
			// ratio, centered.
			if (type == 0)
				setScaleType(ScaleType.FIT_XY);
			else
				setScaleType(ScaleType.FIT_CENTER);
		}
		catch (Exception e) 
		{
			// Reached if any step above throws, such as an unreadable picture; taps then do
			// nothing and default_icon becomes the background.
			setOnClickListener(null);
			setBackgroundResource(R.drawable.default_icon);
		}
	}
	
	ArrayList<LinearLayout> layoutList;
	ArrayList<TextView> textList;
	int mMonth;
	int color;
	SimpleAdapter mAdapter;
	
	/**
	 * 
	 *  클릭 이벤트
	 */
	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			try 
			{
				DialogUtil.List(getContext(), 
						getContext().getResources().getString(R.string.btn_pic), 
						ECLDefineData.GetRString(getContext(), ECLDefineData.MENU_IMAGE), 
						rotateListener);
			} catch (Exception e) {}
		}
	};
	
	
	/**
	 * 
	 *  이미지 회전 및 삭제 클릭 이벤트
	 */
	private DialogInterface.OnClickListener rotateListener = new DialogInterface.OnClickListener()
	{
		@Override
		public void onClick(DialogInterface dialog, int which) 
		{
			try 
			{
				switch (which) 
				{
					case 0:
						// Wraps 270 + 90 = 360 to 0, so values that start as multiples of 90 cycle
						// 0, 90, 180, 270.
						degree = degree + 90;
						if (degree >= 360)
						{
							degree = 0;
						}
						break;
					case 1:
						// Wraps 0 - 90 = -90 to 270, the reverse of the cycle above.
						degree = degree - 90;
						if (degree < 0)
						{
							degree = 270;
						}
						break;
					case 2:
						if (listener != null) 
						{
							listener.OnNotifyDeleteIDX(key);
						}
						// Deletion is left to the listener, so nothing is rewritten or saved here.
						return;
				} 
				
				// Removing the old record for key first keeps one entry per item; for key 3, path
				// p, type 0 after one right turn from 0 the new record is 3::Image::p::0::90.
				data.DelItem(key);
				data.SetItem(key + "::" + 
						"Image" + "::" + 
						path + "::" + 
						type + "::" + 
						degree);
				
				DBManager.InsertMonth(data);
				
				listener.OnNotify();
			} 
			catch (Exception e) {}
		}
	};
	
	
	/**
	 * 
	 *  삭제 이벤트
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
			// Consumed, so releasing the finger does not also open the picture menu.
			return true;
		}
	};
}
