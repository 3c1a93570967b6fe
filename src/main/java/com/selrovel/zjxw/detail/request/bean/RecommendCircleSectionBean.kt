/*
 * Bundles a list of circles with an optional article, which stays null when it is left out.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.CircleBean

import kotlinx.parcelize.Parcelize

/**
 * Equality and copy compare both fields.
 */
@Parcelize
data class RecommendCircleSectionBean(
        val circles: List<CircleBean>,
        val article: ArticleBean? = null
) : Parcelable
