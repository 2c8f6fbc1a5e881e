/*
 * Static calendar helpers that test whether stored event dates fall in a given month or on a given
 * day, turn packed date integers into display text, pick a typeface, and map a month to a page by
 * the layout type in SystemData. Dates are decimal ints YYYYMMDD with a zero-based month, as in
 * Calendar; a leading ninth digit 1 marks a lunar date, converted to solar through
 * LunarCalendar.fromLunar. A year of 9999 marks a yearly repeat and a month of 99 a monthly one.
 * Display text comes from format resources read by GetRString and passed through GetFormat before
 * String.format.
 */
package com.torronix.eCal.define;

import android.content.Context;
import android.graphics.Typeface;

import com.torronix.eCal.R;
import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.util.LunarCalendar;

import java.util.ArrayList;
import java.util.Calendar;

public class ECLDefineFunc {
	
	/** Check **/
	public static boolean CheckDateMonth(int date_i, int date_t) {
		try {
			boolean result = false;
			Calendar date_c = Calendar.getInstance();
			// date_i is YYYYMM with a zero-based month, so 202002 sets the first of the third
			// month of 2020.
			date_c.set(date_i/100, date_i%100, 1);
			
			// Above 100000000 the value is lunar; dropping the leading 1 leaves YYYYMMDD, so
			// 120200315 gives year 2020, month field 3 and day 15.
			if ( date_t > 100000000 ) {
				/** 음력 **/
				int date = date_t%100000000;
				int year = date/10000;
				int month = (date/100)%100;
				int day = date%100;
				// A yearly lunar date is converted for the shown year and, failing a match, for
				// the year before, since a lunar date late in one lunar year can fall early in the
				// next solar year; a null conversion counts as no match.
				if ( year == 9999 ) {
					/** 매년 (현재 월 기준) **/
					Calendar date_l = new LunarCalendar(date_c.get(Calendar.YEAR), month, day, 0).fromLunar();
					if ( date_l == null || date_l.get(Calendar.MONTH) != date_c.get(Calendar.MONTH) || date_l.get(Calendar.YEAR) != date_c.get(Calendar.YEAR) ) {
						date_l = new LunarCalendar(date_c.get(Calendar.YEAR)-1, month, day, 0).fromLunar();
						if ( date_l == null || date_l.get(Calendar.MONTH) != date_c.get(Calendar.MONTH) || date_l.get(Calendar.YEAR) != date_c.get(Calendar.YEAR) ) {
							result = false;
						}
						else { result = true; }
					}
					else { result = true; }
				}
				else {
					Calendar date_l = new LunarCalendar(year, month, day, 0).fromLunar();
					// A null from fromLunar throws here, and the catch below turns that into
					// false.
					if ( date_l.get(Calendar.MONTH) == date_c.get(Calendar.MONTH) && date_l.get(Calendar.YEAR) == date_c.get(Calendar.YEAR) ) { result = true; }
				}
			}
			else {
				/** 양력 **/
				int date = date_t/100;
				// Dividing by 100 drops the day: 999999 (year 9999, month 99) matches any month,
				// 9999MM matches that month in every year, e.g. 999902 matches 202002, and
				// anything else must equal date_i exactly.
				if ( date >= 999999 ) { result = true; }
				else if ( date >= 999900 ) {
					if ( date%100 == date_i%100 ) { result = true; }
				}
				else if ( date == date_i ) { result = true; }
			}
			
			return result;
		}
		catch (Exception e) { return false; }
	}
	
	/**
	 * Same decoding as CheckDateMonth, but date_i is a full YYYYMMDD and the day must match too;
	 * there is no try here, so a thrown exception reaches the caller.
	 */
	public static boolean CheckDate(int date_i, int date_t) {
		boolean result = false;
		Calendar date_c = Calendar.getInstance();
		date_c.set(date_i/10000, (date_i%10000)/100, date_i%100);
		
		if ( date_t > 100000000 ) {
			/** 음력 **/
			int date = date_t%100000000;
			int year = date/10000;
			int month = (date/100)%100;
			int day = date%100;
			if ( year == 9999 ) {
				/** 매년 (현재 월 기준) **/
				Calendar date_l = new LunarCalendar(date_c.get(Calendar.YEAR), month, day, 0).fromLunar();
				if ( date_l == null || date_l.get(Calendar.DAY_OF_MONTH) != date_c.get(Calendar.DAY_OF_MONTH) || date_l.get(Calendar.MONTH) != date_c.get(Calendar.MONTH) || date_l.get(Calendar.YEAR) != date_c.get(Calendar.YEAR) ) {
					date_l = new LunarCalendar(date_c.get(Calendar.YEAR)-1, month, day, 0).fromLunar();
					if ( date_l == null || date_l.get(Calendar.DAY_OF_MONTH) != date_c.get(Calendar.DAY_OF_MONTH) || date_l.get(Calendar.MONTH) != date_c.get(Calendar.MONTH) || date_l.get(Calendar.YEAR) != date_c.get(Calendar.YEAR) ) {
						result = false;
					}
					else { result = true; }
				}
				else { result = true; }
			}
			else {
				Calendar date_l = new LunarCalendar(year, month, day, 0).fromLunar();
				if ( date_l.get(Calendar.DAY_OF_MONTH) == date_c.get(Calendar.DAY_OF_MONTH) && date_l.get(Calendar.MONTH) == date_c.get(Calendar.MONTH) && date_l.get(Calendar.YEAR) == date_c.get(Calendar.YEAR) ) { result = true; }
			}
		}
		else {
			/** 양력 **/
			if ( date_t >= 99999900 ) {
				// From 99999900 up (year 9999, month 99) only the day must match, so 99999915
				// matches every date_i ending in 15.
				if ( date_t%100 == date_i%100 ) { result = true; }
			}
			else if ( date_t >= 99990000 ) {
				// Below that, year 9999 is a yearly repeat and the MMDD digits must match:
				// 99990215 matches both 20200215 and 20210215.
				if ( date_t%10000 == date_i%10000 ) { result = true; }
			}
			else if ( date_t == date_i ) {  result = true; }
		}
		
		return result;
	}
	
	public static boolean CheckDay(Calendar date_c, ArrayList<String> item) {
		try {
			// Returns true at the first entry that matches, so order and duplicates don't change
			// the result; an empty list gives false, and one non-numeric entry makes parseInt
			// throw, so the call returns false even if a later entry would match.
			for ( int i = 0 ; i < item.size() ; i++ ) {
				int det = Integer.parseInt(item.get(i));
				if ( det > 100000000 ) {
					/** 음력 **/
					int date = det%100000000;
					int year = date/10000;
					int month = (date/100)%100;
					int day = date%100;
					if ( year == 9999 ) {
						/** 매년 **/
						Calendar date_l = new LunarCalendar(date_c.get(Calendar.YEAR), month, day, 0).fromLunar();
						if ( date_l != null && date_l.get(Calendar.DAY_OF_MONTH) == date_c.get(Calendar.DAY_OF_MONTH) && date_l.get(Calendar.MONTH) == date_c.get(Calendar.MONTH) && date_l.get(Calendar.YEAR) == date_c.get(Calendar.YEAR) ) { return true; }
						
						// Same two-year lookup as CheckDateMonth, here matched down to the day.
						date_l = new LunarCalendar(date_c.get(Calendar.YEAR)-1, month, day, 0).fromLunar();
						if ( date_l != null && date_l.get(Calendar.DAY_OF_MONTH) == date_c.get(Calendar.DAY_OF_MONTH) && date_l.get(Calendar.MONTH) == date_c.get(Calendar.MONTH) && date_l.get(Calendar.YEAR) == date_c.get(Calendar.YEAR) ) { return true; }
					}
					else {
						Calendar date_l = new LunarCalendar(year, month, day, 0).fromLunar();
						if ( date_l.get(Calendar.DAY_OF_MONTH) == date_c.get(Calendar.DAY_OF_MONTH) && date_l.get(Calendar.MONTH) == date_c.get(Calendar.MONTH) && date_l.get(Calendar.YEAR) == date_c.get(Calendar.YEAR) ) { return true; }
					}
				}
				else {
					/** 양력 **/
					int year	= det/10000;
					int month	= (det/100)%100;
					int day		= det%100;
					// Month is tested before year, so 99999915 is a monthly repeat on the 15th;
					// 99990215 matches day 15 of zero-based month 2 in every year.
					if ( month == 99 ) {
						if ( day == date_c.get(Calendar.DAY_OF_MONTH) )		//매월
							return true;
					}
					else if ( year == 9999 ) {
						if ( day == date_c.get(Calendar.DAY_OF_MONTH) && month == date_c.get(Calendar.MONTH) )		//매년
							return true;
					}
					else {
						if ( day == date_c.get(Calendar.DAY_OF_MONTH)
								&& month == date_c.get(Calendar.MONTH)
								&& year == date_c.get(Calendar.YEAR) )
							return true;
					}
				}
			}
			
			return false;
		}
		catch (Exception e) { return false; }
	}
	
	/**
	 * 폰트를 가져옵니다.
	 * @param context Context
	 * @param type 폰트 종류
	 * @return 폰트(없을 경우 기본 폰트)
	 */
	public static Typeface GetFont(Context context, int type) {
		Typeface result = null;
		
		// A type at or past the end of FONT_PATH gets the default typeface without indexing the
		// array.
		if ( ECLDefineData.FONT_PATH.length <= type ) { result = Typeface.DEFAULT; }
		else {
			switch (type) {
			case 0:		// 기본 폰트
				result = Typeface.DEFAULT; break;
			case 1:		// 세리프 폰트
				result = Typeface.SERIF; break;
			default:
				if ( ECLDefineData.FONT_PATH[type] == null || ECLDefineData.FONT_PATH[type].length() == 0 ) { result = Typeface.DEFAULT; }
				else {
					// createFromAsset throws on a missing or unreadable file; the catch returns
					// the default typeface, so the result is never null.
					try { result = Typeface.createFromAsset(context.getAssets(), ECLDefineData.FONT_PATH[type]); }
					catch (Exception e) { result = Typeface.DEFAULT; }
				}
				break;
			}
		}
		
		return result;
	}
	
	public static String ParseLunarDate(int date) {
		// Strips the lunar flag and raises the month to one-based: 120200315 gives "2020-4-15".
		date = date%100000000;
		int year = date/10000;
		int month = (date/100)%100 + 1;
		int day = date%100;
		
		if ( year == 9999 ) { return year + "-" + month + "-" + day; }
		return year + "-" + month + "-" + day;
	}
	
	/**
	 * 음력 날짜를 재구성 합니다.
	 * @param context Context
	 * @param data 날짜 데이터(1YYYYMMDD)
	 * @return (YYYY년 MM월 DD일)
	 */
	public static String ParseLDate(Context context, String data) {
		String date = "";
		try {
			// Fixed positions after the flag digit: 1–5 year, 5–7 zero-based month raised by one,
			// 7–9 day; a short string or non-numeric month throws and an empty string is returned.
			String year = data.substring(1, 5);			// 연도		
			String day = data.substring(7, 9);			// 일자
			int month = Integer.parseInt(data.substring(5, 7))+1;	// 월
			
			// The monthly test must come first, since every string starting with 1999999 also
			// starts with 19999; e.g. 199990215 is yearly, with month 3 and day "15".
			if ( data.startsWith("1999999") ) {		/** 매월 **/
				String fmt = GetFormat(GetRString(context, R.string.fmt_ldate_month));
				date = String.format(fmt, day);
			}
			else if ( data.startsWith("19999") ) {	/** 매년 **/
				String fmt = GetFormat(GetRString(context, R.string.fmt_ldate_year));
				date = String.format(fmt, month, day);
			}
			else {		/** 일반 **/
				String fmt = GetFormat(GetRString(context, R.string.fmt_ldate));
				date = String.format(fmt, year, month, day);
			}
		} catch (Exception e) {}
		
		return date;
	}
	
	/**
	 * 양력 날짜를 재구성 합니다.
	 * @param context Context
	 * @param data 날짜 데이터(YYYYMMDD)
	 * @return (YYYY년 MM월 DD일)
	 */
	public static String ParseDate(Context context, String data) {
		String date = "";
		try {
			// Nine or more characters means a lunar string with its flag digit, so ParseLDate
			// handles it; shorter input is read as YYYYMMDD at fixed positions.
			if ( data.length() >= 9 ) { date = ParseLDate(context, data); }
			else {
				String year = data.substring(0, 4);			// 연도		
				String day = data.substring(6, 8);			// 일자
				int month = Integer.parseInt(data.substring(4, 6))+1;	// 월
				
				// As in ParseLDate, the monthly prefix is tested before the yearly one, which it
				// contains.
				if ( data.startsWith("999999") ) {		/** 매월 **/
					String fmt = GetFormat(GetRString(context, R.string.fmt_date_month));
					date = String.format(fmt, day);
				}
				else if ( data.startsWith("9999") ) {	/** 매년 **/
					String fmt = GetFormat(GetRString(context, R.string.fmt_date_year));
					date = String.format(fmt, month, day);
				}
				else {		/** 일반 **/
					String fmt = GetFormat(GetRString(context, R.string.fmt_date));
					date = String.format(fmt, year, month, day);
				}
			}
		} catch (Exception e) {}
		
		return date;
	}
	
	/**
	 * D-Day 날짜를 재구성 합니다.
	 * @param context Context
	 * @param data 날짜 데이터(YYYYMMDD)
	 * @return (YYYY년 MM월 DD일 <D-Day 일자>)
	 */
	public static String ParseDDate(Context context, String data) {
		String date = "";
		try {
			Calendar date_c = Calendar.getInstance();
			// The clone keeps the current time of day, so the millisecond difference is whole days
			// but for a clock change between the dates (an hour more or less): rounding the
			// quotient gives the calendar days.
			Calendar date_n = (Calendar) date_c.clone();
			
			int result_date = Integer.parseInt(data);
			int result_y = result_date/10000;
			int result_m = (result_date/100)%100;
			int result_d = result_date%100;
			// Calendar is lenient by default, so an out-of-range day such as 32 rolls into the
			// next month instead of failing.
			date_n.set(result_y, result_m, result_d);
			// The count is today minus the target: positive once the day has passed, negative
			// before it, so a target three days ahead gives -3.
			long otime = Math.round((date_c.getTimeInMillis()-date_n.getTimeInMillis())/86400000.0);
			
			// Zero means the target is today; all three formats get the month raised by one, and
			// the signed count is passed as is, so the prev format receives a negative number.
			if ( otime == 0 ) {
				String fmt = GetFormat(GetRString(context, R.string.fmt_dday));
				date = String.format(fmt, result_y, result_m+1, result_d);
			}
			else if ( otime > 0 ) {
				String fmt = GetFormat(GetRString(context, R.string.fmt_dday_next));
				date = String.format(fmt, otime, result_y, result_m+1, result_d);
			}
			else {
				String fmt = GetFormat(GetRString(context, R.string.fmt_dday_prev));
				date = String.format(fmt, otime, result_y, result_m+1, result_d);
			}
		} catch (Exception e) {}
		
		return date;
	}
	
	/**
	 * D-Day 날짜를 재구성 합니다.
	 * @param context Context
	 * @param data 날짜 데이터(YYYYMMDD)
	 * @return (MM월 DD일 <D-Day 일자>)
	 */
	public static String ParseDDateSimple(Context context, String data) {
		String date = "";
		try {
			// Only month and day are used, and no day count is computed: 20200315 gives month 4
			// and day 15 to the format.
			int result_date = Integer.parseInt(data);
			int result_m = (result_date/100)%100;
			int result_d = result_date%100;
			
			String fmt = GetFormat(GetRString(context, R.string.fmt_dday_s));
			date = String.format(fmt, result_m+1, result_d);
			
		}  catch (Exception e) {}
		
		return date;
	}
	
	
	
	/** Get **/
	/**
	 * 선택된 설정과 월을 기준으로 페이지를 가져옵니다.
	 * @param month 월
	 * @return 페이지
	 */
	public static int GetPage(final int month) {
		// With type 0, months below 4 are page 0, below 8 page 1, the rest page 2, so month 5
		// lands on page 1; type 1 splits at 6; type 2, an unknown type or a failure reading
		// SystemData gives page 0.
		int page = 0;
		try {
			switch ( SystemData.GetType() ) {
			case ECLDefine.TYPE_MONTH_04:
				if ( month < 4 ) { page = 0; }
				else if ( month < 8 ) { page = 1; }
				else { page = 2; } break;
			case ECLDefine.TYPE_MONTH_06:
				if ( month < 6 ) { page = 0; }
				else { page = 1; } break;
			case ECLDefine.TYPE_MONTH_12:
				page = 0; break;
			default:
				page = 0; break;
			}
		}
		catch (Exception e) { page = 0; }
		
		return page;
	}
	
	/**
	 * R.string에서 문자열을 가져옵니다.
	 * @param context Context
	 * @param id R.string
	 * @return 문자열(오류 시 "")
	 */
	public static String GetRString(Context context, int id) {
		String str = "";
		// A bad id or null context yields an empty string, so the format helpers above fall
		// through to an empty format and empty text instead of an exception.
		try { str = context.getResources().getString(id); }
		catch (Exception e) { }
		
		return str;
	}
	
	public static String GetFormat(final String org) {
		String result = "";
		// Turns the resource placeholders into String.format specifiers: "!fmtd-!fmts" becomes
		// "%d-%s"; a null org gives an empty string through the catch.
		try { result = org.replace("!fmts", "%s").replace("!fmtd", "%d"); }
		catch (Exception e) {}
		
		return result;
	}
}
