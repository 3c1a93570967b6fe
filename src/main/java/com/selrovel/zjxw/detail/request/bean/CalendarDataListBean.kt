/*
 * Parcelable, Serializable wrapper around a nullable mutable list of dates stored as Long values,
 * null by default.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * @description 日期实体类
 * 数据实体
 */
@Parcelize
data class CalendarDataListBean(var date_list: MutableList<Long>? = null): Serializable, Parcelable{
    companion object{
        private val serialVersionUID = 4512299130300454709L
    }
}
