/*
 * Holds one barrage entry with a nullable name, content and sort_number, and can be passed by
 * Parcel or Java serialization.
 */
package zjol.com.cn.player.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 弹幕
 */
@Parcelize
data class GroupBarrageBean(
    var name: String? = null,
    var content: String? = null,
    var sort_number: Long? = null
) : Serializable, Parcelable {

    companion object {
        /**
         * A fixed ID keeps Java-serialized copies readable as long as the fields stay compatible.
         */
        private const val serialVersionUID = 4363813611058986129L
    }
}
