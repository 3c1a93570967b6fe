/*
 * Loads recommended circles and joins a circle, delivering each outcome through LiveData wrapped
 * in SingleMessage, posted from the request callbacks. loadRecommendCircles keeps its pending
 * request in mApiCall and clears it when a response or error arrives. onCleared cancels whatever
 * request is still held there. Join requests are not tracked, so their callbacks can still post
 * after the ViewModel is cleared.
 */
package zjol.com.cn.fashion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.RecommendCircleBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.JoinCircleTask

import com.core.network.api.ApiCall
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.CustomException

import zjol.com.cn.fashion.task.CircleSquareRecommendCircleTask

class CircleSquareViewModel : ViewModel() {
    /**
     * Set only by loadRecommendCircles; a new call replaces the reference without cancelling the
     * earlier request.
     */
    var mApiCall: ApiCall? = null
    val recommendLiveData =
        MutableLiveData<SingleMessage<Triple<LoadType, RecommendCircleBean?, Boolean>>>()
    val mJoinCircleLiveData = MutableLiveData<SingleMessage<Pair<CircleData, BaseScoreBean?>>>()
    val mErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()
    val customErrorLiveData = MutableLiveData<SingleMessage<CustomException>>()

    fun loadRecommendCircles(loadType: LoadType) {
        mApiCall = CircleSquareRecommendCircleTask(object :
            ApiCacheResultCallback<RecommendCircleBean>() {
            override fun onSuccess(data: RecommendCircleBean?, ac: Boolean) {
                mApiCall = null
                // Flags an empty first page, true only for Init when ac is true or circle_list is
                // null or empty; for example Init with ac false and an empty list gives true,
                // while any LoadMore gives false.
                val isEmpty = loadType == LoadType.Init && (ac || data?.circle_list.isNullOrEmpty())
                recommendLiveData.postValue(
                    SingleMessage(
                        Triple(
                            loadType,
                            data,
                            isEmpty
                        )
                    )
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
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
            .exe()
    }

    fun joinCircle(circle: CircleData) {
        JoinCircleTask(object : APIExpandCallback<BaseScoreBean>() {

            override fun onSuccess(data: BaseScoreBean?) {
                mJoinCircleLiveData.postValue(SingleMessage(Pair(circle, data)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // Error 58107 reaches the join observer like a success but with a null score bean;
                // every other error code goes to customErrorLiveData instead.
                if (errCode == 58107) {
                    mJoinCircleLiveData.postValue(SingleMessage(Pair(circle, null)))
                } else {
                    customErrorLiveData.postValue(SingleMessage(CustomException(errCode, errMsg)))
                }
            }
        }).exe(circle.id, 1)
    }

    override fun onCleared() {
        mApiCall?.cancel()
        mApiCall = null
        super.onCleared()
    }
}
