/*
 * Parcelable address split into four nullable parts, all defaulting to null.
 */
package cn.com.jalvimex.biz.core.location.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IPAddressBean(
    var country: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null
) : Parcelable
