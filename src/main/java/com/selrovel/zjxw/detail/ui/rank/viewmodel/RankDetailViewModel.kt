/*
 * Loads the rank detail for one id through RankDetailTask and publishes it on mLiveData: the bean
 * on success, null on error, so observers must handle null. The running call stays in mApiCall
 * until either callback clears it, and onCleared cancels a call that is still pending.
 */
package com.selrovel.zjxw.detail.ui.rank.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import com.core.network.api.ApiCall
import com.selrovel.zjxw.detail.request.bean.RankDetailBean
import com.selrovel.zjxw.detail.request.task.RankDetailTask

class RankDetailViewModel : ViewModel() {
    var mApiCall: ApiCall? = null
    val mLiveData = MutableLiveData<RankDetailBean>()
    fun loadRank(id: Int) {
        // Only the latest call is tracked, because a second loadRank replaces the stored
        // reference.
        mApiCall = RankDetailTask(object : APIExpandCallback<RankDetailBean>() {
            override fun onSuccess(bean: RankDetailBean?) {
                mApiCall = null
                mLiveData.postValue(bean)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                mLiveData.postValue(null)
            }
        }).exe(id)
    }
    override fun onCleared() {
        if (mApiCall != null && mApiCall != null) {
            mApiCall!!.cancel()
        }
        super.onCleared()
    }
}
