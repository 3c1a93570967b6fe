/*
 * Bundles CircleData and MiniProgramBean lists, both null by default so readers must check them,
 * with a position that defaults to 0.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecommendCircleBean(
    var circle_list: List<CircleData>? = null,
    var position: Int? = 0,
    var recomment_list: List<MiniProgramBean>? = null

) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -4688186297364669353L
    }
}
