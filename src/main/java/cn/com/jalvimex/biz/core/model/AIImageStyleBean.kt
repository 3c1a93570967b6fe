/*
 * Holds an image style's url, name and a selected flag defaulting to false; @Parcelize generates
 * Parcel code from these constructor properties.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AIImageStyleBean(
    var url: String? = null,
    var name: String? = null,
    var selected: Boolean? = false
): Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -3334726767584552853L
    }
}
