/*
 * Pairs a circle_id, defaulting to 0L, with codes and board_ids held as raw nullable strings;
 * @Parcelize generates the Parcel code.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CirclePermissionBean(
        var circle_id: Long? = 0L,
        var codes: String? = null,
        var board_ids: String? = null
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID: Long = 3988820137044394523L
    }
}
