/*
 * Mutable record of one subject group and its articles, which can be passed by Parcel or by Java
 * serialization; numeric fields default to 0 and the rest to null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code only from the primary constructor's properties.
 */
@Parcelize
data class SubjectGroupsBean(
    var group_has_more: Boolean? = null,
    var group_id: String? = null,
    var group_name: String? = null,
    var show_subject_timeline: Long? = 0,
    var subject_timeline_sort: Long? = 0,
    var unread_count: Long? = 0,
    var group_type: Long? = 0,
    var group_articles: List<ArticleBean>? = null
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -6910246133171656679L
    }
}
