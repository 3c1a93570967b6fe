/*
 * Holds a response's status code, an AICreateBean payload and a message, all nullable, and can be
 * passed as a Parcel or Java-serialized.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AICreateResponse(
    var code: Int? = 0,
    var data: AICreateBean? = null,
    var message: String? = null
): Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -8268945508235164902L
    }
}
