/*
 * Main calendar screen: it shows one page of a year in the body layout, moves page by page with
 * the previous and next buttons or a horizontal swipe, and opens the SettingHday, SettingMday,
 * SettingDday, Setting, Help and MonthCalendarAuto screens. LoadData stores the current year and
 * page and starts ad initialisation; initHandler's reply hides the loading layout, decides whether
 * the update and notice buttons show, and calls Reload. Reload reapplies the typeface and the year
 * title and builds a fresh LayoutMain for the current year and page. Every navigation path edits
 * the shared year and page fields before Reload rebuilds the body, and auto carries the chosen
 * year from the first auto dialog to the second.
 */
package com.torronix.eCal;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBConn;
import com.database.DBManager;
import com.torronix.Dialog.DialogUtil;
import com.torronix.activity.ActivityDefault;
import com.torronix.ad.AdSelector;
import com.torronix.ad.data.ServerData;
import com.torronix.ad.data.ServerDefine;
import com.torronix.eCal.comm.ActivityCommunity;
import com.torronix.eCal.data.SystemData;
import com.torronix.eCal.dday.SettingDday;
import com.torronix.eCal.define.ECLDefine;
import com.torronix.eCal.define.ECLDefineFunc;
import com.torronix.eCal.hday.SettingHday;
import com.torronix.eCal.help.Help;
import com.torronix.eCal.mday.SettingMday;
import com.torronix.eCal.month.MonthCalendarAuto;
import com.torronix.eCal.setting.Setting;
import com.torronix.eCal.util.Definition;
import com.torronix.notification.notifyService;
import com.torronix.util.LayoutUtil;
import com.torronix.util.PackageUtil;
import com.torronix.util.ViewMaker;

import java.util.ArrayList;
import java.util.Calendar;

public class EssentialCalendar extends ActivityDefault {

    /**
     * Holds at most one child, the LayoutMain from SetLayoutBody; its top and bottom edges also
     * bound the area where dispatchTouchEvent detects swipes.
     */
    private LinearLayout layoutBody;
    private TextView textTitle;
    /**
     * Stays visible until initHandler receives a done or error message.
     */
    private LinearLayout layoutLoading;

    private Button btnPrev;
    private Button btnNext;
    private Button btnNotify;
    private Button btnUpdate;
    private Button btnAuto;
    private Button btnHDay;
    private Button btnMDay;
    private Button btnDDay;
    private Button btnComm;
    private Button btnSetting;

    /**
     * Year shown in the title and passed to LayoutMain; it changes by one only when page wraps
     * past either end.
     */
    private int year;
    /**
     * Page within the year, kept from 0 to 2 - SystemData.GetType(); for example, GetType()
     * returning 0 gives pages 0, 1 and 2, and returning 1 gives pages 0 and 1.
     */
    private int page;
    
    /**
     * Set to the current year when the auto button is tapped, shifted by the picked row in
     * autoListener, then sent as the KEY extra to MonthCalendarAuto.
     */
    private int auto; 

    @Override
    protected void SetData() {
        try
        {
            setContentView(R.layout.activity_main);
            // Database setup runs when this process has no connection yet; the country's holiday
            // reset only on a new install (stored version 0, whoever made the database), until
            // SetNotify marks the first start. Any exception here silently skips the remaining
            // steps, including starting the service.
            if (!DBManager.CheckDB()) {
                new DBConn(this);
                DBManager.InitDatabase();
            }
            if (SystemData.GetVersion() == 0) DBManager.ResetHDay(PackageUtil.GetCountry(this));
            SystemData.Init(this);

            // Service
            StartService();
        }catch (Exception e){}
    }

    @Override
    protected void SetWidget() {
        try
        {
            // Button
            btnPrev = (Button) findViewById(R.id.btnPrev);
            btnNext = (Button) findViewById(R.id.btnNext);
            btnNotify = (Button) findViewById(R.id.btnNotify);
            btnUpdate = (Button) findViewById(R.id.btnUpdate);
            btnAuto = (Button) findViewById(R.id.btnAuto);
            btnHDay = (Button) findViewById(R.id.btnHDay);
            btnMDay = (Button) findViewById(R.id.btnMDay);
            btnDDay = (Button) findViewById(R.id.btnDDay);
            btnComm = (Button) findViewById(R.id.btnComm);
            btnSetting = (Button) findViewById(R.id.btnSetting);

            // TextView
            textTitle = (TextView) findViewById(R.id.textTitle);

            // Layout
            layoutBody = (LinearLayout) findViewById(R.id.layoutBody);
            layoutLoading = (LinearLayout)findViewById(R.id.layoutLoading);
        }catch (Exception e){}
    }

    @Override
    protected void SetWidgetData() {
        try
        {
            // Every button label uses size 15 and btnComm shows the app name; the title gets its
            // text from SetTitle, and btnPrev and btnNext get no text here.
            ViewMaker.SetTextWhite(btnUpdate, 15, GetRString(R.string.btn_update));
            ViewMaker.SetTextWhite(btnNotify, 15,  GetRString(R.string.btn_notice));
            ViewMaker.SetTextWhite(btnAuto, 15, GetRString(R.string.btn_auto));
            ViewMaker.SetTextWhite(btnHDay, 15, GetRString(R.string.btn_hday));
            ViewMaker.SetTextWhite(btnMDay,15, GetRString(R.string.btn_mday));
            ViewMaker.SetTextWhite(btnDDay, 15, GetRString(R.string.btn_dday));
            ViewMaker.SetTextWhite(btnComm, 15, GetRString(R.string.app_name));
            ViewMaker.SetTextWhite(btnSetting, 15, GetRString(R.string.btn_setting));
        }catch (Exception e){}
    }

    @Override
    protected void SetWidgetListener() {
        try
        {
            // All ten buttons share one listener, which tells them apart by comparing the clicked
            // view with each field.
            btnPrev.setOnClickListener(btnListener);
            btnNext.setOnClickListener(btnListener);
            btnNotify.setOnClickListener(btnListener);
            btnUpdate.setOnClickListener(btnListener);
            btnAuto.setOnClickListener(btnListener);
            btnHDay.setOnClickListener(btnListener);
            btnMDay.setOnClickListener(btnListener);
            btnDDay.setOnClickListener(btnListener);
            btnComm.setOnClickListener(btnListener);
            btnSetting.setOnClickListener(btnListener);
        }catch (Exception e){}
    }

    @Override
    protected void SetWidgetVisibility() {
        try
        {
            btnComm.setVisibility(View.GONE);
        }catch (Exception e){}
    }

    @Override
    protected void LoadData() {
        try
        {
            // The body is not drawn here; it first appears when initHandler calls Reload after ad
            // initialisation reports back. Calendar.MONTH is zero-based, so January is 0 when it
            // goes to GetPage.
            year = Calendar.getInstance().get(Calendar.YEAR);
            page = ECLDefineFunc.GetPage(Calendar.getInstance().get(Calendar.MONTH));

	        // Load AD
	        AdSelector.getInstance().Initialize(initHandler);
        }catch (Exception e){}
    }

    private void SetUpdate()
    {
	    try
	    {
		    // Strictly greater: a server version of 12 against an installed 11 shows the button,
		    // while equal versions hide it.
		    if(ServerData.APP_VERSION > PackageUtil.GetAppVersion(this))
		    {
			    btnUpdate.setVisibility(View.VISIBLE);
		    }
		    else
		    {
			    btnUpdate.setVisibility(View.GONE);
		    }
	    }catch (Exception e){}
    }

    private void SetNotify()
    {
	    try
	    {
		    // The notice shows while the server's notice version is at least the stored version
		    // and the country's message is not blank. For example, with stored 3 and server 3 it
		    // shows; opening it through notifyListener stores 4, so a later check of 3 against 4
		    // hides it.
		    if(ServerData.NOTIFY_VERSION >= SystemData.GetVersion())
		    {
			    if(ServerData.GetNotifyMsg(PackageUtil.GetCountry(this)).trim().length() <= 0)
			    {
				    btnNotify.setVisibility(View.GONE);
			    }
			    else
			    {
				    btnNotify.setVisibility(View.VISIBLE);
			    }
		    }
		    else
		    {
			    btnNotify.setVisibility(View.GONE);
		    }

		    // A stored version of 0 marks a new install: the ad selector is told, version 1 is
		    // stored so this branch is not taken again once that value is read back, and the help
		    // dialog is offered.
		    if(SystemData.GetVersion() == 0)
		    {
			    // Set New User
			    AdSelector.getInstance().NewInstall();
			    DBManager.SYSUpdateVersion(1);
			    DialogUtil.Comform(this, GetRString(R.string.btn_help), GetRString(R.string.text_help), helpListener);
		    }
	    }catch (Exception e){}
    }

    /**
     * Reached after initHandler's reply, after every page change through SetSideAnimation and
     * after every returning activity, so a typeface changed in Setting shows up once Setting
     * closes.
     */
    private void Reload()
    {
        try
        {
            btnPrev.setTypeface(SystemData.GetTypeface());
            btnNext.setTypeface(SystemData.GetTypeface());
            btnAuto.setTypeface(SystemData.GetTypeface());
            btnHDay.setTypeface(SystemData.GetTypeface());
            btnMDay.setTypeface(SystemData.GetTypeface());
            btnDDay.setTypeface(SystemData.GetTypeface());
            btnComm.setTypeface(SystemData.GetTypeface());
            btnUpdate.setTypeface(SystemData.GetTypeface());
            btnNotify.setTypeface(SystemData.GetTypeface());
            btnSetting.setTypeface(SystemData.GetTypeface());
	        textTitle.setTypeface(SystemData.GetTypeface());
	        
	        SetTitle();
            SetLayoutBody();
        }catch (Exception e){}
    }

    private void SetTitle()
    {
        try
        {
            // The title shows only the year, at size 20, whichever page is displayed.
            ViewMaker.SetTextBlack(textTitle, 20, String.valueOf(year));
        }catch (Exception e){}
    }

    private void SetLayoutBody()
    {
        try
        {
            // Recycling must run while the old LayoutMain is still child 0; after removeAllViews
            // there would be nothing left to recycle.
            RecycleImage();
            layoutBody.removeAllViews();
            // A new LayoutMain is built for every reload rather than the old one being updated,
            // and it fills the body through LayoutUtil.getParamsF().
            layoutBody.addView(new LayoutMain(EssentialCalendar.this, year, page), LayoutUtil.getParamsF());
        }catch (Exception e){}
    }

    /**
     * boolLeft is true for a backward move (the previous button or a rightward swipe) and plays
     * push_right_in; a forward move plays push_left_in.
     */
    private void SetSideAnimation(boolean boolLeft)
    {
        try
        {
            layoutBody.setVisibility(View.GONE);
            if(boolLeft)
                layoutBody.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            else
                layoutBody.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));		

            layoutBody.setVisibility(View.VISIBLE);

            // Reload runs after the animation is attached, so the rebuilt LayoutMain is what
            // appears in the animated body.
            Reload();
        }catch (Exception e){}
    }

    private void RecycleImage()
    {
        try
        {
            // Only child 0 is checked, and the cast relies on SetLayoutBody leaving a single
            // LayoutMain as the only child.
            if(layoutBody.getChildCount() > 0)
            {
                LayoutMain layout = (LayoutMain)layoutBody.getChildAt(0);
                layout.RecycleImage();
            }
        }catch (Exception e){}
    }

    private void StartService()
    {
        try
        {
            // Local Notify Service
            startService(new Intent(this, notifyService.class));

            // Start Broadcast
            Thread mThread = new Thread(
                    new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                // The one-second wait runs on its own thread, so the main thread
                                // is not blocked; an interrupt prints the stack trace and skips
                                // the broadcast.
                                Thread.sleep(1000);
                                sendBroadcast(new Intent(notifyService.ACTION_UPDATE));
                            }
                            catch (InterruptedException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
            );
            mThread.start();
        }catch (Exception e){}
    }

    @Override
    public void onBackPressed() {
        try
        {
            RecycleImage();
        }catch (Exception e){}
        // Called outside the try, so back navigation still proceeds if recycling throws.
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try
        {
            // Every returning activity triggers a full reload, whatever the request code or
            // result. A page-type change in Setting may leave fewer pages: keep the page within.
            page = Math.min(page, 2 - SystemData.GetType());
            Reload();
        }catch (Exception e){}
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try
        {
            // Touches above or below the body clear the swipe positions and are dispatched
            // normally, so the title and buttons work as usual.
            if(event.getY() < layoutBody.getTop() || event.getY() > layoutBody.getBottom())
            {
                SystemData.START_POS = 0.0f;
                SystemData.END_POS = 0.0f;
                return super.dispatchTouchEvent( event );
            }

            // While LONG_CLICK_FLAG is set, body events return false without reaching the
            // children, until the ACTION_UP that clears the flag.
            if(SystemData.LONG_CLICK_FLAG)
            {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    SystemData.LONG_CLICK_FLAG = false;

                return false;
            }
            else
            {
                // Down and move events only record positions and still fall through to the normal
                // dispatch at the end, so taps reach LayoutMain.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    SystemData.START_POS = event.getX();
                    SystemData.END_POS = event.getX();
                }
                else if (event.getAction() == MotionEvent.ACTION_MOVE)
                {
                    SystemData.END_POS = event.getX();
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    // maxPage is read on each release, so a page-type change from Setting applies
                    // at once.
                    int maxPage = 2 - SystemData.GetType();
                    SystemData.END_POS = event.getX();
                    // A rightward drag longer than FLING_SIZE goes back a page. From page 0 with
                    // maxPage 2 it goes to page 2 and lowers the year by one; returning true keeps
                    // the children from receiving this release.
                    if(event.getX() - SystemData.START_POS > Definition.FLING_SIZE)
                    {
                        if(--page < 0)
                        {
                            page = maxPage;
                            year--;
                        }

                        SetSideAnimation(true);
                        return true;
                    }
                    else if(SystemData.START_POS - event.getX() > Definition.FLING_SIZE)
                    {
                        if(++page > maxPage)
                        {
                            page = 0;
                            year++;
                        }

                        SetSideAnimation(false);
                        return true;
                    }
                }
            }
        }catch (Exception e){}
        return super.dispatchTouchEvent( event );
    } //end dispatchTouchEvent

    private View.OnClickListener btnListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            try
            {
                // Prev and next repeat the swipe logic exactly, including the year wrap and the
                // animation direction.
                int maxPage = 2 - SystemData.GetType();
                if(view == btnPrev)
                {
                    if(--page < 0)
                    {
                        page = maxPage;
                        year--;
                    }

                    SetSideAnimation(true);
                }
                else if(view == btnNext)
                {
                    if(++page > maxPage)
                    {
                        page = 0;
                        year++;
                    }

                    SetSideAnimation(false);
                }
		        else if(view == btnUpdate)
			        DialogUtil.Comform(EssentialCalendar.this, GetRString(R.string.btn_update), GetRString(R.string.text_update), updateListener);
		        else if(view == btnNotify)
                {
			        DialogUtil.Comform(EssentialCalendar.this, GetRString(R.string.btn_notice), ServerData.GetNotifyMsg(PackageUtil.GetCountry(EssentialCalendar.this)), notifyListener);
                }
                else if(view == btnAuto)
                {
                    // The list holds eight years, from three before the current year to four after
                    // it; row i shows auto + i - 3, so autoListener's auto += which - 3 recovers
                    // the year shown, for example row 0 giving current - 3 and row 7 giving
                    // current + 4.
                    auto = Calendar.getInstance().get(Calendar.YEAR);
                    
                    ArrayList<String> list = new ArrayList<String>();
                    for(int iIdx=0; iIdx<8; iIdx++)
                    	list.add(String.valueOf(auto+iIdx-3));
                    
                    DialogUtil.List(EssentialCalendar.this, GetRString(R.string.btn_auto), list, autoListener);
                }
                else if(view == btnHDay)
                    startActivity(new Intent(EssentialCalendar.this, SettingHday.class));
                else if(view == btnMDay)
                    startActivity(new Intent(EssentialCalendar.this, SettingMday.class));
                else if(view == btnDDay)
                    startActivity(new Intent(EssentialCalendar.this, SettingDday.class));
                else if(view == btnComm)
                    startActivity(new Intent(EssentialCalendar.this, ActivityCommunity.class));
                else if(view == btnSetting)
                    startActivityForResult(new Intent(EssentialCalendar.this, Setting.class), 1);
            }catch(Exception e){}
        }
    };
        
    private DialogInterface.OnClickListener updateListener = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface d, int x)
        {
            try
            {
                // The button stays hidden until SetUpdate runs again.
                btnUpdate.setVisibility(View.GONE);
                startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(Definition.MARKET_LINK)));
            }catch (Exception e){}			
        }
    };

    private DialogInterface.OnClickListener notifyListener = new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface d, int x)
        {
            try
            {
	            btnNotify.setVisibility(View.GONE);
	            // The in-memory notice version and the stored version both move one past the
	            // server's value, which is what makes SetNotify hide this notice afterwards.
	            ServerData.NOTIFY_VERSION++;
	            DBManager.SYSUpdateVersion(ServerData.NOTIFY_VERSION);
	            startActivity(new Intent(Intent.ACTION_VIEW, ServerData.GetNotifyUri(PackageUtil.GetCountry(EssentialCalendar.this))));
            }catch (Exception e){}
        }
    };
    
    private DialogInterface.OnClickListener autoListener = new DialogInterface.OnClickListener(){
		public void onClick(DialogInterface dialog, int which) 
		{
			try
			{
				// which is the zero-based row index of the year list, so auto becomes the year the
				// user picked.
				auto += which-3;
				// The two listeners passed here differ only in the DEL extra they send to
				// MonthCalendarAuto.
				DialogUtil.Comform(EssentialCalendar.this, GetRString(R.string.btn_auto), GetRString(R.string.text_auto), autoSaveDelListener, autoSaveListener);				
			}catch(Exception e){}
		}
	};
    
	private DialogInterface.OnClickListener autoSaveListener = new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface d, int x) 
		{
			try
			{
				Intent intent = new Intent(EssentialCalendar.this, MonthCalendarAuto.class);
				intent.putExtra("KEY", auto);
				intent.putExtra("DEL", 0);
				// Sends DEL as 0; INTENT_AUTO routes the return through onActivityResult, which
				// reloads the body.
				startActivityForResult(intent, ECLDefine.INTENT_AUTO);
			}catch(Exception e){}	
		}
	};
	
	private DialogInterface.OnClickListener autoSaveDelListener = new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface d, int x) 
		{
			try
			{				
				Intent intent = new Intent(EssentialCalendar.this, MonthCalendarAuto.class);
				intent.putExtra("KEY", auto);
				// Sends DEL as 1, with the same KEY and request code as autoSaveListener.
				intent.putExtra("DEL", 1);
				startActivityForResult(intent, ECLDefine.INTENT_AUTO);
			}catch(Exception e){}
		}
	};
	
	private DialogInterface.OnClickListener helpListener = new DialogInterface.OnClickListener()
	{
		@Override
		public void onClick(DialogInterface dialog, int which) 
		{
			try
			{
				// Started for a result, so closing Help reloads the body through onActivityResult.
				startActivityForResult(new Intent(EssentialCalendar.this, Help.class), 2);
			}catch (Exception e)
			{
				
			}
		}
	};

    /**
     * Built while the activity is constructed, so the no-argument Handler binds to the main
     * thread's looper and handleMessage can change views directly.
     */
    private Handler initHandler = new Handler() {
        @Override
        public void handleMessage(Message mMessage) {
            try
            {
                // Done and error both end loading. Any other code leaves the loading layout
                // visible. ServerData is read only from here, after ad initialisation reports
                // back.
                switch (mMessage.what) {
                    case ServerDefine.HANDLER_MSG_DONE:
                    case ServerDefine.HANDLER_MSG_ERR:
                        // The update and notice checks run before Reload, and they run on error as
                        // well as on done.
                        layoutLoading.setVisibility(View.GONE);

                        // Set Update
                        SetUpdate();

			            // Set Notify
			            SetNotify();

                        // Reload System
                        Reload();

                        break;
                }
            }catch (Exception e){}
            super.handleMessage(mMessage);
        }
    };
}
