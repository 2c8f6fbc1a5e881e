/*
 * Shared integer constants: result codes for success or a string or database utility error, and
 * codes for start intents.
 */
package com.torronix.util;

public class Define 
{
	// ERROR TYPE
	public static final int ERROR_TYPE_SUCCESS 			= 0;
	public static final int ERROR_TYPE_STRING_UTIL 		= 1;
	public static final int ERROR_TYPE_DATABASE_UTIL 	= 2;
	
	// Start Intent Define
	public static final int INTENT_TYPE_SIMPLE_CAL 		= 1;
	public static final int INTENT_TYPE_MY_CAL 			= 2;
	public static final int INTENT_TYPE_SETTING 		= 3;
}
