package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 活动金刚位
 */
@Parcelize
data class ActivityKingKongBean(
    var title: String? = null,
    var pic_url: String? = null,
    var url: String? = null
) : Parcelable
