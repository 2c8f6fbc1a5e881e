/*
 * Checks the two home-screen widgets and the notification service from outside. Widgets are
 * created through Robolectric's AppWidgetManager shadow, and month images are written straight
 * into the save folder. Updates are triggered by broadcasting the actions the app itself sends. A
 * widget label reads yyyy/M plus the loading text while its month has no image, and is emptied
 * once the image exists.
 */
package com.torronix.eCal;

import static com.torronix.eCal.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.database.DBManager;
import com.torronix.eCal.Home.HomeFullWidget;
import com.torronix.eCal.Home.HomeHalfWidget;
import com.torronix.eCal.define.ECLDefineFile;
import com.torronix.notification.notifyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The key is year*100 + 0-based month: March 2025 gives 202502.
     */
    private static int thisMonth() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) * 100 + now.get(Calendar.MONTH);
    }

    /** The full widget shows the month's label until its image is saved; its buttons work. */
    @Test
    public void fullWidgetShowsMonthsAndMoves() throws Exception {
        // Saved images persist in a shared folder, so it is emptied first; that way the label
        // starts in the loading state.
        clearSavedMonths();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(HomeFullWidget.class, R.layout.home_full_calendar);
        View widget = shadowOf(manager).getViewFor(id);
        TextView label = widget.findViewById(R.id.eCalFullBtn);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1) + app.getString(R.string.text_loadgin), label.getText().toString());

        // Once the image exists, ACTION_UPDATE makes the widget redraw, and the label empties.
        saveMonthImage(thisMonth());
        app.sendBroadcast(new Intent("com.torronix.eCal.Home.ACTION_UPDATE"));
        idle();
        assertEquals("", label.getText().toString());

        // The next month has no image, so its label shows yyyy/M again. Prev then returns to the
        // saved month and the empty label.
        widget.findViewById(R.id.eCalFullBtnNext_02).performClick();
        idle();
        now.add(Calendar.MONTH, 1);
        assertTrue(label.getText().toString().startsWith(now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1)));
        widget.findViewById(R.id.eCalFullBtnPrev_02).performClick();
        idle();
        assertEquals("", label.getText().toString());

        // getNextStartedActivity hands back the intent the Home click started.
        widget.findViewById(R.id.eCalFullBtnHome).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EssentialCalendar.class.getName(), started.getComponent().getClassName());
    }

    /** The half widget shows two months side by side. */
    @Test
    public void halfWidgetShowsTwoMonths() throws Exception {
        clearSavedMonths();
        saveMonthImage(thisMonth());
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        View widget = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(HomeHalfWidget.class, R.layout.home_half_calendar));
        assertEquals("", ((TextView) widget.findViewById(R.id.eCalFullBtn_01)).getText().toString());
        // Only the first month has an image, so the second half still shows the loading text.
        assertTrue(((TextView) widget.findViewById(R.id.eCalFullBtn_02)).getText().toString().endsWith(app.getString(R.string.text_loadgin)));
    }

    /** On NOTIFY the service posts today's memorial days and D-days, and cancels with none. */
    @Test
    public void notificationNamesTodaysDays() throws Exception {
        startMain();
        Calendar now = Calendar.getInstance();
        // The entry is stored with year 9999 and today's 0-based month and day: 5 March gives
        // 99990205, so it counts as today.
        DBManager.InsertMDay("Wedding::" + (9999_0000 + now.get(Calendar.MONTH) * 100 + now.get(Calendar.DATE)) + "::0");
        // The service is created before the broadcast so that it is there to answer NOTIFY.
        Robolectric.buildService(notifyService.class).create();
        app.sendBroadcast(new Intent("com.torronix.notification.NOTIFY"));
        idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification is looked up by the id R.layout.notify_service.
        Notification posted = shadowOf(nm).getNotification(R.layout.notify_service);
        assertNotNull(posted);
        assertTrue(posted.tickerText.toString().contains("Wedding"));
        assertEquals(EssentialCalendar.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // With the only memorial day removed, the next NOTIFY must leave no notification at all.
        DBManager.DeleteMDay(DBManager.GetMDay().get(0));
        app.sendBroadcast(new Intent("com.torronix.notification.NOTIFY"));
        idle();
        assertEquals(0, shadowOf(nm).size());
    }
}
