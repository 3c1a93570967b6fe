/*
 * Bundles a group's id and name with its article list; the fields are read-only and nullable, but
 * the list can still change in place.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ArticleBean
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class GovernmentGroupBean(
    val group_id: String? = null,
    val group_name: String? = null,
    val articles: MutableList<ArticleBean>? = null,
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 3718983617663379504L
    }
}
