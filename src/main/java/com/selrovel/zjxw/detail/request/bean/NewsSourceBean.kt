/*
 * Holds one optional article, null by default, so it can be written to a Parcel by
 * Parcelize-generated code or passed through Java serialization.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * @describe 引用来源
 */
@Parcelize
class NewsSourceBean(var article: ArticleBean? = null) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = 2805853368682832512L
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
