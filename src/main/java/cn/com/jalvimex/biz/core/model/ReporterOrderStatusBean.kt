/*
 * Parcelable trade state and description; both must be passed, possibly null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReporterOrderStatusBean(
    var trade_state: String?,
    var trade_state_desc: String?
):Parcelable
