/*
 * Wraps one optional ArticleBean so it can pass through a Parcel or Java serialization; as it is
 * not a data class, equality is by identity.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * @description 详情音频卡片
 */
@Parcelize
class NewsAudioBean(
    var article: ArticleBean? = null
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -5309761523679906738L
    }
}
