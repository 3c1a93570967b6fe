package cn.com.jalvimex.biz.core.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * @Des: 发红包结果
 */
@Parcelize
data class ReporterRewardResultBean(
    var out_trade_no: String? = null,   //订单号
    var h5_url: String? = null,  //收银台连接
    var referer: String? = null
) : Parcelable
