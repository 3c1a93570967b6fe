/*
 * Pairs a nullable list of person records with has_more, which defaults to false.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityCapablePersonListBean(
        var list: List<CommunityCapablePersonBean?>? = null,
        var has_more: Boolean? = false
) : Parcelable
