/*
 * Drives a home-screen widget that shows two months side by side: a first month held in a static
 * calendar, and the month after it. Each month shows its captured image if
 * Definition.GetCaptureUri finds one, or else a "year/month" loading label. The prev and next
 * buttons broadcast HALF actions, and onReceive moves only the first calendar. onUpdate then
 * rebuilds the second calendar from the first, so the two always stay one month apart.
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

public class HomeHalfWidget extends AppWidgetProvider {
	
	/**
	 * Set from DBManager.SYSWidget() on each update, or to 0 if that call throws.
	 */
	static int type = 0;

	/**
	 * Static, so the chosen first month survives between broadcasts, each of which gets a fresh
	 * provider object.
	 */
	static Calendar homeHalfCal_01 = Calendar.getInstance();
	/**
	 * Never moved on its own; onUpdate derives it from homeHalfCal_01 each time.
	 */
	static Calendar homeHalfCal_02;
	/**
	 * May be null when the provider is created, if no DBConn exists yet.
	 */
	DBConn          dbHomeMgr      = DBConn.getInstance();
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		try{
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.home_half_calendar);
			
			// Creates the connection from this context so later database calls have one.
			if(dbHomeMgr == null){
				new DBConn(context);
				dbHomeMgr = DBConn.getInstance();
			}
			// second month is always the one after the first
			homeHalfCal_02 = (Calendar) homeHalfCal_01.clone();
			// Calendar rolls the year over, so December 2024 gives January 2025 here.
			homeHalfCal_02.add(Calendar.MONTH, 1);
			
			Uri 	   mUri_01  = null;
			Uri 	   mUri_02  = null;
			
			try {
				type = DBManager.SYSWidget();
			} catch (Exception e) {
				type = 0;
			}
			
			SetActivity(context, remoteViews, R.id.eCalFullBtnHome);
			
			// Distinct actions keep these two PendingIntents apart even though both use request
			// code 0.
			SetAction(context, remoteViews, R.id.eCalFullBtnPrev_02, ECLDefine.ACTION_HALF_PREV);//이전
			SetAction(context, remoteViews, R.id.eCalFullBtnNext_02, ECLDefine.ACTION_HALF_NEXT);//다음
			
			// Both panes start with the default icon, so an old capture is not left showing.
			remoteViews.setImageViewResource(R.id.eCalFullImage_01, R.drawable.default_icon);
			remoteViews.setImageViewResource(R.id.eCalFullImage_02, R.drawable.default_icon);
			
			try {
				// For example, homeHalfCal_01 at May 2024 gives key 202404; each pane uses its own
				// file name.
				mUri_01 = Definition.GetCaptureUri(GetDate(homeHalfCal_01), Definition.HOME_HALF_FILE_NAME_01);
			} catch(Exception e) {
				// On failure the connection is rebuilt and mUri_01 stays null, so pane one falls
				// back to text.
				new DBConn(context);
			}
			
			if (mUri_01 == null) {
				// no captured calendar image: show year/month with the loading text
				
				String a_year  = String.valueOf(homeHalfCal_01.get(Calendar.YEAR));
				// Calendar.MONTH is zero-based, so 1 is added for display.
				String a_month = String.valueOf(homeHalfCal_01.get(Calendar.MONTH)+1);
				
				String date = a_year + "/" + a_month + context.getResources().getString(R.string.text_loadgin);
				
				if(date.length() > 0) remoteViews.setTextViewText(R.id.eCalFullBtn_01, date);
				else				  remoteViews.setTextViewText(R.id.eCalFullBtn_01, context.getResources().getText(R.string.app_name));
			}else {
            	
				remoteViews.setImageViewUri(R.id.eCalFullImage_01, mUri_01);
				
            	// Clears the label so it does not cover the image.
            	remoteViews.setTextViewText(R.id.eCalFullBtn_01, "");
				
			}
			
			try {
				// Uses the derived month, so a capture for May pairs with one for June.
				mUri_02 = Definition.GetCaptureUri(GetDate(homeHalfCal_02), Definition.HOME_HALF_FILE_NAME_02);
			} catch(Exception e) {
				// Pane two falls back to text on its own, whatever happened to pane one.
				new DBConn(context);
			}
			if (mUri_02 == null) {
				// no captured calendar image: show year/month with the loading text
				
				String a_year  = String.valueOf(homeHalfCal_02.get(Calendar.YEAR));
				// Zero-based month plus one, as for pane one.
				String a_month = String.valueOf(homeHalfCal_02.get(Calendar.MONTH)+1);
				
				String date = a_year + "/" + a_month + context.getResources().getString(R.string.text_loadgin);
				
				if(date.length() > 0) remoteViews.setTextViewText(R.id.eCalFullBtn_02, date);
				else				  remoteViews.setTextViewText(R.id.eCalFullBtn_02, context.getResources().getText(R.string.app_name));
			}else {
            	
				remoteViews.setImageViewUri(R.id.eCalFullImage_02, mUri_02);
				
            	remoteViews.setTextViewText(R.id.eCalFullBtn_02, "");
			}
			
            // One RemoteViews holding both panes is sent to every widget id.
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
		}
		catch(Exception e) { }
	}
	
	/**
	 * get date information
	 * @param cal
	 * @return
	 */
	private int GetDate(Calendar cal) {
		int date = 0;
		try {
			// Example: a calendar at December 2024 gives 2024*100 + 11 = 202411.
			date = (cal.get(Calendar.YEAR) * 100) + cal.get(Calendar.MONTH);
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
			// Only the action is set on the Intent; onReceive matches on it.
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
			// Tapping the home button opens EssentialCalendar.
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
			// A null action throws and is swallowed, but super.onReceive below still runs.
			if(intent.getAction().equals(ECLDefine.ACTION_HALF_PREV)){
				homeHalfCal_01.add(Calendar.MONTH, -1);
			}else if(intent.getAction().equals(ECLDefine.ACTION_HALF_NEXT)){
				// Only the first month moves; the second follows in onUpdate.
				homeHalfCal_01.add(Calendar.MONTH, 1);
			}
			
			ComponentName exCNh = new ComponentName(context, HomeHalfWidget.class);
			
			// Redraws every instance of this provider.
			onUpdate(context, manager, manager.getAppWidgetIds(exCNh));
		}
		catch(Exception e) { }
		// Routes standard widget broadcasts through the base class.
		super.onReceive(context, intent);
	}
}
