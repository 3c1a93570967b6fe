/*
 * Fetches the paper for one day. fetchNewsPaper formats the date as yyyyMMdd, starts the request
 * task, and posts the bean, or null on failure, to mLiveData for observers. mApiCall holds the
 * running call until either callback clears it, so onCleared can cancel a request still in flight.
 */
package com.selrovel.zjxw.detail.ui.fingertip.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.FingertipNewsPagerBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import com.core.network.api.ApiCall
import com.selrovel.zjxw.detail.request.task.FingertipNewsPaperDetailTask

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FingerNewsPaperDetailViewModel : ViewModel(){
    val mLiveData = MutableLiveData<FingertipNewsPagerBean>()
    var mApiCall: ApiCall? = null

    fun fetchNewsPaper(date: Date){
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINESE)
        mApiCall = FingertipNewsPaperDetailTask(object :APIExpandCallback<FingertipNewsPagerBean>(){
            override fun onSuccess(bean: FingertipNewsPagerBean?) {
                mApiCall = null
                mLiveData.postValue(bean)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                // Observers get null on error and must treat null as a failed load.
                mLiveData.postValue(null as FingertipNewsPagerBean?)
            }

        }).exe(simpleDateFormat.format(date))
    }

    override fun onCleared() {
        mApiCall?.cancel()
        super.onCleared()
    }
}
