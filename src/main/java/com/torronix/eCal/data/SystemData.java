/*
 * Holds process-wide static state: a default configuration loaded from DBManager, plus a
 * long-click flag and two positions shared with other classes. Init must run before the getters,
 * which dereference DEF_CONFIG; GetUserID is derived from GetUserIDOrig, which fills an empty name
 * from DBManager.SYSLogo() on demand.
 */
package com.torronix.eCal.data;

import android.content.Context;
import android.graphics.Typeface;

import com.database.DBManager;

public class SystemData
{
	public static boolean	LONG_CLICK_FLAG = false;
	public static float		START_POS;
	public static float		END_POS;
	
	public static String	SYSTEM_COMM_BOARD_ID = "1968";
	
	public static ECLDataDto DEF_CONFIG = null;
	
	public static void Init(Context inContext)
	{
		try
		{
			DEF_CONFIG = DBManager.GetDefConfig();
			
			// When no stored config exists, a fresh ECLDataDto takes its place so the getters have
			// an object; if the load throws, DEF_CONFIG keeps whatever value it had before.
			if(DEF_CONFIG == null)
			{
				DEF_CONFIG = new ECLDataDto();
			}
			
			DEF_CONFIG.GetFont(inContext);
		}
		catch (Exception e) {}
	}
	
	/**
	 * Any failure, including a stored name shorter than its 12-character prefix, returns null.
	 */
	public static String GetUserID()
	{
		String retValue = null;
		
		try
		{
			retValue = GetUserIDOrig().substring(12);
		}
		catch (Exception e) {}
		
		return retValue;
	}
	
	public static String GetUserIDOrig()
	{
		String retValue = null;
		
		try
		{
			// Fall back to the system logo value when no name is configured
			if(DEF_CONFIG.GetName() == null || DEF_CONFIG.GetName().length() == 0)
			{
				DEF_CONFIG.SetName(DBManager.SYSLogo());
			}
			
			retValue = DEF_CONFIG.GetName();
		}
		catch (Exception e) {}
		
		return retValue;
	}
	
	public static int GetType()
	{
		return DBManager.SYSType();
	}
	
	public static int GetVersion()
	{
		return DBManager.SYSVerion();
	}
	
	public static int GetWidgetType()
	{
		return DBManager.SYSWidget();
	}
	
	public static Typeface GetTypeface()
	{
		return DEF_CONFIG.GetFont(null);
	}
}
