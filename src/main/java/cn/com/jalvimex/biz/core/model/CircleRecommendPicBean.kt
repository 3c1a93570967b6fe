/*
 * Holds three nullable strings, image_url, title and url, each defaulting to null; data class
 * equality compares all three.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CircleRecommendPicBean(
        var image_url:String? = null,
        var title: String? = null,
        var url:String? = null
): Serializable, Parcelable {
    companion object {
        private const val serialVersionUID: Long = 3081367027373989737L
    }
}
