package zjol.com.cn.news.home.model

import cn.com.jalvimex.biz.core.model.ArticleBean

/**
 * A page of a discover category's articles (/api/article/life_service/list).
 */
data class DiscoverLifeListBean(
    val list: List<ArticleBean>? = null,
    val has_more: Boolean? = null,
)
