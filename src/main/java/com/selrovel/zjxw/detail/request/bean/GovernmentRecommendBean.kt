/*
 * Holds one recommendation entry's settings as nullable properties: display flags, jump targets,
 * referenced ids and a topic list. It can pass between Android components as a Parcelable or
 * through Java serialization.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties to the parcel, so any new field must go in
 * that list.
 */
@Parcelize
data class GovernmentRecommendBean(
    var advertisement_source: String?,
    var column_style: Int?,
    var corner_show: Boolean?,// false 隐藏角标
    var customize_titles: String?,//自定义标题
    var cycle_carousel: Boolean? ,
    var display_pic: Int?,// 1：显示图片 0：隐藏图片
    var height: String?,
    var id: Int?,
    var jump_new_page: Boolean?,// true 在新页面打开
    var jump_url: String?,
    var list_pic_custom_scale: String?,
    var nav_type: String?,
    var origin_user: String?,//用户来源
    var pic_url: String?,
    var position: Int?,
    var ref_extensions: String?,
    var ref_ids: String?,
    var ref_ids2: String?,
    var ref_ids3: String?,
    var ref_ids_type: Int?,
    var show_title: Boolean?,
    var sort_number: Long?,
    var style: Int?,
    var title: String?,
    var to_all: Boolean?,
    var topic_list: List<TopicLabelBean>?,
    var url: String?,
    var visible: Boolean?,
    var visible_org: Boolean?,//是否单位内可见
    var width: String?,
) : Serializable, Parcelable {
    companion object {
        /**
         * Fixed so that Java-serialized copies still load after compatible field changes; changing
         * it makes old data fail with InvalidClassException.
         */
        private const val serialVersionUID = -916979341611258227L
    }
}
