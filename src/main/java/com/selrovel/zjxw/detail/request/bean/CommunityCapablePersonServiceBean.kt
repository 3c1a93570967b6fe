/*
 * Parcelable service entry: id, content, charge standard and sort order, all nullable and null by
 * default.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityCapablePersonServiceBean(
    var id: Long? = null,
    var service_content: String? = null,
    var charge_standard: String? = null,
    var sort_order: Int? = null
) : Parcelable {
}
