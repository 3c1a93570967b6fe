/*
 * Describes one recommended item inside a channel entry: reason, link, title, picture, an attached
 * ArticleBean and a position that defaults to 0.
 */
package zjol.com.cn.news.ai.model

import cn.com.jalvimex.biz.core.model.ArticleBean
import java.io.Serializable

data class AIChannelItemDetailBean(
    var recommend_reason: String? = null,
    var url: String? = null,
    var title: String? = null,
    var pic: String? = null,
    var article: ArticleBean? = null,
    var position: Int? = 0
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 8744400869752687417
    }
}
