/*
 * Loads one page of a channel's article list and reports it through the view model's LiveData. It
 * picks the live or the news request by channelType and waits for the list and its flag. It then
 * posts either an error message or the list with a cache flag, keyed by loadType.
 */
package zjol.com.cn.news.common.viewmodel

import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.NetUtils
import com.selrovel.core.utils.UIUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class DoubleColumnNewsLoader(
    private val model: NewsViewModel, private val loadType: LoadType
) {
    suspend fun load(scope: CoroutineScope) {
        // live channels load the live list, every other channel the news list
        val dataArticleListPairDeferred = scope.async {
            if (model.channelType == "live") {
                suspendGetLiveListData(model, loadType)
            } else {
                suspendGetNewsListData(model, loadType, true)
            }
        }
        val pair = dataArticleListPairDeferred.await()
        val first = pair.first
        // A null list becomes a CustomException with code -1 and an empty message. Nothing is
        // posted to articleListLiveData, so observers see only the error.
        if (first == null) {
            model.mErrorLiveData.postValue(
                SingleMessage(
                    Pair(
                        loadType, CustomException(-1, "")
                    )
                )
            )
            return
        }

        // channelType and areaCode are filled from the response only when they are still null or
        // empty. Values already set on the model are kept.
        if (first.channel != null) {
            val channel = first.channel
            if (model.channelType.isNullOrEmpty()) model.channelType = channel?.code
            if (model.areaCode.isNullOrEmpty()) model.areaCode = channel?.name
        }
        // The flag is true only when the network is reachable and the loader reported true. For
        // example, with the network down, a true flag from the loader still posts false.
        val isCacheData = NetUtils.isNetworkAvailable(UIUtils.getApplication()) && pair.second
        model.articleListLiveData.postValue(
            SingleMessage(
                Triple(
                    loadType, first, isCacheData
                )
            )
        )
    }
}
