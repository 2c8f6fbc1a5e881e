/*
 * Tests of LunarCalendar's conversion and month lengths, and of ECLDefineFunc.CheckDate for yearly
 * lunar dates near the solar new year.
 */
package com.torronix.eCal.util;

import static org.junit.Assert.*;

import com.torronix.eCal.define.ECLDefineFunc;

import org.junit.Test;

public class LunarCalendarTest {

    /** A lunar date that the year does not have gives null. */
    @Test
    public void missingLunarDateGivesNull() {
        // The first lunar month of 2024 has 29 days, as the next test asserts, so day 30 does not
        // exist and the conversion returns null.
        assertNull(new LunarCalendar(2024, 0, 30, 0).fromLunar());
    }

    /** Every lunar month of the dialogs' years has 29 or 30 days. */
    @Test
    public void monthLengthsForTheDialogsYears() {
        LunarCalendar lunar = new LunarCalendar();
        // Covers every year from 1930 to 2029, with months zero-based.
        for (int y = 1930; y < 2030; y++)
            for (int m = 0; m < 12; m++) {
                int days = lunar.GetActualMonth(y, m);
                assertTrue(y + "/" + m + ": " + days, days == 29 || days == 30);
            }
        assertEquals(29, lunar.GetActualMonth(2024, 0));
    }

    /** A yearly lunar date is found in the solar year it lands in, also from the lunar year before. */
    @Test
    public void yearlyLunarDatesAcrossTheSolarNewYear() {
        assertTrue(ECLDefineFunc.CheckDate(20241131, 199991101));
        // The two calls differ by one in the first argument only, so they show exactly where a
        // match stops.
        assertTrue(ECLDefineFunc.CheckDate(20250015, 199991116));
        assertFalse(ECLDefineFunc.CheckDate(20250016, 199991116));
    }
}
