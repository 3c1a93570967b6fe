package cn.com.jalvimex.biz.core.location.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The IP location answer: the city name and the address parts, either of which may be absent.
 */
@Parcelize
data class DataLocation(
    var location: String? = null,
    var address: IPAddressBean? = null
) : Parcelable
