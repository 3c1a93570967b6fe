/*
 * Wraps a nullable list of live-room sign records so the whole list can be parceled or
 * Java-serialized.
 */
package zjol.com.cn.player.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class LiveRoomSignListBean(
    var list: List<LiveRoomSignBean>? = null
) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = -7116401989233253078L
    }
}
