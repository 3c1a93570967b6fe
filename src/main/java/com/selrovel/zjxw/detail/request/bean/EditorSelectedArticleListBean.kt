/*
 * Groups an optional article list with a banner image string and a has_more flag, all nullable and
 * defaulting to null when not supplied.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ArticleBean
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class EditorSelectedArticleListBean(
    var list: List<ArticleBean>? = null,
    var banner_image: String? = null,
    var has_more: Boolean? = null,
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -779259886662387284L
    }
}
