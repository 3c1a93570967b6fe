/*
 * Streams AI answers from a server-sent-event endpoint and publishes them to the UI through flows.
 * askQuestion cancels any running stream, resets the accumulated answer, posts a form to the
 * stream endpoint and passes each event to receiveData. receiveData parses the JSON, merges
 * planning and summary fragments into the shared mNewsAIMessageBean, and emits a deep copy on
 * mMessageSharedFlow. Error codes and streams that close early or fail end the answer with an
 * error status, emit on mExceptionSharedFlow and cancel the stream; some codes also reset the
 * login state and open the login route. initOkHttpClient must run before askQuestion, because
 * mOkHttpClient is lateinit.
 */
package cn.com.dorvabex.gpt.viewmodel

import android.content.Context
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.db.AIChatDBManager
import cn.com.dorvabex.gpt.model.AIChatBean
import cn.com.dorvabex.gpt.model.AIChatOriginalResponseBean
import cn.com.dorvabex.gpt.model.AIMessageType
import cn.com.dorvabex.gpt.model.NewsAIPlanBean as AIPlanBean
import cn.com.dorvabex.gpt.model.NewsAIAnswerType
import cn.com.dorvabex.gpt.model.NewsAIMessageBean
import cn.com.dorvabex.gpt.model.NewsAIThinkType
import cn.com.dorvabex.gpt.model.NewsAITideStatus
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.AICreateConfigBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.DailyHeaderInterceptor
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.AICreateConfigTask
import cn.com.jalvimex.biz.core.network.task.ApiInit
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.web.model.PhoneNumberBean

import com.selrovel.core.glide.SSLSocketManager
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.JsonUtils

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import cn.com.jalvimex.biz.core.network.task.AIFeedbackTask
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

class CommunityAIAssistantViewModel: ViewModel() {
    /**
     * Session id from the latest successful event. The next question sends it as ai_session_id, so
     * the server can continue the same conversation; clearMessage resets it.
     */
    private var mAISessionId: String? = null
    /**
     * Written on the caller's thread and read in OkHttp callback threads. Each listener compares
     * its own source with this field and ignores callbacks once the source has been cancelled or
     * replaced.
     */
    @Volatile
    var mEventSource: EventSource? = null
    private lateinit var mOkHttpClient: OkHttpClient
    var mPhoneNumberList: List<PhoneNumberBean>? = null
    var mQuestion: String? = null
    /**
     * Up to 10 answer snapshots can wait in the buffer for slow collectors before emit suspends.
     */
    val mMessageSharedFlow = MutableSharedFlow<NewsAIMessageBean>(extraBufferCapacity = 10)
    /**
     * The answer currently being built. receiveData mutates it under its lock, and collectors
     * normally get deep copies of it.
     */
    internal var mNewsAIMessageBean: NewsAIMessageBean? = null
    val mExceptionSharedFlow = MutableSharedFlow<CustomException>()
    /**
     * Holds the reason list together with the message id it belongs to, and stays null until
     * getDislikeReasonList reports.
     */
    val mDislikeReasonListStateFlow = MutableStateFlow<Pair<List<String>?, Long>?>(null)
    val mFeedbackSharedFlow = MutableSharedFlow<String?>()
    /**
     * Sent as neighbor_id with every question.
     */
    var mNeighborId = 1L
    var mHasHistory = true
    /**
     * Sent as enable_thinking, using the type's string form.
     */
    var mThinkType = NewsAIThinkType.FAST.type

    companion object {
        const val PAGE_SIZE = 10
    }

    /**
     * Synchronized, so the fragments of successive events are merged into the shared bean one at a
     * time and each snapshot reflects a complete merge.
     */
    @Synchronized
    private fun receiveData(context: Context, content: String, question: String?, questionMessageId: Long?, answerMessageId: Long?, answerCount: Int? = 1, answerIndex: Int? = 0) {
        try {
            val bean = JsonUtils.parseObject(content, AIChatOriginalResponseBean::class.java)
            val code = bean?.code

            when (code) {
                0 -> {
                    // A success code with no data drops the event without emitting anything.
                    val data = bean.data ?: return
                    mAISessionId = data.sessionId
                    // The first event after askQuestion creates the bean, because askQuestion set
                    // it to null.
                    if (mNewsAIMessageBean == null) {
                        mNewsAIMessageBean = NewsAIMessageBean()
                    }
                    mNewsAIMessageBean?.run {
                        message_id = answerMessageId
                        message_type = AIMessageType.ANSWER.type
                        tide_type = NewsAIAnswerType.NORMAL.code
                        tide_question_id = questionMessageId
                        tide_question = question
                        tide_answers_count = answerCount
                        tide_index = answerIndex
                        tide_index_selected = true
                        // Only non-empty values overwrite, so an event without an id, created
                        // time, session or stage keeps the earlier value.
                        if (!data.id.isNullOrEmpty()) {
                            id = data.id
                        }
                        if (!data.created.isNullOrEmpty()) {
                            created = data.created
                        }
                        if (!data.sessionId.isNullOrEmpty()) {
                            sessionId = data.sessionId
                        }
                        if (!data.stage.isNullOrEmpty()) {
                            stage = data.stage
                        }
                        // These two fields are overwritten on every event, including with null.
                        planStatus = data.planStatus
                        finishReason = data.finishReason
                        // The error status is only ever set here, and later events never clear it.
                        if (data.isError == true) {
                            tide_status = NewsAITideStatus.ERROR.status
                        }
                        errorMessage = data.errorMessage
                        // Becomes true once any non-empty finishReason arrives. onClosed reads
                        // this to tell a normal end from a stream that was cut off.
                        is_end = data.finishReason?.isNotEmpty() == true
                        // An event carrying plugin invocations always appends a new plan step,
                        // whatever the stage, and is never merged into an earlier step.
                        if (data.pluginInvocations != null) {
                            if (tide_planning == null) {
                                tide_planning = mutableListOf()
                            }
                            (tide_planning as MutableList<AIPlanBean?>?)?.run {
                                val plan = AIPlanBean().apply {
                                    id = data.planId
                                    pluginInvocations = data.pluginInvocations
                                }
                                add(plan)
                            }
                        } else {
                            // This stage is the bean's, which keeps the last non-empty value, so
                            // an event without a stage is merged as if it had the previous stage.
                            when (stage) {
                                "planning" -> {
                                    if (tide_planning == null) {
                                        tide_planning = mutableListOf()
                                    }
                                    (tide_planning as MutableList<AIPlanBean?>?)?.run {
                                        // Append to the open plan step with the same id, or start a new one
                                        val plan = find {
                                            // Example: two planning events for planId p1 carrying
                                            // "a" and then "b". The first finds no step and adds
                                            // one holding "a"; the second matches it and appends,
                                            // giving "ab". A step that holds plugin invocations
                                            // never matches, so text that follows one with the
                                            // same id opens a new step.
                                            it?.id == data.planId && it?.pluginInvocations == null
                                        } ?: run {
                                            val newPlan = AIPlanBean().apply {
                                                id = data.planId
                                                reasoningContent = data.reasoningContent
                                                this.content = data.content
                                            }
                                            add(newPlan)
                                            // The new step already holds this event's text.
                                            // Returning null makes the appends below no-ops
                                            // through their safe calls, so the text is not added
                                            // twice.
                                            return@run null
                                        }
                                        if (!data.reasoningContent.isNullOrEmpty()) {
                                            plan?.reasoningContent = plan?.reasoningContent?.plus(data.reasoningContent) ?: data.reasoningContent
                                        }
                                        if (!data.content.isNullOrEmpty()) {
                                            plan?.content = plan?.content?.plus(data.content) ?: data.content
                                        }
                                    }
                                }
                                "summary" -> {
                                    // Summary text goes on the answer itself. For example, content
                                    // "Hel" followed by "lo" gives "Hello", and a null earlier
                                    // value is replaced by the fragment.
                                    if (!data.reasoningContent.isNullOrEmpty()) {
                                        reasoningContent = reasoningContent?.plus(data.reasoningContent) ?: data.reasoningContent
                                    }
                                    if (!data.content.isNullOrEmpty()) {
                                        this.content = this.content?.plus(data.content) ?: data.content
                                    }
                                }
                            }
                        }
                    }
                    // Copied before launching, so the next event can keep mutating the shared bean
                    // without changing what collectors already received.
                    val copyBean = mNewsAIMessageBean?.deepCopy()
                    viewModelScope.launch {
                        copyBean?.let { mMessageSharedFlow.emit(it) }
                        // An error is reported as an exception only when the same event also
                        // finishes the answer. A flagged error in mid-stream only marks the
                        // status.
                        if (data.isError == true && !data.finishReason.isNullOrEmpty()) {
                            viewModelScope.launch {
                                mExceptionSharedFlow.emit(CustomException(null, data.errorMessage ?: context.getString(R.string.module_core_load_error_tip)))
                            }
                        }
                    }

                }
                // These codes end the answer with an error and show the message only while the
                // session id is valid. They then stop the stream, clear the cache for a logged-in
                // user, mark the session expired, create a new session and open login.
                // cancelRequest runs before the session reset, so any further events on this
                // stream are ignored.
                402, 50101 -> {
                    viewModelScope.launch {
                        // When no successful event arrived first, a fresh bean is built from the
                        // call's arguments. It is emitted but not stored back into
                        // mNewsAIMessageBean.
                        val newsAIMessageBean = mNewsAIMessageBean ?: NewsAIMessageBean().apply {
                            message_id = answerMessageId
                            message_type = AIMessageType.ANSWER.type
                            tide_type = NewsAIAnswerType.NORMAL.code
                            tide_question_id = questionMessageId
                            tide_question = question
                            tide_answers_count = answerCount
                            tide_index = answerIndex
                            tide_index_selected = true
                        }
                        newsAIMessageBean.apply {
                            is_end = true
                            tide_status = NewsAITideStatus.ERROR.status
                        }
                        mMessageSharedFlow.emit(newsAIMessageBean)
                        if (UserBiz.get().ifValidSessionId()) {
                            mExceptionSharedFlow.emit(CustomException(bean.code, context.getString(R.string.module_core_load_error_tip)))
                        }
                        cancelRequest()
                        if (UserBiz.get().isLoginUser()) {
                            UserBiz.get().clearLocalCache()
                        }
                        UserBiz.get().sessionExpired()
                        ApiInit.createSession()
                        Nav.with(context).to(context.getString(R.string.router_path_login))
                    }
                }
                // Unlike 402 and 50101, this code shows its message only to logged-in users and
                // clears the local cache in every case. It does not expire the session or create a
                // new one.
                50500 -> {
                    viewModelScope.launch {
                        val newsAIMessageBean = mNewsAIMessageBean ?: NewsAIMessageBean().apply {
                            message_id = answerMessageId
                            message_type = AIMessageType.ANSWER.type
                            tide_type = NewsAIAnswerType.NORMAL.code
                            tide_question_id = questionMessageId
                            tide_question = question
                            tide_answers_count = answerCount
                            tide_index = answerIndex
                            tide_index_selected = true
                        }
                        newsAIMessageBean.apply {
                            is_end = true
                            tide_status = NewsAITideStatus.ERROR.status
                        }
                        mMessageSharedFlow.emit(newsAIMessageBean)
                        if (UserBiz.get().isLoginUser()) {
                            mExceptionSharedFlow.emit(CustomException(bean.code, "登录已失效，请重新登录"))
                        }
                        cancelRequest()
                        UserBiz.get().clearLocalCache()
                        Nav.with(context).to(context.getString(R.string.router_path_login))
                    }
                }
                else -> {
                    viewModelScope.launch {
                        val newsAIMessageBean = mNewsAIMessageBean ?: NewsAIMessageBean().apply {
                            message_id = answerMessageId
                            message_type = AIMessageType.ANSWER.type
                            tide_type = NewsAIAnswerType.NORMAL.code
                            tide_question_id = questionMessageId
                            tide_question = question
                            tide_answers_count = answerCount
                            tide_index = answerIndex
                            tide_index_selected = true
                        }
                        newsAIMessageBean.apply {
                            is_end = true
                            tide_status = NewsAITideStatus.ERROR.status
                        }
                        mMessageSharedFlow.emit(newsAIMessageBean)
                        mExceptionSharedFlow.emit(CustomException(bean?.code, context.getString(R.string.module_core_load_error_tip)))
                        cancelRequest()
                    }
                }
            }

        }catch (e: Exception) {
            // A parse or handling failure drops only this event, and the stream keeps running.
            e.printStackTrace()
        }
    }

    /**
     * The session id is kept between questions; only the accumulated answer is reset. answerCount
     * and answerIndex are copied into every answer bean built from this stream's events.
     */
    fun askQuestion(context: Context, question: String?, questionMessageId: Long?, answerMessageId: Long?, answerCount: Int? = 1, answerIndex: Int? = 0) {
        cancelRequest()
        mNewsAIMessageBean = null
        val eventSourceListener = object : EventSourceListener() {
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                // A cancelled or superseded stream no longer matches mEventSource, so its late
                // events are dropped here.
                if (mEventSource != eventSource) {
                    return
                }
                receiveData(context, data, question, questionMessageId, answerMessageId, answerCount, answerIndex)
            }

            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                if (mEventSource != eventSource) {
                    return
                }
                // A close that follows a finishReason is a normal end, and only the field is
                // released.
                if (mNewsAIMessageBean?.is_end == true) {
                    cancelRequest()
                    return
                }
                // A close before any finishReason is treated as a failed answer. This fallback
                // bean uses a count of 1 and an index of 0 instead of the arguments, and it leaves
                // tide_index_selected unset.
                viewModelScope.launch {
                    val newsAIMessageBean = mNewsAIMessageBean ?: NewsAIMessageBean().apply {
                        message_id = answerMessageId
                        message_type = AIMessageType.ANSWER.type
                        tide_type = NewsAIAnswerType.NORMAL.code
                        tide_question_id = questionMessageId
                        tide_question = question
                        tide_answers_count = 1
                        tide_index = 0
                    }
                    newsAIMessageBean.apply {
                        is_end = true
                        tide_status = NewsAITideStatus.ERROR.status
                    }
                    mMessageSharedFlow.emit(newsAIMessageBean)
                    mExceptionSharedFlow.emit(CustomException(500, "提问失败，请稍后重试"))
                    cancelRequest()
                }
            }

            // Called for connection errors and failed responses, and handled the same way as an
            // early close.
            override fun onFailure(eventSource: EventSource, throwable: Throwable?, response: Response?) {
                super.onFailure(eventSource, throwable, response)
                if (mEventSource != eventSource) {
                    return
                }
                viewModelScope.launch {
                    val newsAIMessageBean = mNewsAIMessageBean ?: NewsAIMessageBean().apply {
                        message_id = answerMessageId
                        message_type = AIMessageType.ANSWER.type
                        tide_type = NewsAIAnswerType.NORMAL.code
                        tide_question_id = questionMessageId
                        tide_question = question
                        tide_answers_count = 1
                        tide_index = 0
                    }
                    newsAIMessageBean.apply {
                        is_end = true
                        tide_status = NewsAITideStatus.ERROR.status
                    }
                    mMessageSharedFlow.emit(newsAIMessageBean)
                    mExceptionSharedFlow.emit(CustomException(500, "提问失败，请稍后重试"))
                    cancelRequest()
                }
            }
        }

        // Host and scheme come from the app's API settings, so the stream uses the same server as
        // the other API calls.
        val url = Uri.Builder()
            .encodedAuthority(SettingManager.getInstance().getApiHost(context))
            .scheme(APIManager.scheme(context))
            .path("/api/neighbor/ai_stream")
            .build()
            .toString()
        val body = FormBody.Builder().apply {
            add("neighbor_id", mNeighborId.toString())
            // With no session yet, the field is left out and the server starts a new conversation.
            if (!mAISessionId.isNullOrEmpty()) {
                add("ai_session_id", mAISessionId!!)
            }
            // An empty or null question sends no prompt field.
            if (!question.isNullOrEmpty()) {
                add("prompt", question)
            }
            add("enable_thinking", mThinkType.toString())
        }.build()
        val request = Request.Builder().url(url).post(body)
            .addHeader("Accept", "text/event-stream").build()
        // The factory starts the request at once. Callbacks are handled only while this source is
        // the one stored in mEventSource.
        mEventSource = EventSources.createFactory(mOkHttpClient).newEventSource(request, eventSourceListener)
    }

    /**
     * Safe to call repeatedly. Nulling the field makes isRequesting false and causes the cancelled
     * source's pending callbacks to be ignored.
     */
    fun cancelRequest() {
        if (mEventSource != null) {
            try {
                mEventSource?.cancel()
            }catch (e: Exception) {
                e.printStackTrace()
            }
            mEventSource = null
        }
    }

    /**
     * Dropping the session makes the next question start a new conversation. The delete runs on
     * the IO dispatcher and removes rows marked with -2, the same markers saveMessage writes.
     */
    fun clearMessage() {
        mAISessionId = null
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                AIChatDBManager.getInstance().deleteData("news_id = ? and channel_id = ?", arrayOf("-2", "-2"))
            }
        }
    }

    /**
     * Ids of zero or less are ignored. On success the local row is marked disliked when value is 0
     * and not disliked otherwise; on failure nothing local changes.
     */
    fun feedback(type: Int, messageId: Long, value: Int, content: String? = null) {
        if (messageId <= 0) return
        viewModelScope.launch {
            if (feedbackSuspend(type, content, value, messageId)) {
                mFeedbackSharedFlow.emit("反馈成功")
                AIChatDBManager.getInstance().updateDislikeStatus(messageId, value == 0)
            }else {
                mFeedbackSharedFlow.emit("反馈失败，请重试")
            }
        }
    }

    /**
     * A successful response with an empty or null list leaves the state unchanged, while an error
     * publishes an empty list for this message. StateFlow skips a Pair equal to its current value,
     * so asking again for the same message with the same result emits nothing new.
     */
    fun getDislikeReasonList(messageId: Long) {
        AICreateConfigTask(object : APIExpandCallback<AICreateConfigBean>() {
            override fun onSuccess(bean: AICreateConfigBean?) {
                viewModelScope.launch {
                    if (!bean?.feedback_reasons5.isNullOrEmpty()) {
                        mDislikeReasonListStateFlow.value = Pair(bean?.feedback_reasons5 ?: emptyList(), messageId)
                    }
                }
            }

            override fun onError(errorMsg: String?, errorCode: Int) {
                super.onError(errorMsg, errorCode)
                viewModelScope.launch {
                    mDislikeReasonListStateFlow.value = Pair(emptyList(), messageId)
                }
            }
        }).exe()
    }

    /**
     * The long read and write timeouts let a stream stay silent for up to ten minutes between
     * bytes before it fails, while connecting still fails after 20 seconds.
     */
    fun initOkHttpClient(context: Context) {
        mOkHttpClient = OkHttpClient.Builder()
            .addInterceptor(DailyHeaderInterceptor(context))
            .retryOnConnectionFailure(true)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.MINUTES)
            .writeTimeout(10, TimeUnit.MINUTES)
            .sslSocketFactory(SSLSocketManager.createSocketFactory(), SSLSocketManager.createTrustManager())
            .hostnameVerifier(SSLSocketManager.createHostnameVerifier())
            .build()
    }

    /**
     * True from askQuestion until the stream ends, fails or is cancelled, because every one of
     * those paths calls cancelRequest.
     */
    fun isRequesting() : Boolean {
        return mEventSource != null
    }

    /**
     * Stops the stream when the ViewModel is destroyed, so no callbacks arrive after
     * viewModelScope is cancelled.
     */
    override fun onCleared() {
        cancelRequest()
        super.onCleared()
    }

    /**
     * Stores the text as a finished single answer under the -2 news and channel markers that
     * clearMessage deletes, with sendState -1.
     */
    fun saveMessage(message: String?, messageId: Long?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val aiChatBean = AIChatBean.getNewData().apply {
                    this.message = message
                    this.message_id = messageId
                    message_type = AIMessageType.ANSWER.type
                    tide_answers_count = 1
                    tide_index = 0
                    tide_index_selected = true
                    news_id = -2
                    channel_id = -2
                    sendState = -1
                }
                AIChatDBManager.getInstance().saveOrUpdate(aiChatBean)
                // The package-level saveMessage is called only for non-null text, after the row
                // has been saved.
                if (message != null) cn.com.dorvabex.gpt.viewmodel.saveMessage(this@CommunityAIAssistantViewModel, message, messageId)
            }
        }
    }


    /** Sends the like (1) or dislike (0) of an answer with its reason; true once the server took it. */
    private suspend fun feedbackSuspend(type: Int, content: String?, value: Int, messageId: Long): Boolean =
        suspendCancellableCoroutine { continuation ->
            val call = AIFeedbackTask(object : APIExpandCallback<Any>() {
                // The isActive check keeps a late callback from resuming a continuation that was
                // already cancelled or resumed.
                override fun onSuccess(data: Any?) {
                    if (continuation.isActive) continuation.resume(true)
                }

                // Every error, whatever its code, is reported to feedback as a plain false.
                override fun onError(errMsg: String?, errCode: Int) {
                    if (continuation.isActive) continuation.resume(false)
                }
            }).exe(type, messageId.toString(), null, content, value)
            // Cancelling the waiting coroutine, for example when viewModelScope is cleared, also
            // cancels the network call if the task returned one.
            continuation.invokeOnCancellation { call?.cancel() }
        }

}
