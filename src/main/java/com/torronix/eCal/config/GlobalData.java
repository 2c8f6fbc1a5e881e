/*
 * Process-wide static state: a reference year and month set by SetDate and compared against
 * calendars by IsAfter, plus fixed storage paths and store links.
 */
package com.torronix.eCal.config;

import java.util.Calendar;

public class GlobalData {
	
	public static int date;

	public static int mMonth;
	public static int year;
	public static int month;
	
	public static final String	BACK_IMAGE			= "/ECalImage/EsBackground.png";
	public static final String	MARKET_URI			= "https://market.android.com/details?id=com.torronix.eCal";
	public static final String	MARKET_LINK			= "market://details?id=com.torronix.eCal";
	public static final String	SERVER_BACK_DIR		= "/ECalImage/";
	public static final String	SERVER_BACK_DIR_AD	= "/ECalImage/.ad/";
	public static final String	SERVER_BACK_DIR_TEMP= "/ECalImage/.temp/";
	public static final String	BLOG_URI			= "http://m.blog.example/PostView.nhn?blogId=sampleblog&logNo=10000000000";

	//****************************************
	// SET DATE FOR COMPARE
	//****************************************
	public static void SetDate(int date) {
		// Splits a yyyymm value: 201203 gives year 2012 and month 3, and the whole value is kept
		// in mMonth.
		try{
			mMonth	= date;
			year	= date/100;
			month	= date%100;
		}
		catch(Exception e) {}
	}
	
	//****************************************
	// CHECK IF CALENDAR IS AFTER SET DATE
	//****************************************
	public static boolean IsAfter(Calendar cal) {
		try{
			if(cal.get(Calendar.YEAR) > year) return true;
			else if(cal.get(Calendar.YEAR) < year) return false;
			else {
				// Calendar.MONTH counts from 0, so after SetDate(201203) a date in April (3) is
				// not after but one in May (4) is.
				if(cal.get(Calendar.MONTH) > month) return true;
				else if(cal.get(Calendar.MONTH) < month) return false;
			}
		}
		catch(Exception e) {}
		
		// Reached when year and month are equal and when cal is null.
		return false;
	}
}
