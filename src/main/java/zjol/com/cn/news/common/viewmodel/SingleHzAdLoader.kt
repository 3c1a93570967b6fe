/*
 * Fetches one HzAdInfo for the given slot. Both position and tagId must be non-null, or a
 * NullPointerException is thrown.
 */
package zjol.com.cn.news.common.viewmodel

import cn.com.jalvimex.biz.core.model.ad.HzAdInfo

internal class SingleHzAdLoader(
    private val model: NewsViewModel,
    private val position: Int?,
    private val tagId: Int?,
    private val oaid: String
) {
    suspend fun load(): HzAdInfo? = suspendGetSingleHzAd(model, position!!, tagId!!, oaid)
}
