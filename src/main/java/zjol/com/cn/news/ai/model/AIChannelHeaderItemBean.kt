/*
 * A serializable model for one header menu entry: a type code that defaults to 0, plus nullable
 * picture, link, name and three-column image strings.
 */
package zjol.com.cn.news.ai.model

import java.io.Serializable

data class AIChannelHeaderItemBean(
    var type: Int? = 0,
    var pic: String? = null,
    var link: String? = null,
    var name: String? = null,
    var three_column_pic: String? = null,
    var three_column_logo: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 4980775061189701136L
    }
}
