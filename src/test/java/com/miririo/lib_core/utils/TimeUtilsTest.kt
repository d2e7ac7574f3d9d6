/*
 * Checks TimeUtils date arithmetic: days per month and year, inclusive day counts between date
 * strings, formatting, and windows relative to the start of today.
 */
package com.miririo.lib_core.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

class TimeUtilsTest {

    @Test
    fun daysInMonthFollowsTheLeapYearRule() {
        // Months are 1-based here: 1 is January and 4 is April.
        assertEquals(31, TimeUtils.daysInMonth(2023, 1))
        assertEquals(30, TimeUtils.daysInMonth(2023, 4))
        assertEquals(28, TimeUtils.daysInMonth(2023, 2))
        assertEquals(29, TimeUtils.daysInMonth(2024, 2))
        // 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is divisible by
        // 400, so it is.
        assertEquals(28, TimeUtils.daysInMonth(1900, 2))
        assertEquals(29, TimeUtils.daysInMonth(2000, 2))
        assertEquals(365, TimeUtils.daysInYear(1900))
        assertEquals(366, TimeUtils.daysInYear(2000))
    }

    @Test
    fun daysBetweenCountsBothEnds() {
        // Both ends count. The same date gives 1, and the 29 days of February 2024 plus 1 give 30.
        assertEquals(1, TimeUtils.daysBetween("2024-03-01", "2024-03-01"))
        assertEquals(30, TimeUtils.daysBetween("2024-02-01", "2024-03-01"))
        // across a spring-forward day, whose 23 hours must still count as a day
        val zone = TimeZone.getDefault()
        // The zone is restored in finally so other tests keep the default.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            assertEquals(2, TimeUtils.daysBetween("2024-03-10", "2024-03-11"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun formattingAndDayWindows() {
        // Calendar months are 0-based, while daysSinceMonthStart takes 3 for March. 5 March is 4
        // days after the 1st.
        val calendar = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 13, 45, 10) }
        assertEquals("2024-03-05", TimeUtils.formatTime(calendar.timeInMillis))
        assertEquals("2024/03/05 13:45", TimeUtils.formatTime(calendar.timeInMillis, "yyyy/MM/dd HH:mm"))
        // A zero time formats as an empty string.
        assertEquals("", TimeUtils.formatTime(0))
        assertEquals(4, TimeUtils.daysSinceMonthStart(2024, 3, calendar.timeInMillis))

        val startOfToday = TimeUtils.startOfDay(System.currentTimeMillis())
        // The last millisecond before today is within one day. A time inside today, or one full
        // day before today's start, is not.
        assertTrue(TimeUtils.isWithinOneDay(startOfToday - 1))
        assertFalse(TimeUtils.isWithinOneDay(startOfToday + 1))
        assertFalse(TimeUtils.isWithinOneDay(startOfToday - TimeUtils.MILLIS_PER_DAY))
    }
}
