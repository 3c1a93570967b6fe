/*
 * Holds one page of group search results and a flag saying whether more follow.
 */
package cn.com.jalvimex.im.tencent.tuigroup.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The list holds SearchGroupBean items, which are themselves Parcelable and Serializable, so the
 * whole page can be passed either way.
 */
@Parcelize
data class SearchGroupListBean (
    var list: List<SearchGroupBean>? = null,
    var has_more: Boolean? = false
) : Serializable, Parcelable {
    companion object{
        private const val serialVersionUID: Long = -4353422822955249282
    }
}
