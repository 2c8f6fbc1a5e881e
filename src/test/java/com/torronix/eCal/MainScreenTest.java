/*
 * Starts the main screen and reads its month slots, whose text begins with the 1-based month
 * number and a newline. The second test switches the page type in Setting and hands that result
 * back to the main screen, then checks which months the page shows.
 */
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

    /** The main screen shows this year and the page holding the current month. */
    @Test
    public void mainScreenShowsThisYearsPageOfTheCurrentMonth() throws Exception {
        EssentialCalendar activity = startMain();
        Calendar now = Calendar.getInstance();
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        // Four-month pages start at a multiple of four: in June (month 5), first is 4, so the
        // slots show 5 to 8.
        int first = now.get(Calendar.MONTH) / 4 * 4;
        for (int i = 0; i < 4; i++) {
            TextView slot = activity.findViewById(id("textCalendar_0" + i));
            assertTrue(slot.getText().toString().startsWith((first + i + 1) + "\n"));
        }
    }

    private static String slot(EssentialCalendar main, int i) {
        return ((TextView) main.findViewById(id(String.format("textCalendar_%02d", i)))).getText().toString();
    }

    /** After a change to 6-month pages, the page of months 9-12 becomes that of 7-12. */
    @Test
    public void pageTypeChangeKeepsThePageWithinTheNewType() throws Exception {
        EssentialCalendar main = startMain();
        // Next is pressed at most three times, until the page of months 9-12 is shown, whatever
        // month the test runs in.
        for (int i = 0; i < 3 && !slot(main, 0).startsWith("9\n"); i++) main.findViewById(R.id.btnNext).performClick();
        main.findViewById(R.id.btnSetting).performClick();
        com.torronix.eCal.setting.Setting setting = Screens.follow(main, com.torronix.eCal.setting.Setting.class).get();
        // btnMonth_01 picks 6-month pages. btnBefore leaves Setting, and finishInto delivers its
        // result to the main screen.
        setting.findViewById(R.id.btnMonth_01).performClick();
        setting.findViewById(R.id.btnBefore).performClick();
        Screens.finishInto(setting, main);
        for (int i = 0; i < 6; i++) assertTrue(slot(main, i), slot(main, i).startsWith((7 + i) + "\n"));
    }
}
