/*
 * Holds a mini program's name, picture URL and link, all nullable, for transfer by Parcel or Java
 * serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MiniProgramBean(
    var name: String? = null,
    var pic_url:String? = null,
    var url:String? = null,
) : Serializable, Parcelable{
    companion object {
        private const val serialVersionUID: Long = -6717156057354145984
    }
}
