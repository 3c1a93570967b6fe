/*
 * Pairs a nullable topic label with an optional article, so either one may be absent.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean

import kotlinx.parcelize.Parcelize

/**
 * Parcel code is generated from both constructor properties.
 */
@Parcelize
data class RecommendTopicSectionBean(
        val topic: TopicLabelBean?,
        val article: ArticleBean? = null
) : Parcelable
