/*
 * Shows the records from DBManager.GetMDay as a date-sorted list, lets the user add one through
 * DialogMDay or pick one to delete, and runs a banner ad area. LoadData calls GetItem to split the
 * raw "name::date::icon" strings into three index-aligned lists, then builds one LayoutMDay row
 * per entry. The add dialog and each row report changes through refreshListener, which calls
 * LoadData again. The ad area either shows a local image chosen by country or hands a layout to
 * AdControler, whose restart is driven by the lifecycle methods and startFlag.
 */
package com.torronix.eCal.mday;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.Dialog.DialogUtil;
import com.torronix.activity.ActivityDefault;
import com.torronix.ad.AdControler;
import com.torronix.ad.AdControlerListener;
import com.torronix.ad.data.ServerData;
import com.torronix.eCal.R;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.notification.notifyService;
import com.torronix.util.LayoutUtil;
import com.torronix.util.PackageUtil;
import com.torronix.util.ViewMaker;

import java.util.ArrayList;

public class SettingMday  extends ActivityDefault
{
	AdControler						adControl;
	
	// widget
	private Button 					btnBefore;
	private Button					btnSubmit;
	private Button					btnInsert;
	private Button					btnDelete;
	private TextView				textTitle;
	
	private LinearLayout			layoutBody;
	
	// Data
	private ArrayList<String>		list	= new ArrayList<String>();
	/**
	 * name, date and icon are parallel lists: the same index in each describes one record, and
	 * deleteListener relies on that alignment to rebuild the record it removes.
	 */
	private ArrayList<String>		name	= new ArrayList<String>();
	private ArrayList<String>		date	= new ArrayList<String>();
	private ArrayList<String>		icon	= new ArrayList<String>();
	
	@Override
	protected void SetData()
	{
		try
		{
			setContentView(R.layout.activity_special_date);
			InitializeAD();
		}
		catch(Exception e)
		{}
	};
	
	@Override
	protected void SetWidget()
	{
		try
		{
			btnBefore	= (Button)		findViewById(R.id.btnBefore);
			btnSubmit	= (Button)		findViewById(R.id.btnSubmit);
			btnInsert	= (Button)		findViewById(R.id.btnInsert);
			btnDelete	= (Button)		findViewById(R.id.btnDelete);
			textTitle	= (TextView)	findViewById(R.id.textTitle);
			
			layoutBody	= (LinearLayout)findViewById(R.id.layoutBody);
		}
		catch(Exception e)
		{}
	}
	
	@Override
	protected void SetWidgetData()
	{
		try
		{
			ViewMaker.SetTextWhite(btnInsert, 15, GetRString(R.string.btn_insert));
			ViewMaker.SetTextWhite(btnDelete, 15, GetRString(R.string.btn_delete));
			
			ViewMaker.SetTextBlack(textTitle, 20, GetRString(R.string.btn_mday));
		}
		catch(Exception e)
		{}
	}

	@Override
	protected void SetWidgetListener()
	{
		try
		{
			btnBefore.setOnClickListener(btnListener);
			btnSubmit.setOnClickListener(btnListener);
			btnInsert.setOnClickListener(btnListener);
			btnDelete.setOnClickListener(btnListener);
		}
		catch(Exception e)
		{}
	}

	@Override
	protected void SetWidgetVisibility()
	{
		try
		{
			// Only the back, insert and delete buttons have branches in btnListener, so submit is
			// kept out of sight.
			btnSubmit.setVisibility(View.INVISIBLE);
		}
		catch(Exception e)
		{}
	}

	@Override
	protected void LoadData()
	{
		try
		{
			GetItem();
			
			// Clearing first stops a reload from stacking a second copy of the rows under the old
			// ones.
			layoutBody.removeAllViews();
			for(int ii = 0;ii < name.size();ii++)
			{
				// Each row gets its index ii, its three fields and refreshListener, so a change
				// reported by any row reloads the whole list.
				layoutBody.addView((new LayoutMDay(this, ii, name.get(ii), date.get(ii), icon.get(ii), name, refreshListener)), LayoutUtil.ParamListL());
			}
			
			// An empty result shows one placeholder text instead of rows.
			if(name.size() == 0)
			{
				TextView view	= new TextView(this);
				view.setBackgroundColor(ECLDefineData.COLOR_LIST[0]);
				ViewMaker.SetTextBlack(view, 20, GetRString(R.string.text_no_item));
				
				layoutBody.addView(view, LayoutUtil.ParamListL());
			}
		}
		catch(Exception e)
		{}
	}
	
	private void GetItem()
	{
		try
		{
			// list is replaced by the database result, while the three field lists are cleared and
			// refilled from it.
			list	= DBManager.GetMDay();
			
			name.clear();
			date.clear();
			icon.clear();
			
			for(int ii = 0;ii < list.size();ii++)
			{
				String sk[]	= list.get(ii).split("::");
				
				// Strings that split into fewer than three fields are skipped, and fields after
				// the third are ignored.
				if(sk.length >= 3)
				{
					// 날짜 순으로 정렬되도록 삽입 위치를 찾습니다.
					int index	= 0;
					// Only the last eight digits of each date are compared, and the scan stops at
					// the first stored date that is strictly greater, so equal dates keep database
					// order. Example: stored 305 and 1201, new 410 stops at index 1, giving 305,
					// 410, 1201. A date that is not an integer throws, and the catch ends the load
					// with only the records read so far.
					while(index < date.size())
					{
						if(Integer.parseInt(date.get(index)) % 100000000 > Integer.parseInt(sk[1]) % 100000000)
							break;
						index++;
					}
					
					name.add(index, sk[0]);
					date.add(index, sk[1]);
					icon.add(index, sk[2]);
				}
			}
		}
		catch(Exception e)
		{}
	}
	
	private View.OnClickListener	btnListener				=	new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			try
			{
				if(v == btnBefore)
				{
					finish();
				}
				else if(v == btnInsert)
				{
					(new DialogMDay(SettingMday.this, null, name, refreshListener)).show();
				}
				else if(v == btnDelete)
				{
					// The delete dialog lists names only, so the chosen position item indexes
					// straight into name, date and icon.
					if(name.size() > 0)
						DialogUtil.List(SettingMday.this, GetRString(R.string.btn_delete), name, deleteListener);
				}
			}
			catch(Exception e)
			{}
		}
	};
	
	private DialogInterface.OnClickListener	deleteListener			=	new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int item)
		{
			try
			{
				// The record is rebuilt in the same name::date::icon form it was read in and
				// passed to DeleteMDay.
				DBManager.DeleteMDay(name.get(item) + "::" + date.get(item) + "::" + icon.get(item));
				// The notifyService.ACTION_UPDATE broadcast goes out before the list is rebuilt
				// from the database.
				SettingMday.this.sendBroadcast(new Intent(notifyService.ACTION_UPDATE));
				LoadData();
			}
			catch(Exception e)
			{}
		}
	};
	
	/**
	 * Rows and the add dialog report changes here; only OnNotify does anything, the index
	 * callbacks are empty.
	 */
	private NotifyListener			refreshListener			=	new NotifyListener()
	{
		@Override
		public void OnNotify()
		{
			LoadData();
		}

		@Override
		public void OnNotifyIDX(int idx)
		{}
		
		public void OnNotifyDeleteIDX(int idx)
		{}
	};
	
	/**
	 * Android calls onRestart before onStart when a stopped activity returns, so after the first
	 * return startFlag is 1, onRestart restarts the ad and onStart skips it, giving one restart
	 * per return.
	 */
	int startFlag=0;
	ImageView imageAD=null;
	LinearLayout layoutAD=null;
	/**
	 * A created ad view replaces whatever layoutAD holds, and each failed request re-inits and
	 * starts another one.
	 */
	AdControlerListener listener=new AdControlerListener()
	{
		@Override
		public void onAdViewCreate(View adView)
		{
			try
			{
				imageAD.setImageURI(null);
				layoutAD.removeAllViews();
				layoutAD.addView(adView);
			}
			catch(Exception e)
			{}
		}
		
		@Override
		public void onAdReceiveFail()
		{
			try
			{
				adControl.init();
				adControl.start();
			}
			catch(Exception e)
			{}
		}
		
		@Override
		public void onDestroy()
		{
			try
			{
				// When the first child is still imageAD, the layout is left as it is.
				if(layoutAD.getChildAt(0)!=imageAD) {
					imageAD.setImageURI(null);
					layoutAD.removeAllViews();
				}
			}
			catch(Exception e)
			{
				imageAD.setImageURI(null);
				layoutAD.removeAllViews();
			}
		}
	};
	
	// 이미지에 해당하는 기능을 구현합니다.
	View.OnClickListener localListener =new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			try
			{
				startActivity(new Intent(Intent.ACTION_VIEW, ServerData.GetLocalUri(PackageUtil.GetCountry(SettingMday.this))));
			}
			catch(Exception e)
			{}
		}
	};
	
	// 이미지를 설정합니다.
	private void InitializeAD()
	{
		try
		{
			imageAD =(ImageView)findViewById(R.id.imageAD);
			layoutAD =(LinearLayout)findViewById(R.id.layoutAD);
			
			// Only the network-ad branch creates adControl; on the local-image branch it stays
			// null, so the adControl calls in the lifecycle methods throw and end in their empty
			// catch blocks.
			if(ServerData.IsLocalAD(PackageUtil.GetCountry(this)))
			{
				Uri uri = ServerData.GetLocalPath(PackageUtil.GetCountry(this));
				// With no local image path the image view is hidden, but the click listener is
				// still attached.
				if(uri!=null)
				{
					imageAD.setVisibility(View.VISIBLE);
					imageAD.setImageURI(uri);
				}
				else
				{
					imageAD.setVisibility(View.GONE);
					imageAD.setImageURI(null);
				}
				
				// 이미지 온 클릭 리스너를 설정합니다.
				imageAD.setOnClickListener(localListener);
			}
			else
			{
				imageAD.setVisibility(View.GONE);
				imageAD.setImageURI(null);
				
				adControl=new AdControler(this, listener);
			}
		}
		catch(Exception e)
		{}
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		
		try
		{
			startFlag=1;
			adControl.reset();
			adControl.init();
			adControl.start();
		}
		catch(Exception e)
		{}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		try
		{
			if(startFlag==0)
			{
				adControl.reset();
				adControl.init();
				adControl.start();
			}
		}
		catch(Exception e)
		{}
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		
		try
		{
			adControl.stop();
		}
		catch(Exception e)
		{}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		try
		{
			adControl.destroy();
		}
		catch(Exception e)
		{}
	}
}
