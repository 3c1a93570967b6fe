/*
 * Holds the state for a paged short video list. loadData starts a TianMuShortVideoListTask and
 * keeps its ApiCall; the callback clears that handle and posts either the result or the error to
 * LiveData, wrapped in SingleMessage. cancelApiCall aborts any request in flight. Init reads from
 * the cache first and other load types force the network; only LoadMore sends lastCursor.
 */
package zjol.com.cn.fashion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.task.TianMuShortVideoListTask
import com.core.network.api.ApiCall
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.CustomException

class ChaoMingVideoViewModel : ViewModel() {

    private var apiCall: ApiCall? = null

    val mLiveData =
        MutableLiveData<SingleMessage<Triple<LoadType, ShortVideoBean?, Boolean>>>()
    val mErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()

    /**
     * Not assigned in this class; whatever value it holds when loadData(LoadMore) runs is passed
     * to the task, and other load types pass null.
     */
    var lastCursor: Long? = null


    fun loadData(loadType: LoadType) {
        apiCall =
            TianMuShortVideoListTask(object : ApiCacheResultCallback<ShortVideoBean?>() {
                override fun onSuccess(bean: ShortVideoBean?, fromCache: Boolean) {
                    apiCall = null
                    // The flag is true only for Init. A cached response yields true, as does a
                    // fresh response whose article list is null or empty. A fresh response with
                    // articles yields false, and Refresh and LoadMore always yield false.
                    mLiveData.postValue(
                        SingleMessage(
                            Triple(
                                loadType, bean, loadType == LoadType.Init
                                        && (fromCache || bean?.article_list.isNullOrEmpty())
                            )
                        )
                    )
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    apiCall = null
                    mErrorLiveData.postValue(
                        SingleMessage(
                            Pair(
                                loadType,
                                CustomException(errCode, errMsg)
                            )
                        )
                    )
                }
            })
                .cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
                .cacheAge(Int.MAX_VALUE)
                .exe(if (loadType == LoadType.LoadMore) lastCursor else null)

    }


    fun cancelApiCall() {
        apiCall?.cancel()
        apiCall = null
    }
}
