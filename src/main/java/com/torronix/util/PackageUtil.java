/*
 * Reads the app's version code and version name from the package manager and the country code of
 * the current locale, returning 0 or an empty string on any failure.
 */
package com.torronix.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;

public class PackageUtil
{
	public static int GetAppVersion(Context context)
	{
		int sVersion = 0;
		try
		{
			PackageInfo pInfo= context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			sVersion = pInfo.versionCode;
		}
		catch(Exception e) {}
		
		return sVersion;
	}
	
	public static String GetAppVersionName(Context context)
	{
		String sVersion = "";
		try
		{
			PackageInfo pInfo= context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			sVersion = pInfo.versionName;
		}
		catch(Exception e) {}
		
		return sVersion;
	}
	
	public static String GetCountry(Context context)
	{
		String sCountry = "";
		try
		{
			Configuration config = context.getResources().getConfiguration();
			// May itself be empty when the locale carries no country.
			sCountry = config.locale.getCountry();
		}
		catch(Exception e) {}
		
		return sCountry;
	}
}
