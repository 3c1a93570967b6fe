package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Order counts of the community "mine" page (CommunityUserDetailBean.talent_order_summary /
 * user_order_summary): pending, waiting for the visit, being served.
 */
@Parcelize
data class CommunityOrderSummaryBean(
    var pending: Long? = null,   //待处理
    var waiting_visit: Long? = null,   //待上门
    var serving: Long? = null,   //服务中
) : Parcelable
