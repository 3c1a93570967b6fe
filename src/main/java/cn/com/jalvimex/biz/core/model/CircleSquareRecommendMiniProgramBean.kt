/*
 * Holds one recommended mini-program entry for a circle's top list. Every field is nullable and
 * defaults to null, so partial data still constructs.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 圈子顶部“小程序”推荐列表
 */
@Parcelize
data class CircleSquareRecommendMiniProgramBean(
    var name: String? = null,// 	小程序名称	string
    var pic_url: String? = null,// 	小程序图标（小程序短名称，如xyz）	string
    var url: String? = null// 	小程序包名（如gh_xyz）	string
) : Serializable,
    Parcelable {
    companion object {
        /**
         * A fixed serial version keeps Java-serialized instances readable across builds.
         */
        private const val serialVersionUID = 5639874642071932305L
    }
}
