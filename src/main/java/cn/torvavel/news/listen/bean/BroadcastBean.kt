package cn.torvavel.news.listen.bean

import java.io.Serializable

/**
 * 广播数据类
 */

data class BroadcastBean(
    var pid: String? = null,
    var broadcast_name: String ?= null,
    var broadcast_source: String ?= null,
    var audio_url: String ?= null,
    var broadcast_img: String ?= null
) : Serializable
