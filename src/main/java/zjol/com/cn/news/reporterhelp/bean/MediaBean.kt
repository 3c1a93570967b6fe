/*
 * Identifies one media library resource by id and integer type code; constructing it with no
 * arguments gives a null id and type 0.
 */
package zjol.com.cn.news.reporterhelp.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 媒体库资源信息
 */
@Parcelize
data class MediaBean(
    var id: String? = null,//资源id
    var type: Int? = 0,//资源类型
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 231207953922172350L
    }
}
