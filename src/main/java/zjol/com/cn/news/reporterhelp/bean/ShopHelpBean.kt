/*
 * Groups a submission-entry config with a list of report details, both nullable, so one object can
 * be passed as Parcelable or Serializable.
 */
package zjol.com.cn.news.reporterhelp.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class ShopHelpBean(
        var recommend_config: ShopHelpConfigBean? = null,  //推荐用户投稿位置
        var report_list: List<ReporterHelpDetailBean>? = null // 单列表
) : Serializable, Parcelable {
    companion object {

        private const val serialVersionUID = 1633494813980454822L

    }
}
