/*
 * Parcelable wrapper whose single address field is null when unset.
 */
package cn.com.jalvimex.biz.core.location.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IPLocationBean(
    var address: IPAddressBean? = null
) : Parcelable
