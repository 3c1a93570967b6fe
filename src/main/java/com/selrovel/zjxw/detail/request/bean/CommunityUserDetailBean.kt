/*
 * Bundles a community user's two order summaries, info and entry link into a Parcelable data
 * class; each property is nullable and defaults to null.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityUserDetailBean(
    var talent_order_summary: CommunityOrderSummaryBean? = null,
    var user_order_summary: CommunityOrderSummaryBean? = null,
    var info: CommunityUserInfoBean? = null,
    var entry_link: String? = null
) : Parcelable
