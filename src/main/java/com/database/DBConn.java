/*
 * Opens the SQLite database file through Android's SQLiteOpenHelper, creating all tables from
 * DBQuery statements on first open and dropping and recreating them on a version change. Each
 * constructor stores itself in a static field so other code can reach the helper through
 * getInstance.
 */
package com.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBConn extends SQLiteOpenHelper {
	/**
	 * Holds the most recently constructed helper; getInstance returns null until some constructor
	 * has run.
	 */
	private static DBConn instance = null;
	
	public DBConn(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		instance = this;
	}

	public DBConn(Context context) {
		super(context, "EssentialCalendar.db", null, 1);
		instance = this;
	}
	
	public static DBConn getInstance() {		
		return instance;	
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DBQuery.QUERY_SYSTEM_CREATE);
		db.execSQL(DBQuery.QUERY_SETTING_MONTH_CREATE);
		db.execSQL(DBQuery.QUERY_BASE_MONTH_CREATE);
		
		db.execSQL(DBQuery.QUERY_HOLIDAY_CREATE);
		db.execSQL(DBQuery.QUERY_MEMORIAL_CREATE);
		db.execSQL(DBQuery.QUERY_DDAY_CREATE);
		
		db.execSQL(DBQuery.QUERY_CAPTURE_CREATE);
		
		db.execSQL(DBQuery.AUTO_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping before recreating means an upgrade discards all stored rows instead of carrying
		// them over.
		db.execSQL(DBQuery.QUERY_SYSTEM_DROP);
		db.execSQL(DBQuery.QUERY_SETTING_MONTH_DROP);
		db.execSQL(DBQuery.QUERY_BASE_MONTH_DROP);
		
		db.execSQL(DBQuery.QUERY_HOLIDAY_DROP);
		db.execSQL(DBQuery.QUERY_MEMORIAL_DROP);
		db.execSQL(DBQuery.QUERY_DDAY_DROP);
		
		db.execSQL(DBQuery.QUERY_CAPTURE_DROP);
		
		db.execSQL(DBQuery.AUTO_DROP);

		onCreate(db);
	}
}
