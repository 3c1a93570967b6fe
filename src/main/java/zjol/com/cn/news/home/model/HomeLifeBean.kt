package zjol.com.cn.news.home.model

import cn.com.jalvimex.biz.core.model.ServiceBean

/**
 * The life page (/api/web_link/life_page): recommended services, leisure entries and the discover
 * categories.
 */
data class HomeLifeBean(
    val service_list: List<ServiceBean>? = null,
    val leisure: List<HomeLifeLeisureBean>? = null,
    val label_list: List<DiscoverLifeCategoryBean>? = null,
)
