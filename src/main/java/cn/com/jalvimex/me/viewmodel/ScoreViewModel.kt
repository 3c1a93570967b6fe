/*
 * Loads the score page. loadDetails pages score details by a Double cursor and keeps its request
 * in mApiCall so cancelApiCall can stop it. loadLevel fetches the level on each call without being
 * tracked. Both post plain Pairs keyed by LoadType and send failures to the same mErrorLiveData.
 */
package cn.com.jalvimex.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.me.bean.score.ScoreDetailsResponse
import cn.com.jalvimex.me.bean.score.ScoreLevelResponse
import cn.com.jalvimex.me.task.ScoreDetailsTask
import cn.com.jalvimex.me.task.ScoreLevelTask

import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException

/**
 * 我的积分页ViewModel
 */
class ScoreViewModel : ViewModel() {

    // 积分明细
    val detailsLiveData = MutableLiveData<Pair<LoadType, ScoreDetailsResponse?>>()

    // 积分等级
    val levelLiveData = MutableLiveData<Pair<LoadType, ScoreLevelResponse?>>()

    // 错误
    val mErrorLiveData = MutableLiveData<Pair<LoadType, CustomException>>()

    var mApiCall: ApiCall? = null

    /**
     * 加载积分明细
     */
    fun loadDetails(loadType: LoadType, last: Double? = null) {
        // Captured by the callbacks, so a finished details request clears mApiCall only if no
        // newer request has replaced it.
        var call: ApiCall? = null
        call = ScoreDetailsTask(object : APIExpandCallback<ScoreDetailsResponse>() {
            override fun onSuccess(data: ScoreDetailsResponse?) {
                if (mApiCall === call) mApiCall = null
                detailsLiveData.postValue(Pair(loadType, data))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                mErrorLiveData.postValue(Pair(loadType, CustomException(errCode, errMsg)))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(last)
        // Replaces any earlier handle without cancelling it, so an older details request still
        // posts when it completes.
        mApiCall = call
    }

    /**
     * 取消API调用
     */
    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }

    /**
     * 加载积分等级
     */
    fun loadLevel(loadType: LoadType) {
        // Only the cache mode depends on LoadType here, and no cacheAge is set. The call is not
        // stored, so cancelApiCall cannot stop it.
        ScoreLevelTask(object : APIExpandCallback<ScoreLevelResponse>() {
            override fun onSuccess(data: ScoreLevelResponse?) {
                levelLiveData.postValue(Pair(loadType, data))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                // Shares mErrorLiveData with loadDetails, so a level failure and a details failure
                // with the same LoadType look alike to the observer.
                mErrorLiveData.postValue(Pair(loadType, CustomException(errCode, errMsg)))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .exe()
    }
}
