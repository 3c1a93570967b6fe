/*
 * Wraps the nickname binding state for passing as Parcelable or Serializable. bind_info stays null
 * when no binding info is present.
 */
package cn.com.jalvimex.me.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AINicknameBindData(
    //昵称绑定状态
    var bind_info: AINicknameBindInfo? = null
) : Serializable, Parcelable {
    companion object {
        private val serialVersionUID: Long = -4926639472793398346L
    }
}
