/*
 * Carries a nullable live room token string, defaulting to null, through Parcel or Java
 * serialization.
 */
package zjol.com.cn.player.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveRoomTokenBean(//直播实体
    var token: String? = null
) : Serializable,Parcelable {
    companion object {
        private const val serialVersionUID = 7835274959035027272L
    }
}
