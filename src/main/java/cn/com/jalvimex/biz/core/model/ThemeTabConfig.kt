/*
 * Holds one tab's appearance settings; the constructor values survive parceling, while the four
 * path fields set after construction come back null after a parcel round trip.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThemeTabConfig(
        var img_type: Int? = 0,
        var max_size: Boolean? = false,
        var select_color: String? = null,
        var type: Int? = 0,
        var unselect_color: String? = null
) : Serializable, Parcelable {

    // Not part of the parcel; kept only on the instance
    var select_icon_image_path: String? = null
    /**
     * Java serialization still keeps these fields because they are not transient; only the parcel
     * drops them.
     */
    var select_lottie_json_path: String? = null
    var unselect_icon_image_path: String? = null
    var unselect_lottie_json_path: String? = null

    companion object {
        private const val serialVersionUID = 5257027553227404313L
    }

}
