/*
 * Drives a home-screen widget that shows one month: a captured calendar image when
 * Definition.GetCaptureUri returns one, otherwise a "year/month" label followed by a loading
 * string. The prev and next buttons send broadcasts that come back to onReceive. onReceive moves
 * the static calendar by one month and calls onUpdate again for every instance of this provider.
 * Because the calendar is static, the chosen month is shared by all instances and survives between
 * broadcasts for as long as the process lives.
 */
package com.torronix.eCal.Home;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.database.DBConn;
import com.database.DBManager;
import com.torronix.eCal.EssentialCalendar;
import com.torronix.eCal.R;
import com.torronix.eCal.define.ECLDefine;
import com.torronix.eCal.util.Definition;

import java.util.Calendar;

public class HomeFullWidget extends AppWidgetProvider {
	
	/**
	 * Set from DBManager.SYSWidget() on each update, or to 0 if that call throws.
	 */
	static int type = 0;

	/**
	 * Static, because Android builds a new provider object for each broadcast, so an instance
	 * field would lose the month offset.
	 */
	static Calendar homeFullCal = Calendar.getInstance();
	/**
	 * Read when the provider is created and may be null if no DBConn exists yet.
	 */
	DBConn          dbHomeMgr   = DBConn.getInstance();
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		try{
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.home_full_calendar);
			
			// Creates the connection from this context so the DBManager call below has one to use.
			if(dbHomeMgr == null){
				new DBConn(context);
				dbHomeMgr = DBConn.getInstance();
			}
			try {
				type = DBManager.SYSWidget();
			} catch (Exception e) {
				type = 0;
			}
			
			SetActivity(context, remoteViews, R.id.eCalFullBtnHome);
			
			// Each button gets a broadcast PendingIntent with its own action, so both can use
			// request code 0 without replacing each other.
			SetAction(context, remoteViews, R.id.eCalFullBtnPrev_02, ECLDefine.ACTION_FULL_PREV);//이전
			SetAction(context, remoteViews, R.id.eCalFullBtnNext_02, ECLDefine.ACTION_FULL_NEXT);//다음
			// Resets the image to the default icon first, so an old capture does not stay on
			// screen when none is found now.
			remoteViews.setImageViewResource(R.id.eCalFullImage, R.drawable.default_icon);
			
			Uri 	   mUri     = null;
			
			try {
				// If the lookup throws, the connection is rebuilt and mUri stays null, so the text
				// branch runs.
				mUri = Definition.GetCaptureUri(GetDate(), Definition.HOME_FULL_FILE_NAME);
			} catch(Exception e) {
				new DBConn(context);
			}
			
			if (mUri == null) {
				// no captured calendar image: show year/month with the loading text
				
				String a_year  = String.valueOf(homeFullCal.get(Calendar.YEAR));
				// Calendar.MONTH is zero-based, so January (0) is shown as 1.
				String a_month = String.valueOf(homeFullCal.get(Calendar.MONTH)+1);
				
				String date = a_year + "/" + a_month + context.getResources().getString(R.string.text_loadgin);
				
				if(date.length() > 0) remoteViews.setTextViewText(R.id.eCalFullBtn, date);
				else				  remoteViews.setTextViewText(R.id.eCalFullBtn, context.getResources().getText(R.string.app_name));
				
			}else {
				
				remoteViews.setImageViewUri(R.id.eCalFullImage, mUri);
				
            	// Clears the label so it does not cover the captured image.
            	remoteViews.setTextViewText(R.id.eCalFullBtn, "");
			}
			
            // The same RemoteViews is pushed to every widget id passed in.
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
		}
		catch(Exception e) { }
	}
	
	/**
	 * get date information
	 * @return
	 */
	private int GetDate() {
		int date = 0;
		try {
			// Gives year*100 plus the zero-based month, for example March 2024 gives 202402, the
			// same form LayoutMain uses for its saved-file keys.
			date = (homeFullCal.get(Calendar.YEAR) * 100) + homeFullCal.get(Calendar.MONTH);
		}
		catch(Exception e) { }
		return date;
	}
	
	/**
	 * action set
	 * @param context
	 * @param views
	 * @param rid
	 * @param action
	 */
	private void SetAction(Context context, RemoteViews views, int rid, String action) {
		
		try {
			// The Intent carries only an action, and that is what onReceive tests.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(action), PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(rid, pendingIntent);
		}
		catch(Exception e) { }
	}
	
	/**
	 * action set
	 * @param context
	 * @param views
	 * @param rid
	 */
	private void SetActivity(Context context, RemoteViews views, int rid) {
		
		try {
			Intent intent =new Intent(context, EssentialCalendar.class);
			// Opens the main EssentialCalendar activity when the home button is tapped.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(rid, pendingIntent);
		}
		catch(Exception e) { }
	}
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		
		super.onDeleted(context, appWidgetIds);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		try{
			
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			// A null action throws here; the catch swallows it and super.onReceive still runs. Any
			// other action leaves the month unchanged but still redraws.
			if(intent.getAction().equals(ECLDefine.ACTION_FULL_PREV)){
				homeFullCal.add(Calendar.MONTH, -1);
			}else if(intent.getAction().equals(ECLDefine.ACTION_FULL_NEXT)){
				homeFullCal.add(Calendar.MONTH, 1);
			}
			ComponentName exCNh = new ComponentName(context, HomeFullWidget.class);
			
			// Redraws every instance of this provider with the shifted month.
			onUpdate(context, manager, manager.getAppWidgetIds(exCNh));
		}
		catch(Exception e) { }
		// Lets the base class route the standard widget broadcasts to onUpdate and onDeleted.
		super.onReceive(context, intent);
	}
	
}
