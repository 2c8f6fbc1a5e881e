/*
 * Holds server-supplied app, ad and notice settings in static fields shared by the whole process,
 * and answers per-country lookups from them. Records arrive as key/value pairs through the two
 * Save overloads, whose keys are the ServerDefine constants; Reset should run before a fresh load
 * because AD_LIST only grows through Save. The lookup methods choose among four regional field
 * sets by country code, matching KR, JP and CN case-insensitively and using the US set for any
 * other code. Every method except GetADType and PrintData discards its own exceptions, so bad
 * input yields a default result instead of a throw.
 */
package com.torronix.ad.data;

import android.net.Uri;
import android.os.Environment;

import com.torronix.eCal.config.GlobalData;
import com.torronix.util.FileUtil;

import java.util.ArrayList;

public class ServerData {
	/**
	 * Stay 0 until Save parses a VER, ADVER or NTVER record; a non-numeric value leaves the old
	 * number in place.
	 */
	public static int APP_VERSION = 0;
	public static int NOTIFY_VERSION = 0;
	public static int AD_VERSION = 0;
	
	/**
	 * Starts at 0, which equals AD_TYPE_NOT_SET, while Reset sets AD_TYPE_NONE, so 0 here shows
	 * that neither Reset nor an ADDEF record has run.
	 */
	public static int AD_DEFAULT = 0;
	/**
	 * Replaced, after trimming, by DAUM_ID, CAULY_ID and ADMOB_ID records; Reset does not restore
	 * them.
	 */
	public static String AD_ID_DAUM = "YOUR_DAUM_AD_ID";
	public static String AD_ID_CAULY = "YOUR_CAULY_AD_ID";
	public static String AD_ID_ADMOB = "YOUR_ADMOB_AD_ID";
	/**
	 * Ordered fallback chain of ad type codes, one entry appended per ADLIST record in arrival
	 * order, which GetADTypeNext walks.
	 */
	public static ArrayList<Integer> AD_LIST = new ArrayList<Integer>();
	/**
	 * Per-country pairs: PATH is a file path under the ad directory on external storage and URI is
	 * the link GetLocalUri parses; an empty PATH turns off that country's local ad.
	 */
	public static String AD_LOCAL_KR_PATH = "";
	public static String AD_LOCAL_KR_URI = "";
	public static String AD_LOCAL_JP_PATH = "";
	public static String AD_LOCAL_JP_URI = "";
	public static String AD_LOCAL_US_PATH = "";
	public static String AD_LOCAL_US_URI = "";
	public static String AD_LOCAL_CN_PATH = "";
	public static String AD_LOCAL_CN_URI = "";
	
	
	/**
	 * Notice text per country, with each & already turned into a newline by ReplaceEnter, plus the
	 * notice's link.
	 */
	public static String NOTIFY_KR_MSG = "";
	public static String NOTIFY_KR_URI = "";	
	public static String NOTIFY_JP_MSG = "";
	public static String NOTIFY_JP_URI = "";
	public static String NOTIFY_US_MSG = "";
	public static String NOTIFY_US_URI = "";
	public static String NOTIFY_CN_MSG = "";
	public static String NOTIFY_CN_URI = "";
	
	public static String HELP_MESSAGE = "";
	public static String QNA_MESSAGE = "";
	public static String SERVER_IMAGE = "";
	
	/**
	 * Clears AD_LIST so a repeated load does not append duplicates, but leaves the three ad IDs
	 * and SERVER_IMAGE as they were.
	 */
	public static void Reset() {
		try {
			APP_VERSION = 0;
			NOTIFY_VERSION = 0;
			AD_VERSION = 0;
			
			AD_DEFAULT = ServerDefine.AD_TYPE_NONE;
			AD_LOCAL_KR_PATH = "";
			AD_LOCAL_KR_URI = "";
			AD_LOCAL_JP_PATH = "";
			AD_LOCAL_JP_URI = "";
			AD_LOCAL_US_PATH = "";
			AD_LOCAL_US_URI = "";
			AD_LOCAL_CN_PATH = "";
			AD_LOCAL_CN_URI = "";
			
			NOTIFY_KR_MSG = "";
			NOTIFY_KR_URI = "";	
			NOTIFY_JP_MSG = "";
			NOTIFY_JP_URI = "";
			NOTIFY_US_MSG = "";
			NOTIFY_US_URI = "";
			NOTIFY_CN_MSG = "";
			NOTIFY_CN_URI = "";
			
			HELP_MESSAGE = "";
			QNA_MESSAGE = "";
			
			AD_LIST.clear();
		} catch(Exception e) {}
	}
	
	/**
	 * Stores one parsed record, stData[0] being the key and stData[1] the value; keys match
	 * exactly and unknown keys are ignored. A record shorter than two elements throws inside the
	 * try, so nothing changes. For example {"ADLIST", "CAULY"} appends 3 to AD_LIST, while {"VER",
	 * "x"} changes nothing.
	 */
	public static void Save(String[] stData) {
		try {
			if(stData[0].equals(ServerDefine.APP_VERSION)) {
				APP_VERSION = Integer.parseInt(stData[1]);
			} else if(stData[0].equals(ServerDefine.AD_VERSION)) {
				AD_VERSION = Integer.parseInt(stData[1]);
			} else if(stData[0].equals(ServerDefine.NOTIFY_VERSION)) {
				NOTIFY_VERSION = Integer.parseInt(stData[1]);
			} else if(stData[0].equals(ServerDefine.AD_DEFAULT)) {
				AD_DEFAULT = ServerDefine.GetADType(stData[1]);
			} else if(stData[0].equals(ServerDefine.AD_LIST)) {
				// Appends rather than replaces, so the order of ADLIST records sets the fallback
				// order, and an unrecognised type name adds AD_TYPE_NONE.
				AD_LIST.add(ServerDefine.GetADType(stData[1]));
			} else if(stData[0].equals(ServerDefine.AD_ID_DAUM)) {
				AD_ID_DAUM = stData[1].trim();
			} else if(stData[0].equals(ServerDefine.AD_ID_CAULY)) {
				AD_ID_CAULY = stData[1].trim();
			} else if(stData[0].equals(ServerDefine.AD_ID_ADMOB)) {
				AD_ID_ADMOB = stData[1].trim();
			} else if(stData[0].equals(ServerDefine.AD_LOCAL_KR_PATH)) {
				AD_LOCAL_KR_PATH = stData[1];
			} else if(stData[0].equals(ServerDefine.AD_LOCAL_KR_URI)) {
				AD_LOCAL_KR_URI = stData[1];
			} else if(stData[0].equals(ServerDefine.AD_LOCAL_JP_PATH)) {
				AD_LOCAL_JP_PATH = stData[1];
			} else if(stData[0].equals(ServerDefine.AD_LOCAL_JP_URI)) {
				AD_LOCAL_JP_URI = stData[1];
			} else if(stData[0].equals(ServerDefine.AD_LOCAL_US_PATH)) {
				AD_LOCAL_US_PATH = stData[1];
			} else if(stData[0].equals(ServerDefine.AD_LOCAL_US_URI)) {
				AD_LOCAL_US_URI = stData[1];
			} else if(stData[0].equals(ServerDefine.AD_LOCAL_CN_PATH)) {
				AD_LOCAL_CN_PATH = stData[1];
			} else if(stData[0].equals(ServerDefine.AD_LOCAL_CN_URI)) {
				AD_LOCAL_CN_URI = stData[1];
				
			} else if(stData[0].equals(ServerDefine.NOTIFY_KR_MSG)) {
				// Each & becomes a newline, so "Line1&Line2" is stored as two lines.
				NOTIFY_KR_MSG = ServerDefine.ReplaceEnter(stData[1]);
			} else if(stData[0].equals(ServerDefine.NOTIFY_KR_URI)) {
				NOTIFY_KR_URI = stData[1];
			} else if(stData[0].equals(ServerDefine.NOTIFY_JP_MSG)) {
				NOTIFY_JP_MSG = ServerDefine.ReplaceEnter(stData[1]);
			} else if(stData[0].equals(ServerDefine.NOTIFY_JP_URI)) {
				NOTIFY_JP_URI = stData[1];
			} else if(stData[0].equals(ServerDefine.NOTIFY_US_MSG)) {
				NOTIFY_US_MSG = ServerDefine.ReplaceEnter(stData[1]);
			} else if(stData[0].equals(ServerDefine.NOTIFY_US_URI)) {
				NOTIFY_US_URI = stData[1];
			} else if(stData[0].equals(ServerDefine.NOTIFY_CN_MSG)) {
				NOTIFY_CN_MSG = ServerDefine.ReplaceEnter(stData[1]);
			} else if(stData[0].equals(ServerDefine.NOTIFY_CN_URI)) {
				NOTIFY_CN_URI = stData[1];
			}
		} catch(Exception e) {}
	}
	
	/**
	 * Stores the text blocks keyed by title; unlike the array form, the value is kept unchanged,
	 * and a null title is swallowed.
	 */
	public static void Save(String stTitle, String stData) {
		try {
			if(stTitle.equals(ServerDefine.HELP_MESSAGE)) {
				HELP_MESSAGE = stData;
			} else if(stTitle.equals(ServerDefine.QNA_MESSAGE)) {
				QNA_MESSAGE = stData;
			} else if(stTitle.equals(ServerDefine.SERVER_IMAGE)) {
				SERVER_IMAGE = stData;
			}
		} catch(Exception e) {}
	}
	
	/**
	 * Returns 0 (AD_TYPE_NOT_SET) until Reset or an ADDEF record sets it.
	 */
	public static int GetADType() {
		return AD_DEFAULT;
	}
		
	/**
	 * Returns the type that follows the first occurrence of nType in AD_LIST. With AD_LIST [2, 4],
	 * input 2 returns 4; input 4 makes get(idx+1) throw, which is caught, and input 3 is never
	 * matched, so both give AD_TYPE_NONE.
	 */
	public static int GetADTypeNext(int nType) {
		try {
			
			for(int idx = 0; idx < AD_LIST.size(); idx++) {
				if(AD_LIST.get(idx) == nType) {
					return AD_LIST.get((idx+1));
				}
			}
			
		} catch(Exception e) {}
		
		// No successor in the list (or type not found): no ad
		return ServerDefine.AD_TYPE_NONE;
	}
	
	
	/**
	 * Concatenates the external storage root, SERVER_BACK_DIR_AD and the country's PATH into one
	 * string before parsing, so the Uri has no scheme; returns null when that PATH is null or
	 * empty, or when stCountry is null.
	 */
	public static Uri GetLocalPath(String stCountry) {
		try {
			if(stCountry.equalsIgnoreCase("KR")) {
				if(AD_LOCAL_KR_PATH != null && AD_LOCAL_KR_PATH.length() > 0) {
					return Uri.parse(Environment.getExternalStorageDirectory() + GlobalData.SERVER_BACK_DIR_AD + AD_LOCAL_KR_PATH);	
				}
			} else if(stCountry.equalsIgnoreCase("JP")) {
				if(AD_LOCAL_JP_PATH != null && AD_LOCAL_JP_PATH.length() > 0) {
					return Uri.parse(Environment.getExternalStorageDirectory() + GlobalData.SERVER_BACK_DIR_AD + AD_LOCAL_JP_PATH);	
				}
			} else if(stCountry.equalsIgnoreCase("CN")) {
				if(AD_LOCAL_CN_PATH != null && AD_LOCAL_CN_PATH.length() > 0) {
					return Uri.parse(Environment.getExternalStorageDirectory() + GlobalData.SERVER_BACK_DIR_AD + AD_LOCAL_CN_PATH);	
				}
			} else {
				// Any code other than KR, JP or CN, including an empty one, falls back to the US
				// set.
				if(AD_LOCAL_US_PATH != null && AD_LOCAL_US_PATH.length() > 0) {
					return Uri.parse(Environment.getExternalStorageDirectory() + GlobalData.SERVER_BACK_DIR_AD + AD_LOCAL_US_PATH);	
				}	
			}
		} catch(Exception e) {}
		
		return null;
	}
	/**
	 * Parses the country's URI field but is gated on that country's PATH, so a link is offered
	 * only when a local ad file is configured; a set PATH with an empty URI still returns a parsed
	 * empty Uri.
	 */
	public static Uri GetLocalUri(String stCountry) {
		try {
			if(stCountry.equalsIgnoreCase("KR")) {
				if(AD_LOCAL_KR_PATH != null && AD_LOCAL_KR_PATH.length() > 0) {
					return Uri.parse(AD_LOCAL_KR_URI);	
				}
			} else if(stCountry.equalsIgnoreCase("JP")) {
				if(AD_LOCAL_JP_PATH != null && AD_LOCAL_JP_PATH.length() > 0) {
					return Uri.parse(AD_LOCAL_JP_URI);	
				}
			} else if(stCountry.equalsIgnoreCase("CN")) {
				if(AD_LOCAL_CN_PATH != null && AD_LOCAL_CN_PATH.length() > 0) {
					return Uri.parse(AD_LOCAL_CN_URI);	
				}
			} else {
				if(AD_LOCAL_US_PATH != null && AD_LOCAL_US_PATH.length() > 0) {
					return Uri.parse(AD_LOCAL_US_URI);	
				}	
			}
		} catch(Exception e) {}
		
		return null;
	}

	/**
	 * Passes FileUtil.IsExistSDCard the path relative to external storage, without the storage
	 * root that GetLocalPath prepends; false when no PATH is set or stCountry is null.
	 */
	public static boolean IsLocalAD(String stCountry) {
		try {
			if(stCountry.equalsIgnoreCase("KR")) {
				if(AD_LOCAL_KR_PATH != null && AD_LOCAL_KR_PATH.length() > 0) {
					return FileUtil.IsExistSDCard(GlobalData.SERVER_BACK_DIR_AD + AD_LOCAL_KR_PATH);	
				}
			} else if(stCountry.equalsIgnoreCase("JP")) {
				if(AD_LOCAL_JP_PATH != null && AD_LOCAL_JP_PATH.length() > 0) {
					return FileUtil.IsExistSDCard(GlobalData.SERVER_BACK_DIR_AD + AD_LOCAL_JP_PATH);	
				}
			} else if(stCountry.equalsIgnoreCase("CN")) {
				if(AD_LOCAL_CN_PATH != null && AD_LOCAL_CN_PATH.length() > 0) {
					return FileUtil.IsExistSDCard(GlobalData.SERVER_BACK_DIR_AD + AD_LOCAL_CN_PATH);	
				}
			} else {
				if(AD_LOCAL_US_PATH != null && AD_LOCAL_US_PATH.length() > 0) {
					return FileUtil.IsExistSDCard(GlobalData.SERVER_BACK_DIR_AD + AD_LOCAL_US_PATH);	
				}	
			}
		} catch(Exception e) {}
		
		return false;
	}
	
	public static String GetNotifyMsg(String stCountry) {
		// Starting from "" means a null stCountry returns an empty message rather than null.
		String stMessage = "";
		
		try {
			if(stCountry.equalsIgnoreCase("KR")) {
				stMessage = NOTIFY_KR_MSG;
			} else if(stCountry.equalsIgnoreCase("JP")) {
				stMessage = NOTIFY_JP_MSG;			
			} else if(stCountry.equalsIgnoreCase("CN")) {
				stMessage = NOTIFY_CN_MSG;			
			} else {
				stMessage = NOTIFY_US_MSG;	
			}
		} catch(Exception e) {}
		
		return stMessage;
	}
	public static Uri GetNotifyUri(String stCountry) {
		// An empty link string is still parsed; the result is null only when stCountry is null.
		Uri uri = null;
		
		try {
			if(stCountry.equalsIgnoreCase("KR")) {
				uri = Uri.parse(NOTIFY_KR_URI);
			} else if(stCountry.equalsIgnoreCase("JP")) {
				uri = Uri.parse(NOTIFY_JP_URI);			
			} else if(stCountry.equalsIgnoreCase("CN")) {
				uri = Uri.parse(NOTIFY_CN_URI);			
			} else {
				uri = Uri.parse(NOTIFY_US_URI);	
			}
		} catch(Exception e) {}
		
		return uri;
	}
	
	
	/**
	 * Writes the loaded values to standard output, one labelled line each.
	 */
	public static void PrintData() {
		System.out.println("*************************************");
		System.out.println("APP Version    : " + APP_VERSION);
		System.out.println("Notify Version : " + NOTIFY_VERSION);
		System.out.println("AD Version     : " + AD_VERSION);
		System.out.println("-------------------------------------");
		System.out.println("DAUM ID        : " + AD_ID_DAUM);
		System.out.println("CAULY ID       : " + AD_ID_CAULY);
		System.out.println("ADMOB ID       : " + AD_ID_ADMOB);
		System.out.println("Default AD     : " + AD_DEFAULT);
		for(int idx = 0; idx < AD_LIST.size(); idx++)
		System.out.format("AD List [%02d]   : %d\n", idx, AD_LIST.get(idx));
		System.out.println("-------------------------------------");
		System.out.println("[KR] PATH      : " + AD_LOCAL_KR_PATH);
		System.out.println("[KR] URI       : " + AD_LOCAL_KR_URI);
		System.out.println("[JP] PATH      : " + AD_LOCAL_JP_PATH);
		System.out.println("[JP] URI       : " + AD_LOCAL_JP_URI);
		System.out.println("[US] PATH      : " + AD_LOCAL_US_PATH);
		System.out.println("[US] URI       : " + AD_LOCAL_US_URI);
		System.out.println("-------------------------------------");
		System.out.println(NOTIFY_KR_MSG);
		System.out.println("[KR] URI       : " + NOTIFY_KR_URI);
		System.out.println("-------------------------------------");
		System.out.println(NOTIFY_JP_MSG);
		System.out.println("[JP] URI       : " + NOTIFY_JP_URI);
		System.out.println("-------------------------------------");
		System.out.println(NOTIFY_US_MSG);
		System.out.println("[US] URI       : " + NOTIFY_US_URI);
		System.out.println("*************************************");
	}
}
