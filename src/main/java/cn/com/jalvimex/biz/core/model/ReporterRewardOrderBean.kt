/*
 * Parcelable wrapper around one order status; order_info has no default value.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReporterRewardOrderBean(
    var order_info: ReporterOrderStatusBean?
):Parcelable
