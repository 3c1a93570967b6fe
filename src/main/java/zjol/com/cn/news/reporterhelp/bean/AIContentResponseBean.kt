/*
 * Wraps an AI content reply as a nullable code, AIContentBean payload and message. The payload is
 * also Parcelable and Serializable, so the whole reply can be passed either way.
 */
package zjol.com.cn.news.reporterhelp.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class AIContentResponseBean(
    var code: Int? = 0,
    var data: AIContentBean ? = null,
    var msg: String? = null
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID: Long = -4979239596406402406L
    }
}
