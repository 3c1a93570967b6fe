/*
 * Bounds the single-column ad fetch to 1500 ms, yielding null when it runs longer.
 */
package zjol.com.cn.news.common.viewmodel

import kotlinx.coroutines.withTimeoutOrNull

/** 单栏广告拉取，超过 1500ms 未完成则返回 null */
internal suspend fun loadSingleColumnHzAdsWithTimeout(model: NewsViewModel) =
    withTimeoutOrNull(1500) {
        loadSingleColumnHzAds(model)
    }
