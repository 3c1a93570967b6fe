package com.nornezo.cshd.net.entity.detail

import java.io.Serializable

/**
 * ClassName:DetailsResponseBean
 * 详情页面数据
 */
data class DetailsResponseBean(
        val code: Int = 0,
        val data: DetailsBean? = null,
        val message: String? = null
):Serializable{}
