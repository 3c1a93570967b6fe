/*
 * Drives the circle discovery feed and a separate recommended circle list. loadData reads the last
 * saved timestamp through SPHelper and runs CircleDiscoveryTask with the page index, that
 * timestamp, a first-page flag and, for LoadMore only, loadMoreCursor. It posts results or errors
 * to LiveData wrapped in SingleMessage, and on page 0 it saves the returned timestamp for the next
 * call. loadRecommendCircles runs its own request, whose result goes to mCircleLiveData.
 */
package zjol.com.cn.fashion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.model.CircleDiscoveryBean
import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.CircleDiscoveryTask
import com.core.network.api.ApiCall
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.db.SPHelper
import com.selrovel.core.model.CustomException
import zjol.com.cn.fashion.task.RecommendCircleTask

class CircleDiscoveryViewModel : ViewModel() {

    var mApiCall: ApiCall? = null

    val mLiveData =
        MutableLiveData<SingleMessage<Triple<LoadType, CircleDiscoveryBean?, Boolean>>>()

    val mCircleLiveData = MutableLiveData<SingleMessage<CircleListResponse>>()
    val mErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()

    /**
     * Never advanced in this class. Only a failed Refresh lowers it, by one and never below zero.
     * Zero marks the first page, which stores the timestamp and sends true as the first-page flag.
     */
    var pageIndex = 0

    //上一次请求保存的时间戳
    var lastTimestamp = 0L

    var loadMoreCursor: Long? = null


    fun loadData(loadType: LoadType) {
        lastTimestamp = SPHelper.getInstance().getLong("sp_key_circle_discovery_last_timestamp", 0)
        mApiCall = CircleDiscoveryTask(object : ApiCacheResultCallback<CircleDiscoveryBean>() {


            override fun onSuccess(bean: CircleDiscoveryBean?, fromCache: Boolean) {
                mApiCall = null
                // Only the first page stores the server's last_timestamp, so a later loadData
                // sends it back. For example, with pageIndex 2 the stored value stays unchanged.
                if (pageIndex == 0) {
                    SPHelper.getInstance()
                        .put("sp_key_circle_discovery_last_timestamp", bean?.last_timestamp)
                }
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
                mApiCall = null
                // Rolls back one page step on a failed Refresh: pageIndex 3 becomes 2, while 0
                // stays 0.
                if (loadType == LoadType.Refresh && pageIndex > 0) {
                    pageIndex--
                }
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
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else Int.MAX_VALUE)
            .exe(pageIndex, lastTimestamp, pageIndex == 0,
                if (loadType == LoadType.LoadMore) loadMoreCursor else null)
    }


    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }

    fun loadRecommendCircles() {
        RecommendCircleTask(object : APIExpandCallback<CircleListResponse>() {
            override fun onSuccess(data: CircleListResponse?) {
                // A null response is replaced by an empty CircleListResponse, so observers always
                // receive a non-null value; this callback overrides no error handler.
                mCircleLiveData.postValue(SingleMessage(data ?: CircleListResponse()))
            }
        }).exe()
    }
}
