/*
 * Image URL plus link; not a data class, so equals compares identity.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CommunityEntertainmentBean(
    var image_url: String? = null,
    var link: String? = null
) : Parcelable{
}
