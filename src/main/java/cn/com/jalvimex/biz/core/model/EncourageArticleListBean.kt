/*
 * Holds one page of articles and a more-pages flag, passable as Parcelable or Serializable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class EncourageArticleListBean(
    var list: List<ArticleBean>? = null,
    var has_more: Boolean? = false
) : Serializable, Parcelable {
    companion object {
        /**
         * Fixed so Java serialization of this class stays compatible when its fields change.
         */
        private const val serialVersionUID = 8822900666235758672L
    }
}
