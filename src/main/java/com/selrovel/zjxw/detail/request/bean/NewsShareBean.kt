/*
 * Carries one nullable ArticleBean with reference equality; the fixed serialVersionUID keeps
 * Java-serialized copies readable when the class is recompiled.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * @description 详情快速分享
 */
@Parcelize
class NewsShareBean(
    var article: ArticleBean? = null
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 4855246860834591380L
    }
}
