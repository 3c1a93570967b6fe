/*
 * Carries one linkage section: a title, a see-all label with its url, carousel picture addresses
 * and a list of articles, and every field may be null.
 */
package zjol.com.cn.news.reporterhelp.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ArticleBean
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class ReporterHelpNationalLinkageBean(
        var title: String? = null,  //标题
        var more_title: String? = null,     //查看全部
        var url: String? = null,
        var list_pics: List<String>? = null,//图片轮播
        var articles: List<ArticleBean>? = null //单列表
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -4207165619964818844L
    }
}
