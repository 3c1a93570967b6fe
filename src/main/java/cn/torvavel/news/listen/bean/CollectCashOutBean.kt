package cn.torvavel.news.listen.bean

import java.io.Serializable

/**
 * 收藏页面提现入口
 */
data class CollectCashOutBean(

    var ypt_packet_url: String? = null

) : Serializable
