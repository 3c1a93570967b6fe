/*
 * Carries the current and previous nickname of a binding. Both are nullable and default to null,
 * and the bean can be passed as Parcelable or Serializable.
 */
package cn.com.jalvimex.me.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AINicknameBindInfo (
    var nick_name: String? = null, // 当前昵称
    var old_nick_name: String? = null, // 旧昵称
) : Serializable, Parcelable {
    companion object {
        private val serialVersionUID: Long = -858070107208858020L
    }
}
