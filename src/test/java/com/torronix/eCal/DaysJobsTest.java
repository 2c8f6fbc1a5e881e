/*
 * Drives the holiday, memorial-day and D-day screens through their dialogs and checks the
 * resulting rows, broadcasts and stored strings. Each step clicks a button, fills in and submits
 * the latest dialog, then idles the main looper so the list is redrawn. The month tests store a
 * row through DBManager and open MonthCalendar on its key. Its day views carry ids of year*10000 +
 * month*100 + day with a 0-based month.
 */
package com.torronix.eCal;

import static com.torronix.eCal.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.eCal.data.ECLDataDto;
import com.torronix.eCal.dday.SettingDday;
import com.torronix.eCal.hday.SettingHday;
import com.torronix.eCal.mday.SettingMday;
import com.torronix.eCal.month.MonthCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DaysJobsTest {

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The date picker takes a 0-based month, as Calendar does, so (2030, 0, 1) is 1 January 2030.
     */
    private static void addEntry(android.app.Activity screen, String name, int y, int m, int d) {
        screen.findViewById(R.id.btnInsert).performClick();
        Dialog dialog = latest();
        ((TextView) dialog.findViewById(R.id.editName)).setText(name);
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(y, m, d);
        dialog.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    /**
     * A row is either an inflated layout holding a textName view or a bare TextView, so the name
     * is read from whichever is present.
     */
    private static ArrayList<String> rowNames(android.app.Activity screen) {
        LinearLayout body = screen.findViewById(R.id.layoutBody);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < body.getChildCount(); i++) {
            TextView name = body.getChildAt(i).findViewById(R.id.textName);
            names.add(name == null ? ((TextView) body.getChildAt(i)).getText().toString() : name.getText().toString());
        }
        return names;
    }

    /**
     * Counts every broadcast with that action sent since the test began, including any sent by the
     * main screen's start-up.
     */
    private static int broadcasts(String action) {
        int count = 0;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (action.equals(i.getAction())) count++;
        return count;
    }

    /** Holidays are listed by date, added, refused when duplicate, edited, deleted and reset. */
    @Test
    public void holidaysAddRefuseEditDeleteAndReset() throws Exception {
        EssentialCalendar main = startMain();
        main.findViewById(R.id.btnHDay).performClick();
        SettingHday screen = follow(main, SettingHday.class).get();
        int defaults = rowNames(screen).size();
        assertTrue(rowNames(screen).contains("Independence Day"));

        addEntry(screen, "Party", 2030, 0, 1);
        assertEquals("Party", rowNames(screen).get(0));
        Dialog open = latest();
        // The same name on another date is still refused, so duplicates are judged by name. An
        // alert appears and the row count stays at defaults plus one.
        addEntry(screen, "Party", 2031, 0, 1);
        assertTrue(latest() instanceof android.app.AlertDialog);
        assertEquals(defaults + 1, rowNames(screen).size());
        latest().dismiss();
        open.dismiss();

        ((LinearLayout) screen.findViewById(R.id.layoutBody)).getChildAt(0).findViewById(R.id.textName).performClick();
        Dialog edit = latest();
        ((TextView) edit.findViewById(R.id.editName)).setText("Feast");
        edit.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertTrue(rowNames(screen).contains("Feast"));
        assertFalse(rowNames(screen).contains("Party"));

        // Delete mode lists names in an alert, and Feast is picked by its index among the rows, so
        // that list is taken to follow row order.
        screen.findViewById(R.id.btnDelete).performClick();
        chooseItem(rowNames(screen).indexOf("Feast"));
        assertFalse(rowNames(screen).contains("Feast"));

        addEntry(screen, "Picnic", 2030, 5, 1);
        // The screen's own submit button resets the list. After the confirmation only the default
        // holidays remain, so the added Picnic is gone too.
        screen.findViewById(R.id.btnSubmit).performClick();
        clickPositive();
        assertEquals(defaults, rowNames(screen).size());
        assertFalse(rowNames(screen).contains("Picnic"));
    }

    /** Saving a memorial day lists it and tells the notification service. */
    @Test
    public void memorialDaySavedAndAnnounced() throws Exception {
        EssentialCalendar main = startMain();
        // Start-up sends its own NOTIFY from elsewhere, so the count is read only after that
        // arrives; otherwise the final check could be off by one.
        waitFor(() -> broadcasts("com.torronix.notification.NOTIFY") > 0);
        int before = broadcasts("com.torronix.notification.NOTIFY");
        main.findViewById(R.id.btnMDay).performClick();
        SettingMday screen = follow(main, SettingMday.class).get();
        addEntry(screen, "Wedding", 2020, 4, 5);
        assertEquals("Wedding", rowNames(screen).get(0));
        assertEquals(before + 1, broadcasts("com.torronix.notification.NOTIFY"));
    }

    /** A D-day row shows the count of days since its date. */
    @Test
    public void ddayRowShowsCount() throws Exception {
        EssentialCalendar main = startMain();
        main.findViewById(R.id.btnDDay).performClick();
        SettingDday screen = follow(main, SettingDday.class).get();
        // Three days before today is a past date, which the row shows as D+3 followed by a
        // parenthesis.
        java.util.Calendar past = java.util.Calendar.getInstance();
        past.add(java.util.Calendar.DATE, -3);
        addEntry(screen, "Exam", past.get(java.util.Calendar.YEAR), past.get(java.util.Calendar.MONTH), past.get(java.util.Calendar.DATE));
        TextView date = ((LinearLayout) screen.findViewById(R.id.layoutBody)).getChildAt(0).findViewById(R.id.textDate);
        assertTrue(date.getText().toString(), date.getText().toString().startsWith("D+3 ("));
    }

    /**
     * Stores a month row under key year*100 + 0-based month and opens the editor on it; for
     * example, 202401 is February 2024.
     */
    private MonthCalendar openCalendarMonth(int key) {
        ECLDataDto data = new ECLDataDto();
        data.SetID(key);
        data.SetItem("1::Calendar");
        DBManager.InsertMonth(data);
        return Robolectric.buildActivity(MonthCalendar.class, new Intent().putExtra("KEY", key)).setup().get();
    }

    /** The default lunar New Year is marked on the solar day it falls on. */
    @Test
    @Config(qualifiers = "ko-rKR")
    public void lunarNewYearMarkedOnItsSolarDay() throws Exception {
        startMain();
        // 20240110 is 10 February 2024, shown as lunar 2024-1-1 in the day dialog test. In 2025
        // the mark is on 29 January only, and the 28th stays black.
        assertEquals(Color.RED, ((TextView) openCalendarMonth(202401).findViewById(20240110)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) openCalendarMonth(202500).findViewById(20250029)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) openCalendarMonth(202500).findViewById(20250028)).getCurrentTextColor());
    }

    /** The day dialog gives the lunar date, lists the day's entries, and deletes any row. */
    @Test
    public void dayDialogListsAndDeletesAnyRow() throws Exception {
        startMain();
        // Rows read name::date::third field, with the date as yyyyMMdd and a 0-based month, so
        // both rows fall on 10 February 2024.
        DBManager.InsertHDay("First::20240110::0");
        DBManager.InsertHDay("Second::20240110::0");
        MonthCalendar month = openCalendarMonth(202401);
        month.findViewById(20240110).performClick();
        Dialog day = latest();
        assertTrue(shadowOf(day).getTitle().toString().endsWith("(2024-1-1)"));
        int before = DBManager.GetHDay().size();
        LinearLayout rows = day.findViewById(R.id.layoutHDay);
        assertEquals(2, rows.getChildCount());
        day.findViewById(R.id.btnDelete).performClick();
        // Deleting the second row rather than the first shows that the row touched is the one
        // removed; First survives.
        rows.getChildAt(1).findViewById(R.id.textName).performClick();
        idle();
        assertEquals(before - 1, DBManager.GetHDay().size());
        assertTrue(DBManager.GetHDay().contains("First::20240110::0"));
    }

    /** A widget that made the database first still leaves the app its holidays. */
    @Test
    public void widgetFirstThenTheCountrysHolidaysWhichColdStartsKeep() throws Exception {
        // Dropping the connection first makes the widget, not the main screen, the first to open
        // the database.
        newProcess();
        android.appwidget.AppWidgetManager manager = android.appwidget.AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(manager).createWidget(com.torronix.eCal.Home.HomeFullWidget.class, R.layout.home_full_calendar);
        startMain();
        assertTrue(DBManager.GetHDay().contains("Independence Day::99990604::0"));
        DBManager.InsertHDay("Mine::99990505::0");
        // startMain drops the connection again, so this is a second cold start, and the user's row
        // must survive it.
        startMain();
        assertTrue(DBManager.GetHDay().contains("Mine::99990505::0"));
    }

    /** A D-day across a clock change counts whole calendar days. */
    @Test
    public void ddayCountAcrossAClockChange() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // New York keeps daylight saving, so a 23-hour day lies within a year of today in either
        // direction.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            java.util.Calendar now = java.util.Calendar.getInstance();
            for (int k = 1; k < 400; k++) for (int sign : new int[] { 1, -1 }) {
                java.util.Calendar day = (java.util.Calendar) now.clone();
                day.add(java.util.Calendar.DATE, sign * k);
                // Calendar.add keeps the wall-clock time, so elapsed time falls short of k days
                // only when a 23-hour day lies between. Across the spring change, k = 10 spans 239
                // hours, and dividing by 24 would give 9.
                if (Math.abs(day.getTimeInMillis() - now.getTimeInMillis()) >= k * 86400000L) continue;
                // The date string uses the 0-based month, as stored dates do.
                String data = String.format("%d%02d%02d", day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DATE));
                String text = com.torronix.eCal.define.ECLDefineFunc.ParseDDate(RuntimeEnvironment.getApplication(), data);
                // A future day must read D-k and a past one D+k, counted in calendar days despite
                // the missing hour.
                assertTrue(text, text.startsWith((sign > 0 ? "D-" : "D+") + k + " "));
                return;
            }
            fail("no clock change within a year");
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails.
            java.util.TimeZone.setDefault(zone);
        }
    }
}
