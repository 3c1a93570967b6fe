/*
 * Wraps one flag telling whether everyone in a group chat is muted; the class can be parcelled or
 * Java-serialized.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForbidGroupChatBean(
        var forbid: Boolean? = false//是否已全员禁言

) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = -4178167981731835891L
    }
}
