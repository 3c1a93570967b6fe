/*
 * Holds one entry of a group application list, and every field may be null. It is Parcelable
 * through @Parcelize and also Serializable, and the fixed serialVersionUID keeps its serialized
 * form compatible.
 */
package cn.com.jalvimex.im.tencent.tuigroup.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupApplyBean(
    var im_id: String? = null,
    var account_id: String? = null,
    var nick_name: String? = null,
    var img_url: String? = null,
    var sort_number: Long? = null,
    var status: Int? = null
): Serializable, Parcelable {
    companion object {
        private const val serialVersionUID:Long = 3811518467251663244L
    }
}
