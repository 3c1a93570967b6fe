/*
 * Builds the month grid for the calendar and loads title data for a chosen day. loadCalendar walks
 * from the start of the week holding the month's first day to the end of the week holding its
 * last. Days outside the month become blank padding beans and days inside become filled beans. It
 * then asks the server which days in a date range have content, marks them, and posts the list to
 * calendarLiveData. loadNewsTitle separately posts titles for one date. Both requests store their
 * call in the single mApiCall field, which onCleared cancels.
 */
package com.selrovel.zjxw.detail.ui.fingertip.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import com.core.network.api.ApiCall
import com.selrovel.core.utils.DateUtils
import com.selrovel.zjxw.detail.request.bean.CalendarBean
import com.selrovel.zjxw.detail.request.bean.CalendarDataListBean
import com.selrovel.zjxw.detail.request.bean.MorningEveningNewsTitleBean
import com.selrovel.zjxw.detail.request.task.MorningEveningNewsTitleTask
import com.selrovel.zjxw.detail.request.task.NewsPaperCalendarTask

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class NewsPaperCalendarViewModel: ViewModel() {
    private val calendarLiveData = MutableLiveData<List<CalendarBean>>()
    private val newsTitleLiveData = MutableLiveData<MorningEveningNewsTitleBean>()
    var mApiCall: ApiCall? = null

    fun getCalendarLiveData() = calendarLiveData
    fun getNewsTitleLiveData() = newsTitleLiveData
    /**
     * 加载日历
     */
    fun loadCalendar(monthDate:Date,selectedDate: Date,monthOffset:Int){
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINESE)
        val startWeekCalendat = DateUtils.getStartOfWeek(monthDate)//找到该月第一周开始的一天
        val endMonthDate = DateUtils.getEndOfMonthDate(monthDate)//该月最后一天
        val endMonthWeekCalendat = DateUtils.getEndOfWeek(endMonthDate)//找到该月最后一周结束的一天
        val todayCalendar = Calendar.getInstance()//当前时间的日历
        //如果该月最后一周天数 < 当前时间（未来时间），则用该月最后一周天数，否则用当前时间
        val calendarEndTime = if(endMonthWeekCalendat!=null&&endMonthWeekCalendat.before(todayCalendar)){
            endMonthWeekCalendat
        }else{
            todayCalendar
        }
        // Both range ends are yyyyMMdd strings parsed to Long, so numeric order matches calendar
        // order.
        val startTime = simpleDateFormat.format(monthDate.time).toLong()//开始时间
        val endTime = simpleDateFormat.format(calendarEndTime.time).toLong()//结束时间
        val days = arrayListOf<CalendarBean>()
        var currentCalendar = startWeekCalendat
        // The loop includes the last grid day, and a null start from DateUtils yields an empty
        // list. add() mutates the Calendar in place, so startWeekCalendat itself is advanced by
        // the walk.
        while (currentCalendar!=null&&currentCalendar.after(endMonthWeekCalendat).not()){
            val calendarBean = CalendarBean()
            if(currentCalendar.time.before(monthDate)||currentCalendar.time.after(endMonthDate)){
                days.add(calendarBean)
            }else{
                calendarBean.date = currentCalendar.time
                // Selection is matched on the formatted day, so times of day are ignored.
                if (simpleDateFormat.format(currentCalendar.time)==simpleDateFormat.format(selectedDate)){
                    calendarBean.selected = true
                }
                calendarBean.day = currentCalendar.get(Calendar.DAY_OF_MONTH)//当前是哪一天
                // Only days not later than the current moment are enabled. Later days keep a null
                // enable, which the cell shows as disabled.
                if (currentCalendar.after(todayCalendar).not()){
                    calendarBean.enable = true
                }
                if (DateUtils.isSameDay(currentCalendar, todayCalendar)) {
                    calendarBean.isToday = true
                }
                days.add(calendarBean)
            }
            currentCalendar.add(Calendar.DAY_OF_MONTH, 1)//添加1天
        }
        //获取有内容的日期
        mApiCall = NewsPaperCalendarTask(monthOffset,object :APIExpandCallback<CalendarDataListBean>(){
            override fun onSuccess(bean: CalendarDataListBean?) {
                mApiCall = null
                // Marking is a nested scan: each returned value is compared with the yyyyMMdd
                // number of every dated cell, and padding cells are skipped by the null check.
                bean?.date_list?.takeIf { it.isNotEmpty() }?.forEach { hasDataDate ->
                    val hasDateDate = hasDataDate.toLong()
                    days.forEach {
                        if (it.date != null){
                            if(hasDateDate == simpleDateFormat.format(it.date).toLong()){
                                it.hasData = true
                            }
                        }
                    }
                }
                calendarLiveData.postValue(days)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                // On failure the grid is still posted, just without has-data marks, so the
                // calendar shows either way.
                calendarLiveData.postValue(days)
            }
        }).exe(startTime,endTime)
    }

    /**
     * 获取早晚报新闻标题
     */
    fun loadNewsTitle(selectedDate:Date){
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINESE)
        mApiCall = MorningEveningNewsTitleTask(object : APIExpandCallback<MorningEveningNewsTitleBean>(){
            override fun onSuccess(bean: MorningEveningNewsTitleBean?) {
                mApiCall = null
                newsTitleLiveData.postValue(bean)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                // Null tells observers the title load failed.
                newsTitleLiveData.postValue(null as MorningEveningNewsTitleBean?)
            }
        }).exe(simpleDateFormat.format(selectedDate))
    }

    override fun onCleared() {
        // Cancels whichever request was started last and drops the reference.
        mApiCall?.run {
            cancel()
            mApiCall = null
        }
        super.onCleared()
    }
}
