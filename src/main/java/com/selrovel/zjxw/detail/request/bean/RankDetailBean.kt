/*
 * Bundles a nullable article list with share image, template, ranking type and URL; as a data
 * class it compares by all five fields and round-trips through a Parcel or Java serialization.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RankDetailBean(var list: List<ArticleBean>? = null,
                          var share_small_pic: String? = null,
                          var template: String? = null,
                          var rankingType: Int? = 0,
                          var url: String? = null) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = 3330508822172367813L
    }

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0
}
