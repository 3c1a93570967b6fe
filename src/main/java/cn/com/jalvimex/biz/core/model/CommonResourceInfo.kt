/*
 * Carries optional resource settings: several URL and share strings, a mutable list of strings and
 * a nested IMTipInfoBean, each nullable and null by default.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so an instance can be put in an Intent or Bundle.
 */
@Parcelize
data class CommonResourceInfo(
    var shequ_link_url: String? = null,
    var media_url: String? = null,
    var game_url: String? = null,
    var mini_app_hole_renders: MutableList<String>? = null,
    var im_group_invite_share_info: String? = null,
    var im_group_invite_share_source: String? = null,
    var mini_friends_url: String? = null,
    var chao_mall_order_url: String? = null,
    var ai_platform_url: String? = null,
    var im_tip_info: IMTipInfoBean? = null,
    var mall_mini_app_url: String? = null,
    var tide_listen_default_selected: String? = null
) : Parcelable
