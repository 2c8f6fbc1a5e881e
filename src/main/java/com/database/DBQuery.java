/*
 * Holds the SQL text for every table of the database DBConn opens, as string constants grouped per
 * table into create, drop, select, insert, update and delete statements. Statements with %d or %s
 * placeholders are format strings that must be filled with String.format before execution, with
 * arguments in placeholder order. DBConn runs the CREATE and DROP statements of the system,
 * setting month, base month, holiday, memorial, dday, capture and auto tables; the other
 * statements are only text here until a caller executes them.
 */
package com.database;

public class DBQuery {
	// SYSTEM
	public static final String QUERY_SYSTEM_CREATE = "CREATE TABLE ecal_system(key INTEGER PRIMARY KEY, version INTEGER, logo_title TEXT, default_month TEXT, month_type INTEGER, widget_type INTEGER)";
	public static final String QUERY_SYSTEM_SELECT = "select * from ecal_system";
	/**
	 * The key is always '1', so the table keeps a single row, and a second insert hits the primary
	 * key unless QUERY_SYSTEM_DELETE ran first. Arguments go version, logo_title, default_month,
	 * month_type, widget_type; for example, format(..., 2, "t", "m", 0, 1) gives values ('1', '2',
	 * 't', 'm', '0', '1').
	 */
	public static final String QUERY_SYSTEM_INSERT = "insert into ecal_system values ('1', '%d', '%s', '%s', '%d', '%d')";
	public static final String QUERY_SYSTEM_DROP = "DROP TABLE IF EXISTS ecal_system";
	public static final String QUERY_SYSTEM_DELETE = "delete from ecal_system";
	
	/**
	 * Each ALTER in this file adds a column that the matching CREATE already declares, so SQLite
	 * rejects it as a duplicate column on a table built by that CREATE; the paired SELECT reads
	 * only that column and fails wherever it is missing.
	 */
	public static final String QUERY_SYSTEM_ALTER_TEXT = "alter table ecal_system add default_month TEXT";
	public static final String QUERY_SYSTEM_ALTER_SELECT = "select default_month from ecal_system";
	
	public static final String QUERY_SYSTEM_ALTER_TEXT2 = "alter table ecal_system add month_type INTEGER";
	public static final String QUERY_SYSTEM_ALTER_SELECT2 = "select month_type from ecal_system";
	
	public static final String QUERY_SYSTEM_ALTER_TEXT3 = "alter table ecal_system add widget_type INTEGER";
	public static final String QUERY_SYSTEM_ALTER_SELECT3 = "select widget_type from ecal_system";
	
	// SETTING MONTH
	public static final String QUERY_SETTING_MONTH_CREATE = "CREATE TABLE ecal_setting_month(key INTEGER PRIMARY KEY, back_image TEXT, back_color INTEGER, font_pos INTEGER, month_type INTEGER, capture_image TEXT, item_data TEXT"
		+ "\t\t\t\t\t\t\t\t\t\t\t\t\t, pos_title INTEGER, pos_date INTEGER, pos_mday INTEGER, pos_dday INTEGER, pos_allday INTEGER)";
	public static final String QUERY_SETTING_MONTH_SELECT_ALL = "select * from ecal_setting_month";
	/**
	 * Both bounds are inclusive: format(..., 3, 5) gives key>='3' and key<='5'. The quoted numbers
	 * compare as integers because SQLite applies the INTEGER affinity of key to the text operand.
	 */
	public static final String QUERY_SETTING_MONTH_SELECT1 = "select * from ecal_setting_month where key>='%d' and key<='%d'";
	public static final String QUERY_SETTING_MONTH_SELECT2 = "select * from ecal_setting_month where key='%d'";
	/**
	 * There is no column list, so the twelve arguments must follow the table's column order: key,
	 * back_image, back_color, font_pos, month_type, capture_image, item_data, then the five pos
	 * integers.
	 */
	public static final String QUERY_SETTING_MONTH_INSERT = "insert into ecal_setting_month values ('%d', '%s', '%d', '%d', '%d', '%s', '%s', '%d', '%d', '%d', '%d', '%d')";
	public static final String QUERY_SETTING_MONTH_DELETE = "delete from ecal_setting_month where key='%d'";
	public static final String QUERY_SETTING_MONTH_DROP = "DROP TABLE IF EXISTS ecal_setting_month";
	/**
	 * With no where clause, this clears capture_image on every row.
	 */
	public static final String QUERY_SETTING_MONTH_UPDATE = "update ecal_setting_month set capture_image=''";
	
	public static final String QUERY_SETTING_MONTH_ALTER_TEXT = "alter table ecal_setting_month add capture_image TEXT";
	public static final String QUERY_SETTING_MONTH_ALTER_SELECT = "select capture_image from ecal_setting_month";
	
	public static final String QUERY_SETTING_MONTH_ALTER_TEXT2 = "alter table ecal_setting_month add item_data TEXT";
	public static final String QUERY_SETTING_MONTH_ALTER_SELECT2 = "select item_data from ecal_setting_month";

	/**
	 * Writes the same fixed pos values into every row; QUERY_BASE_MONTH_UPDATE_POS uses the
	 * identical set for the base table.
	 */
	public static final String QUERY_SETTING_MONTH_UPDATE_POS = "update ecal_setting_month set pos_title='5', pos_date='0', pos_mday='6', pos_dday='3', pos_allday='8'";

	public static final String QUERY_SETTING_MONTH_ALTER_TEXT3 = "alter table ecal_setting_month add pos_title TEXT";
	public static final String QUERY_SETTING_MONTH_ALTER_SELECT3 = "select pos_title from ecal_setting_month";

	public static final String QUERY_SETTING_MONTH_ALTER_TEXT4 = "alter table ecal_setting_month add pos_date TEXT";
	public static final String QUERY_SETTING_MONTH_ALTER_SELECT4 = "select pos_date from ecal_setting_month";

	public static final String QUERY_SETTING_MONTH_ALTER_TEXT5 = "alter table ecal_setting_month add pos_mday TEXT";
	public static final String QUERY_SETTING_MONTH_ALTER_SELECT5 = "select pos_mday from ecal_setting_month";

	public static final String QUERY_SETTING_MONTH_ALTER_TEXT6 = "alter table ecal_setting_month add pos_dday TEXT";
	public static final String QUERY_SETTING_MONTH_ALTER_SELECT6 = "select pos_dday from ecal_setting_month";

	public static final String QUERY_SETTING_MONTH_ALTER_TEXT7 = "alter table ecal_setting_month add pos_allday TEXT";
	public static final String QUERY_SETTING_MONTH_ALTER_SELECT7 = "select pos_allday from ecal_setting_month";
	
	// BASE MONTH
	public static final String QUERY_BASE_MONTH_CREATE = "CREATE TABLE ecal_base_month (key TEXT, back_image TEXT, back_color INTEGER, font_pos INTEGER, month_type INTEGER"
		+ "\t\t\t\t\t\t\t\t\t\t\t\t\t, pos_title INTEGER, pos_date INTEGER, pos_mday INTEGER, pos_dday INTEGER, pos_allday INTEGER)";
	public static final String QUERY_BASE_MONTH_SELECT = "select * from ecal_base_month";
	/**
	 * Unlike ecal_setting_month, this table's key is TEXT with no primary key, so repeated inserts
	 * of one key add rows. The explicit column list matches the ten arguments to columns by name
	 * rather than by table order.
	 */
	public static final String QUERY_BASE_MONTH_INSERT = "insert into ecal_base_month (key, back_image, back_color, font_pos, month_type, pos_title, pos_date, pos_mday, pos_dday, pos_allday) values ('%s', '%s', '%d', '%d', '%d', '%d', '%d', '%d', '%d', '%d')";
	public static final String QUERY_BASE_MONTH_DROP = "DROP TABLE IF EXISTS ecal_base_month";
	public static final String QUERY_BASE_MONTH_DELETE = "delete from ecal_base_month";
	/**
	 * The first argument is the new key and the second the key to match; for example, format(...,
	 * "b", "a") renames every row keyed 'a' to 'b'.
	 */
	public static final String QUERY_BASE_MONTH_UPDATE = "update ecal_base_month set key='%s' where key='%s'";

	public static final String QUERY_BASE_MONTH_UPDATE_POS = "update ecal_base_month set pos_title='5', pos_date='0', pos_mday='6', pos_dday='3', pos_allday='8'";

	public static final String QUERY_BASE_MONTH_ALTER_TEXT = "alter table ecal_base_month add pos_title TEXT";
	public static final String QUERY_BASE_MONTH_ALTER_SELECT = "select pos_title from ecal_base_month";

	public static final String QUERY_BASE_MONTH_ALTER_TEXT2 = "alter table ecal_base_month add pos_date TEXT";
	public static final String QUERY_BASE_MONTH_ALTER_SELECT2 = "select pos_date from ecal_base_month";

	public static final String QUERY_BASE_MONTH_ALTER_TEXT3 = "alter table ecal_base_month add pos_mday TEXT";
	public static final String QUERY_BASE_MONTH_ALTER_SELECT3 = "select pos_mday from ecal_base_month";

	public static final String QUERY_BASE_MONTH_ALTER_TEXT4 = "alter table ecal_base_month add pos_dday TEXT";
	public static final String QUERY_BASE_MONTH_ALTER_SELECT4 = "select pos_dday from ecal_base_month";

	public static final String QUERY_BASE_MONTH_ALTER_TEXT5 = "alter table ecal_base_month add pos_allday TEXT";
	public static final String QUERY_BASE_MONTH_ALTER_SELECT5 = "select pos_allday from ecal_base_month";
	
	// GLOBAL
	public static final String QUERY_GLOBAL_TABLE_ID = "select * from SQLITE_SEQUENCE where NAME='%s'";

	// SETTING DATE
	public static final String QUERY_SETTING_DATE_DROP = "DROP TABLE IF EXISTS ecal_setting_date";
	
	// BASE DATE
	public static final String QUERY_BASE_DATE_DROP = "DROP TABLE IF EXISTS ecal_base_date";

	// HOLIDAY
	public static final String QUERY_HOLIDAY_CREATE = "CREATE TABLE ecal_holiday(key TEXT, data TEXT)";
	public static final String QUERY_HOLIDAY_SELECT = "select * from ecal_holiday";
	/**
	 * The key column always gets a single space, so rows are told apart only by data.
	 * QUERY_HOLIDAY_DELETE removes every row whose data equals its argument, duplicates included.
	 */
	public static final String QUERY_HOLIDAY_INSERT = "insert into ecal_holiday values (' ', '%s')";
	public static final String QUERY_HOLIDAY_DROP = "DROP TABLE IF EXISTS ecal_holiday";
	public static final String QUERY_HOLIDAY_DELETE = "delete from ecal_holiday where data='%s'";
	
	// MEMORIAL
	public static final String QUERY_MEMORIAL_CREATE = "CREATE TABLE ecal_memorial(key TEXT, data TEXT)";
	public static final String QUERY_MEMORIAL_SELECT = "select * from ecal_memorial";
	/**
	 * Uses the same key and data layout and the same delete-by-data rule as the holiday table.
	 */
	public static final String QUERY_MEMORIAL_INSERT = "insert into ecal_memorial values (' ', '%s')";
	public static final String QUERY_MEMORIAL_DROP = "DROP TABLE IF EXISTS ecal_memorial";
	public static final String QUERY_MEMORIAL_DELETE = "delete from ecal_memorial where data='%s'";
	
	// DDAY
	public static final String QUERY_DDAY_CREATE = "CREATE TABLE ecal_dday(key TEXT, data TEXT)";
	public static final String QUERY_DDAY_SELECT = "select * from ecal_dday";
	/**
	 * Uses the same layout as the holiday table.
	 */
	public static final String QUERY_DDAY_INSERT = "insert into ecal_dday values (' ', '%s')";
	public static final String QUERY_DDAY_DROP = "DROP TABLE IF EXISTS ecal_dday";
	public static final String QUERY_DDAY_DELETE = "delete from ecal_dday where data='%s'";
	
	// CAPTURE
	public static final String QUERY_CAPTURE_CREATE = "CREATE TABLE ecal_capture(key INTEGER PRIMARY KEY, data TEXT)";
	public static final String QUERY_CAPTURE_SELECT = "select * from ecal_capture where key='%d'";
	public static final String QUERY_CAPTURE_SELECT_ALL = "select * from ecal_capture";
	public static final String QUERY_CAPTURE_INSERT = "insert into ecal_capture values ('%d', '%s')";
	/**
	 * Explicit argument indexes let callers pass (key, data) in the same order as
	 * QUERY_CAPTURE_INSERT: format(..., 4, "x") gives update ecal_capture set data='x' where
	 * key='4'.
	 */
	public static final String QUERY_CAPTURE_UPDATE = "update ecal_capture set data='%2$s' where key='%1$d'";
	public static final String QUERY_CAPTURE_DROP = "DROP TABLE IF EXISTS ecal_capture";
	
	/**
	 * The trailing space keeps a clause appended directly to this text as a separate token.
	 */
	public static final String SQL_SET_MONTH_SELECT = "select * from ecal_setting_month ";

	// AUTO
	public static final String AUTO_CREATE = "CREATE TABLE ecal_auto(back INTEGER, font INTEGER, type INTEGER, color INTEGER, dir TEXT)";
	public static final String AUTO_SELECT = "select * from ecal_auto";
	/**
	 * The table has no key column, so each insert adds a row until AUTO_DELETE empties it.
	 */
	public static final String AUTO_INSERT = "insert into ecal_auto (back, font, type, color, dir) values ('%d', '%d', '%d', '%d', '%s')";
	public static final String AUTO_DROP = "DROP TABLE IF EXISTS ecal_auto";
	public static final String AUTO_DELETE = "delete from ecal_auto";
}
