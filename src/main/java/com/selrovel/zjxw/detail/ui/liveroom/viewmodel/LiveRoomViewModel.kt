/*
 * Loads the live-room list for one account and publishes the outcome through LiveData, with
 * results going to listLiveData and failures to mErrorLiveData, each tagged with the LoadType that
 * asked for it. Each loadList call cancels the request in flight and takes a new sequence number,
 * so only the latest request can post. mAccountId is passed to the task, so it should be set
 * before loadList; onCleared cancels any pending call.
 */
package com.selrovel.zjxw.detail.ui.liveroom.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException
import com.selrovel.zjxw.detail.request.bean.LiveRoomListBean
import com.selrovel.zjxw.detail.request.task.LiveRoomListTask

class LiveRoomViewModel : ViewModel() {

    val listLiveData: MutableLiveData<Pair<LoadType, LiveRoomListBean?>> = MutableLiveData()
    val mErrorLiveData: MutableLiveData<Pair<LoadType, CustomException>> = MutableLiveData()
    var mApiCall: ApiCall? = null
    var mAccountId: String? = null
    private var mLoadSeq = 0
    fun loadList(loadType: LoadType? = LoadType.Init, moreTimestamp: Long? = null) {
        mApiCall?.cancel()
        // Callbacks compare this captured value with mLoadSeq and drop themselves once a newer
        // load has started.
        val seq = ++mLoadSeq
        // Init loads may use the cache when there is no network, while other types force the
        // network; LoadMore sets cache age to 0 and the rest use 30*24*60*60 = 2592000.
        mApiCall = LiveRoomListTask(object : APIExpandCallback<LiveRoomListBean>() {
            override fun onSuccess(data: LiveRoomListBean?) {
                if (seq != mLoadSeq) return
                mApiCall = null
                listLiveData.postValue(Pair(loadType ?: LoadType.Init, data))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (seq != mLoadSeq) return
                mApiCall = null
                mErrorLiveData.postValue(
                    Pair(
                        loadType ?: LoadType.Init,
                        CustomException(errCode, errMsg)
                    )
                )
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)//设置缓存时间
            .exe(mAccountId, moreTimestamp)
    }

    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }

    override fun onCleared() {
        cancelApiCall()
        super.onCleared()
    }
}
