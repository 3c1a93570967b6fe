/*
 * Backs the short-video publishing screen. It loads topic and circle lists through network tasks,
 * reads a chosen video's metadata and cover frame, cuts evenly spaced thumbnails and fetches
 * single frames by time. Results reach the UI through lazily created LiveData (cover bitmap, error
 * message, circles, topics) and two shared flows (indexed thumbnails and timed frames). initVideo
 * sets video only after it produces a cover, and initThumbnails and getFrameAtTime return at once
 * while video is null, so initVideo must succeed first. Each frame operation opens its own
 * MediaMetadataRetriever on Dispatchers.IO, records it in a field for onCleared and releases it in
 * its own finally block.
 */
package com.jalvimex.video.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.model.CommunityTopicH5Bean
import cn.com.jalvimex.biz.core.model.CommunityTopicH5ListBean
import cn.com.jalvimex.biz.core.model.VoteBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.CircleListTask
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.core.network.api.ApiCall
import com.tencent.bugly.crashreport.CrashReport
import com.jalvimex.video.model.CropState
import com.jalvimex.video.task.CommunityTopicListTask
import com.jalvimex.video.utils.VideoFrameException
import com.selrovel.core.model.ScanEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @description  发布短视频viewModel
 **/
class PublishShortVideoViewModel : ViewModel() {
    //图片
    private val bitmapData = lazy { MutableLiveData<Bitmap>() }
    /**
     * The LiveData is created on first access through any of these getters, and the same instance
     * is returned afterwards, so observers and postValue callers share one object.
     */
    val bitmap get() = bitmapData.value

    //消息
    private val messageData = lazy { MutableLiveData<String>() }
    val message get() = messageData.value

    //圈子列表
    private val circleListData = lazy { MutableLiveData<List<CircleData>>() }
    val circleList get() = circleListData.value

    //话题列表
    private val topicListData = lazy { MutableLiveData<List<CommunityTopicH5Bean>>() }
    val topicList get() = topicListData.value

    private val uploadLimitLazy = lazy {
        PersonalConfigTaskManager.getInstance().uploadLimitTime
    }

    /**
     * Read from PersonalConfigTaskManager on first access and then cached for the life of this
     * ViewModel, so later changes to that config are not seen here.
     */
    val uploadLimit: Int get() = uploadLimitLazy.value

    val maxCount: Int = 5

    //缩略图帧
    val frameFlow = MutableSharedFlow<Pair<Int, Bitmap>>(extraBufferCapacity = 10)
    var cropState = CropState()
    /**
     * With no replay and no buffer, emit suspends until every current subscriber has taken the
     * frame and returns at once when nobody collects, so frames are dropped while nothing is
     * collecting; frameFlow above buffers up to 10 thumbnails for slow collectors.
     */
    val timeFrameFlow = MutableSharedFlow<Pair<Long, Bitmap>>()
    /**
     * Set while initThumbnails runs so onCleared can release it; a run clears it again when it
     * finishes.
     */
    private var thumbnailRetriever: MediaMetadataRetriever? = null

    //获取视频信息用的实例
    private var metadataRetriever: MediaMetadataRetriever? = null

    //按时间获取帧用的实例
    private var frameRetriever: MediaMetadataRetriever? = null

    var startMillis: Long? = null
    var endMillis: Long? = null
    var topic: CommunityTopicH5Bean? = null
    var circleId: Long? = null
    var topicId: Long? = null
    var summary: String? = null
    var tag: String? = null
    var location: String? = null
    var content: String? = null
    var caption: String? = null
    var video: ScanEntity? = null
    var ready: Boolean? = false
    var submitting: Boolean? = false
    var cropInfo: CropState? = null
    var vote: VoteBean? = null
    var timestamp: Long? = null
    var jumpUrl: String? = null
    /**
     * Holds the topic-list call; the circle-list call is held in circleRequest.
     */
    private var request: ApiCall? = null
    private var circleRequest: ApiCall? = null
    /**
     * Kept so a new call can cancel the previous run; the retriever of a cancelled run is released
     * by that run's own finally block.
     */
    private var thumbnailJob: Job? = null
    private var metadataJob: Job? = null

    /*加载话题列表*/
    fun loadCommunityTopics() {
        // Both callbacks reset the field to null, so a non-null value means the call is still
        // pending and onCleared can cancel it.
        request = CommunityTopicListTask(object : APIExpandCallback<CommunityTopicH5ListBean>() {
            override fun onSuccess(bean: CommunityTopicH5ListBean?) {
                request = null
                //话题不为空的时候才发送
                if (bean?.list?.isNullOrEmpty() == false) {
                    // Only a non-empty list is posted, so an empty result leaves the LiveData's
                    // previous value unchanged.
                    topicList.postValue(bean.list)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                // Errors post nothing; the super call keeps the base callback's handling.
                request = null
            }
        }).exe()
    }

    /**
     * 获取缩略图
     *
     * @param count 要截取的缩略图数量
     */
    fun initThumbnails(context: Context, count: Int) {
        // Without a video from a successful initVideo there is nothing to read, so the call
        // returns before cancelling any running extraction.
        val video = this.video ?: return
        //取消上一次的截取，其 retriever 由该次自行释放
        thumbnailJob?.cancel()
        //初始化
        thumbnailJob = viewModelScope.launch {
            // Created and recorded before the switch to IO, so onCleared can release it even while
            // the IO block is still reading.
            val retriever = MediaMetadataRetriever()
            thumbnailRetriever = retriever
            try {
                withContext(Dispatchers.IO) {
                    val thumbnailRetriever = retriever
                    thumbnailRetriever?.setDataSource(context, video.uri)
                    //2、按时长均分截取时间点
                    val duration = video.duration ?: return@withContext
                    if (duration <= 0 || count <= 0) return@withContext
                    // Durations are milliseconds from initVideo, so this product is in
                    // microseconds, the unit getFrameAtTime takes; for count 5 and duration 10000
                    // the interval is 2,500,000 and the times are -1, 2,500,000, 5,000,000,
                    // 7,500,000 and 9,999,999.
                    val totalMs = duration * 1000
                    // A count of 1 gives interval 0 and avoids dividing by zero; its single slot
                    // matches the first branch and requests time -1.
                    val interval = if (count != 1) totalMs / (count - 1) else 0L
                    //3、图像截取
                    for (i in 0 until count) {
                        // The first slot uses -1, which lets the retriever return a representative
                        // frame. The last slot stays one microsecond short of the end, the same
                        // offset getFrameAtTime uses.
                        val time = when (i) {
                            0 -> -1L
                            count - 1 -> totalMs - 1
                            else -> i * interval
                        }
                        // The exact frame is tried first and the nearest sync frame is the
                        // fallback; a slot with neither is skipped, so collectors can receive
                        // fewer than count pairs and must place them by index.
                        val bitmap =
                            thumbnailRetriever?.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST)
                                ?: thumbnailRetriever?.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                        bitmap ?: continue
                        // A cancelled extraction (a newer one replaced it) emits nothing more.
                        if (!isActive) return@withContext
                        //发送帧图数据
                        frameFlow.emit(i to bitmap)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The field is cleared only if it still points at this run's retriever, so a newer
                // extraction that has replaced it keeps its reference.
                if (thumbnailRetriever === retriever) thumbnailRetriever = null
                // runCatching keeps a release failure from escaping the finally block.
                runCatching { retriever.release() }
            }

        }
    }

    /**
     * 获取图像信息
     */
    fun initVideo(context: Context, videoInfo: ScanEntity) {
        //1、取消上一次的加载，其 retriever 由该次自行释放
        metadataJob?.cancel()
        // Each load gets its own retriever; after cancel, the previous job's finally releases the
        // instance that job created.
        metadataJob = viewModelScope.launch {
            val retriever = MediaMetadataRetriever()
            metadataRetriever = retriever
            //2、获取封面帧
            try {
                val bitmap = withContext(Dispatchers.IO) {
                    //拿到视频结果数据
                    val metadataRetriever = retriever
                    metadataRetriever?.setDataSource(context, videoInfo.uri)
                    // A missing or unparseable duration becomes 0. It is stored on videoInfo in
                    // milliseconds for initThumbnails and getFrameAtTime to use.
                    val duration = metadataRetriever?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0
                    videoInfo.duration = duration
                    //旋转90或270度时交换宽高
                    val videoWidth = metadataRetriever?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
                    val videoHeight = metadataRetriever?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                    val rotation = metadataRetriever?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt()
                    // For rotation 90 or 270 the stored width and height are swapped. A missing
                    // value becomes 0, while an unparseable one makes toInt throw and ends in the
                    // catch below.
                    if (rotation == 90 || rotation == 270) {
                        videoInfo.width = videoHeight ?: 0
                        videoInfo.height = videoWidth
                    } else {
                        videoInfo.width = videoWidth
                        videoInfo.height = videoHeight ?: 0
                    }
                    val frameBitMap = metadataRetriever?.getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST)
                        ?: metadataRetriever?.getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    // With no frame the block returns null, which is reported and shown as an
                    // error message below.
                    frameBitMap ?: return@withContext null
                    //处理获取到的图片数据信息
                    val width = frameBitMap.width
                    val height = frameBitMap.height
                    // Once a frame exists, its own dimensions replace the metadata-derived values.
                    videoInfo.width = width
                    videoInfo.height = height
                    //竖图按 3:4，横图按 16:9
                    val ratio = if (height > width) Triple(3, 4, 1080) else Triple(16, 9, 1280)
                    val rw = ratio.first
                    val rh = ratio.second
                    val maxLength = ratio.third
                    if (width == maxLength && height == rw * rh / rw) {
                        //图片已经合规的话，就直接显示
                        return@withContext frameBitMap
                    }
                    //进行图片的按比例裁剪
                    val whRatio = rw.toFloat() / rh
                    // A frame wider than the target keeps its full height and trims the sides;
                    // otherwise it keeps its full width and trims top and bottom.
                    val imgRatio = width.toFloat() / height
                    val cropWidth: Int
                    val cropHeight: Int
                    //图片比目标比例更宽
                    if (imgRatio > whRatio) {
                        cropWidth = (height * whRatio).toInt()
                        cropHeight = height
                    } else {
                        // A 1000x1000 frame takes this branch: 1000 / 1.7777778 = 562.5, truncated
                        // to 562, and the top offset below is (1000 - 562) / 2 = 219.
                        cropWidth = width
                        cropHeight = (width / whRatio).toInt()
                    }
                    // The offsets centre the crop, and coerceAtLeast keeps them from going
                    // negative.
                    val left = ((width - cropWidth) / 2).coerceAtLeast(0)
                    val top = ((height - cropHeight) / 2).coerceAtLeast(0)
                    //根据宽高比例来裁剪
                    val bitmap = Bitmap.createBitmap(frameBitMap, left, top, cropWidth, cropHeight)
                    //进一步缩放
                    if (cropWidth == maxLength) {
                        // A 1080x1920 portrait frame crops to 1080x1440 (1080 / 0.75). It is
                        // already maxLength wide, so it is returned without scaling.
                        return@withContext bitmap
                    }
                    // The target height keeps the crop's ratio at maxLength width; the 1000x562
                    // crop becomes 1280x719, since 1280 * 562 / 1000 = 719.36 is truncated.
                    val scale = maxLength.toFloat() * cropHeight / cropWidth
                    return@withContext Bitmap.createScaledBitmap(bitmap, maxLength, scale.toInt(), true)
                }
                // The video is stored only when a cover exists, and that stored video is what
                // initThumbnails and getFrameAtTime read.
                if (null != bitmap) {
                    this@PublishShortVideoViewModel.video = videoInfo
                    this@PublishShortVideoViewModel.bitmap.postValue(bitmap)
                } else {
                    //上报视频文件错误
                    reportFrameFailure(videoInfo.uriString, "帧图为空")
                    this@PublishShortVideoViewModel.message.postValue("视频文件信息有误，请选择其他视频")
                }
            } catch (e: Exception) {
                // Cancellation from a newer initVideo or from viewModelScope ending is rethrown,
                // so it is neither reported nor shown as a file error.
                if (e is CancellationException) throw e
                e.printStackTrace()
                //上报视频文件错误/其他错误
                this@PublishShortVideoViewModel.message.postValue("视频文件信息有误，请选择其他视频")
                reportFrameFailure(videoInfo.uriString, e.message)
            } finally {
                if (metadataRetriever === retriever) metadataRetriever = null
                runCatching { retriever.release() }
            }
        }
    }

    //上报视频文件错误/其他错误
    private fun reportFrameFailure(filePath: String?, errMsg: String?) {
        // Builds one line with account id, file path and error text, turning a null path or
        // message into empty text. It wraps the line in VideoFrameException and posts it to Bugly
        // as a caught exception, so the app keeps running.
        val sb = StringBuilder("视频帧图获取失败:")
            .append("；  accountId：").append(UserBiz.get().accountID)
            .append("；  filepath：").append(filePath ?: "")
            .append("；  errMsg：").append(errMsg ?: "")
        val exception = VideoFrameException(sb.toString())
        CrashReport.postCatchedException(exception)
    }

    private fun releaseMetadataRetriever() {
        try {
            metadataRetriever?.release()
            metadataRetriever = null
        } catch (_: Exception) {
        }
    }

    //释放获取帧的retriever
    private fun releaseFrameRetriever() {
        try {
            frameRetriever?.release()
            frameRetriever = null
        } catch (_: Exception) {
        }
    }

    //释放缩略图的retriever
    private fun releaseThumbnailRetriever() {
        try {
            thumbnailRetriever?.release()
            thumbnailRetriever = null
        } catch (_: Exception) {
        }
    }

    override fun onCleared() {
        // Pending network calls are cancelled first. Then any retrievers still recorded by running
        // jobs are released; the jobs themselves end with viewModelScope.
        request?.cancel()
        request = null
        circleRequest?.cancel()
        circleRequest = null
        //这里释放掉对应的 retriever
        releaseThumbnailRetriever()
        releaseMetadataRetriever()
        releaseFrameRetriever()
        super.onCleared()
    }

    /*加载对应的圈子列表*/
    fun loadCircleList(id: Long?) {
        // Posts the non-null entries only when circle_list is non-empty, and errors post nothing.
        // A null, zero or negative id is passed to exe as null.
        circleRequest = CircleListTask(object : APIExpandCallback<CircleListResponse>() {
            override fun onSuccess(data: CircleListResponse?) {
                circleRequest = null
                //圈子列表不为空时才发送
                if (data?.circle_list.isNullOrEmpty().not()) {
                    circleList.postValue(data?.circle_list?.filterNotNull() ?: ArrayList())
                }
            }

            override fun onError(code: Int, errMsg: String?) {
                super.onError(code, errMsg)
                circleRequest = null
            }
        }).exe(id?.takeIf { it > 0 })
    }

    fun getFrameAtTime(context: Context, time: Long) {
        //1、释放上一次的 retriever
        val video = this.video ?: return
        // Releases a retriever still recorded by an earlier lookup; the earlier coroutine itself
        // is not cancelled.
        releaseFrameRetriever()
        viewModelScope.launch {
            //2、按时间戳获取帧
            val frame = withContext(Dispatchers.IO) {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(context, video.uri)
                    this@PublishShortVideoViewModel.frameRetriever = retriever
                    val duration = video.duration ?: return@withContext null
                    //取结尾帧时往前偏移1微秒
                    val timeUs = when (time) {
                        // time is in milliseconds: 0 maps to -1, exactly the duration maps to one
                        // microsecond before the end, and any other value is multiplied by 1000.
                        // With duration 8000 and time 8000 the request is 7,999,999.
                        0L -> -1L
                        duration -> duration * 1000 - 1
                        else -> time * 1000
                    }
                    //先取最近帧，取不到再取关键帧
                    retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST)
                        ?: retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } finally {
                    if (frameRetriever === retriever) frameRetriever = null
                    runCatching { retriever.release() }
                }
            }
            // The frame is emitted with the requested millisecond time so the collector can match
            // it to its request; a lookup with no frame or an exception emits nothing.
            if (null != frame) {
                timeFrameFlow.emit(time to frame)
            }
        }
    }
}
