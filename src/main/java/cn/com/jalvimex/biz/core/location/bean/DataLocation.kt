package cn.com.jalvimex.biz.core.location.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the server places the device by its IP (IPLocationTask): location is the city name shown,
 * address its country, province, city and district.
 */
@Parcelize
data class DataLocation(
    var location: String? = null,
    var address: IPAddressBean? = null
) : Parcelable
