/*
 * Builds one page of month tiles for a year, with 4, 6 or 12 tiles picked by SystemData.GetType().
 * Each tile shows either the saved calendar image for its month key (year*100 + zero-based month)
 * or a translucent "no calendar" text. SetWidget collects the tile views, SetWidgetData fills
 * them, and the listeners act on them. A tap opens MonthCalendar for that key. A long press
 * records the key in a field, and confirming the dialog deletes that month's database entry and
 * image file, then refreshes the tiles.
 */
package com.torronix.eCal;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.Dialog.DialogUtil;
import com.torronix.activity.LayoutDefault;
import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.define.ECLDefine;
import com.torronix.eCal.define.ECLDefineFile;
import com.torronix.eCal.month.MonthCalendar;
import com.torronix.eCal.util.Definition;
import com.torronix.util.FileUtil;
import com.torronix.util.ViewMaker;

import java.util.ArrayList;

/**
*
* LayoutMain 
*/
public class LayoutMain extends LayoutDefault {
	
	/**
	 * Holds only the tiles the inflated layout contains, and stays index-aligned with imageList,
	 * which SetWidgetData indexes by textList position.
	 */
	private ArrayList<TextView>  textList  = new ArrayList<TextView>();
	private ArrayList<ImageView> imageList = new ArrayList<ImageView>();
	
	/**
	 * Key of the last long-pressed tile, read later by deleteListener when the dialog is
	 * confirmed.
	 */
	private int key  = 0;
	private int year = 0;
	/**
	 * Zero-based month of the first tile on this page.
	 */
	private int page = 0;
	
	/**
	 * Constructor
	 * @param context
	 * @param inYear
	 * @param inPage
	 */
	public LayoutMain(Context context, int inYear, int inPage) {
		super(context);
		
		year = inYear;
		switch (SystemData.GetType()) {
		case ECLDefine.TYPE_MONTH_06:
			// Example: inPage 1 gives page 6, so the tiles cover months 6 to 11 (July to
			// December).
			page = inPage * 6;
			inflate(context, R.layout.layout_main_06, this);
			break;
		case ECLDefine.TYPE_MONTH_12:
			// The 12-tile layout shows the whole year, so inPage is ignored.
			page = 0;
			inflate(context, R.layout.layout_main_12, this);
			break;
		default:
			// Example: inPage 2 gives page 8, so the tiles cover September to December.
			page = inPage * 4;
			inflate(context, R.layout.layout_main_04, this);
			break;
		}
		
		// Called last, so year, page and the inflated layout are already set.
		Initialize();
	}
	
	@Override
	protected void SetData() {
	}
	
	@Override
	protected void SetWidget() {
		int i = 0;
		
		try {
			textList.clear();
			textList.add((TextView) findViewById(R.id.textCalendar_00));
			textList.add((TextView) findViewById(R.id.textCalendar_01));
			textList.add((TextView) findViewById(R.id.textCalendar_02));
			textList.add((TextView) findViewById(R.id.textCalendar_03));
			textList.add((TextView) findViewById(R.id.textCalendar_04));
			textList.add((TextView) findViewById(R.id.textCalendar_05));
			textList.add((TextView) findViewById(R.id.textCalendar_06));
			textList.add((TextView) findViewById(R.id.textCalendar_07));
			textList.add((TextView) findViewById(R.id.textCalendar_08));
			textList.add((TextView) findViewById(R.id.textCalendar_09));
			textList.add((TextView) findViewById(R.id.textCalendar_10));
			textList.add((TextView) findViewById(R.id.textCalendar_11));
			
			// Walks backward so removing an entry does not shift indexes not yet checked; the 4-
			// and 6-tile layouts give null for the missing ids.
			for (i = (textList.size() - 1); i >= 0; i--) {
				if (textList.get(i) == null) {
					textList.remove(i);
				}//if
			}//for
		}
		catch(Exception e) { }
		
		try {
			imageList.clear();
			imageList.add((ImageView) findViewById(R.id.imageCalendar_00));
			imageList.add((ImageView) findViewById(R.id.imageCalendar_01));
			imageList.add((ImageView) findViewById(R.id.imageCalendar_02));
			imageList.add((ImageView) findViewById(R.id.imageCalendar_03));
			imageList.add((ImageView) findViewById(R.id.imageCalendar_04));
			imageList.add((ImageView) findViewById(R.id.imageCalendar_05));
			imageList.add((ImageView) findViewById(R.id.imageCalendar_06));
			imageList.add((ImageView) findViewById(R.id.imageCalendar_07));
			imageList.add((ImageView) findViewById(R.id.imageCalendar_08));
			imageList.add((ImageView) findViewById(R.id.imageCalendar_09));
			imageList.add((ImageView) findViewById(R.id.imageCalendar_10));
			imageList.add((ImageView) findViewById(R.id.imageCalendar_11));
			
			// Same pruning as textList, so both lists end with the same length when the layout has
			// matching ids.
			for (i = (imageList.size() - 1); i >= 0; i--) {
				if (imageList.get(i) == null) {
					imageList.remove(i);
				}//if
			}//for
		}
		catch (Exception e) { }
		
	}
	
	@Override
	protected void SetWidgetData() {
		
		try {
			// Local variable that hides the key field, so redrawing does not change a pending
			// delete target.
			int key = 0;
			
			for (int i = 0; i < textList.size(); i++) {
				// Example: year 2024, page 4, i 1 gives 202405 (June), the file name checked under
				// SAVE_DIR.
				key = (year * 100) + page + i;
				if (FileUtil.IsExist(ECLDefineFile.SAVE_DIR + key)) {
					
					textList.get(i).setVisibility(View.GONE);
					
					imageList.get(i).setScaleType(ImageView.ScaleType.FIT_XY);
					imageList.get(i).setVisibility(View.VISIBLE);
					
					// Clearing the URI first makes the next setImageURI reload, since ImageView
					// skips a URI equal to the current one and the file may have changed.
					imageList.get(i).setImageURI(null);
					imageList.get(i).setImageBitmap(null);
					imageList.get(i).setImageURI(Uri.parse(ECLDefineFile.SAVE_DIR + key));
				}
				else {
					textList.get(i).setVisibility(View.VISIBLE);
					
					imageList.get(i).setVisibility(View.GONE);
					imageList.get(i).setImageURI(null);
					imageList.get(i).setImageBitmap(null);
					
					textList.get(i).setBackgroundColor(Color.argb(100, 0, 0, 0));
					
					// Shows the 1-based month, so page 4 with i 1 is labelled 6.
					ViewMaker.SetTextWhite(textList.get(i), 15, String.valueOf(page + i + 1) + GetRString(R.string.text_no_cal));
				}
			}//for
			
		}
		catch (Exception e) { }
		
	}
	
	@Override
	protected void SetWidgetListener() {
		try {
			
			// Both views of each tile get listeners, since SetWidgetData decides which one is
			// visible.
			for (int i = 0; i < textList.size(); i++) {
				textList.get(i).setOnClickListener(textListener);
				textList.get(i).setOnLongClickListener(textLongListener);
			}//for
			
			for (int i = 0; i < imageList.size(); i++) {
				imageList.get(i).setOnClickListener(imageListener);
				imageList.get(i).setOnLongClickListener(imageLongListener);
			}//for
			
		}
		catch (Exception e) { }
	}
	
	@Override
	protected void SetWidgetVisibility() {
	}
	
	/**
	 * General click event
	 */
	private OnClickListener textListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				
				// indexOf gives the tile position, or -1 for a view not in the list.
				int idx = textList.indexOf(v);
				
				if(idx >= 0) {
					// Frees the tile bitmaps before handing over to MonthCalendar.
					RecycleImage();
					Intent data = new Intent(getContext(), MonthCalendar.class);
					// Same key formula as SetWidgetData; the result comes back under request code
					// 1.
					data.putExtra("KEY", (year*100) + page + idx);
					((Activity)getContext()).startActivityForResult(data, 1);
				}
				
			}
			catch(Exception e) { }
		}
	};
	
	/**
	 * General click event
	 */
	private OnClickListener imageListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				
				// Position in imageList matches the month offset, because both lists keep layout
				// order.
				int idx = imageList.indexOf(v);
				if(idx >= 0) {
					RecycleImage();
					Intent data = new Intent(getContext(), MonthCalendar.class);
					// Opens MonthCalendar for the tapped month's key.
					data.putExtra("KEY", (year*100) + page + idx);
					((Activity)getContext()).startActivityForResult(data, 1);
				}
				
			}
			catch(Exception e) { }
		}
	};
	
	/**
	 * Long Click Event
	 */
	private OnLongClickListener textLongListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			try {
				
				int idx = textList.indexOf(v);
				if(idx >= 0) {
					
					// ignore long clicks that are part of a fling
					if(SystemData.END_POS   - SystemData.START_POS > Definition.FLING_SIZE) return false;
					if(SystemData.START_POS - SystemData.END_POS   > Definition.FLING_SIZE) return false;
					
					// Stored in the field so deleteListener knows which month to delete once the
					// dialog returns.
					key = (year*100) + page + idx;
					SystemData.LONG_CLICK_FLAG = true;
					
					// Asks for confirmation only if there is something to delete, either an image
					// file or a database month.
					if(FileUtil.IsExist(ECLDefineFile.SAVE_DIR + key)
					|| DBManager.GetMonthByID(key) != null) {//"이달의 일정을 삭제 하시겠습니까?"
						DialogUtil.Comform(getContext(), GetRString(R.string.btn_delete), GetRString(R.string.text_delete), deleteListener);
					}
				}
				
			}
			catch(Exception e) { }
			// Returning false leaves the long press unconsumed, so a normal click may still follow
			// on release.
			return false;
		}
	};
	
	/**
	 * Long Click Event
	 */
	private OnLongClickListener imageLongListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			try {
				
				int idx = imageList.indexOf(v);
				if(idx >= 0) {
					
					// Same key formula as the text tiles.
					key = (year*100) + page + idx;
					SystemData.LONG_CLICK_FLAG = true;
					
					// The dialog appears only when a file or database entry exists for the key.
					if(FileUtil.IsExist(ECLDefineFile.SAVE_DIR + key)
					|| DBManager.GetMonthByID(key) != null) {//"이달의 일정을 삭제 하시겠습니까?"
						DialogUtil.Comform(getContext(), GetRString(R.string.btn_delete), GetRString(R.string.text_delete), deleteListener);
					}
				}
				
			}
			catch(Exception e) { }
			return false;
		}
	};
	
	/**
	 * delete click event
	 */
	private DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {

				// Uses the key field set by the last long press; deletes the database row first,
				// then the image file.
				DBManager.DeleteMonth(key);
				FileUtil.FileDelete(ECLDefineFile.SAVE_DIR + key);
				
				// Redraws so the deleted month switches back to its text tile.
				SetWidgetData();
				
				// Lets any receiver registered for ACTION_UPDATE refresh.
				getContext().sendBroadcast(new Intent(ECLDefine.ACTION_UPDATE));
			}
			catch(Exception e) { }
		}
	};
	
	@Override
	protected void LoadData() {
	}
	
	/**
	 * recycle image
	 */
	public void RecycleImage() {
		// Gets each drawable before clearing the view, so its bitmap is recycled only after no
		// view draws it; the tiles must be redrawn through SetWidgetData before the images show
		// again.
		try {
			Drawable draw = null;
			Bitmap   bm   = null;
			for (int i = 0; i < imageList.size(); i++) {
				draw = imageList.get(i).getDrawable();
				
				imageList.get(i).setImageURI(null);
				imageList.get(i).setImageBitmap(null);
				
				if(draw instanceof BitmapDrawable) {
					bm = ((BitmapDrawable) draw).getBitmap();
					bm.recycle();
				}
			}//for
		}
		catch(Exception e) { }
	}

}
