/*
 * Regenerates and saves a picture of each of the twelve months of one year, then closes. LoadData
 * can first delete the year's twelve stored months, then starts ThreadSaving. Its worker thread
 * walks month indexes 0 to 11. For each month, saveHandler calls Reload on the main thread to load
 * or create the month and rebuild the views, then CaptureView to save layoutImage as PNG bytes.
 * The shared key and saveFlag fields carry the month and the done signal between the two threads.
 * After the last month the handler broadcasts ACTION_UPDATE and finishes with RESULT_OK.
 */
package com.torronix.eCal.month;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.activity.ActivityDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.define.ECLDefine;
import com.torronix.eCal.util.Definition;
import com.torronix.util.ImageUtil;
import com.torronix.util.LayoutUtil;

import java.io.ByteArrayOutputStream;

public class MonthCalendarAuto extends ActivityDefault {
	// Component
	private Button		btnBefore;
	private Button		btnSetting;
	private TextView	textTitle;
	private LinearLayout	layoutImage;
	private LinearLayout	layoutMain;
	
	/**
	 * Bitmap now shown behind layoutImage; RecycleImage frees it before the next month's image is
	 * loaded.
	 */
	private Bitmap		backImage;
	
	/**
	 * PNG bytes of the latest capture, written by CaptureView and passed to
	 * Definition.SaveCapture.
	 */
	private byte[]		captureImage;
	
	// Setting Data
	private int			year;
	/**
	 * Month being processed, encoded as year * 100 + zero-based month index; for example year 2024
	 * and index 3 give 202403.
	 */
	private int			key;
	
	// Database
	private ECLDataDto			data;
	
	// Thread
	private ProgressDialog 		pDia;
	/**
	 * Set by the worker before each request and cleared on the main thread when Reload or
	 * CaptureView returns.
	 */
	private boolean 			saveFlag;
	
	/**
	 * 1 when the caller asked to delete the year's stored months before they are regenerated.
	 */
	private int delete;
	
	@Override
	protected void SetData() {
		try {
			// Missing extras default to 0, so without KEY the year is 0 and the keys run from 0 to
			// 11.
			year = getIntent().getIntExtra("KEY", 0);
			delete = getIntent().getIntExtra("DEL", 0);
			
			setContentView(R.layout.activity_month);
		}catch(Exception e){}
	}

	@Override
	protected void SetWidget() {
		try {
			btnBefore = (Button)findViewById(R.id.btnBefore);
			btnSetting = (Button)findViewById(R.id.btnSetting);
			textTitle = (TextView)findViewById(R.id.textTitle);
			layoutImage = (LinearLayout)findViewById(R.id.layoutImage);
			layoutMain = (LinearLayout)findViewById(R.id.layoutMain);
		}catch(Exception e){}
	}

	@Override
	protected void SetWidgetData() {
	}

	@Override
	protected void SetWidgetListener() {
	}

	@Override
	protected void SetWidgetVisibility() {
		try{
			btnBefore.setVisibility(View.INVISIBLE);
			btnSetting.setVisibility(View.INVISIBLE);
		}catch(Exception e){}
	}

	@Override
	protected void LoadData() {
		try {
			// Deletes the same twelve keys, year*100 through year*100+11, that the worker
			// regenerates next.
			if(delete == 1) {
				for(int i=0; i<12; i++) {
					key = year * 100 + i;
					DBManager.DeleteMonth(key);
				}
			}
			
			ThreadSaving();
		}catch(Exception e){}
	}

	// Thread Save Data
	private void ThreadSaving() {
		try {
			// A new dialog is built only when none is showing; its max of 12 gives one progress
			// step per month.
			if(pDia == null || !pDia.isShowing() ) {
				pDia = new ProgressDialog(this);
				pDia.setTitle(GetRString(R.string.btn_auto));
				pDia.setMessage(GetRString(R.string.text_auto_save));
				pDia.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDia.setProgress(0);
				pDia.setMax(12);
				pDia.setCancelable(false);
		    	pDia.show();
			}
			// Views may only be touched on the main thread. So this worker sets key, posts a
			// message to saveHandler, and polls saveFlag every 200 ms. saveFlag is cleared when
			// Reload or CaptureView ends, whether it succeeded or not.
			final Thread thread = new Thread(new Runnable(){
				@Override
				public void run() {
					try{
						Thread.sleep(200);	
						for(int i=0; i<12; i++) {
							// Reload and CaptureView both read the shared key field, so it must be
							// set before CAPTURE_START is sent.
							key = year * 100 + i;
							saveFlag = true;
							saveHandler.sendEmptyMessage(ECLDefine.CAPTURE_START);
							while(saveFlag) {  // Wait Reload
								Thread.sleep(200);
							}
							
							saveFlag = true;
							saveHandler.sendEmptyMessage(ECLDefine.CAPTURE_NORMAL);
							while(saveFlag) {  // Wait Capture
								Thread.sleep(200);
							}
						}
						saveHandler.sendEmptyMessage(ECLDefine.CAPTURE_END);
					}catch(Exception e){
					}
				}
			});
			thread.start();	
		}catch(Exception e) {
			if( pDia != null && pDia.isShowing() ) {
	    		pDia.dismiss();
	    	}
			this.setResult(RESULT_OK, getIntent());
			finish();
		}
	}
	
	/**
	 * This handler is created during activity construction, so it runs messages on the main
	 * thread: CAPTURE_START reloads, CAPTURE_NORMAL captures, CAPTURE_END finishes.
	 */
	private Handler saveHandler = new Handler() {
		public void handleMessage(Message msg) {
			try{
				switch(msg.what) {
				case ECLDefine.CAPTURE_START:
					Reload();
					break;
				case ECLDefine.CAPTURE_NORMAL:
					CaptureView();
					if(pDia != null && pDia.isShowing()) {
						// key % 100 is the zero-based month index, so finishing index 3 shows 4 of
						// 12.
						pDia.setProgress((key % 100) + 1);
					}
					break;
				case ECLDefine.CAPTURE_END:
					if( pDia != null && pDia.isShowing() ) {
			    		pDia.dismiss();
			    	}
					
					// Tells receivers of ACTION_UPDATE that the saved captures have changed.
					sendBroadcast(new Intent(ECLDefine.ACTION_UPDATE));
					
					MonthCalendarAuto.this.setResult(RESULT_OK, getIntent());
					finish();
					break;
				}
			}catch(Exception e){}
			super.handleMessage(msg);
		};
	};
	
	private void Reload() {
		try {
			data = DBManager.GetMonthByID(key);
			
			
			// A missing row, or one with ID 0, is replaced by a new month with random settings and
			// stored, so the capture always has data to draw.
			if(data == null || data.GetID() == 0) {
				// Insert (initialize) month data
				data = new ECLDataDto();
				data.SetID(key);
				data.SetRandom();
				
				DBManager.InsertMonth(data);
			}

			data.GetFont(this);
			// The title shows year/month with a one-based month, e.g. key 202403 gives 2024/4.
			data.SetTextBlack(textTitle, 20, (key/100)+"/"+(key%100+1));
			
			SetBackImage();
			
			SetLayoutBody();	
			
			// Tells the waiting worker that this month's views are built and can be captured.
			saveFlag = false;
		}
		catch(Exception e) {
			// A failed month still lets the worker go on to the next step.
			saveFlag = false;
		}
	}
	
	private void RecycleImage() {
		try {
			// The background is detached before the bitmap is recycled, so the view no longer
			// draws it.
			layoutImage.setBackgroundDrawable(null);
			if(backImage != null && !backImage.isRecycled()) {
				backImage.recycle();
			}
			ImageUtil.FreeImageViewAll();
		}
		catch(Exception e) {}
	}

	
	private void SetBackImage() {
		try {
			// Frees the previous month's bitmap before this month's image is loaded.
			RecycleImage();
			
			layoutMain.setBackgroundColor(data.GetBackColor());
	
			// Image
			backImage = data.GetBackImageDrawable();
			if(backImage == null) {
				// Without a custom bitmap, the stored value "1" picks the icon drawable and any
				// other value picks the default background.
				if(data.GetBackImage().equals("1")) {
					layoutImage.setBackgroundResource(R.drawable.default_icon);
				}
				else {
					layoutImage.setBackgroundResource(R.drawable.default_back);
				}
			}
			else {
				Drawable draw = new BitmapDrawable(backImage);
				draw.setCallback(null);
				layoutImage.setBackgroundDrawable(draw);
			}
			
		}catch(Exception e) {
			try{
				layoutImage.setBackgroundResource(R.drawable.default_back);
			}catch(Exception e2) {		
			}
		}
	}	
	
	private void SetLayoutBody() {
		try {
			layoutMain.removeAllViews();
			// Month types 0 to 12 each pick one layout class, given this activity, the month data
			// and a null third argument; any other value leaves layoutMain empty.
			switch(data.GetMonthType()) {
			case 0:
				layoutMain.addView(new LayoutMonth00(MonthCalendarAuto.this, data, null),LayoutUtil.getParamsF());
				break;
			case 1:
				layoutMain.addView(new LayoutMonth01(MonthCalendarAuto.this, data, null),LayoutUtil.getParamsF());
				break;
			case 2:
				layoutMain.addView(new LayoutMonth02(MonthCalendarAuto.this, data, null),LayoutUtil.getParamsF());
				break;
			case 3:
				layoutMain.addView(new LayoutMonth03(MonthCalendarAuto.this, data, null),LayoutUtil.getParamsF());
				break;
			case 4:
				layoutMain.addView(new LayoutMonth04(MonthCalendarAuto.this, data, null),LayoutUtil.getParamsF());
				break;
			case 5:
				layoutMain.addView(new LayoutMonth05(MonthCalendarAuto.this, data, null),LayoutUtil.getParamsF());
				break;
			case 6:
				layoutMain.addView(new LayoutMonth06(MonthCalendarAuto.this, data, null),LayoutUtil.getParamsF());
				break;
			case 7:
				layoutMain.addView(new LayoutMonth07(MonthCalendarAuto.this, data, null),LayoutUtil.getParamsF());
				break;
			case 8:
				layoutMain.addView(new LayoutMonth08(MonthCalendarAuto.this, data, null),LayoutUtil.getParamsF());
				break;
			case 9:
				layoutMain.addView(new LayoutMonth09(MonthCalendarAuto.this, data, null),LayoutUtil.getParamsF());
				break;
			case 10:
				layoutMain.addView(new LayoutMonth10(MonthCalendarAuto.this, data, null),LayoutUtil.getParamsF());
				break;
			case 11:
				layoutMain.addView(new LayoutMonth11(MonthCalendarAuto.this, data, null),LayoutUtil.getParamsF());
				break;
			case 12:
				layoutMain.addView(new LayoutMonth12(MonthCalendarAuto.this, data, null),LayoutUtil.getParamsF());
				break;
			}
		}
		catch(Exception e) {
		}
	}
	
	private void CaptureView() {
		try{
			// Capture Layout Image
			layoutImage.setDrawingCacheEnabled(true);
			Bitmap image = layoutImage.getDrawingCache();
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 100 does not change the output.
			image.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			captureImage = outStream.toByteArray();
			
			// Release Objects
			image.recycle();
			outStream.close();
			layoutImage.setDrawingCacheEnabled(false);	
			
			// Save Image
			Definition.SaveCapture(key+"", captureImage);
			
			
			saveFlag = false;
		}catch(Exception e) {
			saveFlag = false;
		}
	}
	
	/**
	 * Returns a copy of the bitmap with corners rounded by 12 pixels, or null if any step throws.
	 */
	private Bitmap RoundedBitmap(Bitmap bitmap) {
		Bitmap output = null;
		try{
		    	output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
		    		.getHeight(), Bitmap.Config.ARGB_8888);
		
		    Canvas canvas = new Canvas(output);
		    
		    final int color = 0xff424242;
		    final Paint paint = new Paint();
		    final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		    final RectF rectF = new RectF(rect);
		    final float roundPx = 12;
		    
		    paint.setAntiAlias(true);
		    canvas.drawARGB(0, 0, 0, 0);
		    paint.setColor(color);
		    
		    // An opaque rounded rectangle on a transparent canvas comes first, so SRC_IN below
		    // keeps only the bitmap pixels inside it and leaves the corners transparent.
		    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		    
		    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		    canvas.drawBitmap(bitmap, rect, rect, paint);
		}catch(Exception e){
			output = null;
		}
	    return output;
	  }

}
