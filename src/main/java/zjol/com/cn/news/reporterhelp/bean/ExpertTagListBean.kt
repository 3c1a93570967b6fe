/*
 * Wraps a nullable list of expert-matching tag strings, null by default, so readers must handle
 * both a missing and an empty list.
 */
package zjol.com.cn.news.reporterhelp.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 专家匹配数据列表标签
 */
@Parcelize
data class ExpertTagListBean(
    var list: List<String>? = null,// 标签
): Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -6133164104244059461L
    }
}
