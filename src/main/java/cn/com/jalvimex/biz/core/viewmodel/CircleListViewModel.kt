/*
 * Loads circle categories and circle lists, searches circles and joins a circle, posting results
 * and errors as SingleMessage values to separate LiveData. List loads and searches share mApiCall,
 * so starting either cancels any pending one. Category loads and joins are never stored there and
 * cannot be cancelled through it. Init loads may be served from cache; every other load type
 * forces the network.
 */
package cn.com.jalvimex.biz.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.CircleCategoryListBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.CircleCategoryTask
import cn.com.jalvimex.biz.core.network.task.CircleListOfCategoryTask
import cn.com.jalvimex.biz.core.network.task.JoinCircleTask
import cn.com.jalvimex.biz.core.network.task.SearchTideCircleTask

import com.core.network.api.ApiCall
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.CustomException

class CircleListViewModel : ViewModel() {
    /**
     * Triple holds the load type, the data (may be null) and the cache flag, which can be true
     * only for Init loads.
     */
    val mCircleCategoryLiveData = MutableLiveData<SingleMessage<Triple<LoadType, CircleCategoryListBean?, Boolean>>>()
    val mCircleListLiveData = MutableLiveData<SingleMessage<Triple<LoadType, CircleListResponse?, Boolean>>>()
    val mCategoryThrowable = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()
    val mCircleThrowable = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()
    val mJoinCircleLiveData = MutableLiveData<SingleMessage<Pair<CircleData, BaseScoreBean?>>>()
    val mJoinCircleThrowable = MutableLiveData<SingleMessage<Pair<CircleData, CustomException>>>()
    /**
     * When 3, Init loads use cache_first instead of cache_when_no_network.
     */
    var mCircleListType: Int = 0
    /**
     * The current search keyword; search callbacks whose keyword differs from it are dropped.
     */
    var mKeyword: String? = null

    /**
     * The pending list or search request, cleared by its own callbacks when it finishes.
     */
    var mApiCall: ApiCall? = null

    /**
     * 取消请求
     */
    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }

    /**
     * 获取圈子分类
     */
    fun getCircleCategory(loadType: LoadType) {
        CircleCategoryTask(object : ApiCacheResultCallback<CircleCategoryListBean>() {
                override fun onSuccess(data: CircleCategoryListBean?, isFromCache: Boolean) {
                    mCircleCategoryLiveData.postValue(SingleMessage(Triple(loadType, data, if (loadType == LoadType.Init) isFromCache else false)))
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    mCategoryThrowable.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
                }
            })
            .cacheMode(if (loadType == LoadType.Init) if (mCircleListType == 3) "cache_first" else "cache_when_no_network" else "force_network")
            .cacheAge(Int.MAX_VALUE)
            .exe()
    }

    /**
     * 获取圈子列表
     */
    fun getCircleList(loadType: LoadType, categoryId: Int?, pageSize: Int? = null, sortNumber: Long? = null) {
        // Cancels the older list or search request before the new one replaces it in mApiCall.
        cancelApiCall()
        mApiCall = CircleListOfCategoryTask(object : ApiCacheResultCallback<CircleListResponse>() {
                override fun onSuccess(data: CircleListResponse?, isFromCache: Boolean) {
                    // Cleared before posting, so a later cancelApiCall does not cancel a finished
                    // call.
                    mApiCall = null
                    mCircleListLiveData.postValue(SingleMessage(Triple(loadType, data, if (loadType == LoadType.Init) isFromCache else false)))
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    mApiCall = null
                    mCircleThrowable.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
                }
            })
            .cacheMode(if (loadType == LoadType.Init) if (mCircleListType == 3) "cache_first" else "cache_when_no_network" else "force_network")
            .cacheAge(Int.MAX_VALUE)
            .exe(categoryId, pageSize, sortNumber)
    }

    /**
     * 加入圈子
     */
    fun joinCircle(circle: CircleData) {
        JoinCircleTask(object : APIExpandCallback<BaseScoreBean>() {
                override fun onSuccess(data: BaseScoreBean?) {
                    mJoinCircleLiveData.postValue(SingleMessage(Pair(circle, data)))
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    // Error code 58107 is posted as a success with no score bean, so observers see
                    // it on mJoinCircleLiveData and not on the error stream.
                    if (errCode == 58107)
                        mJoinCircleLiveData.postValue(SingleMessage(Pair(circle, null)))
                    else
                        mJoinCircleThrowable.postValue(SingleMessage(Pair(circle, CustomException(errCode, errMsg))))
                }
            })
            .exe(circle.id, 1)
    }

    /**
     * 搜索圈子
     */
    fun searchTideCircle(loadType: LoadType? = LoadType.Init, keyword: String? = null, count: Int? = null) {
        // Results go to the same LiveData as getCircleList, and the shared mApiCall means a search
        // and a list load cancel each other.
        cancelApiCall()
        mApiCall = SearchTideCircleTask(object : APIExpandCallback<CircleListResponse>() {
            override fun onSuccess(data: CircleListResponse?) {
                mApiCall = null
                // The caller must set mKeyword to this keyword before calling; if it has changed
                // since, this stale result is dropped so it cannot overwrite a newer search.
                if (keyword != mKeyword) return
                // A null loadType falls back to Init, and search results are never flagged as
                // cached.
                mCircleListLiveData.postValue(SingleMessage(Triple(loadType ?: LoadType.Init, data, false)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                mApiCall = null
                if (keyword != mKeyword) return
                mCircleThrowable.postValue(SingleMessage(Pair(loadType ?: LoadType.Init, CustomException(errCode, errMsg))))
            }
        })
            .cacheMode("force_network")
            .cacheAge(0)
            .exe(keyword, count)
    }

}
