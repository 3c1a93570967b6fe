/*
 * Holds a medal's id, name, picture URL and rule text, all nullable and mutable, for transfer by
 * Parcel or Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
class MedalBean(
    var id: Long? = null,
    var name: String? = null,
    var medal_pic_url: String? = null,
    var medal_rule: String? = null
) : Serializable,Parcelable{
    companion object {
        private const val serialVersionUID: Long = -8897989825946488315
    }
}
