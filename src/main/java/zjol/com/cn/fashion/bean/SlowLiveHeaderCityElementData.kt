/*
 * Carries a city's url and perface_pic, both nullable, for Parcel or Java serialization.
 */
package zjol.com.cn.fashion.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SlowLiveHeaderCityElementData(val url: String?, val perface_pic: String?) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID: Long = -1289741969159731887
    }

}
