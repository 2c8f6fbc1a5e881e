/*
 * Definition is a static holder of app-wide tables and helpers. initialize fills the font, icon
 * and round-color lists and stores the Context that GetFont and GetDrawable(int) later use. It
 * also covers text styling, size-sampled bitmap loading, a five-entry bitmap cache, files under
 * the external-storage save directory, and matching of integer-encoded dates. In these dates a
 * value above 100000000 marks a lunar date, year 9999 means every year and month 99 means every
 * month.
 */
package com.torronix.eCal.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.torronix.eCal.R;
import com.torronix.eCal.data.SystemData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class Definition {
	public static final String				MARKET_URI					= "https://market.android.com/details?id=com.torronix.eCal";
	public static final String MARKET_LINK = "market://details?id=com.torronix.eCal";
	/**
	 * Set by initialize and reused by GetFont for asset fonts and by GetDrawable(int), so those
	 * calls need initialize to have run first.
	 */
	private static Context					mParent;
	public static int						SYSTEM_MONTH_TYPE			= 0;
	public static int						SYSTEM_YEAR					= 0;
	public static int						SYSTEM_INIT_STATE			= 0;
	public static int						SIZE_TEXT_10				= 10;
	public static int						SIZE_TEXT_12				= 12;
	public static int						SIZE_TEXT_15				= 15;
	public static int						SIZE_TEXT_20                = 20;
	public static int						ALPHA_COLOR					= 100;
	public static int						FLING_SIZE					= 100;

	// Definition
	public static final String				HOME_HALF_FILE_NAME_01		= "ecalHalf_01.png";
	public static final String              HOME_HALF_FILE_NAME_02		= "ecalHalf_02.png";
	public static final String				HOME_FULL_FILE_NAME			= "ecalFull.png";
	public static final String              HOME_WALLPAPER			    = "eCalWallpaper.png";
	public static final String				SEND_IMAGE_PATH				= "eCalSendImage.png";

	public static final int					INTENT_TYPE_MAIN			= 1;
	public static final int					INTENT_TYPE_SETTING			= 2;
	public static final int					INTENT_TYPE_SETTING_MONTH	= 3;
	public static final int					INTENT_TYPE_DEF_SETTING		= 4;

	public static final int					TABLE_LAYOUT_TYPE_DATE		= 4;
	public static final int					TABLE_LAYOUT_TYPE_IMAGE		= 2;
	public static final int					TABLE_LAYOUT_TYPE_MAIN		= 3;
    public static final int                 TABLE_LAYOUT_GET_IMAGE      = 5;
    public static final int                 TABLE_LAYOUT_SEND_IMAGE     = 6;

    public static final int                 AD_TYPE_INIT                = 0;
    public static final int                 AD_TYPE_START               = 1;
    public static final int                 AD_TYPE_STOP                = 2;
    public static final int                 AD_TYPE_DESTROY             = 3;
	// Bundle Token
	public static final String				TOKEN_D_DAY					= "DDay";
	public static final String				TOKEN_CALENDAR				= "Calendar";
	public static final String				TOKEN_MEMORIAL				= "Memorial";
	public static final String				TOKEN_IMAGE					= "Image";
	/**
	 * Evaluated once when the class loads; the trailing slash lets callers append bare file names
	 * such as HOME_WALLPAPER.
	 */
	public static final String				SAVE_IMAGE_DIRECTORY		= (Environment.getExternalStorageDirectory() + "/eCal/");

	// Custom Array
	public static ArrayList<String>			STRING						= new ArrayList<String>();
	/**
	 * Read through GetTitle, GetMessage and GetWeek, which return an empty string for any position
	 * at or past the list size.
	 */
	public static ArrayList<String>			TITLE						= new ArrayList<String>();
	public static ArrayList<String>			MESSAGE						= new ArrayList<String>();
	public static ArrayList<String>			WEEK						= new ArrayList<String>();
	public static ArrayList<String>			FONT						= new ArrayList<String>();
	public static ArrayList<String>			FONT_PATH					= new ArrayList<String>();
	/**
	 * Index 0 is the fallback that GetIconResource returns for out-of-range positions.
	 */
	public static ArrayList<Integer>		ICON_LIST					= new ArrayList<Integer>();
    public static ArrayList<Integer>		ROUND_COLOR_LIST			= new ArrayList<Integer>();
	/**
	 * AddBitmap keeps this list at five entries at most, recycling the oldest one it drops.
	 */
	public static ArrayList<Bitmap>			BITMAP_LIST					= new ArrayList<Bitmap>();

	public static final String[]			FONT_SIZE_ARRAY				= new String[] { "10", "11", "12", "13", "14", "15" };
	/**
	 * Single-column projection that selects the file-path column of MediaStore images.
	 */
	public static final String[]			proj						= { MediaStore.Images.Media.DATA };

	// Method
	public static void initialize(Context parent) {
		mParent = parent;

		// Each list is filled only while empty, so calling initialize again adds no duplicate
		// entries; mParent, however, is replaced on every call.
		if ( FONT_PATH.size() <= 0 ) {
			// Positions 0 and 1 stay empty because GetFont maps them to the built-in DEFAULT and
			// SERIF faces and never reads their paths.
			FONT_PATH.add("");
			FONT_PATH.add("");
			FONT_PATH.add("fonts/HY_02.ttf");
			FONT_PATH.add("fonts/HM_01.ttf");
			FONT_PATH.add("fonts/BRUSHS.ttf");
			FONT_PATH.add("fonts/Font_05.ttf");
			FONT_PATH.add("fonts/Font_06.ttf");
		} // End if

		// List order fixes the position numbers that GetIconResource resolves, so inserting an
		// entry shifts every later icon.
		if ( ICON_LIST.size() <= 0 ) {
			ICON_LIST.add(R.drawable.default_icon);
			ICON_LIST.add(R.drawable.ic_01);
			ICON_LIST.add(R.drawable.ic_02);
			ICON_LIST.add(R.drawable.ic_03);
			ICON_LIST.add(R.drawable.ic_04);
			ICON_LIST.add(R.drawable.ic_05);
			ICON_LIST.add(R.drawable.ic_06);
			ICON_LIST.add(R.drawable.ic_07);
			ICON_LIST.add(R.drawable.ic_08);
			ICON_LIST.add(R.drawable.ic_09);
			ICON_LIST.add(R.drawable.ic_10);
			ICON_LIST.add(R.drawable.ic_11);
			ICON_LIST.add(R.drawable.ic_12);
			ICON_LIST.add(R.drawable.ic_13);
			ICON_LIST.add(R.drawable.ic_14);
			ICON_LIST.add(R.drawable.ic_15);
			ICON_LIST.add(R.drawable.ic_16);
			ICON_LIST.add(R.drawable.ic_17);
			ICON_LIST.add(R.drawable.ic_18);
			ICON_LIST.add(R.drawable.ic_19);
			ICON_LIST.add(R.drawable.ic_20);
			ICON_LIST.add(R.drawable.ic_21);
			ICON_LIST.add(R.drawable.ic_22);
			ICON_LIST.add(R.drawable.ic_23);
			ICON_LIST.add(R.drawable.ic_24);
		} // End if
        
        // Nine background drawables, looked up by position through GetRoundColorResource, which
        // falls back to the first entry.
        if ( ROUND_COLOR_LIST.size() <= 0 ) {
        	ROUND_COLOR_LIST.add(R.drawable.round_alpha_white);
        	ROUND_COLOR_LIST.add(R.drawable.round_alpha_black);
        	ROUND_COLOR_LIST.add(R.drawable.round_alpha_red);
        	ROUND_COLOR_LIST.add(R.drawable.round_alpha_orange);
        	ROUND_COLOR_LIST.add(R.drawable.round_alpha_yello);
        	ROUND_COLOR_LIST.add(R.drawable.round_alpha_green);
        	ROUND_COLOR_LIST.add(R.drawable.round_alpha_blue);
        	ROUND_COLOR_LIST.add(R.drawable.round_alpha_dkblue);
        	ROUND_COLOR_LIST.add(R.drawable.round_alpha_purple);
        }
	}

	/**
	 * Each SetText helper applies the SystemData typeface, the text, a size in scaled pixels and a
	 * fixed color; they differ only in size and color.
	 */
	public static void SetTextWhite_10(TextView view, String text) {
		view.setTypeface(SystemData.GetTypeface());
		view.setText(text);
		view.setTextSize(SIZE_TEXT_10);
		view.setTextColor(Color.WHITE);
	}

	public static void SetTextWhite_15(TextView view, String text) {
		view.setTypeface(SystemData.GetTypeface());
		view.setText(text);
		view.setTextSize(SIZE_TEXT_15);
		view.setTextColor(Color.WHITE);
	}

    public static void SetTextWhite_20(TextView view, String text) {
        view.setTypeface(SystemData.GetTypeface());
        view.setText(text);
        view.setTextSize(SIZE_TEXT_20);
        view.setTextColor(Color.WHITE);
    }

	public static void SetTextBlack_10(TextView view, String text) {
		view.setTypeface(SystemData.GetTypeface());
		view.setText(text);
		view.setTextSize(SIZE_TEXT_10);
		view.setTextColor(Color.BLACK);
	}

	public static void SetTextBlack_15(TextView view, String text) {
		view.setTypeface(SystemData.GetTypeface());
		view.setText(text);
		view.setTextSize(SIZE_TEXT_15);
		view.setTextColor(Color.BLACK);
	}

	/**
	 * Maps a selector position to an alpha value: 1 gives 100, 2 gives 255, and any other
	 * position, including 0, gives 0, which is fully transparent.
	 */
	public static int GetAlpha(int pos) {
		int color = 0;

		switch ( pos ) {
		default:
			color = 0;
			break;
		case 1:
			color = 100;
			break;
		case 2:
			color = 255;
			break;
		}

		return color;
	}

    /**
     * Inverse of GetAlpha: 100 gives 1 and 255 gives 2, while any other alpha, for example 50,
     * gives 0, so that value reads back from GetAlpha as 0.
     */
    public static int GetAlphaPos(int color) {
		int pos = 0;

		switch ( color ) {
		default:
			pos = 0;
			break;
		case 100:
			pos = 1;
			break;
		case 255:
			pos = 2;
			break;
		}

		return pos;
	}

	public static String GetTitle(int pos) {
		return TITLE.size() <= pos ? "" : TITLE.get(pos);
	}

	public static String GetMessage(int pos) {
		return MESSAGE.size() <= pos ? "" : MESSAGE.get(pos);
	}

	public static String GetWeek(int pos) {
		return WEEK.size() <= pos ? "" : WEEK.get(pos);
	}

	/**
	 * Positions 0 and 1 use built-in faces, and higher positions load the asset path in FONT_PATH.
	 */
	public static Typeface GetFont(int pos) {
		// Checked before the switch, so an out-of-range position never reaches FONT_PATH.get.
		if ( FONT_PATH.size() <= pos ) return Typeface.DEFAULT;

		Typeface initFont = Typeface.DEFAULT;

		switch ( pos ) {
		case 0:
			initFont = Typeface.DEFAULT;
			break;
		case 1:
			initFont = Typeface.SERIF;
			break;
		default:
			if ( FONT_PATH.get(pos) == null || FONT_PATH.get(pos).length() == 0 ) {
				initFont = Typeface.DEFAULT;
			} else {
				try {
					// Any failure here, such as a missing asset or a null mParent, is caught and
					// turned into Typeface.DEFAULT.
					initFont = Typeface.createFromAsset(mParent.getAssets(), FONT_PATH.get(pos));
				} catch (Exception e) {
					initFont = Typeface.DEFAULT;
				} // End catch
			} // End if
			break;
		} // End switch

		return initFont;
	}

	public static Drawable GetDrawable(int rid) throws Exception {
		return mParent.getResources().getDrawable(rid);
	}

	/**
	 * Throws a plain Exception for a null path or a missing file; otherwise it passes the file
	 * length on to choose the sampling factor.
	 */
	public static Bitmap GetDrawable(String path) throws Exception {
		if ( path == null ) throw new Exception();

		File file = new File(path);
		if ( file.exists() ) {
			return GetSampledBitmap(path, file.length());
		}

		throw new Exception();
	}

	/**
	 * Picks the decode sample size from the file size in bytes: above 4,000,000 uses 8, above
	 * 1,600,000 uses 4, above 800,000 uses 2, and smaller files use 1. A 2,000,000-byte file
	 * therefore decodes at a quarter of its width and height. RGB_565 uses two bytes per pixel.
	 * BitmapFactory returns null if the file cannot be decoded.
	 */
	public static Bitmap GetSampledBitmap(String path, long size) throws Exception {
		Bitmap bitmap;
		int SampleSize = 1;
		BitmapFactory.Options option = new BitmapFactory.Options();

		// Files over 8,000,000 bytes are refused before any decoding starts.
		if ( size > 8000000L ) { throw new TooLargeFileException(); }

		if ( size > 4000000L ) SampleSize = 8;
		else if ( size > 1600000L )
			SampleSize = 4;
		else if ( size > 800000L )
			SampleSize = 2;

		option.inSampleSize = SampleSize;
		option.inPurgeable = true;
		option.inDither = true;
		option.inPreferredConfig = Bitmap.Config.RGB_565;
		bitmap = BitmapFactory.decodeFile(path, option);
		System.gc();

		return bitmap;
	}

	/**
	 * Only positions at or past the list size fall back to the default icon at index 0.
	 */
	public static int GetIconResource(int pos) {
		return ICON_LIST.size() <= pos ? ICON_LIST.get(0) : ICON_LIST.get(pos);
	}
    public static int GetRoundColorResource(int pos) {
		return ROUND_COLOR_LIST.size() <= pos ? ROUND_COLOR_LIST.get(0) : ROUND_COLOR_LIST.get(pos);
	}

	/**
	 * mkdir creates just the last path element, so the parent directory has to exist already.
	 */
	public static void CheckDirectory(String dirPath) throws Exception {
		File dir = new File(dirPath);
		if ( dir != null && !dir.isDirectory() ) dir.mkdir();
	}

	/**
	 * Deletes only the entries directly inside the directory; the directory itself remains, and a
	 * non-empty subdirectory is not deleted by File.delete.
	 */
	public static void RemoveDirectory(String dirPath) {
		File dir = new File(dirPath);
		if ( dir == null || !dir.isDirectory() ) return;

		File[] fl = dir.listFiles();
		for ( int i = 0 ; i < fl.length ; i++ ) {
			fl[i].delete();
		}
	}

	/**
	 * Inverts each RGB channel and replaces the original alpha with the one given. A color with
	 * red 51, green 102 and blue 153 becomes red 204, green 153 and blue 102.
	 */
	public static int GetComplementaryColor(int alpha, int color) {
		int red = 255 - Color.red(color);
		int green = 255 - Color.green(color);
		int blue = 255 - Color.blue(color);
		return Color.argb(alpha, red, green, blue);
	}

	/**
	 * Returns a Uri for SAVE_IMAGE_DIRECTORY plus key as a decimal name, or null when that file is
	 * absent or any exception occurs.
	 */
	public static Uri GetCaptureUri(int key, String photoFileName) throws Exception {
		Uri pictureUri = null;

		try {
			// While storage is still checking or unmounted, it polls once a second for up to 60
			// seconds, so this call can block the calling thread for about a minute.
			if ( Environment.getExternalStorageState().equals(Environment.MEDIA_CHECKING) || Environment.getExternalStorageState().equals(Environment.MEDIA_UNMOUNTED) ) {
				for (int i = 0; i < 60; i++) {
					Thread.sleep(1000);
					if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ) {
						break;
					}
				}
			}

			File file = new File(SAVE_IMAGE_DIRECTORY + key);
			if ( file.exists() ) {
				pictureUri = Uri.parse(SAVE_IMAGE_DIRECTORY + key);
			}
		} catch (Exception e) {
		}

		return pictureUri;
	}

	/**
	 * Creates the save directory if needed and overwrites the named file with the whole buffer;
	 * any failure is swallowed, so the caller gets no signal.
	 */
	public static void SaveCapture(String path, byte[] buffer) {
		FileOutputStream fos = null;
		try {
			CheckDirectory(SAVE_IMAGE_DIRECTORY);
			File file = new File(SAVE_IMAGE_DIRECTORY + path );
			if ( !file.exists() ) file.createNewFile();

			fos = new FileOutputStream(file);
			fos.write(buffer);
			fos.close();
		} catch (Exception e) {
			try { if ( fos != null ) fos.close(); } catch (Exception e1) {}
			return;
		}
	}

	public static void RemoveCaptureWallpaper(int inID) {
		try {
			// Calendar.MONTH is zero-based, so March gives year*100 + 2; inID must use the same
			// encoding to match.
			int UIDate = (Calendar.getInstance().get(Calendar.YEAR) * 100) + Calendar.getInstance().get(Calendar.MONTH);
			// An inID of 0 always deletes, and any other value deletes only when it matches the
			// current year and month.
			if( inID != 0 && UIDate != inID ) return;
			CheckDirectory(SAVE_IMAGE_DIRECTORY);

			File file = new File(SAVE_IMAGE_DIRECTORY + HOME_WALLPAPER);
			if ( file.exists() ) file.delete();
		} catch (Exception e) {}
	}

	/**
	 * Parses a date string and keeps its last eight digits, which drops the lunar flag digit.
	 * Year-9999 wildcards are reduced further: "199990315" becomes 99990315, which is above
	 * 99990000, so 315 is returned. Values above 99999900 keep only the day. Input that is not
	 * numeric gives 0.
	 */
	public static int ParserIntByDate(String data) {
		int retValue = 0;

		try {
			retValue = Integer.parseInt(data) % 100000000;

			if ( retValue > 99999900 ) retValue = retValue % 100;
			else if ( retValue > 99990000 ) retValue = retValue % 10000;
		} catch (Exception e) {
			retValue = 0;
		} // End catch

		return retValue;
	}

	/**
	 * Appends the bitmap and then evicts from the front until at most five remain. Each evicted
	 * bitmap is recycled, so a caller must not draw a bitmap after five newer ones have been
	 * added.
	 */
	public static void AddBitmap(Bitmap bm) {
		if ( BITMAP_LIST == null ) BITMAP_LIST = new ArrayList<Bitmap>();
		BITMAP_LIST.add(bm);

		while (BITMAP_LIST.size() > 5) {
			BITMAP_LIST.get(0).recycle();
			BITMAP_LIST.remove(0);
		}
	}

	/**
	 * Recycles every entry not already recycled and empties the list, leaving it ready for further
	 * AddBitmap calls.
	 */
	public static void RecycleBitmap() {
		if ( BITMAP_LIST == null ) return;

		for (int i = 0; i < BITMAP_LIST.size(); i++) {
			if ( !BITMAP_LIST.get(i).isRecycled() ) BITMAP_LIST.get(i).recycle();
		}
		BITMAP_LIST.clear();
	}

	public static boolean isFileExist(String absolutePath) {
		File file = new File(absolutePath);

		return file.exists();
	}

	public static void FileDelete(String absolutePath) {
		File file = new File(absolutePath);

		if ( file.exists() ) file.delete();
	}

	/**
	 * Copies in 2048-byte chunks; when the origin is missing, nothing happens and the target is
	 * left untouched.
	 */
	public static void FileCopy(String origin, String target) {
		FileInputStream in = null;
		FileOutputStream out = null;
		BufferedInputStream inbuff = null;
		BufferedOutputStream outbuff = null;
		File copyFile = new File(origin);
		File pasteFile = new File(target);
		byte[] buffer = new byte[2048];

		try {
			if ( copyFile.exists() ) {
				// The old target is deleted and recreated so it ends up holding only the copied
				// bytes.
				pasteFile.delete();
				pasteFile.createNewFile();
				in = new FileInputStream(copyFile);
				out = new FileOutputStream(pasteFile);

				inbuff = new BufferedInputStream(in, 2048);
				outbuff = new BufferedOutputStream(out, 2048);

				while (true) {
					int rb = inbuff.read(buffer);

					if ( rb == -1 ) {
						break;
					}
					outbuff.write(buffer, 0, rb);
				}
				in.close();
				// closing the buffered stream flushes it and closes the file stream
				outbuff.close();
			}
		} catch (IOException e) {
			try {
				if ( in != null ) in.close();
				if ( out != null ) out.close();
			} catch (IOException e1) {}
		}
	}

    /**
     * oDate is yyyymmdd, and its middle two digits go straight into Calendar's zero-based month
     * field. CheckDay likewise compares month digits with Calendar.MONTH, so encoded months are
     * zero-based. Returns true when tDate, exact or with wildcards, falls on oDate.
     */
    public static boolean CheckDate(int oDate, int tDate) {
        Calendar mCal = Calendar.getInstance();
        mCal.set(oDate/10000, ((oDate%10000)/100), (oDate%100));

        // Lunar entries: after the flag is stripped, 199991201 gives year 9999, month 12 and day
        // 1.
        if( tDate > 100000000 ) {
            tDate = tDate%100000000;
        	int year = (tDate) / 10000;
        	int month = (tDate / 100)%100;
        	int day = ( tDate ) % 100;
        	// A yearly lunar date is tried against both the current and the previous year as the
        	// lunar year, since the Calendar from fromLunar for the previous year can land in
        	// oDate's Gregorian year.
        	if( year == 9999 ) {
                LunarCalendar lunar = new LunarCalendar(mCal.get(Calendar.YEAR), month, day, 0);
                Calendar lTemp = lunar.fromLunar();
            	if(lTemp != null && lTemp.get(Calendar.DATE) == mCal.get(Calendar.DATE) && lTemp.get(Calendar.MONTH) == mCal.get(Calendar.MONTH) && lTemp.get(Calendar.YEAR) == mCal.get(Calendar.YEAR) ) return true;

                lunar = new LunarCalendar(mCal.get(Calendar.YEAR)-1, month, day, 0);
                lTemp = lunar.fromLunar();
                if(lTemp != null && lTemp.get(Calendar.DATE) == mCal.get(Calendar.DATE) && lTemp.get(Calendar.MONTH) == mCal.get(Calendar.MONTH) && lTemp.get(Calendar.YEAR) == mCal.get(Calendar.YEAR) ) return true;
        	} else {
        		LunarCalendar lunar = new LunarCalendar(year, month, day, 0);
        		Calendar tlc = lunar.fromLunar();
        		if( tlc.get(Calendar.DATE) == mCal.get(Calendar.DATE) && tlc.get(Calendar.MONTH) == mCal.get(Calendar.MONTH) && tlc.get(Calendar.YEAR) == mCal.get(Calendar.YEAR) ) return true;
        	}
        } else if(tDate > 99999900 ) {
        	if( tDate % 100 == oDate % 100 ) return true;
        } else if( tDate > 99990000 ) {
        	if( tDate % 10000 == oDate % 10000 ) return true;
        } else if( tDate == oDate) return true;

        return false;
	}

	/**
	 * Same encoding as CheckDate, tested against a Calendar for each string in dayList, returning
	 * true at the first match.
	 */
	public static boolean CheckDay(Calendar day, ArrayList<String> dayList) {
		boolean result = false;

		try {
			for( int i = 0 ; i < dayList.size() ; i++ ) {
		        int tDate = Integer.parseInt(dayList.get(i));
		        if( tDate > 100000000 ) {
		            tDate = tDate%100000000;
		        	int year = tDate / 10000;
		        	int month = (tDate / 100)%100;
		        	int dDay = (tDate) % 100 ;
		        	if( year == 9999 ) {

		                LunarCalendar lunar = new LunarCalendar(day.get(Calendar.YEAR), month, dDay, 0);
		                Calendar lTemp = lunar.fromLunar();
		            	if(lTemp != null && lTemp.get(Calendar.DATE) == day.get(Calendar.DATE) && lTemp.get(Calendar.MONTH) == day.get(Calendar.MONTH) && lTemp.get(Calendar.YEAR) == day.get(Calendar.YEAR) ) return true;

		                lunar = new LunarCalendar(day.get(Calendar.YEAR)-1, month, dDay, 0);
		                lTemp = lunar.fromLunar();
		                if(lTemp != null && lTemp.get(Calendar.DATE) == day.get(Calendar.DATE) && lTemp.get(Calendar.MONTH) == day.get(Calendar.MONTH) && lTemp.get(Calendar.YEAR) == day.get(Calendar.YEAR) ) return true;
		        	} else {
		        		LunarCalendar lunar = new LunarCalendar(year, month, dDay, 0);
		        		Calendar tlc = lunar.fromLunar();
		        		if( tlc.get(Calendar.DATE) == day.get(Calendar.DATE) && tlc.get(Calendar.MONTH) == day.get(Calendar.MONTH) && tlc.get(Calendar.YEAR) == day.get(Calendar.YEAR) ) return true;
		        	}
		        } else {
		        	int year = tDate / 10000;
		        	int month = (tDate / 100)%100;
		        	int dDay = tDate % 100;

		        	// Non-lunar wildcards are split into fields rather than compared by range:
		        	// month 99 matches that day in every month, and year 9999 matches that month
		        	// and day in every year.
		        	if( month == 99 ) {
		        		if( dDay == day.get(Calendar.DATE) ) return true;
		        	} else if( year == 9999 ) {
		        		if( dDay == day.get(Calendar.DATE) && month == day.get(Calendar.MONTH) ) return true;
		        	} else {
	        			if( dDay == day.get(Calendar.DATE) && month == day.get(Calendar.MONTH) && year == day.get(Calendar.YEAR) ) return true;
		        	}
		        }
			} // End for
		} // End try
		catch (Exception e) { }

		// result is never set to true, so a match is reported only through the early returns; a
		// parse error in any entry ends the loop and gives false even if later entries would
		// match.
		return result;
	}
}
