/*
 * Publishes a short image-and-text post in stages. First, local images are copied into app files.
 * Next, each copied file is uploaded with its own token and the upload is confirmed to the
 * backend. Last, the post is submitted with the resulting image ids. publishShortNews runs these
 * stages in one coroutine job. calculateProgress, processSingleImage and uploadFinish all add to a
 * shared progress value (copying is worth 0.33, uploading 0.66), which is passed on through
 * PublishUGCUtils callbacks. The cache bean is saved after each image step, so a retried bean
 * skips work already done. Failures become CustomException, are reported through CrashReport and
 * end in a failure dialog. cancelPublish stops the job and deletes the copied files.
 */
package zjol.com.cn.fashion.utils

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.jalvimex.biz.core.model.CommunityImageData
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
import cn.com.jalvimex.biz.core.utils.PublishUGCUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.tencent.bugly.crashreport.CrashReport
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.ImageUtils
import com.selrovel.core.utils.MD5
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

/**
 * 发布短图文
 */
class PublishShortNewsUtils {


    /**
     * Share of the 0.33 copy weight earned so far. It is reset by calculateProgress and grows by
     * 0.33 divided by the image count each time a copy finishes.
     */
    private var imageProgress = 0.0
    /**
     * Share of the 0.66 upload weight earned so far. It grows by 0.66 divided by the image count
     * each time uploadFinish is confirmed.
     */
    private var uploadProgress = 0.0
    /**
     * The running publish coroutine, kept so that cancelPublish can cancel it.
     */
    private var publishJob: Job? = null


    /**
     * Builds the post request from the bean and suspends until CommunityPublishTask answers. An
     * error resumes with a CustomException, which publishShortNews catches.
     */
    private suspend fun submit(context: Context, bean: PublishCacheBean) {
        // Only images that already have an image_id are sent. If the list is non-empty but no
        // image has an id, the result is an empty list, not null.
        val imageDataList = bean.needUploadImages?.takeIf { it.isNotEmpty() }?.mapNotNull {
            if (it.image_id.isNullOrEmpty()) null else CommunityImageData(it.image_id, 1)
        }
        val publishShortNewsReq = PublishData().apply {
            // Type code 12 is the fixed document type this request is sent with.
            doc_type = 12
            location = bean.location
            longitude = bean.longitude
            latitude = bean.latitude
            content = bean.title
            images = imageDataList
            // Circle and board ids are sent as single-element lists, and only when they are
            // positive. A null or 0 leaves the field unset.
            if (bean.circlesId != null && bean.circlesId!! > 0L) {
                group_ids = listOf(bean.circlesId!!)
            }
            if (bean.boardId != null && bean.boardId!! > 0L) {
                board_ids = listOf(bean.boardId!!)
            }
            // With no images this is always 0. With images, a null useWaterMark defaults to 1. For
            // example, useWaterMark = false with two images gives 0.
            water_mark_status =
                if (imageDataList.isNullOrEmpty()) 0 else bean.useWaterMark?.let { if (it) 1 else 0 } ?: 1
            md5 = bean.md5
            mention_users = bean.userList
            if (bean.mediaArticleId != null && bean.mediaArticleId!! > 0) {
                media_article_id = bean.mediaArticleId
            }
            if (bean.mediaItemArticleId != null && bean.mediaItemArticleId!! > 0) {
                media_item_article_id = bean.mediaItemArticleId
            }
            if (!bean.groupId.isNullOrEmpty()) {
                group_id = bean.groupId
            }
            // When the vote already has an id, only that id is sent in a fresh VoteBean. Otherwise
            // the whole ugcVote object is sent, including when it is null.
            ugc_vote_dto = if (!bean.ugcVote?.ugc_vote_id.isNullOrEmpty()) VoteBean(bean.ugcVote?.ugc_vote_id) else bean.ugcVote
            ai_generate = bean.aiGenerate
            original_declare = bean.originalDeclare
            // The mark time is attached only for an original declaration that has images and a
            // positive markTime. A null markTime counts as 0.
            if (original_declare == true && (bean.markTime ?: 0L) > 0L && images.isNullOrEmpty().not()) {
                mark_time = bean.markTime
            }
            // The mark city has the same condition except for the time check.
            if (original_declare == true && images.isNullOrEmpty().not()) {
                mark_city = bean.markCity
            }
        }
        // The isActive checks in both callbacks make a late answer after cancellation do nothing,
        // so no dialog or broadcast appears for a cancelled publish.
        suspendCancellableCoroutine<Unit> { continuation ->
            CommunityPublishTask(object : APIExpandCallback<CommunityPublishData>() {
                override fun onSuccess(result: CommunityPublishData?) {
                    if (continuation.isActive) {
                        // On success, the order is: notify the callback, broadcast
                        // "publish_success" locally, show the success dialog with the article url,
                        // then clear the stored publish info. Only after that does the coroutine
                        // resume.
                        PublishUGCUtils.instance.callbackSuccess()
                        // 发布成功
                        LocalBroadcastManager.getInstance(context).sendBroadcast(
                            Intent(
                                "publish_success"
                            )
                        )
                        PublishUGCUtils.instance
                            .showPublishResultDialog(true, bean, result?.article?.url)
                        PublishUGCUtils.instance.clearPublishInfo()
                        continuation.resume(Unit)
                    }
                }

                // The failure is reported before the coroutine resumes with the exception. The
                // error code is kept so callbackFailed can pass it on.
                override fun onError(errCode: Int, errMsg: String?) {
                    if (continuation.isActive) {
                        reportPublishFailure(
                            errCode, "发布失败:$errMsg"
                        )
                        continuation.resumeWithException(
                            CustomException(errCode, errMsg)
                        )
                    }
                }
            }).exe(publishShortNewsReq)
        }

    }

    /**
     * Uploads one file using the storage service chosen by tokenEntity.cloudType. The coroutine
     * resumes when the task callback fires.
     */
    private suspend fun uploadFile(tokenEntity: TokenEntity, filePath: String, fileName: String) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val callback = object : APIExpandCallback<Void>() {
                override fun onSuccess(result: Void?) {
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    if (continuation.isActive) {
                        reportPublishFailure(
                            errCode, "图片上传失败:$errMsg", tokenEntity
                        )
                        continuation.resumeWithException(
                            CustomException(errCode, errMsg)
                        )
                    }
                }
            }
            // Type 1 goes to UploadQiNiuTask with the key, token and path. Type 2 goes to
            // UploadALiYunTask, which also needs the callback, accessid, policy and generated
            // fileName. Any other value fails at once with code -1.
            when (tokenEntity.cloudType) {
                // 七牛云
                1 -> {
                    UploadQiNiuTask(
                        callback,
                        tokenEntity.uploadUrl,
                    ).exe(
                        tokenEntity.key,
                        tokenEntity.token,
                        filePath,
                    )
                }

                // 阿里云
                2 -> {
                    UploadALiYunTask(
                        callback, tokenEntity.uploadUrl
                    ).exe(
                        tokenEntity.callback,
                        tokenEntity.key, fileName,
                        tokenEntity.accessid,
                        tokenEntity.policy,
                        tokenEntity.token,
                        filePath,
                    )
                }
                else -> {
                    // No task is started in this branch, so the failure is raised directly inside
                    // the suspend block.
                    if (continuation.isActive) {
                        val errMsg = "图片上传失败"
                        reportPublishFailure(-1, "后台未下发图片上传接口类型", tokenEntity)
                        continuation.resumeWithException(
                            CustomException(-1, errMsg)
                        )
                    }
                }
            }
        }

    }

    /**
     * Tells the backend that an uploaded file is complete. On success, the image is marked as
     * uploaded and the progress is advanced.
     */
    private suspend fun uploadFinish(
        bean: PublishCacheBean,
        scanEntity: ScanEntity,
        tokenEntity: TokenEntity,
        needUploadImageTotalCount: Int
    ) {
        suspendCancellableCoroutine<Unit> { continuation ->
            UploadImageCompleteTask(object : APIExpandCallback<UploadImageBean>() {
                override fun onSuccess(result: UploadImageBean?) {
                    if (continuation.isActive) {
                        // Setting image_id makes a later retry skip this image in both filters in
                        // publishShortNews, and makes submit include it.
                        scanEntity.image_id = tokenEntity.id.toString()
                        // Adds 0.66 divided by the image count, truncated to 6 decimals. With 3
                        // images, each confirmation adds 0.22, and the cap keeps the total at or
                        // below 0.66.
                        uploadProgress = BigDecimal(UPLOAD_PROGRESS_WEIGHT.toString())
                            .divide(
                                BigDecimal(needUploadImageTotalCount.toString()),
                                6,
                                RoundingMode.DOWN
                            )
                            .add(BigDecimal(uploadProgress.toString()))
                            .toDouble()
                            .coerceAtMost(UPLOAD_PROGRESS_WEIGHT)
                        PublishUGCUtils.instance.callbackProgress(getTotalProgress())
                        // Saves the bean right away so the new image_id survives if publishing
                        // stops midway.
                        PublishUGCUtils.instance.savePublishCacheInfo(bean)
                        continuation.resume(Unit)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    if (continuation.isActive) {
                        reportPublishFailure(
                            errCode, "图片上传完成后上报后台失败:$errMsg", tokenEntity
                        )
                        continuation.resumeWithException(
                            CustomException(errCode, errMsg)
                        )
                    }
                }
            }).exe(tokenEntity.id)
        }

    }

    /**
     * Runs uploadSingleImage for every image in parallel on the IO dispatcher. Because of
     * coroutineScope, one failure cancels the remaining uploads and is rethrown from awaitAll.
     */
    private suspend fun uploadImages(
        bean: PublishCacheBean,
        imagesNeedUpdate: List<ScanEntity>,
        needUploadImageTotalCount: Int
    ) = coroutineScope {
        // All async blocks start at once, but the semaphore lets at most three of them run
        // uploadSingleImage at the same time.
        val completionService = Semaphore(3)
        // 并发处理图片上传
        val uploadTasks = imagesNeedUpdate.map {
            async(Dispatchers.IO) {
                completionService.acquire() // 获取信号量
                try {
                    uploadSingleImage(bean, it, needUploadImageTotalCount)
                } finally {
                    completionService.release() // 需手动释放信号量
                }
            }
        }
        uploadTasks.awaitAll()
    }

    /**
     * Runs three steps in order for one image: get a token, upload the file, then confirm
     * completion. Each step needs the result of the one before it.
     */
    private suspend fun uploadSingleImage(
        bean: PublishCacheBean,
        scanEntity: ScanEntity,
        needUploadImageTotalCount: Int
    ) {
        // The caller's filter guarantees a non-null path that points to an existing file.
        val filePath = scanEntity.privateExternalFilePath!!
        // The stored name is a random UUID plus the source file's extension. For example, a copied
        // "x.jpg" is sent as "<uuid>.jpg".
        val fileName = "${UUID.randomUUID()}.${File(filePath).extension}"

        // 获取上传token
        val tokenEntity = getUploadToken(fileName)

        // 上传文件
        uploadFile(tokenEntity, filePath, fileName)

        // 上传完成后上报后台
        uploadFinish(bean, scanEntity, tokenEntity, needUploadImageTotalCount)

    }

    /**
     * Stops an ongoing publish. It clears the stored publish info and cancels the job, and the
     * copied image files are deleted in the background.
     */
    fun cancelPublish(publishCacheBean: PublishCacheBean) {
        try {
            // Deletion runs on GlobalScope, not on publishJob, so it still happens after the job
            // is cancelled. Because the files are gone, the next publish copies them again.
            GlobalScope.launch(Dispatchers.IO) {
                //删除拷贝的图片
                publishCacheBean.needUploadImages?.forEach {
                    val filePath = it.privateExternalFilePath
                    if (filePath != null) {
                        val file = File(filePath)
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                }
            }
            PublishUGCUtils.instance.clearPublishInfo()
            if (publishJob != null) {
                if (publishJob!!.isActive) {
                    // Cancelling raises CancellationException inside publishShortNews, which
                    // rethrows it, so a cancelled publish does not show the failure dialog.
                    publishJob?.cancel()
                }
            }
            publishJob = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies images in parallel, with the same structure as uploadImages but at most two copies at
     * a time. A copy failure cancels the other copies.
     */
    private suspend fun copyImages(
        context: Context,
        bean: PublishCacheBean,
        imagesNeedCopy: List<ScanEntity>,
        needUploadImageTotalCount: Int
    ) = coroutineScope {
        val completionService = Semaphore(2)
        // 并发处理图片拷贝
        val copyTasks = imagesNeedCopy.map {
            async(Dispatchers.IO) {
                completionService.acquire() // 获取信号量
                try {
                    processSingleImage(context, bean, it, needUploadImageTotalCount)
                } finally {
                    completionService.release() // 需手动释放信号量
                }
            }
        }
        copyTasks.awaitAll()
    }

    /**
     * Saves one image from its uri into a local file, keeping its mime type and orientation. It
     * stores that path on the entity and adds the copy share to the progress.
     */
    private fun processSingleImage(
        context: Context,
        bean: PublishCacheBean,
        scanEntity: ScanEntity,
        needUploadImageTotalCount: Int
    ) {
        val filePathFromUri = ImageUtils.saveUriToPictureMimeWidth(
            context,
            scanEntity.uri,
            scanEntity.mimeType,
            scanEntity.orientation
        )
        // A null or empty path, or a path whose file does not exist, counts as a failed copy. The
        // thrown CustomException has code -1.
        if (filePathFromUri.isNullOrEmpty() || File(filePathFromUri).exists().not()) {
            throw CustomException(-1, "图片处理失败")
        }
        scanEntity.privateExternalFilePath = filePathFromUri
        // Several copies can finish at the same time, so the read-add-write on imageProgress is
        // done while holding this object's lock.
        synchronized(this) {
            imageProgress = BigDecimal(IMAGE_PROGRESS_WEIGHT.toString()).divide(
                BigDecimal(needUploadImageTotalCount.toString()),
                6,
                RoundingMode.DOWN
            ).add(BigDecimal(imageProgress.toString())).toDouble()
                .coerceAtMost(IMAGE_PROGRESS_WEIGHT)
        }
        PublishUGCUtils.instance.callbackProgress(getTotalProgress())
        // Saves the bean so the copied path is kept. On a retry, an image whose file still exists
        // is not copied again.
        PublishUGCUtils.instance.savePublishCacheInfo(bean)

    }

    /**
     * Adds the two shares and truncates the sum to 2 decimals. For example, 0.33 + 0.66 = 0.99,
     * and 0.11 + 0.22 = 0.33. The result never exceeds 0.99.
     */
    fun getTotalProgress(): Double {
        val total = BigDecimal(imageProgress.toString())
            .add(BigDecimal(uploadProgress.toString()))
            .setScale(2, RoundingMode.DOWN)
            .toDouble()
        // Results above 0.99 are lowered to 0.99.
        return total.coerceAtMost(0.99)
    }

    /**
     * 获取图片上传token
     */
    private suspend fun getUploadToken(
        imageName: String
    ) = suspendCancellableCoroutine<TokenEntity> { continuation ->
        UploadImageTokenTask(object : APIExpandCallback<DataToken>() {
            // Even a successful call with a null uploadToken is treated as a failure with code -1.
            override fun onSuccess(result: DataToken?) {
                val uploadToken = result?.uploadToken
                if (uploadToken != null) {
                    continuation.resume(uploadToken)
                } else {
                    val errMsg = "图片上传失败"
                    reportPublishFailure(-1, "获取媒资上传图片token失败")
                    continuation.resumeWithException(
                        CustomException(-1, errMsg)
                    )
                }
            }

            // This callback resumes with the exception without checking isActive, unlike the other
            // callbacks.
            override fun onError(errCode: Int, errMsg: String?) {
                reportPublishFailure(errCode, "获取媒资上传图片token失败：${errMsg}")
                continuation.resumeWithException(
                    CustomException(errCode, errMsg)
                )
            }
        }).cacheMode("force_network").cacheAge(0).exe(imageName)
    }

    /**
     * Builds a single-line report containing the account id, error code and message, plus token
     * details when a token is given. It is sent to CrashReport as a caught exception, so the app
     * keeps running.
     */
    private fun reportPublishFailure(
        errorCode: Int,
        errorMsg: String? = null,
        tokenEntity: TokenEntity? = null
    ) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("短图文发布失败")
        stringBuilder.append("；  accountId：").append(UserBiz.get().accountID)
        stringBuilder.append("；  errCode：").append(errorCode)
        stringBuilder.append("；  errMsg：").append(errorMsg)
        if (tokenEntity != null) {
            stringBuilder.append("；  id：").append(tokenEntity.id)
            stringBuilder.append("；  key：").append(tokenEntity.key ?: "")
            // 上传凭证不写入上报内容，只标明是否存在
            stringBuilder.append("；  token：").append(if (tokenEntity.token.isNullOrEmpty()) "" else "***")
            // An empty string is written for a missing key or accessid.
            stringBuilder.append("；  OSSAccessKeyId：").append(tokenEntity.accessid ?: "")
        }
        CrashReport.postCatchedException(
            UploadImageException(stringBuilder.toString())
        )
    }


    /**
     * Fills bean.md5 only when it is empty and there are images. Each value is the MD5 of the
     * image's uri string, and the values are joined with commas in list order. Images with no uri
     * string are skipped. If none remain, md5 stays unset.
     */
    private fun computeImageMd5(
        bean: PublishCacheBean
    ) {
        if (bean.needUploadImages.isNullOrEmpty()) {
            return
        }
        if (bean.md5.isNullOrEmpty()) {
            val md5List = mutableListOf<String>()
            bean.needUploadImages?.forEach {
                val imageMd5 = it.uriString?.takeIf { it.isNotEmpty() }?.let { MD5.md5(it) }
                if (imageMd5 != null) {
                    md5List.add(imageMd5)
                }
            }
            if (md5List.isNotEmpty()) {
                bean.md5 = md5List.joinToString(",")
            }
        }
    }

    /**
     * Entry point. It resets and reports progress, then runs these steps in order on the IO
     * dispatcher: md5, copy, upload. Then it calls submit, all inside one MainScope job.
     */
    fun publishShortNews(context: Context, publishCacheBean: PublishCacheBean) {
        // Progress is computed before launching, so a bean that is being resumed starts at the
        // share it already earned.
        calculateProgress(publishCacheBean)
        publishJob = MainScope().launch {
            try {
                withContext(Dispatchers.IO) {
                    computeImageMd5(publishCacheBean)
                    val needUploadImages = publishCacheBean.needUploadImages
                    if (needUploadImages != null) {
                        //先拷贝图片
                        val imagesNeedCopy = needUploadImages.filter {
                            it.image_id.isNullOrEmpty() && (it.privateExternalFilePath.isNullOrEmpty() || File(
                                it.privateExternalFilePath!!
                            ).exists().not())
                        }
                        if (imagesNeedCopy.isNotEmpty()) {
                            copyImages(
                                context,
                                publishCacheBean,
                                imagesNeedCopy,
                                publishCacheBean.needUploadImages?.size ?: 0
                            )
                        }
                    }
                    //再上传图片
                    val imagesNeedUpdate = publishCacheBean.needUploadImages?.filter {
                        // An image is uploaded when it has no image_id and its copied file exists.
                        // This includes files copied just now and files copied on an earlier
                        // attempt.
                        it.image_id.isNullOrEmpty() && it.privateExternalFilePath.isNullOrEmpty()
                            .not() && File(it.privateExternalFilePath!!).exists()
                    }
                    if (!imagesNeedUpdate.isNullOrEmpty()) {
                        uploadImages(
                            publishCacheBean,
                            imagesNeedUpdate,
                            publishCacheBean.needUploadImages?.size ?: 0
                        )
                    }
                }
                // Submit runs outside the IO block. It is reached only if every copy and upload
                // succeeded.
                submit(context, publishCacheBean)
            } catch (e: CancellationException) {
                // Rethrown so that cancellation is not handled as a publish failure.
                throw e
            } catch (e: Exception) {
                // The error message is kept on the bean and saved, so a retry starts from the
                // saved state.
                publishCacheBean.errorMsg = e.message
                PublishUGCUtils.instance.savePublishCacheInfo(publishCacheBean)
                PublishUGCUtils.instance
                    .callbackFailed(
                        (e as? CustomException)?.errorCode ?: -1,
                        e.message
                    )
                PublishUGCUtils.instance.showPublishResultDialog(false, publishCacheBean, null)
                // Removes the callback and the current info so later events do not reach this
                // publish.
                PublishUGCUtils.instance.setPublishCallback(null)
                PublishUGCUtils.instance.setCurrentPublishCacheInfo(null)
            }
        }
    }

    /**
     * Rebuilds both progress shares from the bean's current state. An image with a local path
     * counts toward the copy share, and an image with an image_id counts toward the upload share.
     * The result is then reported.
     */
    fun calculateProgress(publishCacheBean: PublishCacheBean) {
        imageProgress = 0.0
        uploadProgress = 0.0
        var selectLocalImageCount = 0
        var uploadImageCount = 0
        publishCacheBean.needUploadImages?.let {
            val needUploadImageTotalCount = it.size
            it.forEach {
                if (it.privateExternalFilePath.isNullOrEmpty().not()) {
                    selectLocalImageCount++
                }
                if (it.image_id.isNullOrEmpty().not()) {
                    uploadImageCount++
                }
            }
            if (selectLocalImageCount > 0) {
                // Calculated as 0.33 times the number of copied images, divided by the total,
                // truncated to 6 decimals. For example, 2 of 3 copied gives 0.22.
                imageProgress =
                    BigDecimal(IMAGE_PROGRESS_WEIGHT.toString()).multiply(
                        BigDecimal(selectLocalImageCount.toString())
                    ).divide(
                        BigDecimal(needUploadImageTotalCount.toString()),
                        6,
                        RoundingMode.DOWN
                    ).toDouble()
                        .coerceAtMost(IMAGE_PROGRESS_WEIGHT)
            }
            if (uploadImageCount > 0) {
                // Calculated in the same way with 0.66. For example, 1 of 3 uploaded gives 0.22,
                // so with the line above the total is 0.44.
                uploadProgress =
                    BigDecimal(UPLOAD_PROGRESS_WEIGHT.toString()).multiply(
                        BigDecimal(uploadImageCount.toString())
                    ).divide(
                        BigDecimal(needUploadImageTotalCount.toString()),
                        6,
                        RoundingMode.DOWN
                    ).toDouble()
                        .coerceAtMost(UPLOAD_PROGRESS_WEIGHT)
            }
        }
        PublishUGCUtils.instance.callbackProgress(getTotalProgress())
    }


    companion object {

        /**
         * The copy stage's part of the total progress. Together with the upload weight it makes up
         * at most 0.99.
         */
        private const val IMAGE_PROGRESS_WEIGHT = 0.33
        private const val UPLOAD_PROGRESS_WEIGHT = 0.66

        /**
         * The single shared instance is created on first access under a lock. Because of this, all
         * publishes share the progress fields and publishJob.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        val instance: PublishShortNewsUtils
            @JvmStatic
            get() = instanceLazy.value

        private fun createInstance(): PublishShortNewsUtils {
            return PublishShortNewsUtils()
        }

    }


}
