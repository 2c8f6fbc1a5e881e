/*
 * Exercises the main screen's page arrows and slots, the MonthCalendar editor, its settings screen
 * and the auto-generator. Month rows are keyed year*100 + 0-based month, and their images are
 * files named by that key under ECLDefineFile.SAVE_DIR. Several tests insert a row through
 * DBManager and open MonthCalendar directly with the key as the KEY extra. Dialogs are answered
 * through the Screens helpers, which act on the latest dialog and then idle the looper.
 */
package com.torronix.eCal;

import static com.torronix.eCal.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.database.DBManager;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.define.ECLDefineFile;
import com.torronix.eCal.month.MonthCalendar;
import com.torronix.eCal.month.MonthCalendarAuto;
import com.torronix.eCal.month.setting.MonthSetting;

import org.robolectric.Robolectric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MonthJobsTest {

    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    /** The arrows move a page and wrap into the next and previous year. */
    @Test
    public void arrowsTurnPagesAcrossYears() throws Exception {
        EssentialCalendar main = startMain();
        TextView title = main.findViewById(R.id.textTitle);
        // A year has pages 0 to 2, and from page p it takes 3 - p clicks to reach next year's
        // first page. In June (page 1) that is two clicks.
        int pages = 3 - Calendar.getInstance().get(Calendar.MONTH) / 4;
        for (int i = 0; i < pages; i++) main.findViewById(R.id.btnNext).performClick();
        assertEquals(String.valueOf(year + 1), title.getText().toString());
        assertTrue(((TextView) main.findViewById(id("textCalendar_00"))).getText().toString().startsWith("1\n"));
        // One Prev from January's page wraps back to this year's last page, which starts at month
        // 9.
        main.findViewById(R.id.btnPrev).performClick();
        assertEquals(String.valueOf(year), title.getText().toString());
        assertTrue(((TextView) main.findViewById(id("textCalendar_00"))).getText().toString().startsWith("9\n"));
    }

    /** A slot opens the editor; a memo is added; Back saves the image; the page shows it. */
    @Test
    public void openEditAndSaveAMonth() throws Exception {
        EssentialCalendar main = startMain();
        int first = Calendar.getInstance().get(Calendar.MONTH) / 4 * 4;
        int key = year * 100 + first;
        // Slot 0 shows the first month of the current page, so the editor must be opened with KEY
        // equal to key.
        main.findViewById(id("textCalendar_00")).performClick();
        MonthCalendar month = follow(main, MonthCalendar.class).get();
        assertEquals(key, month.getIntent().getIntExtra("KEY", -1));

        // The LinearLayout with id 1 is a slot in the month grid; clicking it shows a list whose
        // item 2 opens the memo dialog.
        LinearLayout slot = month.findViewById(1);
        slot.performClick();
        chooseItem(2);
        android.app.Dialog memo = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) memo.findViewById(R.id.editMemo)).setText("Dentist");
        memo.findViewById(R.id.btnSubmit).performClick();
        idle();
        // The memo is stored in the month's item string, and the slot gains a child view for it.
        assertTrue(DBManager.GetMonthByID(key).GetItemToString().contains("Dentist"));
        assertTrue(((LinearLayout) month.findViewById(1)).getChildCount() > 0);

        // waitFor keeps running the looper until the editor finishes, which gives posted work time
        // to write the image.
        month.findViewById(R.id.btnBefore).performClick();
        waitFor(month::isFinishing);
        assertTrue(new File(ECLDefineFile.SAVE_DIR + key).exists());
        // The main screen receives the editor's result and then shows the saved image in slot 0.
        finishInto(month, main);
        ImageView image = main.findViewById(id("imageCalendar_00"));
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    /** A long-press on a saved month asks, and OK deletes its row and image. */
    @Test
    public void longPressDeletesAMonth() throws Exception {
        // key is the first month of the current page, the month that slot 0 shows.
        int key = year * 100 + Calendar.getInstance().get(Calendar.MONTH) / 4 * 4;
        EssentialCalendar main = startMain();
        ECLDataDto data = new ECLDataDto();
        data.SetID(key);
        data.SetItem("1::Calendar");
        DBManager.InsertMonth(data);
        saveMonthImage(key);
        // performLongClick fires the long-click listener, and OK in the confirmation then deletes
        // both the row and the image file.
        main.findViewById(id("textCalendar_00")).performLongClick();
        clickPositive();
        assertNull(DBManager.GetMonthByID(key));
        assertFalse(new File(ECLDefineFile.SAVE_DIR + key).exists());
        Application app = RuntimeEnvironment.getApplication();
        boolean sent = false;
        // Deleting must also send ACTION_UPDATE, the broadcast that makes the home widgets redraw.
        for (Intent i : shadowOf(app).getBroadcastIntents())
            sent |= "com.torronix.eCal.Home.ACTION_UPDATE".equals(i.getAction());
        assertTrue(sent);
    }

    /** Presses the view past the long-press time and lets go, as a finger does. */
    private static void longPress(View view) {
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Moving the looper clock on by a second, past the long-press timeout, runs the pending
        // long-press callback as a held finger would.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The up event keeps the down event's time as its down time. After a long-press it must
        // not also fire the click that opens the editing dialog.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    /** A long-press on a memo or a picture asks, and OK deletes it; letting go opens no dialog that would keep it. */
    @Test
    public void longPressDeletesAnItem() throws Exception {
        startMain();
        File photo = new File(android.os.Environment.getExternalStorageDirectory(), "photo.png");
        writePng(photo, android.graphics.Color.GREEN);
        ECLDataDto data = new ECLDataDto();
        data.SetID(203003);
        // Two entries: the memo Dentist in slot 1 and an image entry naming photo.png. The image
        // is later found as the first child of view 21.
        data.SetItem("1::-16777216::Dentist::15;21::Image::" + photo + "::1::0");
        DBManager.InsertMonth(data);
        MonthCalendar month = Robolectric.buildActivity(MonthCalendar.class, new Intent().putExtra("KEY", 203003)).setup().get();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The memo view is found by its text rather than by its position in slot 1.
        month.findViewById(1).findViewsWithText(found, "Dentist", View.FIND_VIEWS_WITH_TEXT);
        longPress(found.get(0));
        clickPositive();
        longPress(((LinearLayout) month.findViewById(21)).getChildAt(0));
        clickPositive();
        // With both entries deleted, the stored item string is empty.
        assertEquals("", DBManager.GetMonthByID(203003).GetItemToString());
    }

    /** A picture from the gallery fills an empty slot, stretched as chosen. */
    @Test
    public void pictureFromGalleryFillsASlot() throws Exception {
        startMain();
        MonthCalendar month = Robolectric.buildActivity(MonthCalendar.class, new Intent().putExtra("KEY", 203001)).setup().get();
        // Item 1 of the slot's list asks for a picture. pickImage answers the gallery request, and
        // clickPositive accepts the dialog that follows.
        month.findViewById(1).performClick();
        chooseItem(1);
        pickImage(month, galleryImage("photo.png"));
        clickPositive();
        String item = DBManager.GetMonthByID(203001).GetItemToString();
        // The stored entry names slot 1 and the Image type, and carries the picked file's path
        // followed by ::0.
        assertTrue(item, item.contains("1::Image::") && item.contains("photo.png::0"));
        assertTrue(((LinearLayout) month.findViewById(1)).getChildAt(0) instanceof ImageView);
    }

    /** Month settings store a picked background and a font in the month's row; colours keep their alpha step. */
    @Test
    public void monthSettingsStoreBackgroundAndFont() throws Exception {
        startMain();
        MonthCalendar month = Robolectric.buildActivity(MonthCalendar.class, new Intent().putExtra("KEY", 203002)).setup().get();
        month.findViewById(R.id.btnSetting).performClick();
        MonthSetting setting = follow(month, MonthSetting.class).get();
        LinearLayout body = setting.findViewById(R.id.layoutBody);
        // The image button starts a gallery request, and the picked file's path is saved as the
        // month's background.
        body.findViewById(R.id.btnImage).performClick();
        pickImage(setting, galleryImage("back.png"));
        assertTrue(DBManager.GetMonthByID(203002).GetBackImage().endsWith("back.png"));
        ((LinearLayout) setting.findViewById(R.id.layoutBody)).findViewById(R.id.btnFont).performClick();
        // Font list item 3 is stored as font position 3.
        chooseItem(3);
        assertEquals(3, DBManager.GetMonthByID(203002).GetFontPos());

        // The background-only picker applies its fixed alpha step to black too, which moves no bar.
        int[] picked = new int[1];
        com.torronix.Dialog.DialogUtil.ColorBack(setting, android.graphics.Color.BLACK, d -> picked[0] = ((com.torronix.custom.Dialog.DialogColor) d).GetColor());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertEquals(android.graphics.Color.argb(100, 0, 0, 0), picked[0]);
    }

    /** Auto-generate makes and saves the twelve months of the chosen year. */
    @Test
    public void autoGeneratesAYear() throws Exception {
        EssentialCalendar main = startMain();
        main.findViewById(R.id.btnAuto).performClick();
        // The list choice and the confirmation start MonthCalendarAuto; the assertions below take
        // item 3 to be the current year.
        chooseItem(3);
        clickPositive();
        MonthCalendarAuto auto = follow(main, MonthCalendarAuto.class).get();
        // The generator finishes itself when all twelve months are done, so the checks wait for
        // that.
        waitFor(auto::isFinishing);
        for (int m = 0; m < 12; m++) {
            assertNotNull(DBManager.GetMonthByID(year * 100 + m));
            assertTrue(new File(ECLDefineFile.SAVE_DIR + (year * 100 + m)).exists());
        }
    }
}
