/*
 * Stores calendar settings and lists in a local SQLite database through static methods, each of
 * which takes a handle from DBConn, runs its statements and closes the handle before returning.
 * InitDatabase builds the schema by running a probe query against each table and column and
 * creating or altering whatever makes the probe fail. The system settings and the auto settings
 * are each kept as a single row, so a one-field setter reads all current values, deletes the row
 * and inserts a complete new one. Holiday, memorial and D-day entries are stored as
 * CustomBase64-encoded text, and month settings are stored by ID and read back into ECLDataDto
 * objects. Errors are caught inside each method: readers fall back to 0, empty text or null, and
 * writers return without a signal.
 */
package com.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.torronix.custom.CustomBase64;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.util.Definition;

import java.util.ArrayList;

public class DBManager {

	/**
	 * Only InitDatabase assigns and uses this shared handle; every other method declares its own
	 * local handle, which hides this field.
	 */
	private static SQLiteDatabase db;

	/**
	 * Reports whether DBConn can hand out a writable database that is open, closing it again at
	 * once; any exception on the way yields false.
	 */
	public static boolean CheckDB() {
		
    	try {
    		SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			db.close();
    			return true;
    		}    		
    	} catch (Exception e) {}
    	
    	return false;
	}
	
	public static void InitDatabase() {
    	
    	try {
    		// Kept open across every probe and schema change below, and closed only after the last
    		// one succeeds.
    		db = DBConn.getInstance().getWritableDatabase();
    		    
    	    /*****************************************************
    	     * 시스템 설정 정보
    	     *****************************************************/
    	    try {
    	    	// rawQuery compiles the statement straight away, so a missing table or column
    	    	// throws here, and the catch creates or alters it; an existing schema runs no DDL
    	    	// at all.
    	    	db.rawQuery("select * from ecal_system", null); 
    	    } catch(Exception e) {
    	    	// Fresh installs get every column at once, so the ALTER probes that follow find
    	    	// each column already present and change nothing.
    	    	db.execSQL("CREATE TABLE ecal_system(key INTEGER PRIMARY KEY, version INTEGER, logo_title TEXT, default_month TEXT, month_type INTEGER, widget_type INTEGER)");
    	    }  
    	    try {
    	    	db.rawQuery("select default_month from ecal_system", null); 
    	    } catch(Exception e) {
    	    	// Tables from an older schema gain the column here, and the rows they already hold
    	    	// get NULL in it.
    	    	db.execSQL("alter table ecal_system add default_month TEXT");
    	    }  
    	    try {
    	    	db.rawQuery("select month_type from ecal_system", null); 
    	    } catch(Exception e) {
    	    	db.execSQL("alter table ecal_system add month_type INTEGER");
    	    }  
    	    try {
    	    	db.rawQuery("select widget_type from ecal_system", null); 
    	    } catch(Exception e) {
    	    	db.execSQL("alter table ecal_system add widget_type INTEGER");
    	    } 
    	    
    	    
    	    /*****************************************************
    	     * 적용 설정 데이터
    	     *****************************************************/
    	    try {
    	    	db.rawQuery("select * from ecal_setting_month where key>='%d' and key<='%d'", null); 
    	    } catch(Exception e) {
    	    	// InsertMonth inserts by position without naming columns, so this column order
    	    	// (key, back_image, back_color, font_pos, month_type, capture_image, item_data,
    	    	// then the five pos_ columns) must match the values it supplies.
    	    	db.execSQL("CREATE TABLE ecal_setting_month(key INTEGER PRIMARY KEY, back_image TEXT, back_color INTEGER, font_pos INTEGER, month_type INTEGER, capture_image TEXT, item_data TEXT" +
    	    			"										, pos_title INTEGER, pos_date INTEGER, pos_mday INTEGER, pos_dday INTEGER, pos_allday INTEGER)");
    	    }
    	    try {
    	    	db.rawQuery("select capture_image from ecal_setting_month", null); 
		    } catch(Exception e) {
		    	// ALTER TABLE appends at the end, and these steps run in the same order as the
		    	// CREATE column list, so an upgraded table ends up with the same column order as a
		    	// new one.
		    	db.execSQL("alter table ecal_setting_month add capture_image TEXT");
		    }
    	    try {
    	    	db.rawQuery("select item_data from ecal_setting_month", null); 
		    } catch(Exception e) {
		    	db.execSQL("alter table ecal_setting_month add item_data TEXT");
		    }
    	    try {
    	    	db.rawQuery("select pos_title from ecal_setting_month", null); 
		    } catch(Exception e) {
		    	db.execSQL("alter table ecal_setting_month add pos_title TEXT");
		    }
    	    try {
    	    	db.rawQuery("select pos_date from ecal_setting_month", null); 
		    } catch(Exception e) {
		    	db.execSQL("alter table ecal_setting_month add pos_date TEXT");
		    }
    	    try {
    	    	db.rawQuery("select pos_mday from ecal_setting_month", null); 
		    } catch(Exception e) {
		    	db.execSQL("alter table ecal_setting_month add pos_mday TEXT");
		    }
    	    try {
    	    	db.rawQuery("select pos_dday from ecal_setting_month", null); 
		    } catch(Exception e) {
		    	db.execSQL("alter table ecal_setting_month add pos_dday TEXT");
		    }
    	    try {
    	    	db.rawQuery("select pos_allday from ecal_setting_month", null); 
		    } catch(Exception e) {
		    	// pos_allday is the last position column added, so this branch runs at most once
		    	// per database, on the first start after the upgrade.
		    	db.execSQL("alter table ecal_setting_month add pos_allday TEXT");
		    	// Gives every existing row the same fixed position values, because the columns
		    	// just added are NULL in old rows.
		    	db.execSQL("update ecal_setting_month set pos_title='5', pos_date='0', pos_mday='6', pos_dday='3', pos_allday='8'");
		    }
    	    
    	    /*****************************************************
    	     * 기본 정보
    	     *****************************************************/		    
    	    try {
    	    	db.rawQuery("select * from ecal_base_month", null); 
		    } catch(Exception e) {
		    	// Has no primary key; InsertDefConfig keeps it at one row by deleting everything
		    	// before each insert.
		    	db.execSQL("CREATE TABLE ecal_base_month (key TEXT, back_image TEXT, back_color INTEGER, font_pos INTEGER, month_type INTEGER" +
    	    					"										, pos_title INTEGER, pos_date INTEGER, pos_mday INTEGER, pos_dday INTEGER, pos_allday INTEGER)");
		    }
    	    try {
    	    	db.rawQuery("select pos_title from ecal_base_month", null); 
		    } catch(Exception e) {
		    	db.execSQL("alter table ecal_base_month add pos_title TEXT");
		    }
    	    try {
    	    	db.rawQuery("select pos_date from ecal_base_month", null); 
		    } catch(Exception e) {
		    	db.execSQL("alter table ecal_base_month add pos_date TEXT");
		    }
    	    try {
    	    	db.rawQuery("select pos_mday from ecal_base_month", null); 
		    } catch(Exception e) {
		    	db.execSQL("alter table ecal_base_month add pos_mday TEXT");
		    }
    	    try {
    	    	db.rawQuery("select pos_dday from ecal_base_month", null); 
		    } catch(Exception e) {
		    	db.execSQL("alter table ecal_base_month add pos_dday TEXT");
		    }
    	    try {
    	    	db.rawQuery("select pos_allday from ecal_base_month", null); 
		    } catch(Exception e) {
		    	db.execSQL("alter table ecal_base_month add pos_allday TEXT");
		    	// Same one-time default as for ecal_setting_month, run only when pos_allday has
		    	// just been added to this table.
		    	db.execSQL("update ecal_base_month set pos_title='5', pos_date='0', pos_mday='6', pos_dday='3', pos_allday='8'");
		    }
    	    
    	    /*****************************************************
    	     * 국경일
    	     *****************************************************/
    	    try {
    	    	db.rawQuery("select * from ecal_holiday", null); 
		    } catch(Exception e) {
		    	// Holds one encoded entry per row in data; the key column only ever receives a
		    	// single space from InsertHDay.
		    	db.execSQL("CREATE TABLE ecal_holiday(key TEXT, data TEXT)");
		    }
    	    
    	    /*****************************************************
    	     * 기념일
    	     *****************************************************/
    	    try {
    	    	db.rawQuery("select * from ecal_memorial", null); 
		    } catch(Exception e) {
		    	db.execSQL("CREATE TABLE ecal_memorial(key TEXT, data TEXT)");
		    }
    	    
    	    
    	    /*****************************************************
    	     * D-DAY
    	     *****************************************************/
    	    try {
    	    	db.rawQuery("select * from ecal_dday", null); 
		    } catch(Exception e) {
		    	db.execSQL("CREATE TABLE ecal_dday(key TEXT, data TEXT)");
		    }
    	   
    	    /*****************************************************
    	     * 스냅숏 정보
    	     *****************************************************/
    	    try {
    	    	db.rawQuery("select * from ecal_capture", null); 
		    } catch(Exception e) {
		    	// Created only; no method here reads or writes it.
		    	db.execSQL("CREATE TABLE ecal_capture(key INTEGER PRIMARY KEY, data TEXT)");
		    }
    	    
    	    /*****************************************************
    	     * 자동 설정 정보
    	     *****************************************************/		    
    	    try {
    	    	db.rawQuery("select * from ecal_auto", null); 
		    } catch(Exception e) {
		    	// No key column; AutoUpdate keeps this table at a single row by deleting before
		    	// inserting.
		    	db.execSQL("CREATE TABLE ecal_auto(back INTEGER, font INTEGER, type INTEGER, color INTEGER, dir TEXT)");
		    }
    	    
    	    // An exception in any earlier DDL step jumps to the outer catch, which skips the
    	    // remaining steps and this close.
    	    db.close();
    	    
    	} catch (Exception e) {}
	}
	
	/**
	 * Reads version from the first row of ecal_system and returns 0 when the table is empty or any
	 * step throws; the other SYS readers work the same way on another column.
	 */
	public static int SYSVerion() {
    	int ret = 0;
    	
    	try {
    		SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			Cursor cs = db.rawQuery("select * from ecal_system", null);
	    		if(cs.moveToNext()) {
	    			// The column is looked up by name, so the column order in the table does not
	    			// matter when reading.
	    			ret = cs.getInt(cs.getColumnIndex("version"));
	    		}
	    		cs.close();
	    		
	    		db.close();
    		}    		
    	} catch (Exception e) { ret = 0; }
    	
    	return ret;
    }
	
	/**
	 * Returns logo_title from the first row, or empty text when there is no row or the read fails.
	 */
	public static String SYSLogo() {
    	String ret = "";
    	
    	try {
    		SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			Cursor cs = db.rawQuery("select * from ecal_system", null);
	    		if(cs.moveToNext()) {
	    			ret = cs.getString(cs.getColumnIndex("logo_title"));
	    		}
	    		cs.close();
	    		
	    		db.close();
    		}
    		
    	} catch (Exception e) { ret = ""; }
    	
    	return ret;
    }
	
	/**
	 * Returns the default_month text from the first row, or empty text if there is no row.
	 */
	public static String SYSBack() {
    	String ret = "";
    	
    	try {
    		SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			Cursor cs = db.rawQuery("select * from ecal_system", null);
	    		if(cs.moveToNext()) {
	    			ret = cs.getString(cs.getColumnIndex("default_month"));
	    		}
	    		cs.close();
	    		
	    		db.close();
    		}
    		
    	} catch (Exception e) { ret = ""; }
    	
    	return ret;
    }
	
	/**
	 * Returns month_type, or 0 when there is no row or the read fails.
	 */
	public static int SYSType() {
		int ret = 0;
    	
    	try {
    		SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			Cursor cs = db.rawQuery("select * from ecal_system", null);
	    		if(cs.moveToNext()) {
	    			ret = cs.getInt(cs.getColumnIndex("month_type"));
	    		}
	    		cs.close();			
	    		db.close();
    		}
    		
    	} catch (Exception e) { ret = 0; }
    	
    	return ret;
	}
	
	/**
	 * Returns widget_type, or 0 when there is no row or the read fails.
	 */
	public static int SYSWidget() {
		int ret = 0;
    	
    	try {
    		SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			Cursor cs = db.rawQuery("select * from ecal_system", null);
	    		if(cs.moveToNext()) {
	    			ret = cs.getInt(cs.getColumnIndex("widget_type"));
	    		}
	    		cs.close();			
	    		db.close();
    		}
    		
    	} catch (Exception e) { ret = 0; }
    	
    	return ret;
	}

    /**
     * Clears the whole system table so SYSUpdate can write its one row fresh.
     */
    public static void SYSDelete() {
		try {
			SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
			if(db.isOpen()) {
				db.execSQL("delete from ecal_system");  
	    		db.close();
			}
    	} catch (Exception e) {	}
	}
	/**
	 * Replaces the single system row with key 1: the old row is deleted with its own connection,
	 * then the new row is inserted with a second one.
	 */
	public static void SYSUpdate(int ver, String logo, String back, int type, int widgetType) {
		try {

			SYSDelete();
			
			// Integer fields are formatted into the text while the two strings are bound as
			// arguments; for example, ver 3, type 1 and widgetType 2 give "insert into ecal_system
			// values ('1', '3', ?, ?, '1', '2')".
			String query = String.format(	"insert into ecal_system values "
											+ "('1', '%d', ?, ?, '%d', '%d')",
											ver, type, widgetType);
			// String.valueOf turns a null argument into the text "null", so that word is what gets
			// stored and later returned by SYSLogo or SYSBack.
			Object[] args = new Object[] { String.valueOf(logo), String.valueOf(back) };
			
			SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
			if(db.isOpen()) {				
				db.execSQL(query, args);
				db.close();
			}
						
		} catch (Exception e) {}
	}
	
	public static void SYSUpdateVersion(int data) {
		// Java evaluates every argument before SYSUpdate runs, so all four current values are read
		// before SYSDelete empties the table; the other SYSUpdate setters rely on the same order.
		SYSUpdate(data, SYSLogo(), SYSBack(), SYSType(), SYSWidget());
	}
	
	public static void SYSUpdateLogo(String data) {
		SYSUpdate(SYSVerion(), data, SYSBack(), SYSType(), SYSWidget());
		// SystemData keeps the name once read: drop that copy, so the saved name is read next.
		if(SystemData.DEF_CONFIG != null) SystemData.DEF_CONFIG.SetName(null);
	}
	
	public static void SYSUpdateBack(String data) {
		SYSUpdate(SYSVerion(), SYSLogo(), data, SYSType(), SYSWidget());
	}
	
	public static void SYSUpdateType(int data) {
		SYSUpdate(SYSVerion(), SYSLogo(), SYSBack(), data, SYSWidget());
	}
	
	public static void SYSUpdateWidget(int data) {
		SYSUpdate(SYSVerion(), SYSLogo(), SYSBack(), SYSType(), data);
	}

	
	/**
	\fn		static int AutoBack()
	\brief	자동 설정 배경 
			<br>----------------------------------------
	*/
	public static int AutoBack() {
    	// Reads the back column from the first row of ecal_auto, returning 0 when there is no row
    	// or the read fails; the other Auto readers do the same for their columns.
    	int ret = 0;
    	
    	try {
    		SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			Cursor cs = db.rawQuery("select * from ecal_auto", null);
	    		if(cs.moveToNext()) {
	    			ret = cs.getInt(cs.getColumnIndex("back"));
	    		}
	    		cs.close();
	    		
	    		db.close();
    		}    		
    	} catch (Exception e) { ret = 0; }
    	
    	return ret;
    }
	
	/**
	\fn		static int AutoFont()
	\brief	자동 설정 폰트 
			<br>----------------------------------------
	*/
	public static int AutoFont() {
    	int ret = 0;
    	
    	try {
    		SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			Cursor cs = db.rawQuery("select * from ecal_auto", null);
	    		if(cs.moveToNext()) {
	    			// Reads the font column, defaulting to 0 when no auto row exists yet.
	    			ret = cs.getInt(cs.getColumnIndex("font"));
	    		}
	    		cs.close();
	    		
	    		db.close();
    		}    		
    	} catch (Exception e) { ret = 0; }
    	
    	return ret;
    }
	
	
	/**
	\fn		static int AutoType()
	\brief	자동 설정 월 타입 
			<br>----------------------------------------
	*/
	public static int AutoType() {
    	int ret = 0;
    	
    	try {
    		SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			Cursor cs = db.rawQuery("select * from ecal_auto", null);
	    		if(cs.moveToNext()) {
	    			// Reads the type column, defaulting to 0 when no auto row exists yet.
	    			ret = cs.getInt(cs.getColumnIndex("type"));
	    		}
	    		cs.close();
	    		
	    		db.close();
    		}    		
    	} catch (Exception e) { ret = 0; }
    	
    	return ret;
    }
	
	
	/**
	\fn		static int AutoColor()
	\brief	자동 설정 색상 
			<br>----------------------------------------
	*/
	public static int AutoColor() {
    	int ret = 0;
    	
    	try {
    		SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			Cursor cs = db.rawQuery("select * from ecal_auto", null);
	    		if(cs.moveToNext()) {
	    			// Reads the color column, defaulting to 0 when no auto row exists yet.
	    			ret = cs.getInt(cs.getColumnIndex("color"));
	    		}
	    		cs.close();
	    		
	    		db.close();
    		}    		
    	} catch (Exception e) { ret = 0; }
    	
    	return ret;
    }
	
	
	/**
	\fn		static String AutoDir()
	\brief	자동 설정 경로 
			<br>----------------------------------------
	*/
	public static String AutoDir() {
    	String ret = "";
    	
    	try {
    		SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			Cursor cs = db.rawQuery("select * from ecal_auto", null);
	    		if(cs.moveToNext()) {
	    			// Returns empty text when no auto row exists; AutoUpdate stores dir through
	    			// String.valueOf, so a null dir comes back as "null".
	    			ret = cs.getString(cs.getColumnIndex("dir"));
	    		}
	    		cs.close();
	    		
	    		db.close();
    		}    		
    	} catch (Exception e) { ret = ""; }
    	
    	return ret;
    }
	
	
	
	/**
	\fn		public static void AutoDelete()
	\brief	자동 설정 삭제 
			<br>----------------------------------------
	*/
    public static void AutoDelete() {
		// Empties ecal_auto, which has no key, so AutoUpdate can insert its one row.
		try {
			SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
			if(db.isOpen()) {
				db.execSQL("delete from ecal_auto");  
	    		db.close();
			}
    	} catch (Exception e) {	}
	}
	
	
	
	/**
	\fn		public static void AutoUpdate()
	\brief	자동 설정 수정 
			<br>----------------------------------------
	*/
	public static void AutoUpdate(int back, int font, int type, int color, String dir) {
		// Deletes the auto row and then inserts the given values as the only row, using a separate
		// connection for each step.
		try {

			AutoDelete();
			
			// For back 2, font 0, type 1 and color 5 this builds "insert into ecal_auto (back,
			// font, type, color, dir) values ('2', '0', '1', '5', ?)", with dir bound as the
			// single argument.
			String query = String.format("insert into ecal_auto (back, font, type, color, dir)"
											+ " values ('%d', '%d', '%d', '%d', ?)", 
											back, font, type, color);
			Object[] args = new Object[] { String.valueOf(dir) };
			
			SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
			if(db.isOpen()) {				
				db.execSQL(query, args);
				
				db.close();
			}	
						
		} catch (Exception e) {}
	}
	
	/**
	 * Reads the other four stored values before AutoUpdate deletes the row, then writes them back
	 * with the new back value; the setters below follow the same pattern for their fields.
	 */
	public static void AutoUpdateBack(int data) {
		try {
			AutoUpdate(data, AutoFont(), AutoType(), AutoColor(), AutoDir());
		} catch (Exception e) {}
	}
	
	public static void AutoUpdateFont(int data) {
		try {
			AutoUpdate(AutoBack(), data, AutoType(), AutoColor(), AutoDir());
		} catch (Exception e) {}
	}
	
	public static void AutoUpdateType(int data) {
		try {
			AutoUpdate(AutoBack(), AutoFont(), data, AutoColor(), AutoDir());
		} catch (Exception e) {}
	}
	
	public static void AutoUpdateColor(int data) {
		try {
			AutoUpdate(AutoBack(), AutoFont(), AutoType(), data, AutoDir());
		} catch (Exception e) {}
	}
	
	public static void AutoUpdateDir(String data) {
		try {
			AutoUpdate(AutoBack(), AutoFont(), AutoType(), AutoColor(), data);
		} catch (Exception e) {}
	}
	

	
	/**
	 * Builds an ECLDataDto from the first row of ecal_base_month, or returns null when the table
	 * is empty or any column read throws.
	 */
	public static ECLDataDto GetDefConfig() {
    	ECLDataDto data = null;
    	
    	try {
    		SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			Cursor cs = db.rawQuery("select * from ecal_base_month", null);

	    		if(cs.moveToNext()) {
	    			data = new ECLDataDto();
					
	    			data.SetImagePath(cs.getString(cs.getColumnIndex("back_image")));
	    			data.SetBackColor(cs.getInt(cs.getColumnIndex("back_color")));
					data.SetFont(cs.getInt(cs.getColumnIndex("font_pos")));
					data.SetMonthType(cs.getInt(cs.getColumnIndex("month_type")));
					data.SetPosTitle(cs.getInt(cs.getColumnIndex("pos_title")));
					data.SetPosDate(cs.getInt(cs.getColumnIndex("pos_date")));
					data.SetPosMDay(cs.getInt(cs.getColumnIndex("pos_mday")));
					data.SetPosDDay(cs.getInt(cs.getColumnIndex("pos_dday")));
					data.SetPosAllDay(cs.getInt(cs.getColumnIndex("pos_allday")));
					
				}
				
	    		cs.close();
	    		db.close();
    		}    		
    	} catch (Exception e) { data = null; }
    	
    	return data;
    }
    
	
	
    /**
     * Replaces the single default-month row: DeleteDefConfig empties the table first, then one row
     * is inserted with the fixed key text "123".
     */
    public static void InsertDefConfig(ECLDataDto data) {
		try {
			DeleteDefConfig();
			
			// All numeric fields are formatted into the SQL text; only the background image path
			// is bound as an argument.
			String query = String.format("insert into ecal_base_month (key, back_image, back_color, font_pos, month_type, pos_title, pos_date, pos_mday, pos_dday, pos_allday)"
											+ " values ('%s', ?, '%d', '%d', '%d', '%d', '%d', '%d', '%d', '%d')", 
											"123", 
											data.GetBackColor(), 
											data.GetFontPos(),
											data.GetMonthType(),
											data.GetPosTitle(),
											data.GetPosDate(),
											data.GetPosMDay(),
											data.GetPosDDay(),
											data.GetPosAllDay()
										);
			// A null image path is stored as the text "null" because of String.valueOf.
			Object[] args = new Object[] { String.valueOf(data.GetBackImage()) };
			
			SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
			if(db.isOpen()) {
				db.execSQL(query, args);
				
				db.close();
			}		
						
		} catch (Exception e) {}
	}
    
    /**
     * Removes every row of ecal_base_month, not just the one with a given key.
     */
    public static void DeleteDefConfig() {
		try {
			
			SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
			if(db.isOpen()) {
				db.execSQL("delete from ecal_base_month");			
		    	db.close();
			}	    	
			
    	} catch (Exception e) {	}
	}

    
    /**
	\fn		public static ArrayList GetHDay()
	\brief	국경일 목록 
			<br>----------------------------------------
			\n \return \b ArrayList - 국경일 
	*/
	public static ArrayList<String> GetHDay() {
    	// Returns an empty list when the table has no rows and null when any step throws, so
    	// callers can tell an empty list from a failure.
    	ArrayList<String> ret = null;
    	
    	try {
    		
    		ret = new ArrayList<String>(); 
    		
    		// Only these list readers ask for a readable handle; every write goes through
    		// getWritableDatabase.
    		SQLiteDatabase db = DBConn.getInstance().getReadableDatabase();
    		if(db.isOpen()) {
    			
    			Cursor cs = db.rawQuery("select * from ecal_holiday", null);
	    		while(cs.moveToNext()) {
	    			// Each stored value is run through CustomBase64.decode and turned into a
	    			// String with the platform default charset, reversing the steps InsertHDay
	    			// used to store it.
	    			ret.add(new String(CustomBase64.decode(cs.getString(cs.getColumnIndex("data")), Base64.DEFAULT)));
	    		}
	    		cs.close();
	    		
	    		db.close();
    		}   
    		
    	} catch (Exception e) {
    		ret = null;
    	}
    	
    	return ret;
    }
	
	/**
	\fn		public static void InsertHDay(String inData)
	\brief	국경일 삽입 
			<br>----------------------------------------
			\n \param inData - 국경일 정보
	*/
	public static void InsertHDay(String inData) {
		try {
			
			// Deleting any row that already holds the same encoded text first means that calling
			// this twice with equal input leaves one row, not two.
			DeleteHDay(inData);
			
			// getBytes uses the platform default charset; GetHDay decodes with the same default,
			// so the text comes back unchanged.
			String data = CustomBase64.encodeToString(inData.getBytes(), Base64.DEFAULT);
			// The encoded text is formatted straight into the quoted SQL literal, and the key
			// column always receives a single space.
			String query = String.format("insert into ecal_holiday values (' ', '%s')", data);
			
			SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
			if(db.isOpen()) {	
				db.execSQL(query);
				
				db.close();
			}	
						
		} catch (Exception e) {}
	}
	
	
	/**
	 * Removes every row whose data equals the encoding of inData, so it needs exactly the same
	 * text that was inserted.
	 */
	public static void DeleteHDay(String inData) {
		/* 국경일 삭제 */
	    try {
	    
		    String data = CustomBase64.encodeToString(inData.getBytes(), Base64.DEFAULT);
		    String query = String.format("delete from ecal_holiday where data='%s'", data);
		    
		    SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			db.execSQL(query);
    			
    			db.close();
    		}		
	    } catch (Exception e) {}
	}
	/**
	\fn		public static void ResetHDay()
	\brief	국경일 초기화 
			<br>----------------------------------------
	*/
	public static void ResetHDay(String lang) {
		
		// Rebuilds the holiday table and then fills it with the fixed set for the given country
		// code; each InsertHDay call opens and closes its own connection.
		try {
			
			SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			// Dropping and recreating the table removes every entry, including any the user
    			// added, before the defaults are written.
    			db.execSQL("DROP TABLE IF EXISTS ecal_holiday");
    			db.execSQL("CREATE TABLE ecal_holiday(key TEXT, data TEXT)");
    			db.close();
    		}
    		
    		// "KR" is matched ignoring case, but "US" and "GB" must match exactly; any other code,
    		// such as "us", leaves the table empty. A null lang throws after the table is already
    		// emptied, and the catch hides this.
    		if(lang.equalsIgnoreCase("KR")) {
	    		/* 국경일 삽입 */
			    InsertHDay("신정::99990001::0");
			    // Each entry follows the same three-part layout joined by "::", and that text is
			    // stored as given after encoding.
			    InsertHDay("삼일절::99990201::0");
			    InsertHDay("광복절::99990715::0");
			    InsertHDay("개천절::99990903::0");
			    InsertHDay("노동절::99990401::0");
			    InsertHDay("어린이날::99990405::0");
			    InsertHDay("현충일::99990506::0");
			    InsertHDay("크리스마스::99991125::0");
		    
			    /* 음력 */
			    InsertHDay("설날::199990001::0");
			    InsertHDay("설날다음날::199990002::0");
			    InsertHDay("석가탄신일::199990308::0");
			    InsertHDay("추석전날::199990714::0");
			    InsertHDay("추석::199990715::0");
			    InsertHDay("추석다음날::199990716::0");
	    	} else if(lang.equals("US")) {
	    		/* US 삽입 */
	    		InsertHDay("New year's Day::99990001::0");
	    		InsertHDay("Martin Luther King Day::99990018::0");
	    		InsertHDay("President's Day::99990115::0");
	    		InsertHDay("Memorial Day::99990431::0");
	    		InsertHDay("Independence Day::99990604::0");
	    		InsertHDay("Labor Day::99990806::0");
	    		InsertHDay("Columbus Day::99990911::0");
	    		InsertHDay("Veterans Day::99991011::0");
	    		InsertHDay("Thanksgiving Day::99991025::0");
	    		InsertHDay("Christmas Day::99991125::0");
	    	} else if(lang.equals("GB")) {
	    		/* Great Britain 삽입 */
	    		InsertHDay("New year's Day::99990001::0");
	    		InsertHDay("Good Friday::99990302::0");
	    		InsertHDay("Easter Monday::99990305::0");
	    		InsertHDay("Early May Bank Holiday::99990403::0");
	    		InsertHDay("Spring Back Holiday::99990431::0");
	    		InsertHDay("Summer Bank Holiday::99990730::0");
	    		InsertHDay("Christmas Day::99991125::0");
	    		InsertHDay("Boxing Holiday::99991128::0");
	    	}
	    		
    		
    	} catch (Exception e) {	}
	}
	
	
	/**
	\fn		public static ArrayList GetMDay()
	\brief	기념일 목록 
			<br>----------------------------------------
			\n \return \b ArrayList - 기념일 
	*/
	public static ArrayList<String> GetMDay() {
    	// Same read path as GetHDay, but on ecal_memorial: an empty list when there are no rows,
    	// and null on failure.
    	ArrayList<String> ret = null;
    	
    	try {
    		
    		ret = new ArrayList<String>(); 
    		
    		SQLiteDatabase db = DBConn.getInstance().getReadableDatabase();
    		if(db.isOpen()) {

    			Cursor cs = db.rawQuery("select * from ecal_memorial", null);
	    		while(cs.moveToNext()) {
	    			ret.add(new String(CustomBase64.decode(cs.getString(cs.getColumnIndex("data")), Base64.DEFAULT)));
	    		}
	    		cs.close();
	    		
	    		db.close();
    		}   
    		
    	} catch (Exception e) {
    		ret = null;
    	}
    	
    	return ret;
    }
	
	/**
	\fn		public static void InsertMDay(String inData)
	\brief	기념일 삽입 
			<br>----------------------------------------
			\n \param inData - 기념일 정보
	*/
	public static void InsertMDay(String inData) {
		try {
			
			// Removing equal entries first keeps memorial entries unique by their full text.
			DeleteMDay(inData);
			
			String data = CustomBase64.encodeToString(inData.getBytes(), Base64.DEFAULT);
			String query = String.format("insert into ecal_memorial values (' ', '%s')", data);
			
			SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
			if(db.isOpen()) {
				db.execSQL(query);
				
				db.close();
			}	
						
		} catch (Exception e) {}
	}
	
	/**
	\fn		public static void DeleteMDay(String inData)
	\brief	기념일 삭제 
			<br>----------------------------------------
			\n \param inData - 기념일 정보
	*/
	public static void DeleteMDay(String inData) {
	    // Deletes memorial rows whose stored text equals the encoded input, so the caller must
	    // pass exactly the text that was inserted.
	    try {
	    
		    String data = CustomBase64.encodeToString(inData.getBytes(), Base64.DEFAULT);
		    String query = String.format("delete from ecal_memorial where data='%s'", data);
		    
		    SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			db.execSQL(query);
    	    	db.close();
    		}	
    		
	    } catch (Exception e) {	}
	}
	
	
	/**
	\fn		public static ArrayList GetDDay()
	\brief	D-Day 목록 
			<br>----------------------------------------
			\n \return \b ArrayList - D-Day
	*/
	public static ArrayList<String> GetDDay() {
    	// Same read path as GetHDay, but on ecal_dday: an empty list when there are no rows, and
    	// null on failure.
    	ArrayList<String> ret = null;
    	
    	try {
    		
    		ret = new ArrayList<String>(); 
    		
    		SQLiteDatabase db = DBConn.getInstance().getReadableDatabase();
    		if(db.isOpen()) {

    			Cursor cs = db.rawQuery("select * from ecal_dday", null);
	    		while(cs.moveToNext()) {
	    			ret.add(new String(CustomBase64.decode(cs.getString(cs.getColumnIndex("data")), Base64.DEFAULT)));
	    		}
	    		cs.close();
	    		
	    		db.close();
    		}   
    		
    	} catch (Exception e) {
    		ret = null;
    	}
    	
    	return ret;
    }
	
	/**
	\fn		public static void InsertDDay(String inData)
	\brief	D-Day 삽입 
			<br>----------------------------------------
			\n \param inData - D-Day 정보 - 내용
	*/
	public static void InsertDDay(String inData) {
		try {
			
			// Removing equal entries first keeps D-day entries unique by their full text.
			DeleteDDay(inData);
			
			String data = CustomBase64.encodeToString(inData.getBytes(), Base64.DEFAULT);
			String query = String.format("insert into ecal_dday values (' ', '%s')", data);
			
			SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
			if(db.isOpen()) {
				db.execSQL(query);
				
				db.close();
			}	
						
		} catch (Exception e) {}
	}
	
	/**
	\fn		public static void DeleteDDay(String inData)
	\brief	D-Day 삭제 
			<br>----------------------------------------
			\n \param inData - D-Day 정보 - 내용
	*/
	public static void DeleteDDay(String inData) {
	    // Deletes D-day rows whose stored text equals the encoded input, so the caller must pass
	    // exactly the text that was inserted.
	    try {
	    
		    String data = CustomBase64.encodeToString(inData.getBytes(), Base64.DEFAULT);
		    String query = String.format("delete from ecal_dday where data='%s'", data);
		    
		    SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			 db.execSQL(query);
    	    	 db.close();
    		}	
    		
	    } catch (Exception e) {	}
	}



	/**
	 * Runs the caller's query, which must return the ecal_setting_month columns, and maps the rows
	 * to an ECLDataDto; it returns null if there is no row or if any read, such as decoding
	 * item_data, throws.
	 */
	public static ECLDataDto GetMonth(String query) {
    	ECLDataDto ret = null;
    	SQLiteDatabase db = null;
    	Cursor cs = null;
    	
    	try {
    		db = DBConn.getInstance().getReadableDatabase();
    		if(db.isOpen()) {
    			cs = db.rawQuery(query, null);
	    		
    			// Each row replaces the previous result, so with several matching rows only the
    			// last one is returned.
    			while(cs.moveToNext()) {
	    			ret = new ECLDataDto();
							
					ret.SetID(cs.getInt(cs.getColumnIndex("key")));
					ret.SetFont(cs.getInt(cs.getColumnIndex("font_pos")));
					ret.SetPosDate(cs.getInt(cs.getColumnIndex("pos_date")));
					ret.SetPosMDay(cs.getInt(cs.getColumnIndex("pos_mday")));
					ret.SetPosDDay(cs.getInt(cs.getColumnIndex("pos_dday")));
					ret.SetPosTitle(cs.getInt(cs.getColumnIndex("pos_title")));
					ret.SetPosAllDay(cs.getInt(cs.getColumnIndex("pos_allday")));
					ret.SetMonthType(cs.getInt(cs.getColumnIndex("month_type")));
					ret.SetBackColor(cs.getInt(cs.getColumnIndex("back_color")));
					ret.SetImagePath(cs.getString(cs.getColumnIndex("back_image")));
					// item_data holds the encoded text written by InsertMonth, and it is decoded
					// back to a String with the platform default charset.
					ret.SetItem(new String(CustomBase64.decode(cs.getString(cs.getColumnIndex("item_data")), Base64.DEFAULT)));
										
				}
				cs.close();				
				db.close();
    		}    		
    	} catch (Exception e) {
    		// On failure both the cursor and the handle are closed here, because the normal close
    		// calls were skipped.
    		ret = null;
    		if(cs != null) cs.close();
    		if(db != null) db.close();
    	}

    	return ret;
    }    
    
	
	/**
	 * The id is joined into the SQL text; key is the primary key, so at most one row matches, for
	 * example key=12.
	 */
	public static ECLDataDto GetMonthByID(int id) {
    	ECLDataDto data = null;	
    	
    	try {
    		String query = "select * from ecal_setting_month where key="+id;
			data = GetMonth(query);
    	} catch (Exception e) {}
    	
    	return data;
    }
    
	/**
	 * Deletes the month row with this DTO's ID; the stored capture wallpaper is removed first,
	 * even if the row delete then fails or no row exists.
	 */
	public static void DeleteMonth(ECLDataDto data) {
		try {						
			Definition.RemoveCaptureWallpaper(data.GetID());
			
			// The ID is quoted, but the INTEGER key column converts '12' back to 12 when
			// comparing, so the row still matches.
			String query = String.format("delete from ecal_setting_month where key='%d'", data.GetID());
			
			SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			db.execSQL(query);
    	    	db.close();
    		}	
    		
    	} catch (Exception e) {	}
	}
	
	/**
	 * Does the same as the DTO overload, but takes the ID directly.
	 */
	public static void DeleteMonth(int id) {
		try {						
			Definition.RemoveCaptureWallpaper(id);
			
			String query = String.format("delete from ecal_setting_month where key='%d'", id);
			
			SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
    		if(db.isOpen()) {
    			db.execSQL(query);
    	    	db.close();
    		}	
    		
    	} catch (Exception e) {	}
	}

    /**
     * Replaces the month row for the DTO's ID by deleting it first through DeleteMonth, which also
     * removes that ID's capture wallpaper. Unlike the other writers, a failure here prints a stack
     * trace.
     */
    public static void InsertMonth(ECLDataDto data) {
		try {
			DeleteMonth(data);
			
			// The values follow the column order of ecal_setting_month by position, with
			// capture_image always stored as empty text and the item text stored in encoded form.
			String query = String.format("insert into ecal_setting_month values ('%d', ?, '%d', '%d', '%d', '%s', '%s', "
											+ "'%d', '%d', '%d', '%d', '%d')", 
											data.GetID(), 
											data.GetBackColor(),
											data.GetFontPos(),
											data.GetMonthType(),
											"",//capture_image
											CustomBase64.encodeToString(data.GetItemToString().getBytes(), Base64.DEFAULT),
											data.GetPosTitle(),
											data.GetPosDate(),
											data.GetPosMDay(),
											data.GetPosDDay(),
											data.GetPosAllDay()
										);
			// The background image path is bound as the only argument, and a null path is stored
			// as the text "null".
			Object[] args = new Object[] { String.valueOf(data.GetBackImage()) };
			
			SQLiteDatabase db = DBConn.getInstance().getWritableDatabase();
			if(db.isOpen()) {
				db.execSQL(query, args);
				db.close();
			}	
						
		} catch (Exception e) { e.printStackTrace(); }
	}	
    
   
}
