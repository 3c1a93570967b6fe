/*
 * Holds the nullable title, description, image and url strings of one item, passable as Parcelable
 * or Java Serializable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FingertipNewsPagerContent (
    var description: String? = null,
    var image: String? = null,
    var title: String? = null,
    var url: String? = null,
): Serializable, Parcelable{
    companion object {
        /**
         * Fixed version id; changing it makes previously serialized objects fail to deserialize.
         */
        private const val serialVersionUID = 1307768317758059945L
    }
}
