package zjol.com.cn.news.home.model

/**
 * One discover category of the life page (a tab).
 */
data class DiscoverLifeCategoryBean(
    val id: Long? = null,
    val name: String? = null,
)
