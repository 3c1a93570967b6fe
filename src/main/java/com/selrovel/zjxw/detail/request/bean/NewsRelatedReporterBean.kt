/*
 * Holds a single nullable ArticleBean; Parcelize writes only this constructor property, and
 * equality compares references.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * @description 详情相关记者
 */
@Parcelize
class NewsRelatedReporterBean(
    var article: ArticleBean? = null
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 9026744504489958143L
    }
}
