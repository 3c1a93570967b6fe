package cn.torvavel.news.listen.bean

import java.io.Serializable

/**
 * 我的收藏佣金积分入口
 */

data class CollectScoreBean(

    var score_url: String? = null

): Serializable
