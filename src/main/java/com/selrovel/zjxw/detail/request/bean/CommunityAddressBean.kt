/*
 * Parcelable service contact record: phone, address and remark, each nullable with null default.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityAddressBean(
    var contact_phone: String? = null, //电话
    var service_address: String? = null, //地址
    var remark: String? = null, //备注
) : Parcelable
