/*
 * Bundles a nullable list of articles with a separate optional article.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean

import kotlinx.parcelize.Parcelize

/**
 * Parcel code is generated from both constructor fields.
 */
@Parcelize
data class RecommendUGCSectionBean(
        val articles: List<ArticleBean>?,
        val article: ArticleBean? = null
) : Parcelable
