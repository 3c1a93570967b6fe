package cn.com.jalvimex.biz.core.model

import java.io.Serializable

/**
 * 圈子版块 (a board of a circle); id 0 with an empty name stands for "all".
 */
data class CirclesBoardBean(
    var id: Long? = null,
    var name: String? = null,
) : Serializable
