/*
 * Holds one circle's display data as a flat parcelable record; every field is nullable and
 * defaults to null, zero or false, so a partly filled instance can still be built and passed
 * between Android components.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor parameters only, so fields added in a
 * class body would be dropped in transit; the nested list and HighLightList types must be
 * parcelable too; because all fields are mutable vars feeding the data-class hashCode, changing
 * one after using the object as a hash key breaks lookups.
 */
@Parcelize
data class CircleBean(
    var background_url: String? = null,
    var board_list: List<CircleBoardBean>? = null,
    var description: String? = null,
    var id: Long? = null,
    var logo_url: String? = null,
    var name: String? = null,
    var show_style: Int? = 0,
    var sort_type: Int? = 0,//排序方式
    var url: String? = null,
    var reason: String? = null,
    var board_id: Long? = null,
    var board_name: String? = null,
    var selected: Boolean? = false,
    var sort_number: Long? = null,

    //通知
    var enable_notify_standard: Boolean? = false,
    var notify_standard: String? = null,
    //发布
    var publish_selected: Boolean? = false,

    //圈主列表
    var managers: List<UserInfoBean>? = null,

    var article_count: Int? = 0,

    var content_name: String? = null,

    var circle_join: Boolean? = false,

    var circle_top: Boolean? = false,

    var first_not_join: Boolean? = false,

    var join_count: Long? = 0,

    var circle_fans_name: String? = null,

    var is_sign: Boolean? = false,

    var sign_days: Int? = 0,

    var active_circle_fans: List<UserInfoBean>? = null,

    var sign_in_enable: Boolean? = false,

    var sign_in_calendar_url: String? = null,

    var active_rank_url: String? = null,

    var current_category_id: Int? = null,

    var is_publish: Boolean? = false,

    var fixed_number: Int? = 0,

    var board_fixed_number: Int? = 0,

    var highlight_fields: HighLightList? = null,


    @DrawableRes var bg_reason: Int? = null,
    @DrawableRes var bg_circle_card: Int? = null

) : Parcelable
