package zjol.com.cn.player.activity.shortvideo

import cn.com.jalvimex.biz.core.model.ArticleBean
import com.selrovel.core.utils.JsonUtils

/**
 * A copy of a passed article list made through a JSON round trip, so that the player pages do not
 * change the list of the screen that opened them. A null list stays null.
 */
fun List<ArticleBean>?.toClone(): List<ArticleBean>? {
    if (this == null) return null
    return JsonUtils.parseList(JsonUtils.toJson(this), ArticleBean::class.java)
}
