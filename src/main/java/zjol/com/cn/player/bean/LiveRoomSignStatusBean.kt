/*
 * Carries a live room's nullable integer sign status, defaulting to 0, through Parcel or Java
 * serialization.
 */
package zjol.com.cn.player.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveRoomSignStatusBean(//直播间签到实体
    var status: Int? = 0
) : Serializable,Parcelable {
    companion object {
        private const val serialVersionUID = -3520453624840510783L
    }
}
