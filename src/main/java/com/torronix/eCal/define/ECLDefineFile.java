/*
 * Defines the save directory, an eCal folder under external storage.
 */
package com.torronix.eCal.define;

import android.os.Environment;

public class ECLDefineFile {
	
	/** 경로 정보 **/
	public static final String SAVE_DIR			= Environment.getExternalStorageDirectory() + "/eCal/";
	
	public ECLDefineFile() { }
	
}
