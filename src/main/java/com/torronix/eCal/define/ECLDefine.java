/*
 * Holds shared constants: intent request codes, broadcast actions for an update and for moving
 * back or forward by a full, half or quarter step, layout types for 4-, 6- or 12-month pages, and
 * five capture stages.
 */
package com.torronix.eCal.define;

public class ECLDefine {
	
	/** Intent **/
	public static final int	INTENT_MAIN		= 1;
	public static final int	INTENT_AUTO		= 2;
	public static final int	INTENT_IMAGE	= 3;
	public static final int	INTENT_MONTH	= 4;
	
	/** Action **/
	public static final String ACTION_UPDATE 		= "com.torronix.eCal.Home.ACTION_UPDATE";
	public static final String ACTION_FULL_PREV		= "com.torronix.eCal.Home.ACTION_FULL_PREV";
	public static final String ACTION_FULL_NEXT		= "com.torronix.eCal.Home.ACTION_FULL_NEXT";
	public static final String ACTION_HALF_PREV		= "com.torronix.eCal.Home.ACTION_HALF_PREV";
	public static final String ACTION_HALF_NEXT		= "com.torronix.eCal.Home.ACTION_HALF_NEXT";
	public static final String ACTION_QUART_PREV	= "com.torronix.eCal.Home.ACTION_QUART_PREV";
	public static final String ACTION_QUART_NEXT	= "com.torronix.eCal.Home.ACTION_QUART_NEXT";
	
	/** Option Type **/
	public static final int	TYPE_MONTH_04	=  0;
	public static final int	TYPE_MONTH_06	=  1;
	public static final int	TYPE_MONTH_12	=  2;
	
	/** Capture Type **/
	public static final int CAPTURE_START  = 0;
	public static final int CAPTURE_NORMAL = 1;
	public static final int CAPTURE_PREV   = 2;
	public static final int CAPTURE_NEXT   = 3;
	public static final int CAPTURE_END    = 4;
}
