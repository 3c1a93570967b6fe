/*
 * Holds the list of circle categories; the list and its entries may be null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CircleCategoryListBean(
    var class_list: List<CircleCategoryBean?>? = null
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed serialVersionUID keeps Java-serialized copies readable across builds.
         */
        private const val serialVersionUID = -958114286043262190L
    }
}
