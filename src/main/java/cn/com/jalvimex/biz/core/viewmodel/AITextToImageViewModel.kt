/*
 * Turns user text into an AI-generated image in stages and reports every outcome through one
 * shared flow. First, key information is streamed over server-sent events and the chunks are
 * merged. Then the merged text is submitted as an image task, and the task result is polled on a
 * timer. The stream, the current task call and the polling subscription are shared state, and
 * cancelRequest tears all three down. Collectors tell values apart by type: a Throwable carries a
 * message to show, null means the app went to the login page, a String is a saved file path, and
 * other values are result or config beans.
 */
package cn.com.jalvimex.biz.core.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.AICreateBean
import cn.com.jalvimex.biz.core.model.AICreateConfigBean
import cn.com.jalvimex.biz.core.model.AICreateResponse
import cn.com.jalvimex.biz.core.model.AITextToImageResultBean
import cn.com.jalvimex.biz.core.model.AITextToImageTaskBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.DailyHeaderInterceptor
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.AICreateConfigTask
import cn.com.jalvimex.biz.core.network.task.AIFeedbackTask
import cn.com.jalvimex.biz.core.network.task.AITextToImageResultTask
import cn.com.jalvimex.biz.core.network.task.AITextToImageSubmitTask
import cn.com.jalvimex.biz.core.network.task.ApiInit
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback
import com.core.network.api.ApiCall
import com.core.network.utils.ParamsBuilder
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.ZBToast
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit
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
import org.json.JSONObject

/**
 * Everything started here lives until onCleared, which runs cancelRequest so no stream, call or
 * timer outlives the ViewModel.
 */
class AITextToImageViewModel : ViewModel() {

    /**
     * Accumulates the current stream's chunks. getTextKeyInfo resets it to null, so the first
     * chunk of a new stream becomes the base and later chunks append to it.
     */
    private var mAICreateBean: AICreateBean? = null


    /**
     * Has no replay, so values emitted while nothing collects are dropped. Up to 10 values can
     * queue for a slow collector before emit suspends.
     */
    val mTextToImageSharedFlow: MutableSharedFlow<Any?> =
        MutableSharedFlow(extraBufferCapacity = 10)


    /**
     * The stream that is current. Listener callbacks compare their source against it to ignore
     * stale streams, so it is set to null before or while a stream is cancelled.
     */
    var mEventSource: EventSource? = null

    /**
     * The one tracked task call. Each callback sets it back to null when it finishes, and
     * getImageResult cancels it before each new poll.
     */
    var mApiCall: ApiCall? = null

    private var mDisposable: Disposable? = null

    /**
     * Never assigned in this class. feedback sends it as imageUrl and saveImage downloads it.
     */
    var mPicUrl: String? = null
    /**
     * Set by submitTask to the merged key-info text. feedback sends it as the description.
     */
    private var mKeyInfo: String? = null
    var mImageStyle: String? = null
    var mLikeStatus: Int = -1
    /**
     * A second call finds the field null and does nothing, so teardown paths can call it freely.
     */
    internal fun cancelTimer() {
        if (null != mDisposable) {
            if (!mDisposable!!.isDisposed) {
                mDisposable?.dispose()
            }
            mDisposable = null
        }
    }

    // Polls the task result on a 2-second timer; the tick with value 14 is the last attempt
    private fun getImageResult(context: Context, taskId: String) {
        // interval(0, 2) ticks at once and then every 2 seconds. take(15) keeps ticks 0 to 14, so
        // the last poll starts about 28 seconds in. Subscribers run on the IO scheduler.
        val timer = Observable.interval(0, 2, TimeUnit.SECONDS).take(15).observeOn(Schedulers.io())
        mDisposable = timer.subscribe(Consumer {
            // Cancels a poll still in flight so that requests from overlapping ticks do not pile
            // up.
            mApiCall?.cancel()
            mApiCall =
                AITextToImageResultTask(object : APIExpandCallback<AITextToImageResultBean>() {
                    override fun onSuccess(data: AITextToImageResultBean?) {
                        mApiCall = null
                        viewModelScope.launch {
                            if (data?.urls.isNullOrEmpty()) {
                                // `it` is the timer tick. An empty result is only an error on the
                                // final tick; on earlier ticks the next poll simply tries again.
                                if (it == 14L) {
                                    mTextToImageSharedFlow.emit(Throwable(context.getString(R.string.module_core_load_error_tip)))
                                }
                            } else {
                                mTextToImageSharedFlow.emit(data)
                                // The first non-empty result ends polling.
                                cancelTimer()
                            }
                        }

                    }

                    override fun onError(errCode: Int, errMsg: String?) {
                        mApiCall = null
                        // Any server error stops polling at once, so later ticks never retry.
                        cancelTimer()
                        viewModelScope.launch {
                            mTextToImageSharedFlow.emit(
                                Throwable(
                                    if (errMsg.isNullOrEmpty()) {
                                        context.getString(R.string.module_core_load_error_tip)
                                    } else {
                                        errMsg
                                    }
                                )
                            )
                        }


                    }
                }).exe(taskId)


        }, Consumer {
            // Handles an error from the timer stream itself rather than from a poll request.
            viewModelScope.launch {
                mTextToImageSharedFlow.emit(Throwable(context.getString(R.string.module_core_load_error_tip)))
            }
        })

    }

    /**
     * onEvent runs on an OkHttp thread, and this lock serializes merges into mAICreateBean.
     */
    @Synchronized
    private fun receiveData(context: Context, data: String) {
        try {
            // A parse failure falls to the catch below, which prints it and ignores the chunk.
            val bean = JsonUtils.parseObject(data, AICreateResponse::class.java)
            when (bean.code) {
                0 -> {
                    bean.data?.let {
                        if (mAICreateBean == null) {
                            mAICreateBean = bean.data
                        } else {
                            // Append the streamed chunk to the result collected so far
                            if (!it.result.isNullOrEmpty()) {
                                if (!mAICreateBean?.result.isNullOrEmpty()) {
                                    mAICreateBean?.result = mAICreateBean?.result + it.result
                                } else {
                                    mAICreateBean?.result = it.result
                                }
                            }
                            mAICreateBean?.isEnd = it.isEnd
                            mAICreateBean?.isError = it.isError
                            mAICreateBean?.errorMessage = it.errorMessage
                            // Writes the merged text back into the chunk so the end check below
                            // sees the whole text. Example: chunks "cat " and then "on mat" with
                            // isEnd set give "cat on mat", which is passed to submitTask.
                            it.result = mAICreateBean?.result
                        }

                        if (it.isEnd == true || it.isError == true) {
                            // Clears mEventSource, so any later events from this stream are
                            // ignored.
                            cancelRequest()
                            val result = it.result
                            // Success needs both isEnd and non-empty merged text. An error flag or
                            // empty text emits the server's message, or the default tip.
                            if (it.isEnd == true && !result.isNullOrEmpty()) {
                                submitTask(context, result)
                            } else {
                                viewModelScope.launch {
                                    mTextToImageSharedFlow.emit(
                                        Throwable(if (it.errorMessage.isNullOrEmpty()) context.getString(R.string.module_core_load_error_tip) else it.errorMessage)
                                    )
                                }
                            }
                        }
                    }


                }

                // For these codes, a toast shows only while the session id is valid, and the cache
                // is cleared only for logged-in users. The session is then expired and recreated,
                // the app goes to login, and null is emitted. The stream is cancelled inside the
                // coroutine, so the clearing happens after this method returns.
                402, 50101 -> {
                    viewModelScope.launch {
                        if (UserBiz.get().ifValidSessionId()) {
                            ZBToast.showShortTextToast(context, bean.message)
                        }
                        if (UserBiz.get().isLoginUser()) {
                            UserBiz.get().clearLocalCache()
                        }
                        UserBiz.get().sessionExpired()
                        ApiInit.createSession(context, null)
                        Nav.with(context)
                            .to(context.getString(R.string.router_path_login))
                        mTextToImageSharedFlow.emit(null)
                        cancelRequest()
                    }
                }

                // Unlike the branch above, this one clears the cache and goes to login without a
                // toast or a new session.
                50500 -> {
                    viewModelScope.launch {
                        UserBiz.get().clearLocalCache()
                        Nav.with(context).to(context.getString(R.string.router_path_login))
                        mTextToImageSharedFlow.emit(null)
                        cancelRequest()
                    }
                }

                else -> {
                    // Any other code emits the server message, or the default tip when the message
                    // is empty.
                    viewModelScope.launch {
                        mTextToImageSharedFlow.emit(
                            Throwable(
                                if (bean.message.isNullOrEmpty())
                                    context.getString(R.string.module_core_load_error_tip)
                                else bean.message
                            )
                        )
                        cancelRequest()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun submitTask(context: Context, text: String) {
        // Stored before the request so feedback can send the description even if submission fails.
        mKeyInfo = text
        mApiCall = AITextToImageSubmitTask(object : APIExpandCallback<AITextToImageTaskBean>() {
            override fun onSuccess(data: AITextToImageTaskBean?) {
                mApiCall = null
                val taskId = data?.task_id
                // Without a task id there is nothing to poll, so this is reported as an error.
                if (taskId.isNullOrEmpty()) {
                    viewModelScope.launch {
                        mTextToImageSharedFlow.emit(
                            Throwable(context.getString(R.string.module_core_load_error_tip))
                        )
                    }

                } else {
                    getImageResult(context, taskId)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                mApiCall = null
                viewModelScope.launch {
                    mTextToImageSharedFlow.emit(
                        Throwable(
                            if (errMsg.isNullOrEmpty()) {
                                context.getString(R.string.module_core_load_error_tip)
                            } else {
                                errMsg
                            }
                        )
                    )
                }
            }
        }).exe(text, mImageStyle, 1, 3)

    }


    /**
     * Order: the pending call, then the timer, then the stream. mEventSource is set to null even
     * when cancel throws, which makes the listener ignore that source from then on.
     */
    fun cancelRequest() {
        mApiCall?.cancel()
        mApiCall = null
        cancelTimer()
        mEventSource?.let {
            try {
                it.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mEventSource = null
        }
    }

    fun feedback(content: String, reason: String? = null) {
        // A success is also emitted as a Throwable, carrying the thank-you text that collectors
        // show. org.json drops keys whose value is null, so a missing style, description or image
        // URL leaves that key out.
        mApiCall = AIFeedbackTask(object : APIExpandCallback<Any>() {

            override fun onSuccess(data: Any?) {
                mApiCall = null
                viewModelScope.launch {
                    mTextToImageSharedFlow.emit(Throwable("感谢您的反馈"))
                }

            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                viewModelScope.launch {
                    // errMsg may be null here, unlike the other error paths, which fall back to
                    // the default tip.
                    mTextToImageSharedFlow.emit(Throwable(errMsg))
                }

            }
        }).exe(
            2,
            JSONObject().also {
                it.put("content", content)
                it.put("style", mImageStyle)
                it.put("description", mKeyInfo)
            }.toString(),
            JSONObject().put("imageUrl", mPicUrl).toString(),
            reason,
            mLikeStatus
        )
    }

    /**
     * Fetches the style config. A null result emits nothing; an error emits a CustomException that
     * keeps errCode.
     */
    fun getImageStyle(context: Context) {
        mApiCall = AICreateConfigTask(object : APIExpandCallback<AICreateConfigBean>() {
            override fun onSuccess(data: AICreateConfigBean?) {
                mApiCall = null
                if (data != null) {
                    viewModelScope.launch {
                        mTextToImageSharedFlow.emit(data)
                    }
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                mApiCall = null
                viewModelScope.launch {
                    mTextToImageSharedFlow.emit(
                        CustomException(
                            errCode,
                            if (errMsg.isNullOrEmpty()) {
                                context.getString(R.string.module_core_load_error_tip)
                            } else {
                                errMsg
                            }
                        )
                    )
                }
            }
        }).exe()
    }

    fun getTextKeyInfo(context: Context, content: String) {
        // Stops an earlier stream so only this request's chunks are merged.
        val previousSource = mEventSource
        // Cleared before cancel so that the old listener's onFailure or onClosed sees a mismatch
        // and emits no error.
        mEventSource = null
        try {
            previousSource?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mAICreateBean = null
        // The 10-minute read and write timeouts let the stream stay open while chunks arrive
        // slowly. The connect timeout stays at 20 seconds.
        val client = OkHttpClient.Builder().addInterceptor(DailyHeaderInterceptor(context)).retryOnConnectionFailure(true)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.MINUTES)
            .writeTimeout(10, TimeUnit.MINUTES)
            .build()
        val eventSourceFactory: EventSource.Factory = EventSources.createFactory(client)
        val eventSourceListener = object : EventSourceListener() {

            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                // A close on a stream that is still current is an error unless it has already been
                // torn down. The 1-second delay lets the coroutines launched by receiveData, which
                // clear mEventSource later, run before the check below.
                if (mEventSource == eventSource) {
                    viewModelScope.launch {
                        delay(1000)
                        if (mEventSource == eventSource) {
                            cancelRequest()
                            mTextToImageSharedFlow.emit(Throwable(context.getString(R.string.module_core_load_error_tip)))
                        }
                    }
                }
            }

            override fun onEvent(
                eventSource: EventSource, id: String?, type: String?, data: String
            ) {
                // Drops events from a source that is no longer current, including those still
                // delivered after cancelRequest has cleared the source.
                if (mEventSource != eventSource) return
                receiveData(context, data)
            }


            override fun onFailure(
                eventSource: EventSource,
                t: Throwable?,
                response: Response?
            ) {
                super.onFailure(eventSource, t, response)
                // Failures from replaced or cancelled sources are ignored. Only the current stream
                // is torn down and reported.
                if (mEventSource == eventSource) {
                    cancelRequest()
                    viewModelScope.launch {
                        mTextToImageSharedFlow.emit(Throwable(context.getString(R.string.module_core_load_error_tip)))
                    }
                }
            }

            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
            }
        }
        // The scheme and host are read from settings on each call.
        val url = Uri.Builder().scheme(APIManager.scheme(context))
            .authority(SettingManager.getInstance().getApiHost(context))
            .path("/api/ai/create/stream/contentToKeyInfo").build().toString()

        val map: HashMap<String, String> = HashMap()
        map["question"] = content
        // The body is a JSON object whose only field is question.
        val jsonStr = JSONObject(map).toString()

        val requestBody = jsonStr.toRequestBody(ParamsBuilder.JSON_MEDIA_TYPE)
        val request: Request = Request.Builder().url(url).post(requestBody)
            .addHeader("Accept", "text/event-stream").build()
        mEventSource = eventSourceFactory.newEventSource(request, eventSourceListener)
    }

    override fun onCleared() {
        cancelRequest()
        super.onCleared()
    }


    fun saveImage(context: Context) {
        // The target is the app-specific external "picture" folder, and
        // setSaveToPublicStorage(false) keeps the file out of public storage. A null folder means
        // storage is unavailable.
        val pictureDir = context.getExternalFilesDir("picture")
        if (pictureDir == null) {
            viewModelScope.launch {
                mTextToImageSharedFlow.emit(Throwable("图片保存失败"))
            }
            return
        }
        val builder = ParamsBody.Builder().url(mPicUrl)
            .setPrivateDirectoryPath(pictureDir.absolutePath)
            .setSaveToPublicStorage(false)
            .callback(object : AbsDownloadCallback() {
                override fun onFail(err: String?) {
                    viewModelScope.launch {
                        mTextToImageSharedFlow.emit(Throwable("图片保存失败"))
                    }
                }

                override fun onSuccess(filePath: String?) {
                    viewModelScope.launch {
                        // A success callback is trusted only if the path is non-empty and the file
                        // exists; otherwise it is reported as a failure.
                        if (filePath.isNullOrEmpty() || !File(filePath).exists()) {
                            mTextToImageSharedFlow.emit(Throwable("图片保存失败"))
                        } else {
                            // On success the saved file path is emitted as a String.
                            mTextToImageSharedFlow.emit(filePath)
                        }
                    }
                }
            })

        DownloadUtils.get().download(builder.build(), context)
    }

}
