/*
 * Runs the short-video publish flow for a cached draft. publishShortVideo starts a coroutine that
 * uploads the video and the cover image side by side on IO threads, then submits the post with the
 * ids they produced. Each upload is a chain of suspending steps (get an upload token, send the
 * file, report completion to the backend), and each step wraps a callback task in
 * suspendCancellableCoroutine. Finished steps write their ids into the PublishCacheBean and
 * persist it, so a retried publish skips any part already done. Six progress fields are summed by
 * getTotalProgress and pushed after each change, and cancelPublish stops the job and the OSS
 * upload.
 */
package com.jalvimex.video.utils

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.jalvimex.biz.core.model.CommunityPublishData
import cn.com.jalvimex.biz.core.model.DataToken
import cn.com.jalvimex.biz.core.model.PublishCacheBean
import cn.com.jalvimex.biz.core.model.PublishData
import cn.com.jalvimex.biz.core.model.TokenEntity
import cn.com.jalvimex.biz.core.model.UploadImageBean
import cn.com.jalvimex.biz.core.model.VoteBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.CommunityPublishTask
import cn.com.jalvimex.biz.core.network.task.UploadALiYunTask
import cn.com.jalvimex.biz.core.network.task.UploadImageCompleteTask
import cn.com.jalvimex.biz.core.network.task.UploadImageTokenTask
import cn.com.jalvimex.biz.core.network.task.UploadQiNiuTask
import cn.com.jalvimex.biz.core.network.task.UploadVideoCompleteTask
import cn.com.jalvimex.biz.core.network.task.UploadVideoTokenTask
import cn.com.jalvimex.biz.core.utils.PublishUGCUtils
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.alibaba.sdk.android.oss.signer.SignVersion
import com.core.network.callback.ApiProgressCallback
import com.tencent.bugly.crashreport.CrashReport
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.FileUtils

import java.io.File
import java.math.RoundingMode
import java.util.UUID

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * The companion holds one lazily created instance. Callers that use it share the progress fields,
 * uploadTask and publishJob, so a second publishShortVideo call overwrites publishJob and resets
 * the progress of the first.
 */
class PublishShortVideoUtils {

    /**
     * Each progress field holds the share of the bar earned by one step, from 0.0 up to that
     * step's constant. The image-finish field tops out at the literal 0.01. With every step done
     * the shares add to 0.01 + 0.90 + 0.01 + 0.01 + 0.05 + 0.01 = 0.99.
     */
    private var videoTokenProgress = 0.0 //获取token进度
    private var videoUploadProgress = 0.0 //上传进度
    private var videoFinishProgress = 0.0 //上报后台
    private var imageTokenProgress = 0.0 //获取token进度
    private var imageUploadProgress = 0.0 //上传进度
    private var imageFinishProgress = 0.0 //上报后台

    /**
     * Handle of the running OSS resumable video upload. No cancellation handler ties it to the
     * coroutine, so cancelUploadTask has to cancel it directly. It is set when the upload starts
     * and cleared on success or cancel.
     */
    private var uploadTask: OSSAsyncTask<ResumableUploadResult>? = null
    /**
     * Job of the latest publishShortVideo call, kept so cancelPublish can cancel it.
     */
    private var publishJob: Job? = null

    /**
     * Posts a caught-exception report for a failed step. The report holds the account id, code and
     * message, plus the token entity's id, key and access id when an entity is given. It does not
     * throw, so callers still resume their continuation with an exception afterwards.
     */
    private fun reportUploadError(errCode: Int, errMsg: String? = null, entity: TokenEntity? = null) {
        val msg = StringBuilder("小视频发布失败")
        msg.append("；  ")
        msg.append("accountId").append("：").append(UserBiz.get().accountID)
        msg.append("；  ").append("errCode").append("：").append(errCode)
        msg.append("；  ").append("errMsg").append("：").append(errMsg)
        if (entity != null) {
            msg.append("；  ").append("id").append("：").append(entity.id)
            msg.append("；  ").append("key").append("：").append(entity.key ?: "")
            //上传凭证不写入崩溃上报，只标记是否存在
            msg.append("；  ").append("token").append("：").append(if (entity.token.isNullOrEmpty()) "" else "***")
            msg.append("；  ").append("OSSAccessKeyId").append("：").append(entity.accessid ?: "")
        }
        CrashReport.postCatchedException(UploadVideoException(msg.toString()))
    }

    /**
     * Resets progress from what the bean already holds, then launches on the main scope.
     * withContext returns only after both async children finish, so submit sees the videoId and
     * coverId they saved. If one child fails, its sibling is cancelled and the exception leaves
     * withContext into the catch below.
     */
    fun publishShortVideo(context: Context, publishCacheBean: PublishCacheBean) {
        resetProgress(publishCacheBean)
        publishJob = MainScope().launch {
            try {
                withContext(Dispatchers.IO) {
                    val videoUpload = async(Dispatchers.IO) {
                        //判断本地是否保存过 视频id
                        if (publishCacheBean.videoId.isNullOrEmpty()) {
                            uploadVideo(context, publishCacheBean)
                        }
                    }
                    val imageUpload = async(Dispatchers.IO) {
                        //判断本地是否保存过 图片id
                        if (publishCacheBean.coverId.isNullOrEmpty()) {
                            uploadImage(publishCacheBean)
                        }
                    }
                    videoUpload.await()
                    imageUpload.await()
                }
                //提交发布
                submit(context, publishCacheBean)

            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure first stops a still-running OSS upload, because cancelling the
                // sibling coroutine does not stop the OSS task. The draft is then saved with the
                // error message, the CustomException code (or -1) is reported, the failure dialog
                // is shown, and the callback and current draft are cleared.
                cancelUploadTask()
                publishCacheBean.errorMsg = e.message
                PublishUGCUtils.instance.savePublishCacheInfo(publishCacheBean)
                val errCode = (e as? CustomException)?.errorCode ?: -1
                PublishUGCUtils.instance.callbackFailed(errCode, e.message)
                PublishUGCUtils.instance.showPublishResultDialog(false, publishCacheBean, null)
                PublishUGCUtils.instance.setPublishCallback(null)
                PublishUGCUtils.instance.setCurrentPublishCacheInfo(null)
            }
        }
    }

    /**
     * Seeds the progress fields so a resumed publish starts where the draft left off. A saved
     * videoId fills all three video steps (0.92), and a saved coverId fills the image steps
     * (0.07). A draft with both therefore starts at 0.99, the cap. The total is reported at once.
     */
    fun resetProgress(publishCacheBean: PublishCacheBean) {
        if (publishCacheBean.videoId.isNullOrEmpty()) {
            videoTokenProgress = 0.0
            videoUploadProgress = 0.0
            videoFinishProgress = 0.0
        } else {
            videoTokenProgress = VIDEO_TOKEN_STEP
            videoUploadProgress = VIDEO_UPLOAD_STEP
            videoFinishProgress = VIDEO_FINISH_STEP
        }
        if (publishCacheBean.coverId.isNullOrEmpty()) {
            imageTokenProgress = 0.0
            imageUploadProgress = 0.0
            imageFinishProgress = 0.0
        } else {
            imageTokenProgress = IMAGE_TOKEN_STEP
            imageUploadProgress = IMAGE_UPLOAD_STEP
            imageFinishProgress = 0.01
        }
        val totalProgress = getTotalProgress()
        PublishUGCUtils.instance.callbackProgress(totalProgress)
    }

    /**
     * Builds the publish request from the draft and suspends until CommunityPublishTask answers.
     * Optional ids are copied only when positive, with null counting as 0. Strings are copied only
     * when non-empty, so absent values keep PublishData's defaults.
     */
    private suspend fun submit(context: Context, bean: PublishCacheBean) {
        val data = PublishData()
        data.doc_type = 10
        data.cover_id = bean.coverId
        data.location = bean.location
        data.longitude = bean.longitude
        data.latitude = bean.latitude
        data.title = bean.title
        // Elvis binds tighter than >, so this reads (circlesId ?: 0) > 0, and the !! below cannot
        // meet null.
        if (bean.circlesId ?: 0 > 0) {
            data.group_ids = listOf(bean.circlesId!!)
        }

        if (bean.boardId ?: 0 > 0) {
            data.board_ids = listOf(bean.boardId!!)
        }
        data.md5 = bean.md5
        data.video_id = bean.videoId

        // out_extend becomes a one-key JSON object mapping the topic code to its json value. If
        // building it throws, the error is printed, out_extend stays unset and publishing goes on.
        if (!bean.communityTopicH5Bean?.code.isNullOrEmpty()) {
            try {
                val jsonObject = JSONObject()
                data.out_extend = jsonObject.put(
                    bean.communityTopicH5Bean!!.code!!,
                    bean.communityTopicH5Bean!!.json
                ).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        data.mention_users = bean.userList


        if (bean.mediaArticleId ?: 0 > 0) {
            data.media_article_id = bean.mediaArticleId
        }
        if (bean.mediaItemArticleId ?: 0 > 0) {
            data.media_item_article_id = bean.mediaItemArticleId
        }
        if (!bean.groupId.isNullOrEmpty()) {
            data.group_id = bean.groupId
        }
        // A vote without ugc_vote_id is sent whole. Once it has an id, only a VoteBean carrying
        // that id is sent.
        data.ugc_vote_dto = if (bean.ugcVote?.ugc_vote_id.isNullOrEmpty()) {
            bean.ugcVote
        } else {
            VoteBean(bean.ugcVote?.ugc_vote_id)
        }
        data.ai_generate = bean.aiGenerate
        data.original_declare = bean.originalDeclare
        // mark_time needs both an original declaration and a positive markTime. mark_city needs
        // only the declaration.
        if (bean.originalDeclare == true) {
            if (bean.markTime ?: 0L > 0L) {
                data.mark_time = bean.markTime
            }
        }
        if (bean.originalDeclare == true) {
            data.mark_city = bean.markCity
        }

        // Each callback resumes only while the continuation is active. A late callback after
        // cancellation therefore does nothing, and the continuation is never resumed twice.
        suspendCancellableCoroutine<Unit> { cont ->
            CommunityPublishTask(object : APIExpandCallback<CommunityPublishData>() {
                // Notifies the callback, sends a local "publish_success" broadcast, shows the
                // success dialog and clears publish info, all before resuming the coroutine.
                override fun onSuccess(data: CommunityPublishData?) {
                    if (cont.isActive) {
                        PublishUGCUtils.instance.callbackSuccess()
                        val intent = Intent("publish_success")
                        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
                        localBroadcastManager.sendBroadcast(intent)
                        PublishUGCUtils.instance.showPublishResultDialog(true, bean, null)
                        PublishUGCUtils.instance.clearPublishInfo()
                        cont.resume(Unit)
                    }
                }

                // The error is reported and thrown on as a CustomException. publishShortVideo's
                // catch then saves the draft with the message and shows the failure dialog.
                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    if (cont.isActive) {
                        reportUploadError(errCode, "发布失败:$errMsg")
                        cont.resumeWithException(CustomException(errCode, errMsg))
                    }
                }
            }).exe(data)
        }
    }

    /**
     * With no coverPath the image chain returns at once and coverId stays as it was. The name is a
     * random UUID plus the file's extension, so photo.jpg becomes <uuid>.jpg. The same name goes
     * to the token request and the upload.
     */
    private suspend fun uploadImage(bean: PublishCacheBean) {
        val coverPath = bean.coverPath ?: return
        val file = File(coverPath)
        val imageName = "${UUID.randomUUID()}.${file.extension}"
        val entity = getImageUploadToken(imageName)
        uploadImageFile(entity, coverPath, imageName)
        uploadImageFinish(bean, entity.id)
    }

    /**
     * Uploads the cover with whichever task entity.cloudType selects, then suspends until the
     * shared callback reports success or error. Progress here changes only imageUploadProgress.
     */
    private suspend fun uploadImageFile(entity: TokenEntity, filePath: String, fileName: String) {
        suspendCancellableCoroutine<Unit> { cont ->
            val callback = object : ApiProgressCallback<Void?>() {
                override fun onProgress(curr: Long, total: Long) {
                    // Example: 300 of 1200 bytes gives 0.05 × 300 / 1200 = 0.0125. This is
                    // truncated to six decimals and capped at 0.05.
                    if (total > 0) {
                        imageUploadProgress = IMAGE_UPLOAD_STEP.toBigDecimal()
                            .multiply(curr.toString().toBigDecimal())
                            .divide(total.toString().toBigDecimal(), 6, RoundingMode.DOWN)
                            .toDouble().coerceAtMost(IMAGE_UPLOAD_STEP)
                        val totalProgress = getTotalProgress()
                        PublishUGCUtils.instance.callbackProgress(totalProgress)
                    }
                }

                override fun onSuccess(data: Void?) {
                    if (cont.isActive) {
                        imageUploadProgress = IMAGE_UPLOAD_STEP
                        val totalProgress = getTotalProgress()
                        PublishUGCUtils.instance.callbackProgress(totalProgress)
                        cont.resume(Unit)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    if (cont.isActive) {
                        // On failure this step's share drops back to 0, so the bar falls by
                        // whatever the partial upload had added.
                        imageUploadProgress = 0.0
                        reportUploadError(errCode, "图片上传失败:$errMsg", entity)
                        cont.resumeWithException(CustomException(errCode, errMsg))
                    }
                }
            }
            // Type 1 passes key, token and path to UploadQiNiuTask. Type 2 passes callback, key,
            // the generated name, access id, policy, token and path to UploadALiYunTask.
            when (entity.cloudType) {
                1 -> {//七牛云
                    UploadQiNiuTask(callback, entity.uploadUrl).exe(
                        entity.key,
                        entity.token,
                        filePath
                    )
                }
                2 -> {//阿里云
                    UploadALiYunTask(callback, entity.uploadUrl).exe(
                        entity.callback,
                        entity.key,
                        fileName,
                        entity.accessid,
                        entity.policy,
                        entity.token,
                        filePath
                    )
                }
                else -> {
                    // Any other cloudType fails the step with -1 and starts no task.
                    if (cont.isActive) {
                        reportUploadError(-1, "后台未下发图片上传接口类型", entity)
                        cont.resumeWithException(CustomException(-1, "图片上传失败"))
                    }
                    return@suspendCancellableCoroutine
                }
            }
        }
    }

    /**
     * Reports the uploaded image id to the backend. coverId is set and the draft saved only after
     * the backend accepts, so if this step fails a retry runs the whole image chain again.
     */
    private suspend fun uploadImageFinish(bean: PublishCacheBean, id: Long) {
        suspendCancellableCoroutine<Unit> { cont ->
            UploadImageCompleteTask(object : APIExpandCallback<UploadImageBean>() {
                override fun onSuccess(data: UploadImageBean?) {
                    if (cont.isActive) {
                        bean.coverId = id.toString()
                        // Same 0.01 that resetProgress gives a draft whose coverId is saved.
                        imageFinishProgress = 0.01
                        val totalProgress = getTotalProgress()
                        PublishUGCUtils.instance.callbackProgress(totalProgress)
                        //保存图片Id,继续发布流程
                        PublishUGCUtils.instance.savePublishCacheInfo(bean)

                        cont.resume(Unit)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    if (cont.isActive) {
                        reportUploadError(errCode, "图片上传完成后上报后台失败:$errMsg")
                        cont.resumeWithException(CustomException(errCode, errMsg))
                    }
                }
            }).exe(id)
        }
    }

    /**
     * Token, file upload and completion report run strictly in order, each using the TokenEntity
     * from the first step. A failure in any step throws and stops the rest.
     */
    private suspend fun uploadVideo(context: Context, bean: PublishCacheBean) {
        val entity = getVideoUploadToken(context, bean)
        uploadVideoFile(context, bean, entity)
        uploadVideoFinish(bean, entity)
    }

    /**
     * Uploads the video through the OSS SDK's resumable upload, using the STS data in entity.sts:
     * endpoint, region, bucket, object key and temporary credentials. If any of these is null or
     * empty, the step fails with -1 before a client is built.
     */
    private suspend fun uploadVideoFile(
        context: Context,
        bean: PublishCacheBean,
        entity: TokenEntity
    ) {
        suspendCancellableCoroutine<Unit> { cont ->
            val otherTx = entity.sts
            val endpoint = otherTx?.endpoint
            val region = otherTx?.region
            val bucket = otherTx?.bucket
            val filePath = otherTx?.fileKey
            val credentials = otherTx?.credentials
            val accessKeyId = credentials?.accessKeyId
            val accessKeySecret = credentials?.accessKeySecret
            val securityToken = credentials?.securityToken
            if (endpoint.isNullOrEmpty()
                || accessKeyId.isNullOrEmpty()
                || accessKeySecret.isNullOrEmpty()
                || securityToken.isNullOrEmpty()
                || region.isNullOrEmpty()
                || bucket.isNullOrEmpty()
                || filePath.isNullOrEmpty()
            ) {
                if (cont.isActive) {
                    reportUploadError(-1, "OSS初始化失败", entity)
                    cont.resumeWithException(CustomException(-1, "视频上传失败"))
                }
                return@suspendCancellableCoroutine
            }
            val credentialProvider =
                OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
            val conf = ClientConfiguration().also { it.setSignVersion(SignVersion.V4) }
            val oss = OSSClient(context, endpoint, credentialProvider, conf)
            oss.setRegion(region)
            //断点上传时记录文件所在的路径，为应用外部存储下的/oss_record目录。
            val recordDirectory = context.getExternalFilesDir("oss_record")!!
            //确保/oss_record目录存在。
            if (!recordDirectory.exists()) {
                recordDirectory.mkdirs()
            }
            //创建断点上传请求
            val request =
                ResumableUploadRequest(
                    bucket,
                    filePath,
                    bean.videoUri,
                    recordDirectory.absolutePath
                )
            // When the token carries a callback map, it is attached as the request's
            // callbackParam.
            otherTx?.callback?.let {
                request.callbackParam = it
            }
            //设置上传时若取消了任务，是否删除上传的记录文件。
            request.setDeleteUploadOnCancelling(false)
            //设置进度回调。
            request.progressCallback = object : OSSProgressCallback<ResumableUploadRequest> {
                override fun onProgress(
                    request: ResumableUploadRequest?,
                    currentSize: Long,
                    totalSize: Long
                ) {
                    if (totalSize <= 0) return
                    // Example: 250 MB sent of 500 MB gives 0.90 × 0.5 = 0.45 for this field. With
                    // the token step done, the total shows 0.46.
                    videoUploadProgress = VIDEO_UPLOAD_STEP.toBigDecimal()
                        .multiply(currentSize.toString().toBigDecimal())
                        .divide(totalSize.toString().toBigDecimal(), 6, RoundingMode.DOWN)
                        .toDouble().coerceAtMost(VIDEO_UPLOAD_STEP)
                    val totalProgress = getTotalProgress()
                    PublishUGCUtils.instance.callbackProgress(totalProgress)
                }
            }
            //通过OSSAsyncTask类的cancel方法取消上传。
            uploadTask = oss.asyncResumableUpload(request, object :
                OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                override fun onSuccess(
                    request: ResumableUploadRequest?,
                    result: ResumableUploadResult?
                ) {
                    if (cont.isActive) {
                        // Clearing the handle here leaves a later cancelUploadTask with nothing to
                        // cancel.
                        uploadTask = null
                        videoUploadProgress = VIDEO_UPLOAD_STEP
                        val totalProgress = getTotalProgress()
                        PublishUGCUtils.instance.callbackProgress(totalProgress)
                        cont.resume(Unit)
                    }
                }

                override fun onFailure(
                    request: ResumableUploadRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    if (cont.isActive) {
                        videoUploadProgress = 0.0
                        val sb = StringBuilder()
                        // The message is built from whichever of the client and service exceptions
                        // has text. When both do, both parts end up in one string.
                        if (!clientExcepion?.message.isNullOrEmpty()) {
                            sb.append("客户端异常：${clientExcepion!!.message}")
                        }
                        if (!serviceException?.message.isNullOrEmpty()) {
                            sb.append("服务器异常：${serviceException!!.message}")
                        }
                        reportUploadError(-1, "OSS视频上传失败：${sb}", entity)
                        cont.resumeWithException(CustomException(-1, "视频上传失败:${sb}"))
                    }
                }
            })
        }
    }

    /**
     * Tells the backend that the upload with entity.id finished. On success it sets videoId and
     * saves the draft, which makes publishShortVideo and resetProgress treat the video as done on
     * a retry.
     */
    private suspend fun uploadVideoFinish(bean: PublishCacheBean, entity: TokenEntity) {
        suspendCancellableCoroutine<Unit> { cont ->
            UploadVideoCompleteTask(object : APIExpandCallback<Any>() {
                override fun onError(errCode: Int, errMsg: String?) {
                    if (cont.isActive) {
                        reportUploadError(errCode, "视频上传完成后上报后台失败:$errMsg", entity)
                        cont.resumeWithException(CustomException(errCode, errMsg))
                    }
                }

                override fun onSuccess(data: Any?) {
                    if (cont.isActive) {
                        videoFinishProgress = VIDEO_FINISH_STEP
                        val totalProgress = getTotalProgress()
                        PublishUGCUtils.instance.callbackProgress(totalProgress)
                        //保存视频id,继续发布流程
                        bean.videoId = entity.id.toString()
                        PublishUGCUtils.instance.savePublishCacheInfo(bean)
                        cont.resume(Unit)
                    }
                }
            }).exe(entity.id)
        }
    }

    /**
     * Cancels the OSS task only if it has not completed, then drops the handle. With no handle it
     * does nothing, so it can be called repeatedly.
     */
    private fun cancelUploadTask() {
        if (uploadTask != null) {
            if (uploadTask?.isCompleted == false) {
                uploadTask?.cancel()
            }
            uploadTask = null
        }
    }

    /**
     * Deletes the cover file on a background coroutine, clears publish info, then cancels the job
     * and the OSS task. Cancelling the job ends the suspended steps with CancellationException,
     * which publishShortVideo rethrows without showing a dialog. The OSS task needs its own
     * cancel. Any exception here is only printed.
     */
    fun cancelPublish(publishCacheBean: PublishCacheBean) {
        try {
            //删除封面
            GlobalScope.launch(Dispatchers.IO) {
                val coverPath = publishCacheBean.coverPath
                if (coverPath != null) {
                    val cache = File(coverPath)
                    if (cache.exists()) {
                        cache.delete()
                    }
                }
            }

            PublishUGCUtils.instance.clearPublishInfo()
            //取消协程
            if (publishJob?.isActive == true) {
                publishJob?.cancel()
            }
            publishJob = null
            cancelUploadTask()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the image upload token for fileName and returns its uploadToken. A success without a
     * token counts as a failure with -1.
     */
    private suspend fun getImageUploadToken(fileName: String): TokenEntity {
        return suspendCancellableCoroutine<TokenEntity> { cont ->
            UploadImageTokenTask(object : APIExpandCallback<DataToken>() {
                override fun onError(errCode: Int, errMsg: String?) {
                    if (cont.isActive) {
                        imageTokenProgress = 0.0
                        reportUploadError(errCode, "获取媒资上传图片token失败：$errMsg")
                        cont.resumeWithException(CustomException(errCode, errMsg))
                    }
                }

                override fun onSuccess(data: DataToken?) {
                    if (cont.isActive) {
                        if (data?.uploadToken != null) {
                            imageTokenProgress = IMAGE_TOKEN_STEP
                            val totalProgress = getTotalProgress()
                            PublishUGCUtils.instance.callbackProgress(totalProgress)
                            cont.resume(data.uploadToken)
                        } else {
                            imageTokenProgress = 0.0
                            reportUploadError(-1, "获取媒资上传图片token失败")
                            cont.resumeWithException(CustomException(-1, "图片上传失败"))
                        }
                    }

                }
            }).cacheMode("force_network").cacheAge(0).exe(fileName)
        }
    }

    private suspend fun getVideoUploadToken(
        context: Context,
        bean: PublishCacheBean
    ): TokenEntity {
        // Requests a video token for a new UUID name with the video's extension, falling back to
        // mp4 when none is found. It also sends bean.uploadTokenId. On success the new token id is
        // stored there and the draft saved, so a retry after a later failure sends the id from
        // this attempt.
        return suspendCancellableCoroutine { cont ->
            val fileExt = FileUtils.getExtensionFromUri(context, bean.videoUri) ?: "mp4"
            UploadVideoTokenTask(object : APIExpandCallback<DataToken>() {
                override fun onError(errCode: Int, errMsg: String?) {
                    if (cont.isActive) {
                        videoTokenProgress = 0.0
                        reportUploadError(errCode, "获取媒资上传视频token失败:$errMsg")
                        cont.resumeWithException(CustomException(errCode, errMsg))
                    }
                }

                override fun onSuccess(data: DataToken?) {
                    if (cont.isActive) {
                        if (data?.uploadToken != null) {
                            videoTokenProgress = VIDEO_TOKEN_STEP
                            bean.uploadTokenId = data.uploadToken.id
                            PublishUGCUtils.instance.savePublishCacheInfo(bean)
                            val totalProgress = getTotalProgress()
                            PublishUGCUtils.instance.callbackProgress(totalProgress)
                            cont.resume(data.uploadToken)
                        } else {
                            videoTokenProgress = 0.0
                            reportUploadError(-1, "获取媒资上传视频token失败")
                            cont.resumeWithException(CustomException(-1, "视频上传失败"))
                        }
                    }

                }
            }).cacheMode("force_network")
                .cacheAge(0)
                .exe("${UUID.randomUUID()}.$fileExt", bean.uploadTokenId)
        }
    }

    @Synchronized
    fun getTotalProgress() = (videoTokenProgress.toBigDecimal()
        .add(videoUploadProgress.toBigDecimal())
        .add(videoFinishProgress.toBigDecimal())
        .add(imageTokenProgress.toBigDecimal())
        .add(imageUploadProgress.toBigDecimal())
        .add(imageFinishProgress.toBigDecimal()))
        .setScale(2, RoundingMode.DOWN)
        .toDouble()
        .coerceAtMost(0.99)

    companion object {
        @JvmStatic
        val instance: PublishShortVideoUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PublishShortVideoUtils()
        }

        // These step constants plus the literal 0.01 image-finish share add up to 0.99, matching
        // the cap in getTotalProgress.
        const val VIDEO_TOKEN_STEP = 0.01//获取token进度
        const val VIDEO_UPLOAD_STEP = 0.90//上传进度
        const val VIDEO_FINISH_STEP = 0.01//上报后台
        const val VIDEO_OSS_STEP = 0.01

        const val IMAGE_UPLOAD_STEP = 0.05//上传进度
        const val IMAGE_TOKEN_STEP = 0.01//获取token进度
    }

}
