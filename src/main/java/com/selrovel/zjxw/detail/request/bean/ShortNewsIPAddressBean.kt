/*
 * Holds one optional article, null by default, passable through a Parcel by Parcelize-generated
 * code or through Java serialization.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * @describe IPAddressBean
 */
@Parcelize
class ShortNewsIPAddressBean(var article: ArticleBean? = null) : Serializable, Parcelable {

    /**
     * Fixed so Java deserialization does not rely on a computed class UID.
     */
    companion object {
        private const val serialVersionUID = -4853407210572031336L
    }
    override fun describeContents(): Int {
        return 0
    }
}
