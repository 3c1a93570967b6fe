/*
 * Runs a two-stage image-to-text generation over server-sent events and reports results and errors
 * through one shared flow. uploadImages uploads the pictures and, when every upload succeeds and
 * key extraction is requested, starts getImageKeyInfo. receiveKeyInfo merges that stream's chunks
 * into mAIKeyInfo, and once the stream marks its end with a non-empty result, that text is passed
 * to getContent. receiveContent merges the content stream into mAIContent and emits each growing
 * snapshot. cancelRequest clears both stream fields and mApiCall, and the listeners compare
 * themselves against those fields so they can ignore callbacks from streams that were replaced or
 * cancelled.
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
import cn.com.jalvimex.biz.core.model.AIErrorBean
import cn.com.jalvimex.biz.core.network.DailyHeaderInterceptor
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.AICreateConfigTask
import cn.com.jalvimex.biz.core.network.task.AIFeedbackTask
import cn.com.jalvimex.biz.core.utils.MediaUploadUtils
import com.core.network.api.ApiCall
import com.core.network.utils.ParamsBuilder

import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.JsonUtils
import java.util.concurrent.TimeUnit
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

class AIImageToTextViewModel : ViewModel() {

    /**
     * Comma-joined ids of the uploaded images, set only when every upload succeeded, and sent back
     * later by feedback.
     */
    private var mImageIds: String? = null

    //生成内容所使用的关键信息
    private var mKeyword: String? = null

    /**
     * Style sent with the content request and with feedback; null unless the caller sets it.
     */
    var mTextStyle: String? = null

    /**
     * Carries mixed payloads, so collectors must branch on the runtime type: AICreateBean content
     * snapshots, AICreateConfigBean, ScanEntity for each uploaded image, Unit for upload or
     * feedback success, and Throwable or AIErrorBean for errors. With no replay, values emitted
     * while nobody collects are lost.
     */
    val mImageToTextSharedFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 10)

    /**
     * Key-info text merged across the chunks of the first stream; reset at the start of each
     * getImageKeyInfo call.
     */
    private var mAIKeyInfo: AICreateBean? = null
    /**
     * Content merged across the chunks of the second stream; its result is also read by feedback.
     */
    var mAIContent: AICreateBean? = null

    //限定文字字数，默认100
    var mTextCount = 100

    // 用户对此次回答内容的点赞状态，默认为-1
    var mLikeStatus = -1

    /**
     * The current key-info stream; null once it is cancelled, which is what makes this listener's
     * late callbacks no-ops.
     */
    var mKeyInfoEventSource: EventSource? = null
    /**
     * The current content stream; isRequesting and the listener identity checks rely on it being
     * null when idle.
     */
    var mContentEventSource: EventSource? = null

    /**
     * Only one of the style and feedback calls is tracked at a time, and a new call overwrites
     * this field without cancelling the old one.
     */
    var mApiCall: ApiCall? = null

    /**
     * Opens the key-info stream for already-uploaded image URLs; a messageId of null makes errors
     * go out as a plain Throwable instead of an AIErrorBean.
     */
    fun getImageKeyInfo(context: Context, pictureList: List<String>, messageId: Long?) {
        // Clears the field before cancelling, so callbacks raised by the old stream fail the
        // identity checks below.
        mKeyInfoEventSource?.let {
            mKeyInfoEventSource = null
            it.cancel()
        }
        mAIKeyInfo = null
        // A fresh client is built per call, and the ten-minute read timeout leaves room for a
        // long-running event stream.
        val okHttpClient = OkHttpClient.Builder().addInterceptor(DailyHeaderInterceptor(context))
            .retryOnConnectionFailure(true).connectTimeout(20, TimeUnit.SECONDS).readTimeout(10, TimeUnit.MINUTES).writeTimeout(10, TimeUnit.MINUTES)
            .build()
        val eventSourceFactory = EventSources.createFactory(okHttpClient)
        val eventSourceListener = object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
            }

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                // Once cancelRequest has cleared the field or a newer stream has replaced it, late
                // events from this stream are dropped instead of being merged.
                if (mKeyInfoEventSource != eventSource) {
                    return
                }
                receiveKeyInfo(context, data, messageId)
            }

            // Reaching close while this stream is still current means no chunk carried an end or
            // error flag, since those paths clear the field first, so the close is treated as an
            // error.
            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                if (mKeyInfoEventSource == eventSource) {
                    viewModelScope.launch {
                        onKeyInfoClosed(eventSource, messageId, context)
                    }
                }
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                super.onFailure(eventSource, t, response)
                // The failure is reported only if this stream is still current; a failure that
                // follows cancelRequest is skipped.
                if (mKeyInfoEventSource == eventSource) {
                    cancelRequest()
                    viewModelScope.launch {
                        onKeyInfoFailure(messageId, context)
                    }
                }
            }
        }

        val host = SettingManager.getInstance().getApiHost(context)
        // encodedAuthority takes the configured host string as it is, so a host with a port is
        // kept intact.
        val url = Uri.Builder().scheme(APIManager.scheme(context)).encodedAuthority(host)
            .path("/api/ai/create/stream/imageToKeyInfo").build().toString()
        val param = HashMap<String, Any?>()
        // Android's JSONObject wraps the list, so the URLs are sent as a JSON array under
        // "images".
        param["images"] = pictureList
        val params = JSONObject(param)
        val body = params.toString().toRequestBody(ParamsBuilder.JSON_MEDIA_TYPE)
        val request = Request.Builder().url(url).post(body).addHeader("Accept", "text/event-stream").build()
        // The request starts as soon as the event source is created, and the field is set from the
        // return value, so the identity checks depend on that assignment.
        mKeyInfoEventSource = eventSourceFactory.newEventSource(request, eventSourceListener)
    }

    /**
     * Second stage: turns the key text into content using the current mTextStyle and mTextCount;
     * it also records the keyword for feedback.
     */
    fun getContent(context: Context, keyword: String, messageId: Long?) {
        mKeyword = keyword
        mContentEventSource?.let {
            mContentEventSource = null
            it.cancel()
        }
        mAIContent = null
        val okHttpClient = OkHttpClient.Builder().addInterceptor(DailyHeaderInterceptor(context))
            .retryOnConnectionFailure(true).connectTimeout(20, TimeUnit.SECONDS).readTimeout(10, TimeUnit.MINUTES).writeTimeout(10, TimeUnit.MINUTES)
            .build()
        val eventSourceFactory = EventSources.createFactory(okHttpClient)
        val eventSourceListener = object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
            }

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                if (mContentEventSource != eventSource) {
                    return
                }
                receiveContent(context, data, messageId)
            }

            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                // Same rule as the key-info stream: a close while the field still points here
                // means the stream ended without an end flag.
                if (mContentEventSource == eventSource) {
                    viewModelScope.launch {
                        onContentClosed(eventSource, messageId, context)
                    }
                }
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                super.onFailure(eventSource, t, response)
                if (mContentEventSource == eventSource) {
                    cancelRequest()
                    viewModelScope.launch {
                        onContentFailure(messageId, context)
                    }
                }
            }
        }

        val host = SettingManager.getInstance().getApiHost(context)
        val url = Uri.Builder().scheme(APIManager.scheme(context)).encodedAuthority(host)
            .path("/api/ai/create/stream/keyInfoToContent").build().toString()
        val param = HashMap<String, Any?>()
        param["keyword"] = keyword
        param["style"] = mTextStyle
        param["number"] = mTextCount
        val params = JSONObject(param)
        val body = params.toString().toRequestBody(ParamsBuilder.JSON_MEDIA_TYPE)
        val request = Request.Builder().url(url).post(body).addHeader("Accept", "text/event-stream").build()
        mContentEventSource = eventSourceFactory.newEventSource(request, eventSourceListener)
    }

    /**
     * Synchronized because stream callbacks arrive on OkHttp threads, and the merge into
     * mAIKeyInfo must not interleave.
     */
    @Synchronized
    fun receiveKeyInfo(context: Context, data: String, messageId: Long?) {
        try {
            val item = JsonUtils.parseObject(data, AICreateResponse::class.java)
            if (item.code == 0) {
                val newBean = item.data
                if (newBean != null) {
                    // The first chunk becomes the accumulator itself; later chunks append their
                    // result and overwrite the status flags. For example, chunks "a" and then "b"
                    // with isEnd true leave result "ab" and isEnd true.
                    if (mAIKeyInfo == null) {
                        mAIKeyInfo = newBean
                    } else {
                        if (!newBean.result.isNullOrEmpty()) {
                            if (mAIKeyInfo?.result.isNullOrEmpty()) {
                                mAIKeyInfo?.result = newBean.result
                            } else {
                                mAIKeyInfo?.result = mAIKeyInfo?.result?.plus(newBean.result)
                            }
                        }
                        mAIKeyInfo?.isEnd = newBean.isEnd
                        mAIKeyInfo?.isError = newBean.isError
                        mAIKeyInfo?.errorMessage = newBean.errorMessage
                    }
                    if (mAIKeyInfo?.isEnd == true || mAIKeyInfo?.isError == true) {
                        // The stream is stopped before any follow-up, which also clears
                        // mKeyInfoEventSource, so onClosed for this stream finds no match and
                        // emits nothing.
                        cancelRequest()
                        if (mAIKeyInfo?.isEnd == true) {
                            // 关键信息生成完毕后，再用它生成内容
                            if (!mAIKeyInfo?.result.isNullOrEmpty()) {
                                // The return skips the error path, so a successful key stage leads
                                // straight into the content request.
                                getContent(context, mAIKeyInfo?.result!!, messageId)
                                return
                            }
                        }
                        // Reached when the stream errored or ended with empty text; the latest
                        // chunk's errorMessage is emitted, with the default tip used when it is
                        // empty.
                        viewModelScope.launch {
                            handleKeyInfoData(messageId, newBean, context)
                        }
                    }
                }
            } else if (item.code == 402 || item.code == 50101) {
                viewModelScope.launch {
                    onKeyInfoRejected(context, item)
                }
            } else if (item.code == 50500) {
                viewModelScope.launch {
                    onKeyInfoServerError(context)
                }
            } else {
                viewModelScope.launch {
                    onKeyInfoError(messageId, item, context)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors receiveKeyInfo, but it emits every chunk instead of waiting for the end, so the UI
     * can show the text as it grows.
     */
    @Synchronized
    fun receiveContent(context: Context, data: String, messageId: Long?) {
        try {
            val item = JsonUtils.parseObject(data, AICreateResponse::class.java)
            if (item.code == 0) {
                val newBean = item.data
                if (newBean != null) {
                    // Tagging is done before the merge, so the first chunk, which becomes
                    // mAIContent, also carries the messageId and type.
                    newBean.messageId = messageId
                    newBean.messageType = 1
                    if (mAIContent == null) {
                        mAIContent = newBean
                    } else {
                        if (!newBean.result.isNullOrEmpty()) {
                            if (mAIContent?.result.isNullOrEmpty()) {
                                mAIContent?.result = newBean.result
                            } else {
                                mAIContent?.result = mAIContent?.result?.plus(newBean.result)
                            }
                        }
                        mAIContent?.isEnd = newBean.isEnd
                        mAIContent?.isError = newBean.isError
                        mAIContent?.errorMessage = newBean.errorMessage
                        // The emitted bean is replaced with the full text so far. For example,
                        // after "Hel" and "lo", the second emission carries "Hello" and not "lo".
                        newBean.result = mAIContent?.result
                    }
                    // The flags checked here are the latest chunk's own, and stopping the streams
                    // still lets this final chunk be emitted below.
                    if (newBean.isEnd == true || newBean.isError == true) {
                        cancelRequest()
                    }
                    viewModelScope.launch {
                        handleContentData(newBean, messageId, context)
                    }
                }
            } else if (item.code == 402 || item.code == 50101) {
                viewModelScope.launch {
                    onContentRejected(context, item)
                }
            } else if (item.code == 50500) {
                viewModelScope.launch {
                    onContentServerError(context)
                }
            } else {
                // Unlike the other branches, this one builds its error inline, with the same rule
                // as emitError: an empty message falls back to the default tip, and a null
                // messageId yields a Throwable.
                viewModelScope.launch {
                    cancelRequest()
                    if (messageId == null) {
                        mImageToTextSharedFlow.emit(
                            Throwable(
                                if (item.message.isNullOrEmpty()) {
                                    context.getString(R.string.module_core_load_error_tip)
                                } else {
                                    item.message
                                }
                            )
                        )
                    } else {
                        mImageToTextSharedFlow.emit(
                            AIErrorBean(
                                messageId, if (item.message.isNullOrEmpty()) {
                                    context.getString(R.string.module_core_load_error_tip)
                                } else {
                                    item.message
                                }
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the configuration; success emits the AICreateConfigBean, and failure emits a
     * Throwable from errMsg or the default tip.
     */
    fun getTextStyle(context: Context) {
        mApiCall = AICreateConfigTask(object : APIExpandCallback<AICreateConfigBean>() {
            override fun onSuccess(data: AICreateConfigBean?) {
                mApiCall = null
                if (data != null) {
                    viewModelScope.launch {
                        onTextStyleSuccess(data)
                    }
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                mApiCall = null
                viewModelScope.launch {
                    onTextStyleError(errCode, errMsg, context)
                }
            }
        }).exe()
    }

    /**
     * Uploads first, then counts the results from each entity's image_id, image_url and errorCode
     * after the callback runs.
     */
    fun uploadImages(context: Context, mediaList: List<ScanEntity>, needGetImageKey: Boolean) {
        MediaUploadUtils.instance.uploadFile(context, mediaList, false, null,
            1080, 1920, 2097152L) {
            val imageUrlList = ArrayList<String>() //原图链接
            val imageIdList = ArrayList<String>()  //原图传参
            var failCount = 0
            var notCompliant = 0
            mediaList.forEach {
                // An image counts as failed if either its id or its URL is missing; errorCode
                // 11002 is also counted separately for the message.
                if (it.image_id.isNullOrEmpty() || it.image_url.isNullOrEmpty()) {
                    //对于不符合要求的图片，提示用户，都成功则调用接口
                    failCount++
                    if (it.errorCode == 11002) {
                        notCompliant++
                    }
                } else {
                    imageUrlList.add(it.image_url!!)
                    imageIdList.add(it.image_id!!)
                    // Each uploaded image is emitted as it is found, even when other images in the
                    // batch failed.
                    if (needGetImageKey) {
                        viewModelScope.launch {
                            uploadImage(it)
                        }
                    }
                }
            }
            // Any failure blocks the next stage. For example, 3 images with 2 failures, one of
            // them 11002, produce "2张图片上传失败（1张不符合平台规范）".
            if (failCount > 0) {
                val numberText = if (notCompliant > 0) {
                    "${failCount}张图片上传失败（${notCompliant}张不符合平台规范）"
                } else {
                    "${failCount}张图片上传失败"
                }
                viewModelScope.launch {
                    uploadFailed(numberText)
                }
            } else {
                mImageIds = imageIdList.joinToString(",")
                if (needGetImageKey) {
                    // Only the URLs are sent to the key stage; the ids are kept for feedback.
                    getImageKeyInfo(context, imageUrlList, null)
                } else {
                    viewModelScope.launch {
                        uploadSucceeded()
                    }
                }
            }
        }
    }

    /**
     * Reports only the two streams; a style or feedback call in flight does not count.
     */
    fun isRequesting(): Boolean {
        return mKeyInfoEventSource != null || mContentEventSource != null
    }

    /**
     * Each cancel is wrapped so that one throwing does not leave the other stream running, and
     * each field is nulled even after an exception.
     */
    fun cancelRequest() {
        mApiCall?.let {
            it.cancel()
            mApiCall = null
        }
        mKeyInfoEventSource?.let {
            try {
                it.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mKeyInfoEventSource = null
        }
        mContentEventSource?.let {
            try {
                it.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mContentEventSource = null
        }
    }

    /**
     * Sends the inputs and output of the last generation together with the like status; the 3 is
     * passed through as given.
     */
    fun feedback(reason: String? = null) {
        mApiCall = AIFeedbackTask(object : APIExpandCallback<Any>() {
            override fun onSuccess(data: Any?) {
                mApiCall = null
                viewModelScope.launch {
                    onFeedbackSuccess()
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                viewModelScope.launch {
                    onFeedbackError(errMsg)
                }
            }
        }).exe(
            3,
            JSONObject().apply {
                put("keyword", mKeyword)
                put("style", mTextStyle)
                put("number", mTextCount)
                // mImageIds is null unless the last upload batch fully succeeded.
                put("images", mImageIds)
            }.toString(),
            JSONObject().apply {
                // The content field holds the full text merged so far, which may be partial if the
                // stream was cancelled.
                put("content", mAIContent?.result)
            }.toString(),
            reason,
            mLikeStatus
        )
    }

    /**
     * Stops any open streams before the ViewModel goes away, so no listener keeps writing into a
     * scope that is already cancelled.
     */
    override fun onCleared() {
        cancelRequest()
        super.onCleared()
    }

    // 按是否有消息id发出错误，消息为空时使用默认提示
    private suspend fun emitError(messageId: Long?, message: String?, context: Context) {
        val text = if (message.isNullOrEmpty()) {
            context.getString(R.string.module_core_load_error_tip)
        } else {
            message
        }
        if (messageId == null) {
            mImageToTextSharedFlow.emit(Throwable(text))
        } else {
            mImageToTextSharedFlow.emit(AIErrorBean(messageId, text))
        }
    }

    /**
     * The check is repeated inside the coroutine because a new stream or a cancelRequest may have
     * run between the close callback and this launch.
     */
    private suspend fun onKeyInfoClosed(eventSource: EventSource, messageId: Long?, context: Context) {
        if (mKeyInfoEventSource == eventSource) {
            cancelRequest()
            emitError(messageId, null, context)
        }
    }

    private suspend fun onKeyInfoFailure(messageId: Long?, context: Context) {
        emitError(messageId, null, context)
    }

    /**
     * Called only when the key stage did not go on to content, so its result is always turned into
     * an error.
     */
    private suspend fun handleKeyInfoData(messageId: Long?, bean: AICreateBean, context: Context) {
        emitError(messageId, bean.errorMessage, context)
    }

    private suspend fun onKeyInfoRejected(context: Context, response: AICreateResponse) {
        cancelRequest()
        emitError(null, response.message, context)
    }

    private suspend fun onKeyInfoServerError(context: Context) {
        cancelRequest()
        emitError(null, null, context)
    }

    private suspend fun onKeyInfoError(messageId: Long?, response: AICreateResponse, context: Context) {
        cancelRequest()
        emitError(messageId, response.message, context)
    }

    private suspend fun onContentClosed(eventSource: EventSource, messageId: Long?, context: Context) {
        if (mContentEventSource == eventSource) {
            cancelRequest()
            emitError(messageId, null, context)
        }
    }

    private suspend fun onContentFailure(messageId: Long?, context: Context) {
        emitError(messageId, null, context)
    }

    /**
     * Emits the whole bean; the bean's result already holds the merged text.
     */
    private suspend fun handleContentData(bean: AICreateBean, messageId: Long?, context: Context) {
        mImageToTextSharedFlow.emit(bean)
    }

    private suspend fun onContentRejected(context: Context, response: AICreateResponse) {
        cancelRequest()
        emitError(null, response.message, context)
    }

    private suspend fun onContentServerError(context: Context) {
        cancelRequest()
        emitError(null, null, context)
    }

    private suspend fun onTextStyleSuccess(data: AICreateConfigBean) {
        mImageToTextSharedFlow.emit(data)
    }

    private suspend fun onTextStyleError(errCode: Int, errMsg: String?, context: Context) {
        emitError(null, errMsg, context)
    }

    private suspend fun onFeedbackSuccess() {
        mImageToTextSharedFlow.emit(Unit)
    }

    /**
     * Unlike emitError, this passes errMsg through without the default tip, so the Throwable may
     * have a null message.
     */
    private suspend fun onFeedbackError(errMsg: String?) {
        mImageToTextSharedFlow.emit(Throwable(errMsg))
    }

    private suspend fun uploadImage(entity: ScanEntity) {
        mImageToTextSharedFlow.emit(entity)
    }

    private suspend fun uploadFailed(text: String) {
        mImageToTextSharedFlow.emit(Throwable(text))
    }

    /**
     * Shares Unit with onFeedbackSuccess, so collectors cannot tell the two apart by the value
     * alone.
     */
    private suspend fun uploadSucceeded() {
        mImageToTextSharedFlow.emit(Unit)
    }
}
