/*
 * Streams AI-generated text over server-sent events and passes it to the UI through a shared flow.
 * getAIContent builds an OkHttp client and a POST request, cancels any earlier stream and clears
 * the accumulated bean. receiveData then parses each event and merges the chunks into aiContent.
 * Every ending (an error code, a failure or a close) calls cancelRequest and emits null, a message
 * string or a load-error string, so collectors must handle Any?. mEventSource marks the live
 * stream, and listener callbacks from any other source are ignored.
 */
package zjol.com.cn.news.reporterhelp.viewmodel

import android.content.Context
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.network.DailyHeaderInterceptor
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.task.ApiInit
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.selrovel.core.glide.SSLSocketManager
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.ZBToast

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

import zjol.com.cn.news.R
import zjol.com.cn.news.reporterhelp.bean.AIContentBean
import zjol.com.cn.news.reporterhelp.bean.AIContentResponseBean

class AIContentViewModel : ViewModel() {
    var mEventSource: EventSource? = null
    var aiContent: AIContentBean? = null
    /**
     * There is no replay and the buffer holds 10 values, so anything emitted before a collector
     * subscribes is lost.
     */
    val flow = MutableSharedFlow<Any?>(0, 10)

    private fun receiveData(context: Context, data: String) {
        // The lock guards aiContent only inside this method; cancelRequest and getAIContent change
        // state without taking it.
        synchronized(this) {  // 只对该方法加锁
            try {
                val bean = JsonUtils.parseObject(data, AIContentResponseBean::class.java)

                when (bean.code) {
                    0 -> {
                        bean.data?.let { item ->
                            if (aiContent == null) {
                                // The first chunk becomes the accumulator itself, so item and
                                // aiContent are then the same object.
                                aiContent = item
                            } else {
                                aiContent?.apply {
                                    item.type?.run { type = this }
                                    item.biz_type?.run { biz_type = this }
                                    if (!item.title.isNullOrEmpty()) {
                                        title = item.title
                                    }
                                    if (!item.content.isNullOrEmpty()) {
                                        // Text is appended rather than replaced: "Hel" followed by
                                        // a chunk of "lo" gives "Hello". Empty chunks leave the
                                        // text unchanged.
                                        content =
                                            if (!content.isNullOrEmpty()) content + item.content else item.content
                                    }
                                    // is_end is copied even when it is null, so it always reflects
                                    // the latest chunk.
                                    is_end = item.is_end
                                }
                                // The chunk is overwritten with the merged fields, so collectors
                                // receive the whole text so far rather than just the delta.
                                item.type = aiContent?.type
                                item.biz_type = aiContent?.biz_type
                                item.title = aiContent?.title
                                item.content = aiContent?.content

                            }
                            // Cancelling here clears mEventSource, so the later onClosed for this
                            // source fails the identity check and emits no error.
                            if (item.is_end == true) {
                                cancelRequest()
                            }
                            viewModelScope.launch {
                                flow.emit(item)
                            }
                        }
                    }
                    // These codes are handled as an expired session. The toast shows only while a
                    // valid session id exists. Local data is cleared for logged-in users, and a
                    // new session is created before the user is sent to login.
                    402, 50101 -> {
                        viewModelScope.launch {
                            if (UserBiz.get().ifValidSessionId()) {
                                ZBToast.showShortTextToast(context, bean.msg)
                            }
                            if (UserBiz.get().isLoginUser) {
                                UserBiz.get().clearLocalCache()
                            }
                            //清除Session信息
                            UserBiz.get().sessionExpired()
                            ApiInit.createSession(context, null)
                            Nav.with(context).to(context.getString(R.string.router_path_login))
                            cancelRequest()
                            flow.emit(null)
                        }
                    }
                    // This code clears local data and goes to login without expiring or recreating
                    // the session.
                    50500 -> {
                        viewModelScope.launch {
                            UserBiz.get().clearLocalCache()
                            Nav.with(context).to(context.getString(R.string.router_path_login))
                            cancelRequest()
                            flow.emit(null)
                        }
                    }
                    else -> {
                        viewModelScope.launch {
                            cancelRequest()
                            // Any other code ends the stream and emits the server message, or null
                            // when the message is empty.
                            flow.emit(if (bean.msg.isNullOrEmpty()) null else bean.msg)
                        }
                    }
                }
            } catch (e: Exception) {
                // Parse errors are only printed. Nothing is emitted, so collectors get no signal
                // for that event.
                e.printStackTrace()
            }
        }
    }

    fun getAIContent(context: Context, content: String) {
        val eventSourceListener = object : EventSourceListener() {


            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                // Events from a source that has been replaced or cancelled are dropped.
                if (this@AIContentViewModel.mEventSource == eventSource) {
                    receiveData(context, data)
                }
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                super.onFailure(eventSource, t, response)
                // A transport or HTTP failure on the current stream emits the generic load-error
                // text.
                if (this@AIContentViewModel.mEventSource == eventSource) {
                    cancelRequest()
                    viewModelScope.launch {
                        flow.emit(context.getString(R.string.module_core_load_error_tip))
                    }
                }
            }

            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                if (this@AIContentViewModel.mEventSource == eventSource) {
                    //延迟后再确认连接仍是当前实例
                    viewModelScope.launch {
                        // A close without an earlier is_end true chunk is treated as a failure and
                        // emits the load-error text.
                        delay(1000)
                        if (this@AIContentViewModel.mEventSource == eventSource) {
                            cancelRequest()
                            flow.emit(context.getString(R.string.module_core_load_error_tip))
                        }
                    }
                }

            }

        }

        // The 10-minute read and write timeouts allow long generation. The connect timeout is 20
        // seconds.
        val clientBuilder =
            OkHttpClient.Builder().addInterceptor(DailyHeaderInterceptor(context)).retryOnConnectionFailure(true)
                .connectTimeout(20, TimeUnit.SECONDS).readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
        // A new client and factory are built on every call and are not shared between requests.
        val factory = EventSources.createFactory(
            clientBuilder.sslSocketFactory(
                SSLSocketManager.createSocketFactory(),
                SSLSocketManager.createTrustManager()
            ).hostnameVerifier(SSLSocketManager.createHostnameVerifier()).build()
        )
        // The scheme and host come from app settings, so the endpoint follows the configured API
        // environment.
        val url = Uri.Builder()
            .scheme(APIManager.scheme(context))
            .authority(SettingManager.getInstance().getApiHost(context))
            .path("/api/report/gpt/ai_output")
            .build().toString()
        // The old stream is cancelled before aiContent is reset, so its late chunks cannot merge
        // into the new result.
        cancelRequest()
        aiContent = null
        mEventSource = factory.newEventSource(
            Request.Builder()
                .url(url)
                .post(
                    FormBody.Builder()
                        .add("content", content)
                        .build()
                ).addHeader("Accept", "text/event-stream")
                .build(), eventSourceListener
        )

    }

    /**
     * Calling this twice is harmless. mEventSource is nulled even if cancel throws, which makes
     * every callback from that source inert.
     */
    fun cancelRequest() {
        if (mEventSource != null) {
            try {
                mEventSource?.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mEventSource = null
            }
        }
    }

    /**
     * 退出界面，关闭连接
     */
    override fun onCleared() {
        // Closes the stream when the screen's view model is destroyed, so no callbacks run after
        // that.
        cancelRequest()
        super.onCleared()
    }

}
