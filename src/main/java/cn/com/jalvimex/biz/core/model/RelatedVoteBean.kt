/*
 * Holds an optional article reference that can move between Android components as a Parcelable or
 * through Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelatedVoteBean(
        val articleBean: ArticleBean? = null
) : Serializable, Parcelable {
    companion object {
        /**
         * Fixed so serialized copies stay readable.
         */
        private const val serialVersionUID = -5010889154704961875L
    }
}
