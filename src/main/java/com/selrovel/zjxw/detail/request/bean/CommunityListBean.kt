/*
 * Pairs a parcelable list of community nodes with the selected tenant id, both null by default.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityListBean(
    var list: MutableList<CommunityInfoBean?>? = null,
    var selected_tenant_id: Long? = null
) : Parcelable
