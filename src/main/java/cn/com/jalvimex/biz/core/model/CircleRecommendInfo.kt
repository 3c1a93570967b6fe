/*
 * Pairs an integer style, defaulting to 0, with a nullable list of CircleRecommendPicBean entries;
 * both properties are mutable and nullable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CircleRecommendInfo(
        var style:Int? = 0,
        var list:List<CircleRecommendPicBean?>? = null
): Serializable, Parcelable {
    companion object {
        private const val serialVersionUID: Long = 7097275749943972293L
    }
}
