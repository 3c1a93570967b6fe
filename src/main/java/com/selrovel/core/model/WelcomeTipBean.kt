/*
 * Holds a welcome tip's text and image URLs as nullable, mutable fields, all defaulted so a
 * no-argument instance works. It can travel as a Parcelable, with code generated by @Parcelize, or
 * through Java serialization.
 */
package com.selrovel.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class WelcomeTipBean(
    var gpt_people_enabled: Int? = 0,
    var gpt_people_name: String? = null,//记者姓名
    var gpt_people_short_name: String? = null,//记者小名称
    var gpt_people_name_pic_url: String? = null,//记者名称图片
    var gpt_people_desc: String? = null,//记者职称描述
    var gpt_people_pic_url: String? = null,//记者图片
    var tip_time_str: String? = null,//时间区间标识
    var time_tip_pic_url: String? = null,//欢迎语部分时间区间标识的图片链接
    var welcome_str: String? = null,//欢迎语
    var question_tip: String? = null,//展示的前提问题
    var banner_pic_url: String? = null,//运营banner链接
    var banner_link_url: String? = null//运营banner点击链接
) : Serializable, Parcelable {

    companion object {
        /**
         * A fixed UID keeps stored streams readable after compatible edits to the class; changing
         * it makes older streams fail to deserialize.
         */
        private const val serialVersionUID = 3652276692098925297L
    }
}
