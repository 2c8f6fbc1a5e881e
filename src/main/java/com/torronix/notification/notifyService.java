/*
 * Keeps a status-bar notification that lists today's matching entries of two kinds. On creation it
 * registers a receiver for ACTION_UPDATE, sets up the database if needed and, while the static
 * flag is false, starts a thread that broadcasts ACTION_UPDATE every hour. The receiver builds one
 * text per kind and either shows the notification or cancels the app's notifications when both
 * texts are empty. The static context saved in onCreate is what showNotification and
 * clearNotification use, so they depend on onCreate having run.
 */
package com.torronix.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.database.DBConn;
import com.database.DBManager;
import com.torronix.eCal.EssentialCalendar;
import com.torronix.eCal.R;
import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.define.ECLDefineFunc;
import com.torronix.util.PackageUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class notifyService extends Service
{
	public final static String ACTION_UPDATE = "com.torronix.notification.NOTIFY";
	static MediaScannerConnection mScanner;
	/**
	 * Set true by the worker thread when it starts, so later onCreate calls skip the database
	 * setup and a second thread.
	 */
	static boolean threadFlag = false;
	static Context mContext = null;	
	private static RemoteViews nmView = null;
	
	BroadcastReceiver mIntentReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
        	try
			{
        		String mtext = "";
        		String dtext = "";
        		if(intent.getAction().equals(ACTION_UPDATE))
				{
        			// GetDateList returns null on failure; the size call then throws and the outer
        			// catch leaves the notification as it was.
        			ArrayList<String> mDayList = GetDateList(1);
        			ArrayList<String> dDayList = GetDateList(2);
        			
        			// With two first-kind names A and B the text becomes "<label : A: B> ", while
        			// the second-kind text ends with ">" and no trailing space.
        			if(mDayList.size() > 0)
        				mtext += "<" + getResources().getString(R.string.btn_mday) + " ";
        			
        			for(int i=0; i<mDayList.size(); ++i)
        				mtext += ": " + mDayList.get(i);
        			
        			if(mDayList.size() > 0)
        				mtext += "> ";
        			
        			if(dDayList.size() > 0)
        				dtext += "<" + getResources().getString(R.string.btn_dday) + " ";
        			
        			for(int i=0; i<dDayList.size(); ++i)
        				dtext += ": " + dDayList.get(i);
        			
        			if(dDayList.size() > 0)
        				dtext += ">";
        			// Either text being non-empty shows the notification; both empty removes it.
        			if(mtext.length() > 0 || dtext.length() > 0)
        			{
        				showNotification(mtext, dtext);
        			}
        			else
        			{
        				clearNotification();
        			}
				}
			}
    		catch(Exception e) { }
        }
    };	
	
	@Override
	public IBinder onBind(Intent intent) 
	{
		// Returns null, so clients cannot bind; the service only works when started.
		return null;
	}	

	@Override
	public void onCreate()
	{
		try
		{
			// Saved statically because the notification helpers are static and use it.
			mContext  = this;
			mScanner  = new MediaScannerConnection(mContext, new MediaScannerConnection.MediaScannerConnectionClient() 
   	    	{
   	    		public void onMediaScannerConnected() 
   				{}

   				public void onScanCompleted(String path, Uri uri) 
   				{}
   	    	});
			
			IntentFilter iFilt = new IntentFilter();
 			
 	        iFilt.addAction(ACTION_UPDATE);
 	        registerReceiver(mIntentReceiver, iFilt);
	        
			if(threadFlag == false)
			{
				// The connection is made when CheckDB finds none in this process; holidays are
				// reset for the device's country only on a new install (stored version 0).
				if(DBManager.CheckDB() == false)
				{
					new DBConn(this);	
					DBManager.InitDatabase();
				}
				if(SystemData.GetVersion() == 0) DBManager.ResetHDay(PackageUtil.GetCountry(this));
				
				
				SetService();
			}
		}
		catch(Exception e) { }
		
		super.onCreate();
	}
	
	@Override
	public void onDestroy()
	{
		try
		{
			// Wrapped in try because unregistering throws if onCreate failed before the receiver
			// was registered.
			unregisterReceiver(mIntentReceiver);
		}
		catch(Exception e) { }
		
		super.onDestroy();
	}
	
	private void SetService()
	{
		try
		{
			if(threadFlag == false)
			{
				Thread service = new Thread(new Runnable()
				{
					public void run()
					{
						try
						{
							threadFlag = true;
							while(threadFlag)
							{
								// Sleeps one hour (3,600,000 ms) before each broadcast, so the
								// first refresh comes an hour after the thread starts.
								Thread.sleep(3600000);
								System.out.println("Service Thread");
								sendBroadcast(new Intent(ACTION_UPDATE));
							}
						}
						catch(InterruptedException e)
						{
							e.printStackTrace();
						}
					}
				});
				
				service.start();
			}
		}
		catch(Exception e) { }
	}
	
	/**
	 * Packs the date as year*10000 + month*100 + day with the zero-based Calendar.MONTH, so the
	 * 5th day of the third month ends in 0205; any failure returns 0.
	 */
	int GetCurrentDate()
	{
		int iDate = 0;
		try
		{
			Calendar oCal = Calendar.getInstance();
			iDate = oCal.get(Calendar.YEAR) * 10000;
			iDate += oCal.get(Calendar.MONTH) * 100;
			iDate += oCal.get(Calendar.DATE);
		}
		catch(Exception e) { }
		return iDate;
	}
	
	/**
	 * Type 1 reads one day list and type 2 the other; any other type leaves itemList null, so the
	 * loop throws and null is returned. Each record is split on "::" and needs at least three
	 * fields: field 1 is parsed as an int and checked against today, and field 0 is the name added
	 * on a match. A non-numeric field 1 likewise makes the whole result null.
	 */
	private ArrayList<String> GetDateList(int iType)
	{
		ArrayList<String> list = null;
		list = new ArrayList<String>();
		try
		{
			ArrayList<String> itemList = null;
			
			int iDate = GetCurrentDate();
			
			if(iType == 1)
			{
				itemList = DBManager.GetMDay();
			}
			else if(iType == 2)
			{
				itemList = DBManager.GetDDay();
			}
			
			for(int i=0; i<itemList.size(); ++i)
			{
				String sItem = itemList.get(i);
				String sTmp[] = sItem.split("::");
				if(sTmp.length >= 3)
				{
					boolean bCheck = ECLDefineFunc.CheckDate(iDate, Integer.parseInt(sTmp[1]));
					if(bCheck)
					{
						list.add(sTmp[0]);
					}
				}
			}
		}
		catch(Exception e) { list = null; }
		return list;
	}
	
	/**
	 * Rebuilds the custom view each call and posts under the layout's resource id, so each call
	 * replaces the previous notification; the ticker joins both texts and tapping opens
	 * EssentialCalendar.
	 */
	protected static void showNotification(String mText, String dText)
	{
		try
		{
			NotificationManager nm = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		        
	        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
	                new Intent(mContext, EssentialCalendar.class), 0);
	
	        Notification notif  = new Notification();
	       
	        notif.tickerText    = mText + dText;
	        notif.icon          = R.drawable.icon;
	        
	        nmView = new RemoteViews(mContext.getPackageName(), R.layout.notify_service);
	        nmView.setTextViewText(R.id.textMDay, mText);
	        nmView.setTextViewText(R.id.textDDay, dText);
	        
	        notif.contentView   = nmView;
	        notif.contentIntent = contentIntent;
	
	        nm.notify(R.layout.notify_service, notif);
		}
		catch(Exception e) {  }
    }
	
	/**
	 * cancelAll removes every notification this app has posted, not only the one posted under the
	 * layout id.
	 */
	protected static void clearNotification()
	{
		try
		{
			NotificationManager nm = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
	        nm.cancelAll();
		}
		catch(Exception e) {  }
	}
}
