/*
 * Calendar helpers on millisecond timestamps: Gregorian month and year lengths from the leap rule,
 * inclusive day counts between date strings, day offsets within a month, formatting, and
 * local-midnight checks. The methods share no state. Day arithmetic divides by MILLIS_PER_DAY, and
 * startOfDay feeds isWithinOneDay.
 */
package com.miririo.lib_core.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.JvmStatic

/**
 * 时间管理
 */
object TimeUtils {
    const val MILLIS_PER_SECOND = 1000L
    const val MILLIS_PER_MINUTE = 60L * MILLIS_PER_SECOND
    const val MILLIS_PER_HOUR = 60L * MILLIS_PER_MINUTE
    const val MILLIS_PER_DAY = 24L * MILLIS_PER_HOUR

    /**
     * 指定月份天数
     *
     *
     * 确定是否是闰年的简化规则是: (
     * 1-每年可整除4但不可被整除100，是闰年 2-但每400年，又是闰年 3该规则如下: (year%4 == 0 && year%100 != 0 ||
     * year%400 == 0) 如果规则2和规则3的其中任何一个为true, 则该年为闰年。 否则为平年
     *
     * @param year
     * 年份
     * @param month
     * 月份
     * @return 指定月份天数
     */
    @JvmStatic
    fun daysInMonth(year: Int, month: Int): Int {
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            // 1900 is divisible by 4 and by 100 but not by 400, so it gets 28; 2000 passes the 400
            // test and gets 29. Months outside 1 to 12 fall to the else branch and get 30.
            2 -> if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                29
            } else {
                28
            }

            else -> 30
        }
    }

    /**
     * 获取指定年份的天数——闰年为366天
     *
     * @param year 年份
     * @return 为闰年返回366, 否则返回365
     */
    @JvmStatic
    fun daysInYear(year: Int): Int {
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            return 366
        }
        return 365
    }

    fun daysBetween(startDate: String, endDate: String): Long {
        // A new SimpleDateFormat is made per call because the class is not thread-safe. It parses
        // in UTC, which has no daylight saving, so every day is 24 hours long.
        val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()

        try {
            val startDateObj = formatter.parse(startDate)
            val endDateObj = formatter.parse(endDate)
            startCalendar.time = startDateObj
            endCalendar.time = endDateObj
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val day1 = startCalendar.timeInMillis
        val day2 = endCalendar.timeInMillis
        // The +1 makes the count inclusive: "2024-01-01" to "2024-01-03" differs by two days and
        // returns 3. If either parse throws, neither calendar is set, and both keep the time they
        // were created with.
        return (day2 - day1) / MILLIS_PER_DAY + 1
    }


    /**
     * Month is 1-based here. Integer division truncates, so the result is a zero-based day index
     * from local midnight on the 1st: 10:00 on the 3rd is 2 days 10 hours later and returns 2.
     */
    fun daysSinceMonthStart(year: Int, month: Int, timestamp: Long): Int {
        // 创建指定年月的日历对象
        val monthStartCalendar = Calendar.getInstance()
        monthStartCalendar.set(Calendar.YEAR, year)
        monthStartCalendar.set(Calendar.MONTH, month - 1) // 因为月份从0开始，所以需要减1
        monthStartCalendar.set(Calendar.DAY_OF_MONTH, 1)
        monthStartCalendar.set(Calendar.HOUR_OF_DAY, 0)
        monthStartCalendar.set(Calendar.MINUTE, 0)
        monthStartCalendar.set(Calendar.SECOND, 0)
        monthStartCalendar.set(Calendar.MILLISECOND, 0)

        // 计算两个时间的毫秒差
        val diff = timestamp - monthStartCalendar.time.time

        // 将毫秒差转换为天数
        return (diff / MILLIS_PER_DAY).toInt()
    }

    /**
     * 格式化时间
     * timeMillis 时间戳
     * format 格式 eg: yyyy-MM-dd
     */
    fun formatTime(timeMillis: Long, format: String = "yyyy-MM-dd"): String {
        // Zero or negative timestamps give an empty string instead of a 1970 date.
        if (timeMillis <= 0)
            return ""
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(Date(timeMillis))
    }

    /**
     * 获取当天凌晨的零点时间戳
     */
    fun startOfDay(timeMillis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timeMillis)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * 判断需要判断的时间是否在今天零点之前的一天之内
     */
    fun isWithinOneDay(timeMillis: Long): Boolean {
        val startOfToday = startOfDay(System.currentTimeMillis())
        val diff = startOfToday - timeMillis
        // The range keeps timestamps after midnight yesterday up to and including midnight today.
        // A diff of 0 is inside, and a diff of exactly one full day is outside.
        return diff in 0 until MILLIS_PER_DAY
    }
}
