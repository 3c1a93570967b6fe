/*
 * Parcelable and Serializable state for one calendar day: its date, day of month and a style
 * object, plus flags for data, selection, enablement and today. Every flag is nullable and
 * defaults to false, and day defaults to 1.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import java.io.Serializable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarBean(var date: Date? = null,//日期
                        var day: Int? = 1,//这月中的第几天
                        var hasData: Boolean? = false,//true：当前日期有中条数据
                        var selected: Boolean? = false,//当前日期是否选中
                        var calendarStyleBean: CalendarStyleBean = CalendarStyleBean(),//样式
                        var enable: Boolean? = false,//是否是当前可以选中的日期
                        var isToday: Boolean? = false //从服务器获取数据是否是今天
                        ): Serializable, Parcelable{
    companion object{
        private val serialVersionUID = 3248845195577201787L
    }
                        }
