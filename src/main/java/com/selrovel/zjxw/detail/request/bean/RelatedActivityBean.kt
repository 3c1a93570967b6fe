/*
 * Wraps a single article that, unlike the other beans here, is non-null and has no default, for
 * Parcel and Java serialization transport.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
class RelatedActivityBean( var articleBean : ArticleBean) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = -5010889154704961875L
    }

    override fun describeContents(): Int {
        return 0
    }
}
