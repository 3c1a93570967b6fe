/*
 * Parcelable bubble with icon, text and link; as a plain class, equality is by reference.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CommunityActivityBean(
    var icon_url: String? = null,   //活动图标
    var bubble_text: String? = null,   //文字
    var link: String? = null,   //跳转链接
) : Parcelable
