/*
 * Holds one live-room sign record: account, image URL, sign-in and sign-out times, real name, sort
 * order and time. Numeric fields default to 0.
 */
package zjol.com.cn.player.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class LiveRoomSignBean(
    var account_id: String? = null,
    var img_url: String? = null,
    var sign_in_time: Long? = 0,
    var sign_out_time: Long? = 0,
    var live_real_name: String? = null,
    var sort_number: Int? = 0,
    var time: Long? = 0
) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = -6744963728772726621L
    }
}
