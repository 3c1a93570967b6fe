/*
 * Carries the reporter-help summary, defaulting to a zero count, a "0" rate and no weekly link.
 */
package zjol.com.cn.news.reporterhelp.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class ReporterHelpConfigBean(
        var total_count: Long? = 0,//本月已帮助网友数
        var complete_rate: String? = "0",       //协助任务完成率
        var week_url: String? = null          //我的本周贡献
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed stream id lets serialized copies still load after recompiling.
         */
        private const val serialVersionUID = -339751686252531887L
    }
}
