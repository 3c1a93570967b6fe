/*
 * Wraps a page of GroupApplyBean entries with a has_more flag and total_count. Both the list and
 * its entries may be null, and the fixed serialVersionUID keeps its serialized form compatible.
 */
package cn.com.jalvimex.im.tencent.tuigroup.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupApplyListBean(
    var list: MutableList<GroupApplyBean?>? = null,
    var has_more: Boolean? = false,
    var total_count: Int? = 0
): Serializable, Parcelable {
    companion object {
        private const val serialVersionUID:Long = -5713411929900640842L
    }
}
