package com.torronix.eCal;

import static com.torronix.eCal.Screens.id;
import static com.torronix.eCal.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** J1: the main screen shows this year and the page holding the current month. */
    @Test
    public void mainScreenShowsThisYearsPageOfTheCurrentMonth() throws Exception {
        EssentialCalendar activity = startMain();
        Calendar now = Calendar.getInstance();
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        int first = now.get(Calendar.MONTH) / 4 * 4;
        for (int i = 0; i < 4; i++) {
            TextView slot = activity.findViewById(id("textCalendar_0" + i));
            assertTrue(slot.getText().toString().startsWith((first + i + 1) + "\n"));
        }
    }
}
