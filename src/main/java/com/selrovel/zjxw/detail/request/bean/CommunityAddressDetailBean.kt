/*
 * Parcelable wrapper nesting one CommunityAddressBean under item, null when absent.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityAddressDetailBean(
    var item: CommunityAddressBean? = null
) : Parcelable
