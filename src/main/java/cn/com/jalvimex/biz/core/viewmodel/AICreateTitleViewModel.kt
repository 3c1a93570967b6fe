/*
 * Streams AI-generated titles for a piece of content over server-sent events and passes them to
 * the UI through a shared flow. createTitle opens one event source per request. receiveData merges
 * each event's JSON into a single accumulated bean, whose result grows as chunks arrive, and emits
 * it. End, error and session codes stop the stream through cancelRequest, which clears the current
 * source and API call so that callbacks from old sources are ignored. feedback and
 * getFeedbackReason run plain API tasks that share the same mApiCall slot and report into the flow
 * or the feedback LiveData.
 */
package cn.com.jalvimex.biz.core.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.AICreateBean
import cn.com.jalvimex.biz.core.model.AICreateConfigBean
import cn.com.jalvimex.biz.core.model.AICreateResponse
import cn.com.jalvimex.biz.core.model.AITitleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.DailyHeaderInterceptor
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.AICreateConfigTask
import cn.com.jalvimex.biz.core.network.task.AIFeedbackTask
import cn.com.jalvimex.biz.core.network.task.ApiInit
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.core.network.api.ApiCall
import com.core.network.utils.ParamsBuilder

import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * AI生成标题
 */
class AICreateTitleViewModel : ViewModel() {

    /**
     * Holds the result accumulated for the current stream. createTitle resets it to null, so the
     * first chunk of a new request becomes the base bean.
     */
    private var mAICreateBean: AICreateBean? = null

    /**
     * One slot is shared by the feedback and config tasks, so starting either replaces the
     * reference that cancelRequest will cancel.
     */
    var mApiCall: ApiCall? = null
    /**
     * Identifies the live stream. Listener callbacks compare their source against it, so nulling
     * it is what makes late events from a cancelled source be dropped.
     */
    var mEventSource: EventSource? = null

    /**
     * 回调请求数据
     */
    val mCreateTitleSharedFlow = MutableSharedFlow<Any?>(
        replay = 0, extraBufferCapacity = 10
    )

    /**
     * Filled by getFeedbackReason with postValue, so it can be set from a network callback thread.
     */
    val mFeedbackLiveData = MutableLiveData<List<String>>()

    /**
     * 反馈状态：-1 默认状态
     */
    var mLikeStatus = -1


    /**
     * Event callbacks may arrive off the main thread, so the view model's lock serializes the
     * merging into mAICreateBean.
     */
    @Synchronized
    private fun receiveData(context: Context, data: String) {
        try {
            // Parse failures or unexpected data fall through to the catch below, which only logs
            // them, so a malformed chunk emits nothing.
            val response = JsonUtils.parseObject(data, AICreateResponse::class.java)
            if (response.code == 0) {
                // 数据为空
                val bean = response.data ?: return
                // For example, a first chunk "AB" becomes mAICreateBean. A second chunk "C" is
                // appended, giving "ABC", and bean.result is then overwritten with "ABC" so every
                // emitted bean carries the full text so far. A chunk with an empty result keeps
                // the text but still updates the end and error flags.
                mAICreateBean?.let {
                    if (!bean.result.isNullOrEmpty()) {
                        if (!it.result.isNullOrEmpty()) {
                            it.result += bean.result
                        } else {
                            it.result = bean.result
                        }
                    }
                    it.isEnd = bean.isEnd
                    it.isError = bean.isError
                    it.errorMessage = bean.errorMessage
                    bean.result = it.result
                } ?: run {
                    mAICreateBean = bean
                }
                // Stopping here clears mEventSource before the server closes the stream, so
                // onClosed's delayed check finds no match and emits no generic error.
                if (bean.isEnd == true || bean.isError == true) {
                    // 如果接口标识已经结束了，则结束接口
                    cancelRequest()
                }
                if (bean.isError == true) {
                    // An error chunk is emitted as a Throwable, using the generic load-error text
                    // when errorMessage is null or empty.
                    viewModelScope.launch {
                        mCreateTitleSharedFlow.emit(
                            Throwable(
                                bean.errorMessage
                                    ?.takeIf { it.isNotEmpty() }
                                    ?: context.getString(R.string.module_core_load_error_tip)))
                    }
                } else {
                    viewModelScope.launch {
                        mCreateTitleSharedFlow.emit(bean)
                    }
                }
            } else if (response.code == 402 || response.code == 50101) {
                // 402、50101错误码：会话过期，重新创建会话并跳转登录
                viewModelScope.launch {
                    // The toast is shown only while a session id is still valid, and the cache is
                    // cleared only for a logged-in user. After that a new session is created and
                    // the login route opened, on the main-thread viewModelScope.
                    if (UserBiz.get().ifValidSessionId()) {
                        ZBToast.showShortTextToast(context, response.message)
                    }
                    if (UserBiz.get().isLoginUser()) {
                        UserBiz.get().clearLocalCache()
                    }
                    UserBiz.get().sessionExpired()
                    ApiInit.createSession(context, null)
                    Nav.with(context).to(context.getString(R.string.router_path_login))
                    cancelRequest()
                }
            } else if (response.code == 50500) {
                // 50500错误码：清除本地缓存并跳转登录
                viewModelScope.launch {
                    // Unlike the 402/50101 path, this clears the cache unconditionally and does
                    // not create a new session.
                    UserBiz.get().clearLocalCache()
                    Nav.with(context).to(context.getString(R.string.router_path_login))
                    cancelRequest()
                }
            } else {
                // 非正常接口关闭数据流
                cancelRequest()
                // Any other code stops the stream first, then emits the server message, or the
                // generic text if that is empty.
                viewModelScope.launch {
                    mCreateTitleSharedFlow.emit(
                        Throwable(
                            response.message
                                ?.takeIf { it.isNotEmpty() }
                                ?: context.getString(R.string.module_core_load_error_tip)))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 取消请求任务
     */
    fun cancelRequest() {
        // Can be called repeatedly: each reference is null-checked and then cleared.
        mApiCall?.cancel()
        mApiCall = null

        mEventSource?.run {
            try {
                // A failure while cancelling is only logged, so the field is still cleared after
                // it.
                cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mEventSource = null
        }
    }

    fun createTitle(context: Context, content: String) {
        // The field is cleared before cancel, so any callback triggered by cancelling sees a
        // mismatch and is ignored.
        mEventSource?.let {
            mEventSource = null
            it.cancel()
        }
        mAICreateBean = null

        // A new client is built for each request. The 10-minute read timeout lets the stream stay
        // idle between events without timing out.
        val eventSourceFactory = EventSources.createFactory(
            OkHttpClient
                .Builder()
                .addInterceptor(DailyHeaderInterceptor(context))
                .retryOnConnectionFailure(true)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .build())

        val eventSourceListener = object : EventSourceListener() {

            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                // A server close is rechecked after one second. A normal end has already cleared
                // mEventSource in receiveData, so only an unexpected close emits the error.
                if (mEventSource == eventSource) {
                    // 服务端关闭，也取消，已取消会无效
                    viewModelScope.launch {
                        delay(1000)
                        if (mEventSource == eventSource) {
                            cancelRequest()
                            mCreateTitleSharedFlow.emit(
                                Throwable(context.getString(R.string.module_core_load_error_tip)))
                        }
                    }
                }
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                // Events from a source that was replaced or cancelled are discarded.
                if (mEventSource != eventSource) {
                    // 本地取消，本次请求数据无效
                    return
                }
                receiveData(context, data)
            }

            override fun onFailure(
                eventSource: EventSource,
                t: Throwable?,
                response: Response?
            ) {
                super.onFailure(eventSource, t, response)
                // Only a failure of the current source clears state and emits the generic error.
                if (mEventSource == eventSource) {
                    // 服务端相应失败提示
                    cancelRequest()
                    viewModelScope.launch {
                        mCreateTitleSharedFlow.emit(
                            Throwable(context.getString(R.string.module_core_load_error_tip)))
                    }
                }
            }

            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
            }
        }

        // The scheme comes from APIManager and the host from saved settings; the streaming path is
        // fixed.
        val url = Uri.Builder()
            .scheme(APIManager.scheme(context))
            .authority(SettingManager.getInstance().getApiHost(context))
            .path("/api/ai/create/stream/contentToTitle")
            .build()
            .toString()

        // The body is the JSON object {"question": content}.
        val params = HashMap<String, String>()
        params["question"] = content
        val json = JSONObject(params).toString()
        val requestBody: RequestBody = json.toRequestBody(ParamsBuilder.JSON_MEDIA_TYPE)
        // Storing the returned source here is what lets the listener's identity checks accept its
        // events.
        mEventSource = eventSourceFactory.newEventSource(
            Request
                .Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Accept", "text/event-stream").build(), eventSourceListener)
    }

    fun feedback(content: String, titleList: List<AITitleBean>, reason: String? = null) {
        // Results go to the same flow as the titles: a String on success, or errMsg (which may be
        // null) on error. Collectors must therefore tell the emitted types apart.
        mApiCall = AIFeedbackTask(object : APIExpandCallback<Any>() {
            override fun onSuccess(data: Any?) {
                mApiCall = null
                viewModelScope.launch {
                    mCreateTitleSharedFlow.emit("感谢您的反馈")
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                viewModelScope.launch {
                    mCreateTitleSharedFlow.emit(errMsg)
                }
            }
        }).exe(
            1,
            JSONObject().put("question", content).toString(),
            JSONObject().put("list", JSONArray().apply {
                // Only the titles are sent, for example {"list":["t1","t2"]}, along with the
                // optional reason and the current mLikeStatus.
                titleList.forEach {
                    put(it.title)
                }
            }).toString(),
            reason,
            mLikeStatus
        )
    }

    fun getFeedbackReason() {
        mApiCall = AICreateConfigTask(object : APIExpandCallback<AICreateConfigBean>() {
            override fun onSuccess(data: AICreateConfigBean?) {
                mApiCall = null
                // A list is posted only when it is non-empty; a null or empty list leaves the
                // previous value in place.
                if (!data?.feedback_reasons1.isNullOrEmpty()) {
                    mFeedbackLiveData.postValue(data?.feedback_reasons1!!)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                // A failure only releases the call reference; nothing is emitted to the UI.
                mApiCall = null
            }
        }).exe()
    }

    override fun onCleared() {
        // Stops any open stream and pending task when the view model is destroyed, so callbacks no
        // longer act on the cleared instance.
        cancelRequest()
        super.onCleared()
    }
}
