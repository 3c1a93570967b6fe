/*
 * Backs a chat screen. It fetches the start config, posts a question and reads the answer as a
 * server-sent event stream, then hands each parsed chunk to the screen through messageFlow.
 * initOkHttpClient must run before askQuestion, because the client and the context are lateinit.
 * mEventSource marks the one live stream: each stream callback checks its source against it, and
 * cancelRequest clears it, so a finished or replaced stream is ignored. category and sessionId are
 * read at call time, and they also key the stored messages that history, clear and feedback use.
 */
package cn.com.dorvabex.gpt.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.dorvabex.gpt.model.ChatInitH5Bean
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ChatInitBean
import cn.com.jalvimex.biz.core.network.DailyHeaderInterceptor
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.AIFeedbackTask
import cn.com.jalvimex.biz.core.network.task.ChatInitTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.common.bridge.bean.ZBJTAIGptHistoryMessageBean
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.selrovel.core.model.ChatMessageBean
import com.selrovel.core.utils.JsonUtils
import com.selrovel.daily.db.dao.GPTMessageDaoHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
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

/**
 * The GPT chat page's data (ChatGPTActivity), written from its callers: the page's start data
 * (/api/gpt/gpt_common), the streamed answer (/api/gpt/search_stream), feedback and the messages
 * kept in the local GPT message table under the page's category and ai code.
 */
class ChatMessageViewModel : ViewModel() {

    companion object {
        /**
         * Writes on the IO dispatcher under the current account. An exception is printed and
         * dropped, so the caller never learns that a write failed.
         */
        suspend fun saveMessageToDb(category: Int, aiCode: String?, content: String?, messageId: Long?) {
            withContext(Dispatchers.IO) {
                try {
                    GPTMessageDaoHelper.getInstance()
                        .saveMessage(UserBiz.get().accountID, category, aiCode, content, messageId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    var category = 0
    var categoryId: String? = null
    /**
     * Sent as ai_channel_id only when set. It is also the ai code in every stored-message key and
     * is passed to the start-data request.
     */
    var sessionId: String? = null
    /** The chosen model's model_type */
    var position = 0
    /** 深度思考 */
    var isLoading = false
    /** 联网搜索 */
    var isHistoryLoaded = false
    /** Set once the start data has come */
    var isEnabled = false

    val mInitData = MutableLiveData<ChatInitH5Bean>()
    /**
     * With replay 0, chunks emitted while nothing collects are lost. Once 10 values are buffered,
     * emit suspends until the collector catches up.
     */
    val messageFlow = MutableSharedFlow<ChatMessageBean>(replay = 0, extraBufferCapacity = 10)

    private var mEventSource: EventSource? = null
    private lateinit var mOkHttpClient: OkHttpClient
    private lateinit var mContext: Context

    val isRequesting: Boolean
        get() = mEventSource != null

    /**
     * The 10-minute read timeout lets a stream go that long between chunks. Longer silence fails
     * the stream through onFailure, which ends the answer as an error.
     */
    fun initOkHttpClient(context: Context) {
        mContext = context.applicationContext
        mOkHttpClient = OkHttpClient.Builder()
            .addInterceptor(DailyHeaderInterceptor(context))
            .retryOnConnectionFailure(true)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.MINUTES)
            .writeTimeout(10, TimeUnit.MINUTES)
            .build()
    }

    /**
     * On success, isEnabled becomes whether any data came. On error, the bean is posted without
     * config and isEnabled keeps its old value.
     */
    fun initChat() {
        ChatInitTask(object : APIExpandCallback<ChatInitBean>() {
            override fun onSuccess(data: ChatInitBean?) {
                isEnabled = data != null
                mInitData.postValue(ChatInitH5Bean(category = category, category_id = categoryId, config = data))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                mInitData.postValue(ChatInitH5Bean(category = category, category_id = categoryId))
            }
        }).exe(category, sessionId)
    }

    /**
     * messageId tags every chunk and the closing error. Each call replaces mEventSource, so the
     * callbacks of any earlier stream are ignored from then on.
     */
    fun askQuestion(content: String?, messageId: Long, isAsr: Boolean, isVideo: Boolean) {
        val url = Uri.Builder().encodedAuthority(SettingManager.getInstance().getApiHost(mContext))
            .scheme(APIManager.scheme(mContext))
            .path(APIManager.endpoint.GPT_SEARCH_STREAM)
            .build()
            .toString()
        val form = FormBody.Builder()
        if (!content.isNullOrEmpty()) form.add("prompt", content)
        form.add("category", category.toString())
        sessionId?.let { form.add("ai_channel_id", it) }
        form.add("model_type", position.toString())
        form.add("deep_seek", isLoading.toString())
        form.add("network_search", isHistoryLoaded.toString())
        val request = Request.Builder().url(url).post(form.build())
            .addHeader("Accept", "text/event-stream").build()
        mEventSource = EventSources.createFactory(mOkHttpClient).newEventSource(request, object : EventSourceListener() {
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                if (mEventSource != eventSource) return
                val message = try {
                    JsonUtils.parseObject(data, ChatMessageBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return
                // These are set before serializing, so jsonData and the saved copy both carry the
                // id and type 1.
                message.message_id = messageId
                message.message_type = 1
                message.jsonData = JsonUtils.toJson(message)
                // cancelRequest runs first and nulls mEventSource. The close that follows then
                // fails the check in onClosed, so no error is emitted. Only this final chunk's
                // JSON is saved.
                if (message.is_end == true) {
                    cancelRequest()
                    saveMessage(message.jsonData, messageId)
                }
                // emit suspends, so it is launched in viewModelScope, because onEvent runs on an
                // OkHttp thread.
                viewModelScope.launch { messageFlow.emit(message) }
            }

            // Reached only when the stream closes before an is_end chunk arrives.
            override fun onClosed(eventSource: EventSource) {
                if (mEventSource == eventSource) endWithError(messageId)
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                if (mEventSource == eventSource) endWithError(messageId)
            }
        })
    }

    /** A stream that stops without its last chunk ends the answer as an error. */
    private fun endWithError(messageId: Long) {
        // Clearing mEventSource first makes later callbacks of this source fail their check, so
        // only one error goes out.
        cancelRequest()
        // This message is only emitted and not saved, so history keeps no failed answer.
        val message = ChatMessageBean(message_id = messageId, message_type = 1, is_end = true, is_error = true)
        message.jsonData = JsonUtils.toJson(message)
        viewModelScope.launch { messageFlow.emit(message) }
    }

    fun cancelRequest() {
        mEventSource?.let {
            try {
                it.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mEventSource = null
        }
    }

    fun saveMessage(content: String?, messageId: Long?) {
        // The fields are copied first, so the write uses their values at call time rather than
        // when the coroutine runs.
        val category = category
        val aiCode = sessionId
        viewModelScope.launch { saveMessageToDb(category, aiCode, content, messageId) }
    }

    fun clearMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            GPTMessageDaoHelper.getInstance().deleteMessages(UserBiz.get().accountID, category, sessionId)
        }
    }

    /** { message_list, has_more } for the page, newest page before bean.last */
    suspend fun getHistoryMessages(bean: ZBJTAIGptHistoryMessageBean): Map<String, Any> = withContext(Dispatchers.IO) {
        // One extra row shows whether older messages remain. For size 10, pageSize is 11: at most
        // 10 messages are returned, and has_more is true only when 11 rows came back. A size of 0
        // or less means 10 per page.
        val pageSize = if (bean.size > 0) bean.size + 1 else 11
        val list = GPTMessageDaoHelper.getInstance().listRecentMessagesBefore(
            UserBiz.get().accountID, category, sessionId, pageSize, if (bean.last > 0) bean.last else null
        )
        val messages = JsonArray()
        // Rows whose message is null or not valid JSON are skipped, so a page can be short while
        // has_more is still true.
        list?.take(pageSize - 1)?.forEach { row ->
            row?.message?.let {
                try {
                    messages.add(JsonParser.parseString(it))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mapOf("message_list" to messages, "has_more" to ((list?.size ?: 0) >= pageSize))
    }

    /** rating: 1 like, 0 dislike; the stored question and answer go with it */
    fun feedback(type: Int, messageId: Long?, rating: Int, reason: String? = null) {
        // Sends the stored answer's whole JSON as the answer and its ask_question as the question.
        // If nothing is stored or the JSON does not parse, the question is null.
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) {
                GPTMessageDaoHelper.getInstance().loadMessage(UserBiz.get().accountID, category, sessionId, messageId)?.message
            }
            val question = try {
                JsonUtils.parseObject(answer, ChatMessageBean::class.java)?.ask_question
            } catch (e: Exception) {
                null
            }
            AIFeedbackTask(object : APIExpandCallback<Any>() {
                override fun onSuccess(data: Any?) {
                }
            }).exe(type, question, answer, reason, rating, sessionId)
        }
    }

    override fun onCleared() {
        cancelRequest()
        super.onCleared()
    }
}
