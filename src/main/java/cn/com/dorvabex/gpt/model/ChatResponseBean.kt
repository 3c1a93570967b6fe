/*
 * Wraps one chat reply as a status code, a ChatMessageBean payload and a message, with code
 * defaulting to 0.
 */
package cn.com.dorvabex.gpt.model

import com.selrovel.core.model.ChatMessageBean
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import android.os.Parcelable

@Parcelize
data class ChatResponseBean(
    var code: Int? = 0,
    var data: ChatMessageBean? = null,
    var message: String? = null,
) : Serializable, Parcelable{
    companion object {
        private const val serialVersionUID = 7189899428861615754L
    }
}
