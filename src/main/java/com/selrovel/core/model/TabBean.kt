/*
 * Holds one navigation channel's settings as a single Parcelable class, so a whole channel tree
 * can be passed through a Bundle or Intent. The children, validChildren and child lists nest the
 * same type, so writing a channel also writes its whole subtree.
 */
package com.selrovel.core.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the writing and reading code from the primary constructor's properties only,
 * so a property declared in the class body would not survive parcelling.
 */
@Parcelize class TabBean
/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Every property is
 * nullable, so readers must still check for null even where the default is non-null.
 */
constructor(
              /**
     * ID・编号
      */
       var id: Long? = 0,
      /**
     * 频道名称
      */
       var name: String? = null,
      /**
     * 子频道是否展开
      */
       var collapsed: Boolean? = false,
       var default_channel: Boolean? = false, //默认频道
      /**
     *是否选中-抽屉页面
      */
       var selected: Boolean? = false,
      /**
     * 是否选中-首页
      */
       var homepage_selected: Boolean? = false,
      /**
     * 导航跳转类型:【infomation】【link】【route】【weather】
      */
       var nav_type: String? = null,
      /**
     *导航类型：0【默认】，1【热闻】，2【放心看】，3【视频】，4【七彩钱塘】, 10001【评论】，10002【看过的】，10003【历史记录】
      */
       var nav_kind: Int? = 0,
      /**
     * 跳转参数,分别对应 nav_type:
     * 文章id【information】:22645
     * 第三方网址【link】
     * 跳转路由【route】:route://live_component_list
     * 温度序号【weather】:101210101
      */
       var nav_parameter: String? = null,
    /**
     *用户自定义频道标记   是 true  否false
    */
       var defaultable: Boolean? = false,
    /**
     * 默认频道标记 (抽屉原有频道)
      */
       var account_set_default_status: Int? = 0,
      var code: String? = null,
      var information: String? = null,
      var children: List<TabBean>? = null,
      var show_status: Int? = 1,
      /**
     * 原名称
      */
       var original_name: String? = null,
      var validChildren: List<TabBean>? = null,
       /**
     *省份频道
      */
        var isProvince: Boolean? = false,
        var show_name: String? = null,
       var child: List<TabBean>? = null,
       /**
     * 广告
       */
       var nav_head_set_two: NavHeadBean? = null,
       /**
     * 悬浮栏功能
      */
       var customEmojiList: List<CustomEmojiBean>? = null,

       var selected_pic_url:String?=null,
       var unselected_pic_url:String?=null,

       @DrawableRes
       var selected_pic_id:Int?=null,

       @DrawableRes
       var unselected_pic_id:Int?=null,
       var nav_share_flag:Boolean? = false,
       var nav_share_url:String? = null,
       var nav_share_name:String? = null,
       var android_icon:String? = null,
       var nav_selected_icon_url:String? = null,
       var nav_unselected_icon_url:String? = null
) : Parcelable
