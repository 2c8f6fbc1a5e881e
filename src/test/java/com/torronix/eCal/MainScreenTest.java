package com.torronix.eCal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** J1: the main screen shows this year and the page holding the current month. */
    @Test
    public void mainScreenShowsThisYearsPageOfTheCurrentMonth() throws Exception {
        EssentialCalendar activity = Robolectric.buildActivity(EssentialCalendar.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (activity.findViewById(R.id.layoutLoading).getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Calendar now = Calendar.getInstance();
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        int first = now.get(Calendar.MONTH) / 4 * 4;
        for (int i = 0; i < 4; i++) {
            TextView slot = activity.findViewById(getId("textCalendar_0" + i));
            assertTrue(slot.getText().toString().startsWith((first + i + 1) + "\n"));
        }
    }

    private static int getId(String name) throws Exception {
        return R.id.class.getField(name).getInt(null);
    }
}
