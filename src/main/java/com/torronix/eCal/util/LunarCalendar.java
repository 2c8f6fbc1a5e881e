/*
 * Converts between solar days and Korean lunar dates by setting fields on ICU's DangiCalendar and
 * reading them back. The plain constructor stores its four values without any check. fromLunar is
 * therefore the place where an impossible date shows up, as null.
 */
package com.torronix.eCal.util;

import com.ibm.icu.util.DangiCalendar;

import java.util.Calendar;

/**
 * Korean lunar calendar date. Months are 0-based, as in the stored dates; leap 0 is a regular
 * month, 1 the leap month that follows it. ICU's DangiCalendar does the astronomy.
 */
public class LunarCalendar
{
	private int year;
	private int month;
	private int date;
	private int leap;
	
	/**
	 * Today's lunar date.
	 */
	public LunarCalendar()
	{
		this(Calendar.getInstance());
	}
	
	/**
	 * The lunar date of the given solar day.
	 */
	public LunarCalendar(Calendar solar)
	{
		DangiCalendar dangi = new DangiCalendar();
		// Only year, month and day are taken from the argument. The time is replaced by noon,
		// which keeps the instant away from either midnight so the converted day does not slip.
		dangi.setTime(Noon(solar.get(Calendar.YEAR), solar.get(Calendar.MONTH), solar.get(Calendar.DAY_OF_MONTH)).getTime());
		year	= dangi.get(DangiCalendar.EXTENDED_YEAR);
		month	= dangi.get(DangiCalendar.MONTH);
		date	= dangi.get(DangiCalendar.DAY_OF_MONTH);
		leap	= dangi.get(DangiCalendar.IS_LEAP_MONTH);
	}
	
	public LunarCalendar(int lunarYear, int lunarMonth, int day, int isLeap)
	{
		year	= lunarYear;
		month	= lunarMonth;
		date	= day;
		leap	= isLeap;
	}
	
	/**
	 * The solar date at noon, or null when this lunar date does not exist.
	 */
	public Calendar fromLunar()
	{
		DangiCalendar dangi = Lunar(year, month, leap);
		dangi.set(DangiCalendar.DAY_OF_MONTH, date);
		Calendar ret = Calendar.getInstance();
		ret.setTime(dangi.getTime());
		// DangiCalendar rolls out-of-range fields over, so reading them back catches impossible
		// dates. Day 30 of a 29-day month comes back as day 1 of the next month, and a leap month
		// the year lacks comes back with another month or leap flag.
		if(dangi.get(DangiCalendar.EXTENDED_YEAR) != year || dangi.get(DangiCalendar.MONTH) != month
		|| dangi.get(DangiCalendar.IS_LEAP_MONTH) != leap || dangi.get(DangiCalendar.DAY_OF_MONTH) != date)
			return null;
		return ret;
	}
	
	public int GetYear()
	{
		return year;
	}
	
	public int GetMonth()
	{
		return month;
	}
	
	public int GetDate()
	{
		return date;
	}
	
	/**
	 * The number of days (29 or 30) of the regular lunar month.
	 */
	public int GetActualMonth(int lunarYear, int lunarMonth)
	{
		return Lunar(lunarYear, lunarMonth, 0).getActualMaximum(DangiCalendar.DAY_OF_MONTH);
	}
	
	/**
	 * y-M-d with a 1-based month, as ECLDefineFunc.ParseLunarDate writes it.
	 */
	public String DateToString()
	{
		// The month is shifted to 1-based: lunar year 2024, month 0, day 1 gives "2024-1-1".
		return year + "-" + (month + 1) + "-" + date;
	}
	
	private static DangiCalendar Lunar(int lunarYear, int lunarMonth, int isLeap)
	{
		DangiCalendar dangi = new DangiCalendar();
		// clear drops every field of the current time, so only the values set below shape the
		// date; hour 12 makes fromLunar return noon.
		dangi.clear();
		dangi.set(DangiCalendar.EXTENDED_YEAR, lunarYear);
		dangi.set(DangiCalendar.MONTH, lunarMonth);
		dangi.set(DangiCalendar.IS_LEAP_MONTH, isLeap);
		dangi.set(DangiCalendar.DAY_OF_MONTH, 1);
		dangi.set(DangiCalendar.HOUR_OF_DAY, 12);
		return dangi;
	}
	
	private static Calendar Noon(int y, int m, int d)
	{
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(y, m, d, 12, 0, 0);
		return cal;
	}
}
