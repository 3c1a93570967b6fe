/*
 * Holds an optional article and a nullable top-margin flag, both defaulted, so @JvmOverloads gives
 * Java callers constructors with zero, one or two arguments; Parcelize writes both fields to the
 * Parcel.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * @describe 新闻标题
 */
@Parcelize
class NewsTitleBean @JvmOverloads constructor(var article: ArticleBean? = null,
                                              var isTopMargin: Boolean? = false): Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -2094610866920204970L
    }

    override fun describeContents(): Int {
        return 0
    }
}
