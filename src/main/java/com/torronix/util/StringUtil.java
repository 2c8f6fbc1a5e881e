/*
 * Holds a context set by initialize and looks up string resources through it; GetString returns an
 * empty string if initialize never succeeded or the id is not found.
 */
package com.torronix.util;

import android.content.Context;

public class StringUtil 
{
	static Context mContext = null;
	
	public static boolean initialize(Context context)
	{
		if(null == context)
			return false;
		
		mContext = context;
		return true;
	}
	
	public static String GetString(int iResource)
	{
		String sValue = "";
		try
		{
			sValue = mContext.getResources().getString(iResource);
		}
		catch(Exception e) { }
		
		return sValue;
	}
}
