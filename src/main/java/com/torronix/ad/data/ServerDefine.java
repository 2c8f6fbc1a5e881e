/*
 * Defines the record keys in server data, ad type names and their int codes, separators for
 * splitting server text and handler message codes, plus two helpers that turn raw values into
 * stored form. ServerData.Save compares incoming keys against these strings case-sensitively.
 */
package com.torronix.ad.data;

public class ServerDefine {
	/**
	 * Compared with equals against the first element of each record, so these strings must match
	 * the incoming keys exactly, spelling included.
	 */
	public static final String APP_VERSION = "VER";
	public static final String NOTIFY_VERSION = "NTVER";
	public static final String AD_VERSION = "ADVER";
	
	public static final String AD_DEFAULT = "ADDEF";
	public static final String AD_LIST = "ADLIST";
	public static final String AD_ID_DAUM = "DAUM_ID";
	public static final String AD_ID_CAULY = "CAULY_ID";
	public static final String AD_ID_ADMOB = "ADMOB_ID";
	public static final String AD_LOCAL_KR_PATH = "LO_KR_PAHT";
	public static final String AD_LOCAL_KR_URI = "LO_KR_URL";
	public static final String AD_LOCAL_JP_PATH = "LO_JP_PAHT";
	public static final String AD_LOCAL_JP_URI = "LO_JP_URL";
	public static final String AD_LOCAL_US_PATH = "LO_US_PAHT";
	public static final String AD_LOCAL_US_URI = "LO_US_URL";
	public static final String AD_LOCAL_CN_PATH = "LO_CN_PAHT";
	public static final String AD_LOCAL_CN_URI = "LO_CN_URL";
	
	
	public static final String NOTIFY_KR_MSG = "NOTIFY_KR";
	public static final String NOTIFY_KR_URI = "NOTIFY_KR_URI";	
	public static final String NOTIFY_JP_MSG = "NOTIFY_JP";
	public static final String NOTIFY_JP_URI = "NOTIFY_JP_URI";	
	public static final String NOTIFY_US_MSG = "NOTIFY_US";
	public static final String NOTIFY_US_URI = "NOTIFY_US_URI";	
	public static final String NOTIFY_CN_MSG = "NOTIFY_CN";
	public static final String NOTIFY_CN_URI = "NOTIFY_CN_URI";

	
	public static final String HELP_MESSAGE = "HELP";
	public static final String QNA_MESSAGE = "QNA";
	public static final String SERVER_IMAGE = "SVR_IMAGE";
	
	
	public static final String AD_TYPE_ST_NONE = "NONE";	
	public static final String AD_TYPE_ST_DAUM = "DAUM";
	public static final String AD_TYPE_ST_CAULY = "CAULY";
	public static final String AD_TYPE_ST_ADMOB = "ADMOB";
	
	/**
	 * NOT_SET (0) is what ServerData.AD_DEFAULT holds before Reset; GetADType never returns it.
	 */
	public static final int AD_TYPE_NOT_SET = 0;
	public static final int AD_TYPE_NONE = 1;
	public static final int AD_TYPE_DAUM = 2;
	public static final int AD_TYPE_CAULY = 3;
	public static final int AD_TYPE_ADMOB = 4;
	
	
	/**
	 * SPLIT_MAIN begins with SPLIT_SUB, so splitting on "&&" first would also cut every "&&&".
	 */
	public static final String SPLIT_SUB = "&&";
	public static final String SPLIT_MAIN = "&&&";
	public static final String SPLIT_DATA = "=";
	public static final String SPLIT_ENTER_A = "\n";
	public static final String SPLIT_ENTER_B = "&";
	
	public static final int HANDLER_MSG_DONE = 100;
	public static final int HANDLER_MSG_ERR = 101;
	public static final int HANDLER_MSG_INSERT = 102;
	
	
	/**
	 * Maps a type name by exact match; "NONE", any other string such as lowercase "daum", and null
	 * (its NullPointerException is caught) all yield AD_TYPE_NONE.
	 */
	public static int GetADType(String stType) {
		try {
			if(stType.equals(ServerDefine.AD_TYPE_ST_DAUM)) {
				return ServerDefine.AD_TYPE_DAUM;
			} else if(stType.equals(ServerDefine.AD_TYPE_ST_CAULY)) {
				return ServerDefine.AD_TYPE_CAULY;
			} else if(stType.equals(ServerDefine.AD_TYPE_ST_ADMOB)) {
				return ServerDefine.AD_TYPE_ADMOB;
			}	
		} catch(Exception e) {}
			
		return ServerDefine.AD_TYPE_NONE;
	}
	
	/**
	 * Replaces every SPLIT_ENTER_B with SPLIT_ENTER_A, so "A&B" becomes "A\nB"; a null input
	 * returns "" instead of throwing.
	 */
	public static String ReplaceEnter(String stData) {
		String stResult = "";
		try {
			stResult = stData.replace(SPLIT_ENTER_B, SPLIT_ENTER_A);	
		} catch(Exception e) {}
				
		return stResult;
	}
	
}
