/*
 * Holds a window's image and link URLs, plus bubble text with its timestamp; every field is
 * nullable and defaults to null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CircleGptWindowBean(
    var image_url:String? = null,
    var link_url:String? = null,
    var bubble_text:String? = null,
    var bubble_timestamp:Long? = null
): Serializable, Parcelable{
    companion object {
        private const val serialVersionUID = -5829233971352131079
    }
}
