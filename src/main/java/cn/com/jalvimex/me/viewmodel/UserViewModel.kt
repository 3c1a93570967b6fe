/*
 * Runs several user-profile requests, each built as a task with a callback and started with exe,
 * and reports the results through observable state. Portrait and feedback list loads post their
 * result, or a CustomException, tagged with the LoadType. Both share one error LiveData, so
 * observers tell those requests apart only by the type and by which success stream fired. Portrait
 * updates report a success flag with an optional message, and nickname confirmations go out
 * through a SharedFlow instead of LiveData.
 */
package cn.com.jalvimex.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.me.bean.PortraitResponse
import cn.com.jalvimex.me.bean.feedback.FeedbackListResponse
import cn.com.jalvimex.me.task.AINicknameBindConfirmTask
import cn.com.jalvimex.me.task.FeedbackListTask
import cn.com.jalvimex.me.task.PortraitListTask
import cn.com.jalvimex.me.task.UpdatePortraitTask

import com.selrovel.core.model.CustomException

import kotlin.Pair
import kotlin.Triple
import kotlin.Unit

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class UserViewModel : ViewModel() {
    val portraitLiveData = MutableLiveData<Pair<LoadType, PortraitResponse?>>()
    val feedbackLiveData = MutableLiveData<Pair<LoadType, FeedbackListResponse?>>()
    val mErrorLiveData = MutableLiveData<Pair<LoadType, CustomException>>()
    val portraitUpdateLiveData = MutableLiveData<Pair<Boolean, String?>>()
    /**
     * Carries confirm, nickname and an error message that is null on success; with no replay
     * configured, a value emitted while no collector is active is not kept.
     */
    val nicknameFlow = MutableSharedFlow<Triple<Boolean, String?, String?>>()

    fun loadPortraits(loadType: LoadType, l: Long? = null) {
        PortraitListTask(object : APIExpandCallback<PortraitResponse>() {
            override fun onSuccess(response: PortraitResponse?) {
                portraitLiveData.postValue(loadType to response)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mErrorLiveData.postValue(loadType to CustomException(errCode, errMsg))
            }
        })
                .cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
                .exe(l)
    }

    fun loadFeedbacks(loadType: LoadType) {
        FeedbackListTask(object : APIExpandCallback<FeedbackListResponse>() {
            override fun onSuccess(feedbackListResponse: FeedbackListResponse?) {
                feedbackLiveData.postValue(loadType to feedbackListResponse)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mErrorLiveData.postValue(loadType to CustomException(errCode, errMsg))
            }
        })
                .cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
                .exe()
    }

    fun updateAINickname(confirm: Boolean, nickname: String?) {
        AINicknameBindConfirmTask(object : APIExpandCallback<Unit>() {
            override fun onSuccess(data: Unit?) {
                // emit suspends, so it runs in a coroutine; viewModelScope cancels that coroutine
                // once the ViewModel is cleared.
                viewModelScope.launch {
                    nicknameFlow.emit(Triple(confirm, nickname, null))
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                viewModelScope.launch {
                    // A null errMsg is replaced by a fixed fallback message, so a non-null third
                    // element always marks a failure.
                    nicknameFlow.emit(Triple(confirm, nickname, errMsg ?: "更新失败，请稍后重试"))
                }
            }
        }).exe()
    }

    fun updatePortrait(integer: Int? = null) {
        UpdatePortraitTask(object : APIExpandCallback<String>() {
            override fun onSuccess(data: String?) {
                // The returned string is ignored; observers receive only true with a null message.
                portraitUpdateLiveData.postValue(true to null)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                portraitUpdateLiveData.postValue(false to errMsg)
            }
        }).exe(integer)
    }
}
