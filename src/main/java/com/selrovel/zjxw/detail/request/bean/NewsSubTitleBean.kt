/*
 * Holds one optional article, null by default, for Parcel transport through Parcelize-generated
 * code and for Java serialization.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * @describe 副标题
 */
@Parcelize
class NewsSubTitleBean(var article: ArticleBean? = null) : Serializable, Parcelable {

    companion object {
        /**
         * Fixed so Java deserialization does not depend on a UID computed from the class shape.
         */
        private const val serialVersionUID = 3932159290108099970L
    }

    override fun describeContents(): Int {
        return 0
    }
}
