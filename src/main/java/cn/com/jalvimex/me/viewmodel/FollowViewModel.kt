/*
 * Loads two followed lists, topics and users. Each posts into its own success and error LiveData,
 * as a SingleMessage that carries the LoadType. Both fetches share one mApiCall slot, so starting
 * one replaces the tracked call of the other, and cancelApiCall cancels only the latest. A
 * callback clears mApiCall only while the slot still holds that callback's own call.
 */
package cn.com.jalvimex.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.model.FollowFansFriendBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.me.bean.ColumnFollowListBean
import cn.com.jalvimex.me.task.FollowedTopicTask
import cn.com.jalvimex.me.task.UserFollowListTask
import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException

class FollowViewModel : ViewModel() {

    val mColumnLiveData = MutableLiveData<SingleMessage<Pair<LoadType, ColumnFollowListBean>>>()
    val mUserLiveData = MutableLiveData<SingleMessage<Pair<LoadType, FollowFansFriendBean>>>()
    /**
     * The topic error slot serves fetchFollowedTopics, and mUserErrorLiveData serves
     * fetchUserFollowList.
     */
    val mTopicErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()
    val mUserErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()

    var mApiCall: ApiCall? = null

    fun fetchFollowedTopics(
        loadType: LoadType,
        lastId: String? = null,
        time: Long? = null
    ) {
        // Declared before the task is built so that both callbacks can capture it and compare it
        // with mApiCall by identity.
        var call: ApiCall? = null
        call = FollowedTopicTask(object : APIExpandCallback<ColumnFollowListBean>() {
            override fun onSuccess(t: ColumnFollowListBean?) {
                if (mApiCall === call) mApiCall = null
                mColumnLiveData.postValue(
                    SingleMessage(
                        loadType to (t ?: ColumnFollowListBean())
                    )
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                mTopicErrorLiveData.postValue(
                    SingleMessage(
                        loadType to CustomException(errCode, errMsg)
                    )
                )
            }
        }).apply {
            // Init reads the cache when there is no network; other loads force the network, and
            // LoadMore pages get a cache age of 0.
            cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            // 缓存 30 天
            cacheAge(if (loadType == LoadType.LoadMore) 0 else 2592000)
        }.exe(lastId, time)
        // Recorded after exe returns, so this request becomes the one that cancelApiCall targets.
        mApiCall = call
    }

    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }

    fun fetchUserFollowList(
        loadType: LoadType,
        lastId: String? = null,
        time: Long? = null
    ) {
        var call: ApiCall? = null
        call = UserFollowListTask(object : APIExpandCallback<FollowFansFriendBean>() {
            override fun onSuccess(t: FollowFansFriendBean?) {
                if (mApiCall === call) mApiCall = null
                mUserLiveData.postValue(
                    SingleMessage(
                        loadType to (t ?: return)
                    )
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                mUserErrorLiveData.postValue(
                    SingleMessage(
                        loadType to CustomException(errCode, errMsg)
                    )
                )
            }
        }).apply {
            // The cache rules match the topic fetch: cache when offline only for Init, and a cache
            // age of 0 for LoadMore.
            cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            // 缓存 30 天
            cacheAge(if (loadType == LoadType.LoadMore) 0 else 2592000)
        }.exe(lastId, time)
        // Overwrites any call that is still tracked without cancelling it; that earlier call's
        // callbacks then leave the slot alone.
        mApiCall = call
    }
}
