/*
 * Records whether an appeal was already filed. has_appealed defaults to false but is nullable, so
 * callers must also handle null.
 */
package cn.com.jalvimex.me.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppealStatusBean(
    //是否已申诉
    var has_appealed: Boolean? = false,
) : Serializable, Parcelable{
    companion object {
        private val serialVersionUID: Long = -83475505542198002L
    }
}
