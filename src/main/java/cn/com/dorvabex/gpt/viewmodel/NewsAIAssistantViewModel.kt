/*
 * Streams an AI answer about the current article over server-sent events and republishes it as
 * message snapshots. askQuestion posts a form with the article id, session id, prompt and thinking
 * flag on the client built by initClient, and at the same time fetches suggested follow-up
 * questions. Each event goes through receiveData, which merges the chunk into currentMessage,
 * keeps the returned session id for the next request and emits a deep copy on messageFlow.
 * Failures, error codes and closed streams end the message with error status and report on
 * errorFlow. mEventSource marks the active request: callbacks from any other source are ignored,
 * and cancelRequest clears it.
 */
package cn.com.dorvabex.gpt.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.model.NewsAIAnswerType
import cn.com.dorvabex.gpt.model.NewsAIMessageBean
import cn.com.dorvabex.gpt.model.NewsAIOriginalDataBean
import cn.com.dorvabex.gpt.model.NewsAIPlanBean
import cn.com.dorvabex.gpt.model.NewsAIResponseBean
import cn.com.dorvabex.gpt.model.NewsAIThinkType
import cn.com.dorvabex.gpt.model.NewsAITideStatus
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.NewsAIQuestionBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.DailyHeaderInterceptor
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.ApiInit
import cn.com.jalvimex.biz.core.network.task.NewsAIQuestionTask
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.JsonUtils
import com.selrovel.daily.db.dao.GPTMessageDaoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import java.util.concurrent.TimeUnit

/**
 * AI助手
 */
class NewsAIAssistantViewModel : ViewModel() {
    /**
     * Non-null only while a stream is active; every listener callback compares its source to this
     * field by identity, so replacing or clearing it stops a source's events from being handled.
     */
    var mEventSource: EventSource? = null
    /**
     * Set only by initClient, which must run before askQuestion; reading this lateinit field
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mOkHttpClient: OkHttpClient

    companion object {
        /**
         * Used as the extra buffer of messageFlow, so up to 10 snapshots can queue for a slow
         * collector before emit suspends.
         */
        const val bufferSize = 10
    }

    /**
     * Overwritten by every successful chunk and sent as ai_session_id on the next askQuestion;
     * clearMessage resets it so the next question goes out without one.
     */
    private var sessionId: String? = null //会话ID
    /**
     * Accumulates the streamed chunks of one answer; askQuestion resets it so each question starts
     * a fresh message.
     */
    private var currentMessage : NewsAIMessageBean? = null //当前消息
    /**
     * Filled asynchronously by fetchDeepQuestions; it reaches a message only if it is set before
     * the chunk that ends the stream arrives.
     */
    var deepQuestions : List<String>? = null //猜你想问
    var mArticleBean: ArticleBean? = null
    var question : String? = null //当前问题
    /**
     * With no replay, a collector that subscribes late misses the snapshots already emitted.
     */
    val messageFlow = MutableSharedFlow<NewsAIMessageBean?>(replay = 0, extraBufferCapacity = bufferSize)
    var saveEnabled = true //消息保存开关
    var thinkType: Int = NewsAIThinkType.FAST.type // 默认快速
    /**
     * With neither replay nor buffer, emit suspends until every current subscriber takes the
     * value, and a value emitted with no subscriber is dropped.
     */
    val errorFlow: MutableSharedFlow<CustomException> = MutableSharedFlow(replay = 0, extraBufferCapacity = 0)

    /**
     * Does not cancel a running stream; assigning the new source to mEventSource is what makes the
     * old source's later callbacks be ignored. messageId is copied onto every message emitted for
     * this question.
     */
    fun askQuestion(context: Context, question: String?, messageId: Long?) {
        this.currentMessage = null
        this.deepQuestions = null
        val listener = object : EventSourceListener() {
            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                //SSE连接关闭
                if (this@NewsAIAssistantViewModel.mEventSource == eventSource) {
                    // The closed stream counts as failed only if, one second after closing, this
                    // source is still the current one; calling cancelRequest or starting another
                    // question within that second prevents the error.
                    viewModelScope.launch {
                        delay(1000L)
                        //若delay结束，sse还没有新的消息返回，视为错误
                        if (this@NewsAIAssistantViewModel.mEventSource == eventSource) {
                            // The fallback carries the same identity fields that receiveData sets,
                            // so an error before any chunk still maps to the right message id and
                            // article.
                            val message = currentMessage ?: NewsAIMessageBean().also {
                                it.message_id = messageId
                                it.message_type = 1
                                it.tide_type = NewsAIAnswerType.NORMAL.code
                                it.tide_article_id = mArticleBean?.id
                            }
                            message.is_end = true
                            message.tide_status = NewsAITideStatus.ERROR.status
                            messageFlow.emit(message)
                            // Clearing the request before the error is emitted means isRequesting
                            // already returns false when errorFlow collectors run.
                            cancelRequest()
                            errorFlow.emit(CustomException(-1, context.getString(R.string.module_core_load_error_tip)))
                        }
                    }
                }
            }

            // Called on the OkHttp reader thread, not the main thread; receiveData is synchronized
            // for that reason.
            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String,
            ) {
                // Only data from the current source is handled, so data stops as soon as cancelRequest clears the field or a new source replaces it.
                if (this@NewsAIAssistantViewModel.mEventSource == eventSource) {
                    receiveData(context, data, messageId)
                } else {
                    //主动关闭了连接，不再处理数据
                    return
                }
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                super.onFailure(eventSource, t, response)
                //触发错误
                if (this@NewsAIAssistantViewModel.mEventSource == eventSource) {
                    // Same ending as onClosed, but after 200 ms; the source check is repeated
                    // after the delay because a cancel or a new question may have replaced it
                    // meanwhile.
                    viewModelScope.launch {
                        delay(200)//适当延迟再处理错误
                        if (this@NewsAIAssistantViewModel.mEventSource == eventSource) {
                            val message = currentMessage ?: NewsAIMessageBean().also {
                                it.message_id = messageId
                                it.message_type = 1
                                it.tide_type = NewsAIAnswerType.NORMAL.code
                                it.tide_article_id = mArticleBean?.id
                            }
                            message.is_end = true
                            message.tide_status = NewsAITideStatus.ERROR.status
                            messageFlow.emit(message)
                            cancelRequest()
                            errorFlow.emit(CustomException(-1, context.getString(R.string.module_core_load_error_tip)))
                        }
                    }
                }
            }
        }
        // The host comes from settings as an already encoded authority, and the scheme is resolved
        // separately per context.
        val url = Uri.Builder().encodedAuthority(SettingManager.getInstance().getApiHost(context))
            .scheme(APIManager.scheme(context))
            .path("/api/gpt/article_ai_stream")
            .build()
            .toString()
        // A local copy lets the non-null check below smart-cast the value for formBuilder.add.
        val sessionId = this.sessionId
        val formBuilder  = FormBody.Builder()
        // Article id, session id and prompt are each sent only when present; enable_thinking is
        // always sent as the integer string of thinkType.
        mArticleBean?.id?.let {
            formBuilder.add("article_id", it)
        }
        if (!sessionId.isNullOrEmpty()){
            formBuilder.add("ai_session_id", sessionId)
        }
        if (!question.isNullOrEmpty()){
            formBuilder.add("prompt", question)
        }
        formBuilder.add("enable_thinking", thinkType.toString())
        val request = Request.Builder().url(url)
            .post(formBuilder.build())
            .addHeader("Accept", "text/event-stream")
            .build()
        // Creating the event source starts the request at once; storing it here is what lets the
        // listener recognize its callbacks as current.
        this.mEventSource = EventSources.createFactory(this.mOkHttpClient).newEventSource(request, listener)
        // Runs alongside the stream, so its result may arrive before or after the final chunk.
        fetchDeepQuestions(question)
    }

    /**
     * Safe to call repeatedly: a second call finds the field null and does nothing. The field is
     * cleared even if cancel throws, so the source is still treated as inactive.
     */
    fun cancelRequest() {
        if (this.mEventSource != null) {
            try {
                this.mEventSource?.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this.mEventSource = null
        }
    }

    /**
     * The session id is dropped at once, while the stored history is deleted later on the IO
     * dispatcher; 10001 must match the value used in saveMessage and hasMessages for the same
     * records to be found.
     */
    fun clearMessage(){
        this.sessionId = null
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                GPTMessageDaoHelper.getInstance().deleteArticleMessages(
                    UserBiz.get().accountID,
                    10001,
                    mArticleBean?.id
                )
                // Set only after the deletion returns; saveMessage sets it back to true after its
                // next successful save.
                saveEnabled = false
            }
        }
    }

    //正在请求
    fun isRequesting(): Boolean {
        return this.mEventSource != null
    }

    private fun fetchDeepQuestions(question: String?){
        //猜你想问
        val newsAIDeepQuestionTask = NewsAIQuestionTask(object : APIExpandCallback<NewsAIQuestionBean>() {
            // Only a non-empty list replaces deepQuestions; a null or empty result leaves it null
            // as askQuestion set it, and failures are not handled here.
            override fun onSuccess(ret: NewsAIQuestionBean?) {
                ret?.deep_questions?.let {
                    if (!it.isNullOrEmpty()) {
                        deepQuestions = it
                    }
                }
            }

        })
        newsAIDeepQuestionTask.exe(mArticleBean?.id, question)
    }

    fun initClient(context: Context) {
        // The read timeout limits the gap between reads, so a stream may stay silent for up to 10
        // minutes before onFailure is called.
        this.mOkHttpClient = OkHttpClient.Builder()
            .addInterceptor(DailyHeaderInterceptor(context))
            .retryOnConnectionFailure(true) // 允许重试连接失败
            .connectTimeout(20, TimeUnit.SECONDS) // 连接超时
            .readTimeout(10, TimeUnit.MINUTES) // 读取超时
            .writeTimeout(10, TimeUnit.MINUTES) // 写入超时
            .build()
    }

    /**
     * 数据格式化
     */
    @Synchronized
    private fun receiveData(
        context: Context,
        data: String?,
        messageId: Long?
    ) {
        // A chunk that fails to parse is logged and skipped without ending the message or clearing
        // the request.
        try {
            val mewsAIResponseBean = JsonUtils.parseObject(data, NewsAIResponseBean::class.java)
            if (mewsAIResponseBean.code == 0) {
                // A success code with no data emits nothing.
                val bean: NewsAIOriginalDataBean = mewsAIResponseBean.data ?: return
                // Takes the chunk's value even when it is null, unlike the message's own sessionId
                // below, which only changes on a non-empty value.
                this.sessionId = bean.sessionId
                if(currentMessage == null)
                    currentMessage = NewsAIMessageBean()

                currentMessage?.let {
                    it.message_id = messageId
                    it.message_type = 1
                    it.tide_type = NewsAIAnswerType.NORMAL.code
                    it.tide_article_id = mArticleBean?.id
                    // Empty or missing values in a later chunk keep the earlier ones, so stage
                    // stays at its last named value until a chunk names a new one.
                    if (!bean.id.isNullOrEmpty())
                        it.id = bean.id
                    if (!bean.created.isNullOrEmpty())
                        it.created = bean.created
                    if (!bean.sessionId.isNullOrEmpty())
                        it.sessionId = bean.sessionId
                    if (!bean.stage.isNullOrEmpty())
                        it.stage = bean.stage

                    it.planStatus = bean.planStatus
                    it.finishReason = bean.finishReason

                    // Once a chunk flags an error, the status stays ERROR for the rest of this
                    // message because nothing here resets it.
                    if (bean.isError == true)
                        it.tide_status = NewsAITideStatus.ERROR.status
                    it.errorMessage = bean.errorMessage

                    // Any non-empty finishReason ends the message; for example chunks with null,
                    // null, then a value give false, false, true.
                    it.is_end = !bean.finishReason.isNullOrEmpty()
                    if (it.is_end == true && !deepQuestions.isNullOrEmpty())
                        it.deep_questions = deepQuestions

                    //调用插件
                    if (bean.pluginInvocations != null) {
                        // Every plugin chunk appends its own plan entry, and return@let skips the
                        // stage handling, so any text in that chunk is not merged.
                        if (it.tide_planning  == null)
                            it.tide_planning = ArrayList()
                        (it.tide_planning as MutableList<NewsAIPlanBean?>?)?.add(
                            NewsAIPlanBean().also { plan ->
                                plan.id = bean.planId
                                plan.pluginInvocations = bean.pluginInvocations
                            }
                        )
                        return@let
                    }

                    // Switches on the message's kept stage, not the chunk's, so a chunk without a
                    // stage follows the last one named; any other stage only updates the fields
                    // above.
                    when (it.stage) {
                        "planning" -> {
                            if (it.tide_planning  == null)
                                it.tide_planning = ArrayList()
                            // Entries holding plugin calls are skipped. For example, text chunks
                            // "A" then "B" for the same planId give one entry "AB", even if a
                            // plugin chunk for that planId comes between them.
                            val planBean = it.tide_planning?.firstOrNull { plan ->
                                plan?.id == bean.planId && plan?.pluginInvocations == null
                            }
                            if (planBean == null) {
                                (it.tide_planning as MutableList<NewsAIPlanBean?>?)?.add(
                                    NewsAIPlanBean().also { plan ->
                                        plan.id = bean.planId
                                        plan.reasoningContent = bean.reasoningContent
                                        plan.content = bean.content
                                    })
                            } else {
                                if (!bean.reasoningContent.isNullOrEmpty())
                                    // Appends to the existing text, or takes the chunk's text when
                                    // nothing is stored yet.
                                    planBean.reasoningContent = planBean.reasoningContent?.plus(bean.reasoningContent)
                                        ?: bean.reasoningContent
                                if (!bean.content.isNullOrEmpty())
                                    planBean.content = planBean.content?.plus(bean.content)
                                        ?: bean.content
                            }
                        }
                        "summary" -> {
                            // Summary text is merged into the message itself rather than into a
                            // plan entry, using the same append rule.
                            if (!bean.reasoningContent.isNullOrEmpty())
                                it.reasoningContent = it.reasoningContent?.plus(bean.reasoningContent)
                                    ?: bean.reasoningContent
                            if (!bean.content.isNullOrEmpty())
                                it.content = it.content?.plus(bean.content)
                                    ?: bean.content
                        }
                    }
                }

                // The copy is taken synchronously, so the snapshot cannot change when later chunks
                // mutate currentMessage while a collector is still handling it.
                val snapshot = currentMessage?.deepCopy()
                viewModelScope.launch {
                    messageFlow.emit(snapshot)
                    // An error chunk that does not finish the stream only marks the status;
                    // errorFlow is used when the error chunk also carries a finish reason.
                    if (bean.isError == true && !bean.finishReason.isNullOrEmpty()) {
                        kotlin.run {
                            viewModelScope.launch {
                                // The server's error text is preferred, and the generic load-error
                                // string is used when it is empty.
                                errorFlow.emit(
                                    CustomException(-1,
                                        if (!bean.errorMessage.isNullOrEmpty()) bean.errorMessage
                                        else context.getString(R.string.module_core_load_error_tip)
                                    )
                                )
                            }
                        }
                    }
                }
            } else if (mewsAIResponseBean.code == 402 || mewsAIResponseBean.code == 50101) {//重新创建会话
                // For these two codes the message is ended with error status, and errorFlow is
                // used only if the user's session id is valid. The stream is cancelled, login
                // state is reset and a new session is requested before the login page opens.
                viewModelScope.launch {
                    val message = currentMessage ?: NewsAIMessageBean().also {
                        it.message_id = messageId
                        it.message_type = 1
                        it.tide_type = NewsAIAnswerType.NORMAL.code
                        it.tide_article_id = mArticleBean?.id
                    }
                    message.is_end = true
                    message.tide_status = NewsAITideStatus.ERROR.status

                    messageFlow.emit(message)
                    if (UserBiz.get().ifValidSessionId())
                        errorFlow.emit(CustomException(mewsAIResponseBean.code, context.getString(R.string.module_core_load_error_tip)))

                    // Clearing the request here makes any further events from this stream be
                    // ignored.
                    cancelRequest()
                    if (UserBiz.get().isLoginUser) {
                        UserBiz.get().clearLocalCache()
                    }
                    UserBiz.get().sessionExpired()

                    ApiInit.createSession(
                        context,
                        null
                    )
                    Nav.with(context).to(context.getString(R.string.router_path_login))
                }
            } else if (mewsAIResponseBean.code == 50500) {
                // The error text is shown only to logged-in users, but the local cache is cleared
                // and the login page opens in every case.
                viewModelScope.launch {
                    val message = currentMessage ?: NewsAIMessageBean().also {
                        it.message_id = messageId
                        it.message_type = 1
                        it.tide_type = NewsAIAnswerType.NORMAL.code
                        it.tide_article_id = mArticleBean?.id
                    }
                    message.is_end = true
                    message.tide_status = NewsAITideStatus.ERROR.status

                    messageFlow.emit(message)

                    if (UserBiz.get().isLoginUser)
                        errorFlow.emit(
                            CustomException(mewsAIResponseBean.code, "登录已失效，请重新登录")
                        )
                    cancelRequest()
                    UserBiz.get().clearLocalCache()
                    Nav.with(context).to(context.getString(R.string.router_path_login))
                }
            } else { //其他错误
                // Any other code ends the message with error status and reports that code on
                // errorFlow.
                viewModelScope.launch {
                    val message = currentMessage ?: NewsAIMessageBean().also {
                        it.message_id = messageId
                        it.message_type = 1
                        it.tide_type = NewsAIAnswerType.NORMAL.code
                        it.tide_article_id = mArticleBean?.id
                    }
                    message.is_end = true
                    message.tide_status = NewsAITideStatus.ERROR.status

                    messageFlow.emit(message)
                    errorFlow.emit(
                        CustomException(mewsAIResponseBean.code, context.getString(R.string.module_core_load_error_tip))
                    )
                    cancelRequest()
                }
            }
        } catch (e: Exception) {
            // The exception is only logged, so the message stays as it was and the request stays
            // active.
            e.printStackTrace()
        }
    }

    // 保存AI消息
    fun saveMessage(message: String?, messageId: Long?) {
        // Runs on the IO dispatcher; only a successful save turns saveEnabled back on, and a
        // failed one is logged and leaves the flag unchanged.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    GPTMessageDaoHelper.getInstance().saveArticleMessage(
                        UserBiz.get().accountID,
                        10001,
                        mArticleBean?.id,
                        message,
                        messageId
                    )
                    saveEnabled = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    var questionList: List<String>? = null //入参推荐问题

    // 当前文章是否有保存的聊天记录
    fun hasMessages(): Boolean = !UserBiz.get().accountID.isNullOrEmpty() && !GPTMessageDaoHelper.getInstance()
        .listRecentArticleMessages(UserBiz.get().accountID, 10001, mArticleBean?.id, 1).isNullOrEmpty()

    /**
     * Cancelling here stops the stream when the view model is destroyed; callbacks that arrive
     * later find mEventSource null and do nothing.
     */
    override fun onCleared() {
        cancelRequest()
        super.onCleared()
    }
}
