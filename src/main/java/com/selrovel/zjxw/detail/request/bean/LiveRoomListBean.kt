/*
 * Wraps a list of ArticleBean items with a has_more flag; as a plain class, two instances are
 * equal only if they are the same object.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.ArticleBean

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * @description 直播列表数据
 */
@Parcelize
class LiveRoomListBean(
    var list: List<ArticleBean>? = null,
    var has_more: Boolean? = null
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -978231887430004398L
    }
}
