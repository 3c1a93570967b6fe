package zjol.com.cn.news.common.viewmodel

/**
 * 单栏模式拉取广告数据：沿用 [suspendGetHzAdData]。
 */
internal suspend fun loadSingleColumnHzAds(model: NewsViewModel) = suspendGetHzAdData(model)
