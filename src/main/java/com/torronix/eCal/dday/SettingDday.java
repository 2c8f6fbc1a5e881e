/*
 * Activity listing all D-Day entries sorted by date, with buttons to add, delete and go back;
 * saving happens inside DialogDDay, so the submit button is hidden. LoadData reads the records
 * through GetItem into three index-aligned lists. It then rebuilds one LayoutDDay row per entry,
 * or a "no item" label when there are none. The add dialog, each row's edit dialog and the delete
 * picker all end in LoadData, directly or through refreshListener. The rest manages a banner: a
 * local image for countries ServerData marks as local, otherwise an AdControler whose life follows
 * the activity's start, restart, stop and destroy.
 */
package com.torronix.eCal.dday;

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

public class SettingDday extends ActivityDefault
{
	private LinearLayout	layoutBody;
	private Button			btnBefore, btnSubmit, btnInsert, btnDelete;
	private TextView		textTitle;

	/**
	 * list holds the raw name::date::icon strings; name, date and icon are split from them and
	 * kept in the same sorted order, so one index refers to one entry across all three.
	 */
	private ArrayList<String>	list = new ArrayList<String>();
	private ArrayList<String>	name = new ArrayList<String>();
	private ArrayList<String>	date = new ArrayList<String>();
	private ArrayList<String>	icon = new ArrayList<String>();
	
	@Override
	protected void SetData()
	{
		try
		{
			setContentView(R.layout.activity_special_date);

			InitializeAD();
		}
		catch (Exception e) {}
	}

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
		catch (Exception e) {}
	}

	@Override
	protected void SetWidgetData()
	{
		try
		{
			ViewMaker.SetTextWhite	(btnInsert, 15, GetRString(R.string.btn_insert));
			ViewMaker.SetTextWhite	(btnDelete, 15, GetRString(R.string.btn_delete));

			ViewMaker.SetTextBlack (textTitle, 20, GetRString(R.string.btn_dday));
		}
		catch (Exception e) {}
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
		catch (Exception e) {}
	}

	@Override
	protected void SetWidgetVisibility()
	{
		try
		{
			btnSubmit.setVisibility(View.INVISIBLE);
		}
		catch (Exception e) {}
	}

	@Override
	protected void LoadData()
	{
		try
		{
			GetItem();
			layoutBody.removeAllViews();
			for(int index = 0 ;index < name.size() ;index ++)
			{
				// name is passed as the duplicate-check list for each row's edit dialog.
				layoutBody.addView(new LayoutDDay(this, index, name.get(index), date.get(index), icon.get(index), name, refreshListener),
									LayoutUtil.ParamListL());
			}
			
			if(name.size() == 0)
			{
				TextView textNo = new TextView(this);
				textNo.setBackgroundColor(ECLDefineData.COLOR_LIST[0]);
				ViewMaker.SetTextBlack(textNo, 20, GetRString(R.string.text_no_item));
				layoutBody.addView(textNo, LayoutUtil.ParamListL());
			}
		}
		catch (Exception e) {}
	}

	private void GetItem()
	{
		try
		{
			list = DBManager.GetDDay();
			name.clear();
			date.clear();
			icon.clear();
			for(int index = 0 ;index < list.size() ;index ++)
			{
				String[]	tempStr = list.get(index).split("::");
				// Records with fewer than three fields are skipped.
				if(tempStr.length >= 3)
				{
					// Insert keeping the lists sorted by date ascending
					int	idx = 0;
					// The <= test places an entry after any others with the same date, so ties
					// keep load order; with dates 100 and 300, a new 300 lands at index 2 and a
					// new 200 at index 1. A non-numeric date throws and ends the loading.
					for(idx = 0 ;idx < date.size() && Integer.parseInt(date.get(idx)) <= Integer.parseInt(tempStr[1]) ;idx ++);
					name.add(idx, tempStr[0]);
					date.add(idx, tempStr[1]);
					icon.add(idx, tempStr[2]);
				}
			}
		}
		catch (Exception e) {}
	}
	
	private View.OnClickListener btnListener = new View.OnClickListener()
	{
		@Override public void onClick(View v)
		{
			try
			{
				if (v == btnBefore)
				{
					finish();
				}
				else if (v == btnInsert)
				{
					// A null data string opens the dialog in add mode.
					new DialogDDay(SettingDday.this, null, name, refreshListener).show();
				}
				else if (v == btnDelete)
				{
					if(name.size() > 0)
					{
						// The picker shows name in display order, so which indexes all three
						// aligned lists.
						DialogUtil.List(SettingDday.this, GetRString(R.string.btn_delete), name, deleteListener);
					}
				}
			}
			catch (Exception e) {}
		}
	};

	private DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener()
	{
		@Override public void onClick(DialogInterface dialog, int which)
		{
			try
			{
				// Rebuilds the stored key from the aligned lists to delete that exact record.
				DBManager.DeleteDDay(name.get(which) + "::" + date.get(which) + "::" + icon.get(which));
				sendBroadcast(new Intent(notifyService.ACTION_UPDATE));

				LoadData();
			}
			catch (Exception e) {}
		}
	};
	
	private NotifyListener refreshListener = new NotifyListener()
	{
		@Override public void OnNotify()
		{
			LoadData();
		}

		@Override public void OnNotifyIDX(int idx) {}
		@Override public void OnNotifyDeleteIDX(int idx) {}
	};

	AdControler	adControl;
	/**
	 * startFlag becomes 1 at the first restart, so onStart, which runs right after onRestart, does
	 * not reset and start the ad a second time.
	 */
	int			startFlag = 0;
	ImageView	imageAD = null;
	LinearLayout	layoutAD = null;

	private void InitializeAD()
	{
		try
		{
			imageAD = (ImageView)findViewById(R.id.imageAD);
			layoutAD = (LinearLayout)findViewById(R.id.layoutAD);
			
			// Local ads show a stored image that opens ServerData.GetLocalUri when tapped;
			// otherwise an AdControler is created and reports back through listener.
			if(ServerData.IsLocalAD(PackageUtil.GetCountry(this)))
			{
				final Uri localPath = ServerData.GetLocalPath(PackageUtil.GetCountry(this));
				
				if(localPath != null)
				{
					imageAD.setVisibility(View.VISIBLE);
					imageAD.setImageURI(localPath);
				}
				else
				{
					imageAD.setVisibility(View.GONE);
					imageAD.setImageURI(null);
				}
				
				imageAD.setOnClickListener(localListener);
			}
			else
			{
				imageAD.setVisibility(View.GONE);
				imageAD.setImageURI(null);
				
				adControl = new AdControler(this, listener);
			}
		}
		catch (Exception e) {}
	}

	AdControlerListener listener = new AdControlerListener()
	{
		@Override public void onAdViewCreate(View adView)
		{
			try
			{
				imageAD.setImageURI(null);
				layoutAD.removeAllViews();
				layoutAD.addView(adView);
			}
			catch (Exception e) {}
		}

		@Override public void onAdReceiveFail()
		{
			try
			{
				// A failed request is simply re-initialised and started again.
				adControl.init();
				adControl.start();
			}
			catch (Exception e) {}
		}

		@Override public void onDestroy()
		{
			try
			{
				// Clears the container unless its first child is the local image view.
				if(layoutAD.getChildAt(0) != imageAD)
				{
					imageAD.setImageURI(null);
					layoutAD.removeAllViews();
				}
			}
			catch (Exception e)
			{
				imageAD.setImageURI(null);
				layoutAD.removeAllViews();
			}
		}
	};
	
	View.OnClickListener localListener = new View.OnClickListener()
	{
		@Override public void onClick(View v)
		{
			try
			{
				startActivity(new Intent(Intent.ACTION_VIEW, ServerData.GetLocalUri(PackageUtil.GetCountry(SettingDday.this))));
			}
			catch (Exception e) {}
		}
	};
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		
		try
		{
			startFlag = 1;
			
			adControl.reset();
			adControl.init();
			adControl.start();
		}
		catch (Exception e) {}
	}
	
	@Override protected void onStart()
	{
		super.onStart();

		try
		{
			// Only the first start launches the ad here; later starts go through onRestart.
			if(startFlag == 0)
			{
				adControl.reset();
				adControl.init();
				adControl.start();
			}
		}
		catch (Exception e) {}
	}

	@Override public void onStop()
	{
		super.onStop();
		
		try
		{
			// adControl is only created in the non-local branch; otherwise these calls throw and
			// the catch ignores them.
			adControl.stop();
		}
		catch (Exception e) {}
	}

	@Override protected void onDestroy()
	{
		super.onDestroy();

		try
		{
			adControl.destroy();
		}
		catch (Exception e) {}
	}
}
