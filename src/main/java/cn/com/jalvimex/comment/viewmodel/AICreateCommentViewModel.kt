/*
 * Streams an AI rewrite of a comment over server-sent events and publishes each growing result or
 * error to a shared flow that a lifecycle owner collects. refineComment opens the stream and
 * stores it in mEventSource, and every listener callback first checks that its source is still
 * that one, so output from a cancelled or replaced stream is ignored. receiveData merges chunks
 * into createBean and calls cancelRequest once the server marks the end or an error. feedback and
 * getFeedbackReason are separate one-shot API calls tracked in mApiCall, and onCleared tears down
 * both kinds of request.
 */
package cn.com.jalvimex.comment.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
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
import cn.torvavel.news.analytics.Analytics
import com.core.network.api.ApiCall
import com.core.network.utils.ParamsBuilder

import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class AICreateCommentViewModel : ViewModel() {

    /**
     * Holds the call from the most recent feedback or getFeedbackReason request; each callback
     * clears it on completion.
     */
    var mApiCall: ApiCall? = null

    /**
     * Accumulator for the streamed answer; refineComment resets it so a new stream starts from
     * empty text.
     */
    private var createBean: AICreateBean? = null

    /**
     * Identity of the live stream; a null value means no stream's callbacks are acted upon.
     */
    var mEventSource: EventSource? = null

    /**
     * With no replay, values emitted while nothing collects are lost; the buffer of 10 lets emit
     * return without waiting for a slow collector. Values are either a Throwable to show as a
     * message or a response bean.
     */
    private val events: MutableSharedFlow<Any> = MutableSharedFlow(replay = 0, extraBufferCapacity = 10)

    private var job: Job? = null

    // 反馈原因文案
    val mFeedbackLiveData = MutableLiveData<List<String>>()

    /**
     * Stops only the collector; any running stream keeps going.
     */
    fun cancelEventObserving() {
        job?.cancel()
    }

    /**
     * Clearing mEventSource here is what makes later callbacks from the old source fail their
     * identity check.
     */
    fun cancelRequest() {
        mApiCall?.cancel()
        mApiCall = null
        mEventSource?.let {
            try {
                it.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mEventSource = null
    }

    fun getEvents() = events

    /**
     * The collector runs in the owner's lifecycleScope, so it also ends when that scope is
     * cancelled; job keeps only the latest one.
     */
    fun observeEvents(lifecycleOwner: LifecycleOwner, callback: (Any) -> Unit) {
        job = lifecycleOwner.lifecycleScope.launch {
            events.collect {
                callback.invoke(it)
            }
        }
    }

    fun refineComment(context: Context, content: String) {
        // The field is nulled before cancelling so that callbacks fired by the old source are
        // discarded.
        val previousSource = mEventSource
        mEventSource = null
        previousSource?.cancel()
        // 清空上一次的结果
        createBean = null

        // A new client is built per request; the ten-minute timeouts and 20-second pings keep a
        // slow generation from timing out.
        val client = OkHttpClient.Builder().addInterceptor(DailyHeaderInterceptor(context)).retryOnConnectionFailure(true).pingInterval(20, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.MINUTES).readTimeout(10, TimeUnit.MINUTES).build()
        val factory = EventSources.createFactory(client)
        val listener = object : EventSourceListener() {
            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                // The one-second wait gives a final isEnd or isError chunk time to call
                // cancelRequest; if mEventSource is still this source afterwards, the stream
                // closed without a proper end and an error is emitted.
                if (this@AICreateCommentViewModel.mEventSource != eventSource) return
                viewModelScope.launch {
                    delay(1000)
                    if (this@AICreateCommentViewModel.mEventSource == eventSource) { // 表明从onevent这里面检测不到isend数据响应
                        cancelRequest()
                        events.emit(Throwable(context.getString(R.string.module_core_load_error_tip)))
                    }
                }
            }

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                // Chunks from a stream that was cancelled or replaced are dropped.
                if (this@AICreateCommentViewModel.mEventSource != eventSource) return
                receiveData(context, data)
            }

            // Only a failure of the current stream tears it down and reports the generic
            // load-error text.
            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                super.onFailure(eventSource, t, response)
                if (this@AICreateCommentViewModel.mEventSource != eventSource) return
                cancelRequest()
                viewModelScope.launch {
                    events.emit(Throwable(context.getString(R.string.module_core_load_error_tip)))
                }
            }

            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
            }
        }

        // Scheme and host come from the app's API settings; the path is fixed.
        val url = Uri.Builder().scheme(APIManager.scheme(context)).encodedAuthority(SettingManager.getInstance().getApiHost(context)).path("/api/ai/create/stream/refine_comment").build().toString()
        // The body is a JSON object with a single "question" field holding the text to refine.
        val postBody = JSONObject(hashMapOf("question" to content) as Map<*, *>?).toString().toRequestBody(ParamsBuilder.JSON_MEDIA_TYPE)
        // The source is stored before any chunk can be accepted, since onEvent compares against
        // this field.
        mEventSource = factory.newEventSource(Request.Builder().url(url).post(postBody).addHeader("Accept", "text/event-stream").build(), listener)

        Analytics.createBuilderWithPageAndTrack("7000005", "评论区", false).eventName("点击ai润色").build().report()
    }

    /**
     * Sends the question and every title in titleList as JSON strings, together with the optional
     * reason and the current mLikeStatus.
     */
    fun feedback(content: String, titleList: List<AITitleBean>, reason: String? = null) {
        val task = AIFeedbackTask(object : APIExpandCallback<Any>() {
            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                viewModelScope.launch {
                    events.emit(Throwable(errMsg))
                }
            }

            override fun onSuccess(data: Any?) {
                mApiCall = null
                viewModelScope.launch {
                    // The thank-you text is sent as a Throwable, so the UI shows it through the
                    // same path as errors.
                    events.emit(Throwable("感谢您的反馈"))
                }
            }
        })
        mApiCall = task.exe(1, JSONObject().put("question", content).toString(), JSONObject().put("list", JSONArray().apply {
            titleList.forEach {
                put(it.title)
            }
        }).toString(), reason, mLikeStatus)
    }

    /**
     * Starts at -1 and is passed to the server with each feedback call.
     */
    var mLikeStatus = -1 //点赞状态

    /**
     * 获取ai反馈原因
     */
    fun getFeedbackReason() {
        mApiCall = AICreateConfigTask(object : APIExpandCallback<AICreateConfigBean>() {
            override fun onSuccess(data: AICreateConfigBean?) {
                mApiCall = null
                // Only a non-empty list is posted; on an empty list or an error, observers keep
                // the previous value.
                if (!data?.feedback_reasons1.isNullOrEmpty()) {
                    mFeedbackLiveData.postValue(data?.feedback_reasons1!!)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
            }
        }).exe()
    }

    /**
     * Cancels any live stream and pending API call when the ViewModel is destroyed.
     */
    override fun onCleared() {
        cancelRequest()
        super.onCleared()
    }

    /**
     * Synchronized so chunks from OkHttp's reader thread update createBean one at a time.
     */
    @Synchronized
    private fun receiveData(context: Context, data: String) {
        try {
            val response = JsonUtils.parseObject(data, AICreateResponse::class.java)
            when (response.code) {
                0 -> {
                    // A success chunk without data is dropped without emitting anything.
                    val responseData = response.data ?: return
                    run {
                        // Example: a first chunk with result "Hel" becomes createBean itself; a
                        // second with "lo" makes createBean.result "Hello", and
                        // responseData.result is then overwritten with "Hello" so the emitted bean
                        // carries the full text so far. The end, error and message fields always
                        // come from the newest chunk.
                        if (createBean == null) {
                            createBean = responseData
                        } else {
                            if (!responseData.result.isNullOrEmpty()) {
                                if (createBean?.result.isNullOrEmpty()) {
                                    createBean?.result = responseData.result
                                } else {
                                    createBean?.result = createBean?.result?.let {
                                        it + responseData.result
                                    }
                                }
                            }
                            createBean?.isEnd = responseData.isEnd
                            createBean?.isError = responseData.isError
                            createBean?.errorMessage = responseData.errorMessage
                            responseData.result = createBean?.result
                        }
                    }

                    // cancelRequest clears mEventSource, which also stops onClosed from reporting
                    // this normal end as an error.
                    if (responseData.isEnd == true || responseData.isError == true) { // 链接结束
                        cancelRequest()
                    }
                    // emit suspends, so it runs in viewModelScope; an error chunk sends its
                    // message, or the default text when that is empty.
                    viewModelScope.launch {
                        if (responseData.isError == true) {
                            events.emit(
                                Throwable(
                                    if (responseData.errorMessage.isNullOrEmpty()) {
                                        context.getString(R.string.module_core_load_error_tip)
                                    } else {
                                        responseData.errorMessage
                                    }
                                )
                            )
                        } else {
                            events.emit(responseData)
                        }
                    }
                }
                // For these codes the user is sent to login: a toast when the session id is valid,
                // cache cleared if logged in, session expired and recreated, then the stream is
                // cancelled inside the same coroutine.
                402, 50101 -> {
                    // 引导登录
                    viewModelScope.launch {
                        if (UserBiz.get().ifValidSessionId()) {
                            ZBToast.showShortTextToast(context, response.message)
                        }
                        if (UserBiz.get().isLoginUser) {
                            UserBiz.get().clearLocalCache()
                        }
                        UserBiz.get().sessionExpired()
                        ApiInit.createSession(context, null)
                        Nav.with(context).to(context.getString(R.string.router_path_login))
                        cancelRequest()
                    }
                }
                // This code clears the local cache and opens login without recreating a session.
                50500 -> {
                    // 引导登录
                    viewModelScope.launch {
                        UserBiz.get().clearLocalCache()
                        Nav.with(context).to(context.getString(R.string.router_path_login))
                        cancelRequest()
                    }
                }
                else -> {
                    // Any other code shows the server message, or the default text when that is
                    // empty, and stops the stream at once.
                    viewModelScope.launch {
                        events.emit(
                            Throwable(
                                if (response.message.isNullOrEmpty()) {
                                    context.getString(R.string.module_core_load_error_tip)
                                } else {
                                    response.message
                                }
                            )
                        )
                    }
                    cancelRequest()
                }
            }
        } catch (e: Exception) {
            // A chunk that fails to parse is only logged; the stream stays open for later chunks.
            e.printStackTrace()
        }
    }
}
