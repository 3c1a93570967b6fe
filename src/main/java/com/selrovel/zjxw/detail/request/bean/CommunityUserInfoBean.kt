/*
 * Parcelable holder for a community user's profile; talent_type defaults to 0, while the other
 * properties default to null.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CommunityUserInfoBean(
    var talent_id: Long? = null,
    var talent_type: Int? = 0,
    var nick_name: String? = null,
    var img_url: String? = null,
    var talent_link: String? = null
) : Parcelable
