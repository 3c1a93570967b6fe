/*
 * Wraps one optional article, null by default, so it can pass through a Parcel via
 * Parcelize-generated code or through Java serialization.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * @describe 新闻web内容
 */
@Parcelize
class NewsWebBean(var article: ArticleBean? =  null) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = 2600137201645307112L
    }

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
