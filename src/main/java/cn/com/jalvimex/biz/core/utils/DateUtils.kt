/*
 * Date helpers that format, parse and shift dates with SimpleDateFormat and Calendar. The parsing
 * helpers build a new Chinese-locale formatter on each call and turn a ParseException into null,
 * except stringToCalendar, which falls back to the current time. Day arithmetic goes through the
 * four-argument getSomedayDate. It resets a Calendar to a given day-of-year and year before adding
 * days, so getExcerptDate can reuse one Calendar across calls. Only formatDate uses the shared
 * simpleDateFormat field.
 */
package cn.com.jalvimex.biz.core.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间工具类（供原生端使用）
 *
 */
object DateUtils {

    /**
     * SimpleDateFormat keeps mutable parsing state, and this one instance, built with the default
     * locale, is shared by every formatDate call.
     */
    var simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    fun formatDate(date: Date?): String {
        // A null date yields an empty string rather than throwing.
        return date?.run {
            simpleDateFormat.format(this)
        } ?: ""
    }

    /**
     * long转字符串日期
     *
     * @param timestamp
     * @param dateFormat
     * @return
     */
    fun getDateFormatString(timestamp: Long, dateFormat: String): String {
        // The timestamp is epoch milliseconds, rendered in the device's default time zone.
        val sdf = SimpleDateFormat(dateFormat, Locale.CHINESE)
        return sdf.format(Date(timestamp))
    }

    /**
     * 字符串日期转date
     *
     * @param dateString
     * @param dateFormat
     * @return
     */
    fun getDateStringToDate(dateString: String, dateFormat: String): Date? {
        val sdf = SimpleDateFormat(dateFormat, Locale.CHINESE)
        var date: Date? = null
        try {
            // On a ParseException the stack trace is printed and null is returned.
            date = sdf.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * 根据时间戳判断日期间隔天数
     *
     * @param timestampBefore
     * @param timestampAfter
     * @return
     */
    fun getDayDurations(timestampBefore: Long, timestampAfter: Long): Int {
        // Counts calendar-day boundaries, not 24-hour spans. It starts from the day-of-year
        // difference, then adds the length of each year from the begin year up to the end year.
        // Example: 30 Dec 2023 (day 364) to 2 Jan 2024 (day 2) gives 2 - 364 = -362, plus 365 for
        // 2023, which is 3.
        val calendarBegin = Calendar.getInstance()
        calendarBegin.timeInMillis = timestampBefore
        val beginDayOfYear = calendarBegin[Calendar.DAY_OF_YEAR]

        val calendarEnd = Calendar.getInstance()
        calendarEnd.timeInMillis = timestampAfter
        val endDayOfYear = calendarEnd[Calendar.DAY_OF_YEAR]
        var days = endDayOfYear - beginDayOfYear
        while (calendarBegin[Calendar.YEAR] < calendarEnd[Calendar.YEAR]) {
            days += calendarBegin.getActualMaximum(Calendar.DAY_OF_YEAR)
            calendarBegin.add(Calendar.YEAR, 1)
        }
        // Runs only when the end lies in an earlier year and subtracts each year's length, so
        // swapping the arguments negates the result: 2 Jan 2024 to 30 Dec 2023 gives 362 - 365 =
        // -3.
        while (calendarEnd[Calendar.YEAR] < calendarBegin[Calendar.YEAR]) {
            days -= calendarEnd.getActualMaximum(Calendar.DAY_OF_YEAR)
            calendarEnd.add(Calendar.YEAR, 1)
        }
        return days
    }

    /**
     * 获取当前日期前/后的N个日期
     *
     * @param isFuture 是否获取当前日期后的日期
     * @param interval 最近天数
     * @param size     日期个数
     * @return
     */
    fun getExcerptDate(isFuture: Boolean, interval: Int, size: Int): List<Date> {
        // A negative interval, or a size below 1, throws RuntimeException.
        if (interval < 0) throw RuntimeException("\"interval\" it can't be less than 0")
        if (size < 1) throw RuntimeException("\"size\" it can't be less than 1")
        // Today's day-of-year and year are captured once. getSomedayDate resets the calendar to
        // them on every call, so offsets don't pile up even though the same Calendar is reused.
        val currentCalendar = Calendar.getInstance()
        val day: Int = currentCalendar.get(Calendar.DAY_OF_YEAR)
        val year = currentCalendar.get(Calendar.YEAR)
        val result: MutableList<Date> = ArrayList()
        var everyTime: Long
        if (isFuture) {
            // Future offsets run from interval to interval+size-1. For example, interval 1 and
            // size 3 give the dates one, two and three days ahead, each keeping the current time
            // of day.
            for (i in interval until interval + size) {
                everyTime = getSomedayDate(i, currentCalendar, day, year)
                result.add(Date(everyTime))
            }
        } else {
            // Past offsets run downward from -interval. For example, interval 0 and size 3 give
            // today, yesterday and the day before, newest first.
            for (i in -interval downTo -interval - size + 1) {
                everyTime = getSomedayDate(i, currentCalendar, day, year)
                result.add(Date(everyTime))
            }
        }
        return result
    }

    /**
     * 把毫秒数转化成 时:分:秒 格式
     *
     * @param millisecond 毫秒数
     * @return
     */
    fun getGapTime(millisecond: Long): String {
        // Splits the value into whole hours, minutes and seconds and drops leftover milliseconds.
        // For example, 3,725,000 ms gives 1 h, 2 min and 5 s, shown as 1:02:05. Hours are not
        // zero-padded and are not capped at 24.
        val hour = millisecond / (60 * 60 * 1000)
        val different = millisecond - hour * 60 * 60 * 1000
        val min = different / (60 * 1000)
        val second = (different - min * 60 * 1000) / 1000
        val hourText = if (hour < 10) hour.toString() + "" else hour.toString() + ""
        val minText = if (min < 10) "0$min" else min.toString() + ""
        val secondText = if (second < 10) "0$second" else second.toString() + ""
        var time = "$hourText:$minText"
        time = "$time:$secondText"
        return time;
    }

    /**
     * 获得指定日期的前/后某天的日期
     *
     * @param numberOfDaysBetween 向前/后的天数（-1表示昨天，1表示明天）
     * @param timestamp           指定日期
     * @return
     */
    fun getSomedayDate(numberOfDaysBetween: Int, timestamp: Long): Long {
        // Uses a fresh Calendar in the default time zone, so the result keeps the original time of
        // day.
        val c = Calendar.getInstance()
        c.timeInMillis = timestamp
        val day = c[Calendar.DAY_OF_YEAR]
        val year = c[Calendar.YEAR]
        return getSomedayDate(numberOfDaysBetween, c, day, year)
    }

    fun getWeekDay(date: Date, weekType: String = "星期"): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        var weekDay = ""
        var dayForWeek = 0
        // 获取当前日期是一个星期的第几天
        //1.周日
        //2.周一
        //3.周二
        //4.周三
        //5.周四
        //6.周五
        //7.周六
        dayForWeek = if (calendar[Calendar.DAY_OF_WEEK] == 1) {
            7
        } else {
            calendar[Calendar.DAY_OF_WEEK] - 1
        }

        // weekType is the prefix: a Thursday gives 星期四 by default, or 周四 when weekType is 周.
        when (dayForWeek) {
            1 -> weekDay = "${weekType}一"
            2 -> weekDay = "${weekType}二"
            3 -> weekDay = "${weekType}三"
            4 -> weekDay = "${weekType}四"
            5 -> weekDay = "${weekType}五"
            6 -> weekDay = "${weekType}六"
            7, 0 -> weekDay = "${weekType}日"
        }
        return weekDay
    }

    /**
     * 获取两个calendar是否是同一天
     *
     * @param cal1
     * @param cal2
     * @return
     */
    fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        // Compares the fields as each Calendar reports them, so two calendars in different time
        // zones can disagree for the same instant.
        return cal1[Calendar.ERA] == cal2[Calendar.ERA] &&
                cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
    }

    /**
     * 字符串转date
     *
     * @param str
     * @param format
     * @return
     */
    fun strToDate(str: String, format: String): Date? {
        val fmt = SimpleDateFormat(format, Locale.CHINESE)
        return try {
            // Like getDateStringToDate, this returns null on a ParseException.
            fmt.parse(str)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 通过字符串日期创建calendar
     *
     * @param string 待转换的日期字符串
     * @param format 待转换日期字符串格式
     * @return
     */
    fun stringToCalendar(string: String, format: String): Calendar? {
        var cal: Calendar
        val sdf = SimpleDateFormat(format, Locale.CHINESE)
        try {
            // A null parse result returns null, but a ParseException yields a Calendar set to the
            // current time instead.
            val dateTmp: Date = sdf.parse(string) ?: return null
            cal = Calendar.getInstance()
            cal.time = dateTmp
        } catch (e: ParseException) {
            e.printStackTrace()
            cal = Calendar.getInstance()
        }
        return cal
    }

    /**
     * Overload taking epoch milliseconds; it delegates to the Date version.
     */
    fun getWeekDay(timestamp: Long, weekType: String = "星期"): String {

        return getWeekDay(Date(timestamp), weekType)
    }

    /**
     * Mutates the passed calendar. It resets the calendar to the given day-of-year and year, then
     * writes an out-of-range DAY_OF_YEAR, which a lenient Calendar rolls into a neighbouring year.
     * For example, day 365 of 2023 plus 3 sets day 368, which normalises to 3 Jan 2024. The time
     * of day already in the calendar is kept.
     */
    fun getSomedayDate(
        numberOfDaysBetween: Int,
        calendar: Calendar,
        currentDayOfYear: Int,
        currentYear: Int
    ): Long {
        calendar[Calendar.DAY_OF_YEAR] = currentDayOfYear
        calendar[Calendar.YEAR] = currentYear
        val targetDayOfYear = calendar[Calendar.DAY_OF_YEAR] + numberOfDaysBetween
        calendar[Calendar.DAY_OF_YEAR] = targetDayOfYear
        // Returns epoch milliseconds. Reading the time also normalises the calendar's fields,
        // leaving it on the target day.
        return calendar.time.time
    }
}
