/*
 * Describes one category by area, class, name, logo and type, plus a selected flag; every property
 * is nullable and mutable.
 */
package zjol.com.cn.fashion.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MatrixCategoryBean (
        var area_code: String? = null,
        var area_id: String? = null,
        var class_id: Long? = null,
        var class_name: String? = null,
        var logo_url: String? = null,
        var type: Int? = null,
        var selected: Boolean? = null
) : Serializable, Parcelable{

    companion object {
        /**
         * A fixed id for Java serialization; changing it makes previously serialized instances
         * fail to deserialize.
         */
        private const val serialVersionUID : Long = -3637148931162155020
    }
}
