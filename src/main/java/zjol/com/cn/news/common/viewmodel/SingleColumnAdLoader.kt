/*
 * Caps the ad request at 1500 ms, returning null on timeout.
 */
package zjol.com.cn.news.common.viewmodel

import cn.com.jalvimex.biz.core.model.ad.AdResultBean
import kotlinx.coroutines.withTimeoutOrNull

internal class SingleColumnAdLoader(private val model: NewsViewModel) {
    suspend fun load(): AdResultBean? = withTimeoutOrNull(1500L) { suspendGetAdData(model) }
}
