/*
 * Holds one city entry, with its name, code and optional element, that can travel in Parcels or
 * Java serialization.
 */
package zjol.com.cn.fashion.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SlowLiveHeaderCityData(val name: String?, val code: String?, val element: SlowLiveHeaderCityElementData?) : Serializable, Parcelable {

    companion object {
        /**
         * Pins the serialized form's version across field changes.
         */
        private const val serialVersionUID: Long = -1849167877938648012
    }
}
