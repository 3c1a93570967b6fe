/*
 * Loads the activity center list and posts each result or error together with the LoadType that
 * requested it. The running call is kept in mApiCall so that cancelApiCall can abort it; both
 * callbacks clear it when the request finishes.
 */
package cn.com.jalvimex.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.model.ActivityCenterListResponse
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.ActivityListTask
import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException

class ActivityCenterViewModel : ViewModel() {

    /**
     * Both LiveData fields are filled with postValue from the callbacks, so observers receive them
     * on the main thread.
     */
    val mLiveData = MutableLiveData<Pair<LoadType, ActivityCenterListResponse?>>()
    val mErrorLiveData = MutableLiveData<Pair<LoadType, CustomException>>()

    var mApiCall: ApiCall? = null

    /**
     * delay is handed to exe as given; null is the default.
     */
    fun fetchActivityList(loadType: LoadType, delay: Double? = null) {
        mApiCall = ActivityListTask(object : APIExpandCallback<ActivityCenterListResponse>() {
            override fun onSuccess(data: ActivityCenterListResponse?) {
                mApiCall = null
                mLiveData.postValue(loadType to data)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                mErrorLiveData.postValue(loadType to CustomException(errCode, errMsg))
            }
        }).apply {
            // Init serves cached data when there is no network, while the other load types always
            // go to the network. LoadMore pages get a cache age of 0.
            cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            // 缓存 30 天
            cacheAge(if (loadType == LoadType.LoadMore) 0 else 2592000)
        }.exe(delay)
    }

    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }
}
