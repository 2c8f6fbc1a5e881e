/*
 * Shows one month's calendar page for the numeric key passed as the "KEY" extra. It loads that
 * month's record from DBManager, or inserts an empty one, then builds a background and one of
 * thirteen body layouts chosen by the record's month type. Back and btnBefore both start a
 * capture: Capture shows a progress dialog and a worker thread posts CAPTURE_START to
 * captureHandler. CaptureView then renders layoutImage into a rounded PNG, and a second thread
 * saves it with Definition.SaveCapture and posts the value of type. That field picks the
 * follow-up: NORMAL finishes with RESULT_OK and an ACTION_UPDATE broadcast, while PREV and NEXT,
 * set by horizontal swipes in dispatchTouchEvent, step key and reload the page.
 */
package com.torronix.eCal.month;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.Dialog.DialogUtil;
import com.torronix.activity.ActivityDefault;
import com.torronix.eCal.R;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.define.ECLDefine;
import com.torronix.eCal.define.ECLDefineData;
import com.torronix.eCal.define.ECLDefineFile;
import com.torronix.eCal.listener.NotifyListener;
import com.torronix.eCal.month.setting.MonthSetting;
import com.torronix.eCal.util.Definition;
import com.torronix.util.FileUtil;
import com.torronix.util.ImageUtil;
import com.torronix.util.LayoutUtil;

import java.io.ByteArrayOutputStream;

// 월 달력 Activity
public class MonthCalendar extends ActivityDefault{
	// Data
	private ECLDataDto data = null;
	
	/**
	 * PNG bytes of the last capture, written on the UI thread by CaptureView and read by the save
	 * thread it starts.
	 */
	private byte[] captureImage;
	
	// Widget
	private LinearLayout layoutMain, layoutImage;		
	
	private Button btnBefore, btnSetting;
	private TextView textTitle;
	/**
	 * Bitmap behind layoutImage; RecycleImage recycles it before each reload and before settings
	 * open, so only SetBackImage makes it usable again.
	 */
	private Bitmap backImage;
	
	// Value
	private int key,
				type;
	
	// Progress
	private ProgressDialog pDia;
				
	// 데이터 설정
	@Override
	protected void SetData() {
		try {
			// key
			key = this.getIntent().getIntExtra("KEY", 0);	
			
			setContentView(R.layout.activity_month);
		} catch (Exception e) {
		}				
	}
	
	// 위젯 설정
	@Override
	protected void SetWidget() {
		try {
			// Widget
			btnBefore = (Button) findViewById(R.id.btnBefore);
			btnSetting = (Button) findViewById(R.id.btnSetting);
			textTitle = (TextView) findViewById(R.id.textTitle);
			layoutImage = (LinearLayout) findViewById(R.id.layoutImage);
			layoutMain = (LinearLayout) findViewById(R.id.layoutMain);
		} catch (Exception e) {
		}		
	}

	// 위젯 데이터 설정
	@Override
	protected void SetWidgetData() {
	}

	// 위젯 리스너 설정
	@Override
	protected void SetWidgetListener() {
		try {				
			// Click Listener
			btnBefore.setOnClickListener(btnListener);
			btnSetting.setOnClickListener(btnListener);
		}catch(Exception e) {
		}
	}

	// 위젯 Visibility 설정
	@Override
	protected void SetWidgetVisibility() {
		
	}

	@Override
	protected void LoadData() {
		// Rebuilds the whole page for the current key after a swipe, a settings result, an image
		// choice or an OnNotify from the body, so it also restores type and the buttons
		// CaptureView hid.
		try {		
			// Resets the follow-up to "close", so back and btnBefore finish the screen after a
			// capture unless a swipe has just set CAPTURE_PREV or CAPTURE_NEXT.
			type = ECLDefine.CAPTURE_NORMAL;
			
			btnBefore.setVisibility(View.VISIBLE);
			btnSetting.setVisibility(View.VISIBLE);
						
			// 달력 데이터 얻어 오기
			data = DBManager.GetMonthByID(key);
			// A missing record, or one whose ID reads back as 0, is replaced by an empty one with
			// this key and stored at once.
			if(data == null || data.GetID() == 0) {
				data = new ECLDataDto();
				data.SetID(key);
				
				DBManager.InsertMonth(data);
			}
			
			// 폰트 얻기
			data.GetFont(this);
			
			// 텍스트 사져오기
			data.SetTextBlack(textTitle, 20, "" + (key / 100) + "/" + ((key % 100) + 1));
			
			// The title above shows key / 100 and key % 100 + 1, so key 305 reads "3/6".
			SetBackImage();
			SetLayoutBody();
		}catch(Exception e){			
		}		
	}
			
	// 오버라이드 백버튼 
	@Override
	public void onBackPressed() {
		// Back skips the default finish; with type at CAPTURE_NORMAL the handler finishes only
		// after the image is saved, and with no loaded data nothing happens.
		try {
			// 캡쳐
			Capture();
		}catch(Exception e) {					
		}
	}	
	
	// 리스너들
	private View.OnClickListener btnListener = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				if(v == btnBefore)					// 이전 백업
					Capture();
				else if(v == btnSetting) {			// 설정			
					// The background bitmap is freed while the settings screen is open. The result
					// for INTENT_MONTH reloads it.
					RecycleImage();
					
					Intent intent = new Intent(MonthCalendar.this, MonthSetting.class);
					intent.putExtra("KEY", key);
					startActivityForResult(intent, ECLDefine.INTENT_MONTH);
				}
			}catch(Exception e){
			}			
		}
	};
	
	/**
	 * Given to each body layout; any OnNotify reloads the record and rebuilds the page, while the
	 * index callbacks do nothing.
	 */
	private NotifyListener refreshListener = new NotifyListener() {
		public void OnNotify() {
			LoadData();
		}

		@Override
		public void OnNotifyIDX(int idx) {
			
		}

		@Override
		public void OnNotifyDeleteIDX(int idx) {
			
		}
	};
	
	/**
	 * Created with the looper of the thread that builds the activity, so the worker threads post
	 * here instead of touching views themselves.
	 */
	private Handler captureHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch(msg.what) {				
				case ECLDefine.CAPTURE_START:				// 화면 저장
					CaptureView();
					// Returns early so the progress dialog stays up while the save thread runs; it
					// is dismissed after the follow-up message.
					return;
					
				case ECLDefine.CAPTURE_NORMAL:				// 그냥 백업				
					RecycleImage();					
					CheckDelete();
					
					MonthCalendar.this.sendBroadcast(new Intent(ECLDefine.ACTION_UPDATE));
					MonthCalendar.this.setResult(Activity.RESULT_OK, getIntent());
					MonthCalendar.this.finish();
					break;
					
				case ECLDefine.CAPTURE_PREV:				// Before
					// CheckDelete runs before key changes, so it removes the month being left, not
					// the one being entered.
					CheckDelete();
					
					// When the low two digits wrap to 99 the key moves to 11 of the hundred below,
					// e.g. 300 → 299 → 211.
					key--;
					if(key % 100 == 99)
						key -= 88;
					
					SetSideAnimation(true);
					break;
					
				case ECLDefine.CAPTURE_NEXT:				// After
					CheckDelete();
					
					// A low part of 12 wraps to 0 of the next hundred, e.g. 211 → 212 → 300.
					key++;
					if(key % 100 == 12)
						key += 88;
					
					SetSideAnimation(false);
					break;
				}
				
				if(pDia != null && pDia.isShowing())
					pDia.dismiss();
			}catch(Exception e){
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Detaches the drawable before recycling its bitmap so the view cannot draw a recycled bitmap;
	 * the isRecycled check allows repeated calls, as when SetBackImage follows the settings
	 * button.
	 */
	private void RecycleImage() {
		try {
			layoutImage.setBackgroundDrawable(null);
			
			if(backImage != null && backImage.isRecycled() == false)
				backImage.recycle();
			
			ImageUtil.FreeImageViewAll();
			System.gc();
		}catch(Exception e) {
		}
	}
	
	// 배경 이미지 설정
	private void SetBackImage() {
		try {
			RecycleImage();
			
			layoutMain.setBackgroundColor(data.GetBackColor());
			
			// A null bitmap falls back to bundled images: default_icon when GetBackImage() is "1",
			// default_back otherwise.
			backImage = data.GetBackImageDrawable();
			if(backImage == null) {				
				if(data.GetBackImage().equals("1"))
					layoutImage.setBackgroundResource(R.drawable.default_icon);
				else
					layoutImage.setBackgroundResource(R.drawable.default_back);
			}else {
				Drawable draw = new BitmapDrawable(backImage);
				draw.setCallback(null);
				
				layoutImage.setBackgroundDrawable(draw);
			}
		}catch(Exception e){			
			// Any failure above, including a null string from GetBackImage, ends with
			// default_back.
			try {
				layoutImage.setBackgroundResource(R.drawable.default_back);
			}catch(Exception e2) {				
			}
		}		
	}
	
	// 달력 형식별 본문 레이아웃 설정
	private void SetLayoutBody() {
		try {			
			// The old body is removed first so reloads do not stack layouts; a month type outside
			// 0 to 12 leaves the body empty.
			layoutMain.removeAllViews();
			
			switch(data.GetMonthType()) {
			case 0:			// A
				layoutMain.addView(new LayoutMonth00(this, data, refreshListener), LayoutUtil.getParamsF());
				break;
				
			case 1:			// B
				layoutMain.addView(new LayoutMonth01(this, data, refreshListener), LayoutUtil.getParamsF());
				break;
				
			case 2:			// C
				layoutMain.addView(new LayoutMonth02(this, data, refreshListener), LayoutUtil.getParamsF());
				break;
				
			case 3:			// D
				layoutMain.addView(new LayoutMonth03(this, data, refreshListener), LayoutUtil.getParamsF());
				break;
				
			case 4:			// E
				layoutMain.addView(new LayoutMonth04(this, data, refreshListener), LayoutUtil.getParamsF());
				break;
				
			case 5:			// F
				layoutMain.addView(new LayoutMonth05(this, data, refreshListener), LayoutUtil.getParamsF());
				break;
				
			case 6:			// G
				layoutMain.addView(new LayoutMonth06(this, data, refreshListener), LayoutUtil.getParamsF());
				break;
				
			case 7:			// H
				layoutMain.addView(new LayoutMonth07(this, data, refreshListener), LayoutUtil.getParamsF());
				break;
				
			case 8:			// I
				layoutMain.addView(new LayoutMonth08(this, data, refreshListener), LayoutUtil.getParamsF());
				break;
				
			case 9:			// J
				layoutMain.addView(new LayoutMonth09(this, data, refreshListener), LayoutUtil.getParamsF());
				break;
				
			case 10:		// K
				layoutMain.addView(new LayoutMonth10(this, data, refreshListener), LayoutUtil.getParamsF());
				break;
				
			case 11:		// L
				layoutMain.addView(new LayoutMonth11(this, data, refreshListener), LayoutUtil.getParamsF());
				break;
				
			case 12:		// M
				layoutMain.addView(new LayoutMonth12(this, data, refreshListener), LayoutUtil.getParamsF());
				break;
			}								
		}catch(Exception e){
		}		
	}
		
	// 애니메이션 설정
	private void SetSideAnimation(boolean boolLeft) {
		try {
			// Hiding then showing with a fresh animation replays it: push_right_in for PREV,
			// push_left_in for NEXT.
			layoutMain.setVisibility(View.GONE);
			if(boolLeft)			
				layoutMain.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			else
				layoutMain.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			layoutMain.setVisibility(View.VISIBLE);
			
			// LoadData reads the record for the already changed key, so the animation plays over
			// the new month's content.
			LoadData();
		}catch(Exception e) {
		}
	}	
	
	// 화면 캡쳐
	private void Capture() {
		try {
			if(data != null) {
				// 로딩창 표시
				if(pDia == null || pDia.isShowing() == false)
					pDia = ProgressDialog.show(this, GetRString(R.string.title_loadgin), GetRString(R.string.text_loadgin), true, false);
				
				// The worker only waits 100 ms and posts CAPTURE_START, so rendering still runs on
				// the UI thread but after the dialog has had a chance to show.
				Thread thread = new Thread(new Runnable() {					
					public void run() {
						try {
							Thread.sleep(100);						
							captureHandler.sendEmptyMessage(ECLDefine.CAPTURE_START);
						}catch(Exception e) {
						}
					}
				});
				thread.start();
			}
		}catch(Exception e) {
			if(pDia != null && pDia.isShowing())
				pDia.dismiss();
		}
	}
	
	private void CaptureView() {
		Bitmap image;
		
		try {
			// INVISIBLE
			btnBefore.setVisibility(View.INVISIBLE);
			// The buttons stay hidden until LoadData after PREV or NEXT, or the catch below, shows
			// them again; after NORMAL the screen finishes.
			btnSetting.setVisibility(View.INVISIBLE);
			
			// 이미지 받기
			layoutImage.setDrawingCacheEnabled(true);
			
			// If RoundedBitmap fails it returns null, compress then throws, and the catch below
			// brings the buttons back and dismisses the dialog.
			image = RoundedBitmap(layoutImage.getDrawingCache());
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			
			// 이미지 저장용 데이터
			image.compress(Bitmap.CompressFormat.PNG, 100, outStream);        
			// PNG is lossless, so the quality value 100 has no effect.
			captureImage = outStream.toByteArray();
			
			// 이미지 재사용
			image.recycle();
			
			outStream.close();
						
			// 캐시 해제
			layoutImage.setDrawingCacheEnabled(false);
			
			// The file is named by key as read on this thread; key changes only in the handler
			// after the follow-up message, so it still names the captured month.
			Thread thread = new Thread(new Runnable() {					
				public void run() {
					try {
						Definition.SaveCapture("" + key, captureImage);
						// type picks the next step once the file is saved: NORMAL closes the screen,
						// PREV moves to the previous month and NEXT moves to the next month.
						captureHandler.sendEmptyMessage(type);
					}catch(Exception e) {
					}
				}
			});
			thread.start();						
		}catch(Exception e) {
			btnBefore.setVisibility(View.VISIBLE);
			btnSetting.setVisibility(View.VISIBLE);
			layoutImage.setDrawingCacheEnabled(false);
			if(pDia != null && pDia.isShowing())
				pDia.dismiss();
		}
	}
		
	/**
	 * Copies the bitmap into a new ARGB_8888 bitmap of the same size with corners cut to a
	 * 12-pixel radius, using an opaque rounded rectangle as a mask; returns null on any failure,
	 * such as a null drawing cache.
	 */
	private Bitmap RoundedBitmap(Bitmap bitmap) {
		final int color = 0xff424242;
		final Paint paint = new Paint();
		Bitmap output;
		
		output = null;
		
		try {
	        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	        final RectF rectF = new RectF(rect);
	        final float roundPx = 12;

	        output = Bitmap.createBitmap(bitmap.getWidth(),
	        		bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	        
	        Canvas canvas = new Canvas(output);

	        paint.setAntiAlias(true);
	        // Starts fully transparent so the cut corners stay transparent in the PNG.
	        canvas.drawARGB(0, 0, 0, 0);
	        paint.setColor(color);
	        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	        // With SRC_IN the source pixels keep only the mask's alpha, so the mask's own color
	        // does not appear in the result.
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	        canvas.drawBitmap(bitmap, rect, rect, paint);
		}catch(Exception e) {
			output = null;
		}
        
        return output;
	}
	
	// 항목이 없으면 달력 데이터와 캡쳐 파일 삭제
	private void CheckDelete() {
		try {
			// A null or empty item list counts as an empty month; its record and the capture file
			// named SAVE_DIR plus key are removed.
			if(data.GetItem() == null || data.GetItem().size() <= 0) {
				DBManager.DeleteMonth(data);
				FileUtil.FileDelete(ECLDefineFile.SAVE_DIR + key);
			}
		}catch(Exception e){
		}
	}	
	
	// 이미지 완료
	private DialogInterface.OnClickListener imageFListener = new DialogInterface.OnClickListener() {				
		public void onClick(DialogInterface dialog, int which) {
			try {				
				// Stores Arg1, "Image", the picked path in Arg2 and a trailing "0" joined by "::";
				// imageCListener differs only in its trailing "1".
				data.SetItem(data.GetArg1() + "::" + "Image" + "::" + data.GetArg2() + "::" + "0");
				DBManager.InsertMonth(data);
				
				LoadData();
			}catch(Exception e){
			}			
		}
	};
	
	private DialogInterface.OnClickListener imageCListener = new DialogInterface.OnClickListener() {				
		public void onClick(DialogInterface dialog, int which) {
			try {
				data.SetItem(data.GetArg1() + "::" + "Image" + "::" + data.GetArg2() + "::" + "1");
				DBManager.InsertMonth(data);
				
				LoadData();
			}catch(Exception e){
			}			
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Cursor cur;
		
		// Results other than RESULT_OK, and request codes other than these two, are ignored.
		if(resultCode == Activity.RESULT_OK){
			try {
				switch(requestCode) {				
				case ECLDefine.INTENT_IMAGE:					// 카메라
					// Takes column 0 of the last row returned for the picked Uri as Arg2; a null
					// or empty cursor leaves Arg2 unchanged.
					cur = this.managedQuery(intent.getData(), ECLDefineData.proj, null, null, null);
					if(cur != null)
						if(cur.moveToLast() == true)
							data.setItemArg2(cur.getString(0));
					
					// A null Arg2 throws here and the catch drops the result without a dialog.
					if(data.GetArg2().length() > 0) {
						DialogUtil.Comform(this,
								GetRString(R.string.btn_pic),
								GetRString(R.string.text_fix_image),
	    						imageFListener,
	    						imageCListener);
					}
					break;
					
				case ECLDefine.INTENT_MONTH:					// 설정
					// The reload restores the background bitmap freed when settings were opened.
					LoadData();
					break;					
				}
			}catch(Exception e) {				
			}	
		}
	}
			
	// 터치 이벤트
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			// Touches above or below the body reset the swipe positions and pass through
			// untouched.
			if(ev.getY() < layoutMain.getTop() || ev.getY() > layoutMain.getBottom()) {
				SystemData.START_POS = 0;
				SystemData.END_POS = 0;
				
				return super.dispatchTouchEvent(ev);
			}
			
			// While LONG_CLICK_FLAG is set, every event inside the body is swallowed until the
			// next ACTION_UP clears it, so a long press cannot also become a swipe.
			if(SystemData.LONG_CLICK_FLAG) {
				if(ev.getAction() == MotionEvent.ACTION_UP) {
					SystemData.LONG_CLICK_FLAG = false;
				}
				return false;
			}else {
				if(ev.getAction() == MotionEvent.ACTION_DOWN) {
					SystemData.START_POS = ev.getX();
					SystemData.END_POS = ev.getX();
				}else if(ev.getAction() == MotionEvent.ACTION_MOVE) {
					SystemData.END_POS = ev.getX();
				}else if(ev.getAction() == MotionEvent.ACTION_UP && SystemData.START_POS > 0) {
					// A START_POS of 0, as after a touch that began outside the body, never counts
					// as a swipe.
					SystemData.END_POS = ev.getX();
					
					// A rightward drag longer than FLING_SIZE goes back, e.g. down at x 40 and up
					// at x 300 gives 260; returning true keeps this ACTION_UP from the views
					// below.
					if(ev.getX() - SystemData.START_POS > Definition.FLING_SIZE) {
						type = ECLDefine.CAPTURE_PREV;
						
						Capture();
						
						return true;
					}		
					
					// Leftward drags of the same length go forward; shorter drags fall through to
					// normal dispatch.
					if(SystemData.START_POS - ev.getX() > Definition.FLING_SIZE) {
						type = ECLDefine.CAPTURE_NEXT;
						
						Capture();
						
						return true;
					}					
				}	
			}
		}catch(Exception e){
		}
		
		return super.dispatchTouchEvent(ev);
	}
}
