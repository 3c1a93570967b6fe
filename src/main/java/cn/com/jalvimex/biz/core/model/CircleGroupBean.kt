/*
 * Describes one group: IM id, name, logo URL, a member count defaulting to 0, and a nullable
 * recommend flag defaulting to true.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds Parcel reading and writing from the primary constructor properties only.
 */
@Parcelize
data class CircleGroupBean(
    var im_id: String? = null,
    var group_name: String? = null,
    var member_count: Int = 0,
    var logo_url: String? = null,
    var isRecommend: Boolean? =true
): Serializable,Parcelable {
    companion object {
        private const val serialVersionUID = 5429544152836467001
    }

}
