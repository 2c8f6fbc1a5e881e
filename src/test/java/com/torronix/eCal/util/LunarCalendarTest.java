package com.torronix.eCal.util;

import static org.junit.Assert.*;

import com.torronix.eCal.define.ECLDefineFunc;

import org.junit.Test;

import java.util.Calendar;

public class LunarCalendarTest {

    private static Calendar solar(int y, int m0, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m0, d);
        return c;
    }

    private static String ymd(Calendar c) {
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
    }

    /** Solar and lunar dates convert both ways, leap months included; missing dates give null. */
    @Test
    public void convertsBothWaysAndRefusesMissingDates() {
        LunarCalendar chuseok = new LunarCalendar(solar(2024, 8, 17));
        assertEquals("2024-8-15", chuseok.DateToString());
        assertEquals(7, chuseok.GetMonth());
        assertEquals("2024-2-10", ymd(new LunarCalendar(2024, 0, 1, 0).fromLunar()));
        assertEquals("2023-3-22", ymd(new LunarCalendar(2023, 1, 1, 1).fromLunar()));
        assertEquals("2023-2-20", ymd(new LunarCalendar(2023, 1, 1, 0).fromLunar()));
        assertNull(new LunarCalendar(2024, 1, 1, 1).fromLunar());
        assertNull(new LunarCalendar(2024, 0, 30, 0).fromLunar());
    }

    /** Every lunar month of the dialogs' years has 29 or 30 days. */
    @Test
    public void monthLengthsForTheDialogsYears() {
        LunarCalendar lunar = new LunarCalendar();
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
        assertTrue(ECLDefineFunc.CheckDate(20250015, 199991116));
        assertFalse(ECLDefineFunc.CheckDate(20250016, 199991116));
        assertTrue(ECLDefineFunc.CheckDate(20250029, 199990001));
    }
}
