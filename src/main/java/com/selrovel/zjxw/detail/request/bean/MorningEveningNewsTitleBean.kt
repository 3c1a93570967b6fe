/*
 * Holds the evening and morning title strings, both null by default; the data class equality and
 * copy cover both fields.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * @description 晨晚报标题数据
 */
@Parcelize
data class MorningEveningNewsTitleBean(
    var evening_title: String? = null,
    var morning_title: String? = null
) : Serializable, Parcelable{
    companion object {
        private const val serialVersionUID = -694268661078174806L
    }
}
