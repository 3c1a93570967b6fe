/*
 * Converts between epoch millis, Date, Calendar and formatted strings, and answers calendar
 * questions such as the weekday name, same day or same month, day counts, and week or month
 * bounds. Each method builds its own Calendar from Calendar.getInstance(), so results follow the
 * current default time zone and locale. Apart from getDayOffsetMillis, no object passed in by a
 * caller is changed. Parsing and formatting create a new SimpleDateFormat on each call, most of
 * them with Locale.CHINESE or Locale.CHINA. The week helpers treat Sunday as the first day, and
 * getRecentDates and getDayOffsetMillisFrom both go through getDayOffsetMillis, which rewinds the
 * Calendar it receives before shifting it.
 */
package com.selrovel.core.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    @JvmField
    var dateTimePattern = "yyyy-MM-dd HH:mm:ss"

    @JvmField
    var shortDateTimePattern = "MM-dd HH:mm:ss"

    /**
     * 根据指定的millis获取为这周的周几
     *
     * @param millis   时间
     * @param weekType 周格式显示title，用于样式定制,默认是"星期"
     * @return 周
     */
    @JvmStatic
    fun formatWeekByMillis(millis: Long, weekType: String = "星期"): String {
        // Wraps the millis in a Date and delegates, so the weekday is the one in the default time
        // zone.
        return formatWeekByDate(Date(millis), weekType)
    }

    /**
     * 根据指定的日期获取为这周的周几
     *
     * @param date     日期
     * @param weekType 周格式显示title，用于样式定制,默认是"星期"
     * @return 周
     */
    @JvmStatic
    fun formatWeekByDate(date: Date, weekType: String = "星期"): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.firstDayOfWeek = Calendar.SUNDAY
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and subtracting 1 then mapping 0 to 7
        // gives Monday=1 through Sunday=7. Example: a Wednesday has DAY_OF_WEEK 4, which becomes
        // 3, so the default prefix returns 星期三.
        var week = calendar[Calendar.DAY_OF_WEEK] - 1
        week = if (week == 0) 7 else week
        return when (week) {
            1 -> weekType + "一"
            2 -> weekType + "二"
            3 -> weekType + "三"
            4 -> weekType + "四"
            5 -> weekType + "五"
            6 -> weekType + "六"
            7 -> weekType + "日"
            else -> ""
        }
    }

    /**
     * 检查是否是同一天通过日历
     *
     * @param cal1 日历
     * @param cal2 日历
     * @return 是否是同一天
     */
    @JvmStatic
    fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        // Compares only year, month and day of month as each calendar reports them, so time of day
        // is ignored, and two calendars in different time zones can disagree about the same
        // instant.
        return (cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.MONTH] == cal2[Calendar.MONTH] && cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH])
    }

    /**
     * 检查是否是同一天通过日期
     *
     * @param date1 日期
     * @param date2 日期
     * @return 是否是同一天
     */
    @JvmStatic
    fun isSameDate(date1: Date, date2: Date): Boolean {
        // Both calendars use the default time zone, so the two dates are compared by local
        // calendar day.
        val cal1 = Calendar.getInstance()
        cal1.time = date1

        val cal2 = Calendar.getInstance()
        cal2.time = date2
        return isSameDay(cal1, cal2)
    }

    /**
     * 检查是否是同一个月份
     *
     * @param date1 日期
     * @param date2 日期
     * @return 是否是同一个月份
     */
    @JvmStatic
    fun isSameMonth(date1: Date, date2: Date): Boolean {
        val year1: Int
        val month1: Int
        val cal1 = Calendar.getInstance()
        cal1.time = date1
        year1 = cal1[Calendar.YEAR]
        month1 = cal1[Calendar.MONTH]

        val cal2 = Calendar.getInstance()
        cal2.time = date2

        // The year must also match, so the same month in two different years is not the same
        // month.
        return year1 == cal2[Calendar.YEAR] && month1 == cal2[Calendar.MONTH]
    }

    /**
     * 日期字符串转成日期对象
     *
     * @param str    日期字符串
     * @param format 日期字符串格式
     * @return 日期对象，解析失败时为null
     */
    @JvmStatic
    fun parseDate(str: String, format: String): Date? {
        // Only ParseException is caught, and it gives null. The formatter is lenient by default,
        // so out-of-range fields roll over: day 30 of February in a leap year with yyyy-MM-dd
        // parses as 1 March.
        val sdf = SimpleDateFormat(format, Locale.CHINESE)
        try {
            return sdf.parse(str)
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 日期字符串转成日历对象
     *
     * @param string 日期字符串
     * @param format 日期字符串格式
     * @return 日历对象，解析失败时为当前时间的日历
     */
    @JvmStatic
    fun parseCalendar(string: String, format: String): Calendar? {
        val sdf = SimpleDateFormat(format, Locale.CHINESE)
        val calendar: Calendar
        try {
            // Returns null only when parse itself gives null; a ParseException is handled below.
            val date = sdf.parse(string) ?: return null
            calendar = Calendar.getInstance()
            calendar.time = date
            return calendar
        } catch (e: ParseException) {
            e.printStackTrace()
            // On ParseException this returns a Calendar set to the current time instead of null.
            return Calendar.getInstance()
        }
    }

    /**
     * 时间格式化,根据年份选择格式。
     *
     * @param millis           日期
     * @param usualYearPattern 一般时间的时间显示格式，如“HH:mm:ss”，“yyyy-MM-dd HH:mm:ss”等
     * @param thisYearPattern  今年内的时间的显示格式
     * @return 处理完成的时间格式
     */
    @JvmStatic
    fun formatDateByYear(
        millis: Long,
        usualYearPattern: String,
        thisYearPattern: String
    ): String {
        // Chooses the pattern by comparing the local calendar year of millis with the current
        // year: with thisYearPattern MM-dd and usualYearPattern yyyy-MM-dd, a date in this year
        // prints without a year and one from last year prints with it. Formatting uses the default
        // locale, unlike the parse helpers.
        val mCurrentCalendar = Calendar.getInstance()
        val mCurrentYear = mCurrentCalendar[Calendar.YEAR]
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        val mDateYear = calendar[Calendar.YEAR]
        val dateFormat = if (mCurrentYear == mDateYear)
            thisYearPattern
        else
            usualYearPattern
        return SimpleDateFormat(dateFormat, Locale.getDefault()).format(calendar.time)
    }

    @JvmStatic
    fun getDayPeriod(date: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        // Buckets the local hour 0–23: 0–5, 6–7, 8–10, 11–12 and 13–17 each get their own label,
        // and 18–23 fall to the else label. Example: 12:30 is hour 12 and gets 中午.
        return when (calendar[Calendar.HOUR_OF_DAY]) {
            in 0..5 -> "凌晨"
            in 6..7 -> "早上"
            in 8..10 -> "上午"
            in 11..12 -> "中午"
            in 13..17 -> "下午"
            else -> "晚上"
        }
    }

    @JvmStatic
    fun formatDate(date: Long, dateFormat: String): String {
        // Formats in the default time zone, and month or weekday names in the pattern come out in
        // Chinese.
        val sdf = SimpleDateFormat(dateFormat, Locale.CHINESE)
        return sdf.format(Date(date))
    }

    @JvmStatic
    fun parseDateString(dateString: String, dateFormat: String): Date? {
        // Behaves like parseDate: a ParseException is printed and the method returns null.
        val sdf = SimpleDateFormat(dateFormat, Locale.CHINESE)
        try {
            return sdf.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    @JvmStatic
    fun daysBetween(start: Long, end: Long): Int {
        val startDate = Calendar.getInstance()
        startDate.timeInMillis = start
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = end
        // Example: a start at 23:00 and an end at 01:00 on the next day are only two hours apart
        // but give 1; swapping them gives -1.
        var result = 0
        val step = if (start <= end) 1 else -1
        // Steps start toward end one calendar day at a time until it lands on end's day. The result
        // counts day boundaries, not 24-hour spans, and is negative when start is later than end.
        while (!isSameDay(startDate, endDate)) {
            result += step
            startDate.add(Calendar.DAY_OF_MONTH, step)
        }
        return result
    }

    @JvmStatic
    fun getEndOfMonth(date: Date?): Calendar? {
        var calendar: Calendar?
        if (date == null) {
            calendar = null
        } else {
            calendar = Calendar.getInstance()
            calendar.time = date
        }
        // A null date gives null. Otherwise the time of day is kept and only the day of month
        // changes.
        if (calendar == null) return null
        // Moves to the last day of the month, for example the 29th for any February date in a leap
        // year.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DATE)
        return calendar
    }

    @JvmStatic
    fun getEndOfWeek(date: Date?): Calendar? {
        var calendar: Calendar?
        if (date == null) {
            calendar = null
        } else {
            calendar = Calendar.getInstance()
            calendar.time = date
        }
        if (calendar == null) return null
        // firstDayOfWeek is set before DAY_OF_WEEK because it decides which week the new weekday
        // is resolved in.
        calendar.firstDayOfWeek = Calendar.SUNDAY
        // With Sunday first, the maximum DAY_OF_WEEK is Saturday, so the date moves to the
        // Saturday ending its Sunday-to-Saturday week and keeps its time of day.
        calendar[Calendar.DAY_OF_WEEK] = calendar.getActualMaximum(Calendar.DAY_OF_WEEK)
        return calendar
    }

    @JvmStatic
    fun getEndOfWeekDate(date: Date?): Date? {
        // Date form of getEndOfWeek: null in gives null out.
        val calendar = getEndOfWeek(date)
        return calendar?.time
    }

    @JvmStatic
    fun getEndOfMonthDate(date: Date?): Date? {
        val calendar = getEndOfMonth(date)
        return calendar?.time
    }

    @JvmStatic
    fun getRecentDates(isFuture: Boolean, interval: Int, size: Int): List<Date> {
        // Invalid arguments throw a RuntimeException before any date is built.
        if (interval < 0) {
            throw RuntimeException("\"interval\" it can't be less than 0")
        }
        if (size < 1) {
            throw RuntimeException("\"size\" it can't be less than 1")
        }
        val list = mutableListOf<Date>()
        val nowDate = Calendar.getInstance()
        val initialDayOfYear = nowDate[Calendar.DAY_OF_YEAR]
        val initialYear = nowDate[Calendar.YEAR]
        // Every offset reuses nowDate, which getDayOffsetMillis rewinds to today before each
        // shift, so each date keeps the current time of day. Example: interval 2 and size 3 give
        // offsets 2, 3, 4 in the future branch and -2, -3, -4 in the past branch.
        if (isFuture) {
            for (i in interval until interval + size) {
                val offsetDayMillis = getDayOffsetMillis(i, nowDate, initialDayOfYear, initialYear)
                list.add(Date(offsetDayMillis))
            }
        } else {
            for (i in -interval downTo -interval - size + 1) {
                val offsetDayMillis = getDayOffsetMillis(i, nowDate, initialDayOfYear, initialYear)
                list.add(Date(offsetDayMillis))
            }
        }
        return list
    }

    @JvmStatic
    fun getStartOfMonth(date: Date?): Calendar? {
        var calendar: Calendar?
        if (date == null) {
            calendar = null
        } else {
            calendar = Calendar.getInstance()
            calendar.time = date
        }
        if (calendar == null) return null
        // Moves to the first day of the month and keeps the time of day.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DATE)
        return calendar
    }

    @JvmStatic
    fun getStartOfWeek(date: Date?): Calendar? {
        var calendar: Calendar?
        if (date == null) {
            calendar = null
        } else {
            calendar = Calendar.getInstance()
            calendar.time = date
        }
        if (calendar == null) return null
        calendar.firstDayOfWeek = Calendar.SUNDAY
        // The minimum DAY_OF_WEEK is Sunday, so the date moves back to the Sunday that starts its
        // week.
        calendar[Calendar.DAY_OF_WEEK] = calendar.getActualMinimum(Calendar.DAY_OF_WEEK)
        return calendar
    }

    @JvmStatic
    fun getStartOfMonthDate(date: Date?): Date? {
        val calendar = getStartOfMonth(date)
        return calendar?.time
    }

    @JvmStatic
    fun getStartOfWeekDate(date: Date?): Date? {
        val calendar = getStartOfWeek(date)
        return calendar?.time
    }

    @JvmStatic
    fun formatDuration(duration: Long): String {
        // Splits the millis into whole hours, minutes and seconds and drops leftover millis. Only
        // minutes and seconds are padded to two digits, and hours do not wrap at 24: 3,725,000 ms
        // gives 1:02:05, and 90,000,000 ms gives 25:00:00.
        val hourMillis = 1000 * 60 * 60.toLong()
        val hour = duration / hourMillis
        val minuteSeconds = duration - hour * hourMillis
        val minuteMillis = 1000 * 60.toLong()
        val minute = minuteSeconds / minuteMillis
        val seconds = minuteSeconds - minuteMillis * minute
        val second = seconds / 1000
        val builder = StringBuilder(hour.toString())
        if (minute < 10) {
            builder.append(":").append("0").append(minute)
        } else {
            builder.append(":").append(minute)
        }
        return if (second < 10) {
            builder.append(":").append("0").append(second).toString()
        } else {
            builder.append(":").append(second).toString()
        }
    }

    @JvmStatic
    fun getMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.MONTH is 0-based, so January returns 1.
        return calendar[Calendar.MONTH] + 1
    }

    @JvmStatic
    fun getWeekDates(date: Date = Date()): List<Date> {
        val list = mutableListOf<Date>()
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.firstDayOfWeek = Calendar.SUNDAY
        // Moves to the Sunday of the date's week, then collects seven dates from Sunday to
        // Saturday, each with the input's time of day. getTime returns a new Date on every call,
        // so the list entries are separate objects.
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        for (i in 0..6) {
            list.add(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, +1)
        }
        return list
    }

    @JvmStatic
    fun getDayStartMillis(offset: Int): Long {
        // Shifts today by offset days and truncates to local midnight. Example: offset -1 gives
        // yesterday at 00:00:00.000, and 0 gives the start of today.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, offset)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    @JvmStatic
    fun getDayOffsetMillisFrom(offset: Int, millis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        // Reads the day of year and the year back so that getDayOffsetMillis can rewind to them.
        // The time of day of millis is kept, so offset 1 from 18:30 gives 18:30 on the next day.
        val dayOfYear = calendar[Calendar.DAY_OF_YEAR]
        val year = calendar[Calendar.YEAR]
        return getDayOffsetMillis(offset, calendar, dayOfYear, year)
    }

    /**
     * 将日历重置到指定年份的第几天，再偏移offset天
     */
    @JvmStatic
    fun getDayOffsetMillis(offset: Int, calendar: Calendar, defaultDayOfYear: Int, defaultYear: Int): Long {
        // Changes the calendar passed in. It sets the day of year, then the year, then the day of
        // year plus offset, and the lenient calendar carries any overflow into the next or
        // previous year: day 365 of a non-leap year plus 1 becomes 1 January of the next year.
        calendar[Calendar.DAY_OF_YEAR] = defaultDayOfYear
        calendar[Calendar.YEAR] = defaultYear
        calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] + offset
        return calendar.time.time
    }

    @JvmStatic
    fun formatChinaDate(millis: Long, format: String): String {
        return formatDateWithLocale(millis, format, Locale.CHINA)
    }

    @JvmStatic
    fun formatDateWithLocale(millis: Long, format: String, locale: Locale): String {
        // An exception thrown by format is printed and becomes an empty string.
        val sdf = SimpleDateFormat(format, locale)
        return try {
            sdf.format(Date(millis))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun parseMillis(dateStr: String?, format: String): Long {
        val sdf = SimpleDateFormat(format, Locale.CHINA)
        return try {
            // Any exception, including a parse failure, is printed and gives 0, the same value as
            // a string that parses to the epoch instant.
            sdf.parse(dateStr).time
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

}
