/*
 * Wraps a nullable list of barrage entries with a has_more flag that defaults to false; it is
 * parcelable and Java-serializable.
 */
package zjol.com.cn.player.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 弹幕列表
 */
@Parcelize
data class GroupBarrageListBean(
    var list: List<GroupBarrageBean>? = null,
    var has_more: Boolean? = false
) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = 184106957484411744L
    }
}
