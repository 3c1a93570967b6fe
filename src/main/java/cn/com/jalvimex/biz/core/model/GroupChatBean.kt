/*
 * Carries one group chat's id, name, member count, logo and recommend flag as a Parcelable value.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field may be null, and isRecommend defaults to true.
 */
@Parcelize
data class GroupChatBean(
    var im_id: String? = null,
    var group_name: String? = null,
    var member_count: Int? = 0,
    var logo_url: String? = null,
    var isRecommend: Boolean? = true
) : Parcelable
