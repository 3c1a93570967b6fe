/*
 * Holds one banner's id, picture address and link, passable between components through Java
 * serialization or Android Parcels.
 */
package zjol.com.cn.fashion.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotTopicBannerBean (
        var id: Int? = 0,
        var pic_url: String? = null,
        var url: String? = null
) : Serializable, Parcelable{

    companion object {
        private const val serialVersionUID : Long = 7762728363492053920
    }

}
