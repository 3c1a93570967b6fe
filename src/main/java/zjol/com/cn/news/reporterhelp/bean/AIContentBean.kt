/*
 * Carries one AI content item as nullable fields and can be passed as Parcelable through
 * @Parcelize or as Java Serializable.
 */
package zjol.com.cn.news.reporterhelp.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class AIContentBean(
    var sentence_id: Int? = 0,
    var biz_type: Int? = null,
    var content: String? = null,
    var is_end: Boolean? = false,
    var title: String? = null,
    var type: Int? = null
) : Serializable, Parcelable{
    companion object {
        /**
         * A fixed serialVersionUID lets serialized data survive recompilation.
         */
        private const val serialVersionUID: Long = 6903398792340953953L
    }
}
