/*
 * Requests a MorningEveningNewsBean for a given date, formatted as yyyyMMdd, and an offset. It
 * publishes the result on one LiveData and failures on the other. Each load cancels the previous
 * call first, so only the latest request delivers, and onCleared cancels whatever is still
 * running.
 */
package com.selrovel.zjxw.detail.ui.morningevening.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.MorningEveningNewsBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import com.core.network.api.ApiCall
import com.selrovel.zjxw.detail.request.task.MorningEveningNewsDetailTask

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class MorningEveningNewsDetailViewModel : ViewModel() {
    val errorLiveData = MutableLiveData<Throwable>()
    val mLiveData = MutableLiveData<MorningEveningNewsBean>()
    var mApiCall: ApiCall? = null

    fun loadNews(date: Date, offset: Int) {
        // Cancelling first keeps an older response from posting after a newer request has started.
        mApiCall?.cancel()
        mApiCall =
                MorningEveningNewsDetailTask(object : APIExpandCallback<MorningEveningNewsBean>() {
                    override fun onSuccess(bean: MorningEveningNewsBean?) {
                        mApiCall = null
                        mLiveData.postValue(bean)
                    }

                    override fun onError(errCode: Int, errMsg: String?) {
                        super.onError(errCode, errMsg)
                        // The posted Throwable carries no code or message, so observers only learn
                        // that the load failed.
                        errorLiveData.postValue(Throwable())
                    }
                }).exe(SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(date), offset)
    }

    override fun onCleared() {
        mApiCall?.let {
            it.cancel()
        }
        super.onCleared()
    }
}
