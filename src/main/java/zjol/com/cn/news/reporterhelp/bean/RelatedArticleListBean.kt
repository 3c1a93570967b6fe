/*
 * Carries related articles with a has_more flag saying whether further results exist; by default
 * the list is null and the flag false, so callers should treat null as nothing loaded.
 */
package zjol.com.cn.news.reporterhelp.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ArticleBean
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 相关稿库资源信息
 */
@Parcelize
data class RelatedArticleListBean(
    var article_list: List<ArticleBean>? = null,
    var has_more: Boolean? = false,
): Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 8234242508084474945L
    }
}
