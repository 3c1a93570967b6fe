/*
 * Holds everything a community homepage shows, from greeting, neighbor profile and notice to
 * services, articles, activities, phone numbers and popup, as one nullable bundle. Every property
 * defaults to null except neighbor_count, which starts at 0 but may still be set to null.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.web.model.PhoneNumberBean
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties, so every nested bean type
 * must be parcelable, or the build fails.
 */
@Parcelize
data class CommunityHomepageBean(
        /**
         * 时间问候-图片
         */
        var time_greeting_pic_url: String? = null,

        /**
         * 时间问候-文案
         */
        var hint: MutableList<String>? = null,

        /**
         * 头像
         */
        var image_url: String? = null,

        /**
         * 邻居id
         */
        var neighbor_id: Long? = null,

        /**
         * 邻居名字
         */
        var neighbor_name: String? = null,

        var common_services: MutableList<CommunityServiceBean>? = null,

        /**
         * 邻里特色
         */
        var recommend: MutableList<String>? = null,

        var notice: CommunityNotificationBean? = null,

        var article_list: List<ArticleBean>? = null,

        /**
         * 所有邻居数
         */
        var neighbor_count: Int? = 0,

        var activity: CommunityActivityBean? = null,

        var entertainment: MutableList<CommunityEntertainmentBean>? = null,

        var phone_list: MutableList<PhoneNumberBean>? = null,

        var talent_list: MutableList<CommunityCapablePersonBean>? = null,

        var operation_positions: MutableList<CommunityImageBean>? = null,

        var global_popup: CommunityPopupBean? = null
) : Parcelable
