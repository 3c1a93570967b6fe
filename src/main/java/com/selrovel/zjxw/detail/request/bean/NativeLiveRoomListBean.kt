/*
 * Parcelable holder for a nullable list of possibly null NativeLiveRoomBean items plus a has_more
 * flag defaulting to false.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NativeLiveRoomListBean(
    var list: List<NativeLiveRoomBean?>? = null,
    var has_more: Boolean? = false
) : Parcelable
