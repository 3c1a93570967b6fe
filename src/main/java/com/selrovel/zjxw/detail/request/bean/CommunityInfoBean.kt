/*
 * Holds one parcelable node of a nested community tree, whose children reuse this type; by default
 * a node is selectable, unselected and collapsed, with regionType 1.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityInfoBean(

    var tenant_id: Long? = null,
    var name: String? = null,
    var selectable: Boolean? = true,
    var children: MutableList<CommunityInfoBean?>? = null,
    var selected: Boolean? = false,
    var expandable: Boolean? = false,
    var expanded: Boolean? = false,
    var regionType: Int? = 1,
    var streetId: Long? = null,
    var streetName: String? = null
) : Parcelable
