/*
 * Uploads a list of scanned media entities and reports the outcome through a single callback on
 * the main thread. Images that have no image_id and no usable private file are first compressed
 * and copied into private storage. After that, every image with a local file and every video with
 * a uri is uploaded concurrently. Each upload runs three steps in a fixed order: token request,
 * file transfer, completion call. Callback-style tasks are bridged into coroutines with
 * suspendCancellableCoroutine. Progress and failures are written back onto each ScanEntity through
 * privateExternalFilePath, errorCode, uploadTokenId, image_id and image_url.
 */
package cn.com.jalvimex.biz.core.utils

import android.content.Context

import cn.com.jalvimex.biz.core.model.DataToken
import cn.com.jalvimex.biz.core.model.TokenEntity
import cn.com.jalvimex.biz.core.model.UploadImageBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.UploadALiYunTask
import cn.com.jalvimex.biz.core.network.task.UploadImageCompleteTask
import cn.com.jalvimex.biz.core.network.task.UploadImageTokenTask
import cn.com.jalvimex.biz.core.network.task.UploadQiNiuTask
import cn.com.jalvimex.biz.core.network.task.UploadVideoCompleteTask
import cn.com.jalvimex.biz.core.network.task.UploadVideoTokenTask

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.alibaba.sdk.android.oss.signer.SignVersion
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.ImageUtils

import java.io.File
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.JvmStatic

class MediaUploadUtils {

    companion object {
        /**
         * Shared instance created once under a synchronized lazy. The class has no fields, so all
         * per-call state lives in the ScanEntity objects passed in.
         */
        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MediaUploadUtils()
        }
    }

    @JvmOverloads
    fun uploadFile(
        context: Context,
        mediaList: List<ScanEntity>,
        abortOnFirstUploadFailure: Boolean? = false,
        type: Int? = 0,
        maxWidth: Int? = null,
        maxHeight: Int? = null,
        maxFileSize: Long? = null,
        callback: ((CustomException?) -> Unit)? = null,
    ) {
        // Each call creates its own MainScope, so concurrent calls run independently of one
        // another.
        val mainScope = MainScope()
        mainScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // An image needs copying when it has no image_id and its private path is empty
                    // or the file no longer exists. Videos are never copied.
                    val needCopyImages = mediaList.filter {
                        it.image_id.isNullOrEmpty()
                                && it.isImage
                                && (it.privateExternalFilePath.isNullOrEmpty()
                                || !File(it.privateExternalFilePath!!).exists())
                    }
                    // copyImages rethrows the first failure, which leaves withContext and reaches
                    // the catch below, so no upload runs if any copy fails.
                    if (needCopyImages.isNotEmpty()) {
                        copyImages(context, needCopyImages, maxWidth, maxHeight, maxFileSize)
                    }
                    // This filter runs after copying, so images whose path was just set are
                    // included. Entities that already have an image_id are skipped, so calling
                    // again with the same list retries only unfinished items. Example: an already
                    // uploaded image, a freshly copied image and a video with a uri give two
                    // uploads.
                    val needUploadImages = mediaList.filter {
                        it.image_id.isNullOrEmpty()
                                && (it.isImage && !it.privateExternalFilePath.isNullOrEmpty() && File(it.privateExternalFilePath!!).exists()
                                || it.isVideo && it.uri != null)
                    }
                    if (needUploadImages.isNotEmpty()) {
                        uploadMedias(context, needUploadImages, abortOnFirstUploadFailure, type)
                    }
                }
                // Reached whenever nothing was rethrown. When abortOnFirstUploadFailure is not
                // true, per-item failures are swallowed, so null here does not mean every item
                // succeeded; inspect each entity's errorCode.
                callback?.invoke(null)
            } catch (e: Exception) {
                // A CustomException passes through unchanged; any other exception is wrapped with
                // code -1 and its message.
                callback?.invoke(e as? CustomException ?: CustomException(-1, e.message))
            }
        }
    }

    /**
     * 压缩并且拷贝图片
     */
    internal suspend fun copyImages(
        context: Context,
        list: List<ScanEntity>,
        maxWidth: Int? = null,
        maxHeight: Int? = null,
        maxFileSize: Long? = null,
    ) = coroutineScope {
        // All images start as async children, but at most two compress at once. awaitAll rethrows
        // the first failure, and coroutineScope then cancels the remaining children.
        val semaphore = Semaphore(2) // 2个协程一组
        list.map { scanEntity ->
            async(Dispatchers.IO) {
                semaphore.withPermit {
                    copySingleImage(
                        context = context,
                        scanEntity = scanEntity,
                        maxWidth = maxWidth,
                        maxHeight = maxHeight,
                        maxFileSize = maxFileSize
                    )
                }
            }
        }.awaitAll()
    }

    /**
     * 压缩并且拷贝单张图片
     */
    internal fun copySingleImage(
        context: Context,
        scanEntity: ScanEntity,
        maxWidth: Int? = null,
        maxHeight: Int? = null,
        maxFileSize: Long? = null,
    ) {
        // 开始拷贝
        val filePath = ImageUtils.saveUriToPictureFull(
            context,
            scanEntity.uri,
            scanEntity.mimeType,
            scanEntity.orientation,
            maxWidth,
            maxHeight,
            maxFileSize
        )
        // An empty result or a missing file counts as failure. privateExternalFilePath keeps its
        // old value in that case.
        if (filePath.isNullOrEmpty() || !File(filePath).exists()) {
            throw CustomException(-1, "图片处理失败")
        }
        // 文件拷贝完成
        scanEntity.privateExternalFilePath = filePath
    }

    /**
     * 获取图片上传token
     */
    private suspend fun getImageUploadToken(
        scanEntity: ScanEntity,
        fileName: String,
        type: Int? = 0
    ): TokenEntity = suspendCancellableCoroutine { continuation ->
        UploadImageTokenTask(object : APIExpandCallback<DataToken>() {
            // The request is sent with force_network and cache age 0, and a null or non-positive
            // type is sent as null. A success without an uploadToken is treated as failure with
            // errorCode -1. The isActive guard avoids resuming a continuation that was cancelled,
            // since resuming twice throws.
            override fun onSuccess(data: DataToken?) {
                if (continuation.isActive) {
                    data?.uploadToken?.let {
                        continuation.resume(it)
                    } ?: run {
                        scanEntity.errorCode = -1
                        continuation.resumeWithException(CustomException(-1, "图片上传失败"))
                    }
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (continuation.isActive) {
                    scanEntity.errorCode = errCode
                    continuation.resumeWithException(CustomException(errCode, errMsg))
                }
            }

        }).cacheMode("force_network")
            .cacheAge(0)
            .exe(fileName, if ((type ?: 0) > 0) type else null)
    }

    /**
     * 获取视频上传token
     */
    private suspend fun getVideoUploadToken(
        context: Context,
        scanEntity: ScanEntity,
        type: Int? = 0
    ): TokenEntity = suspendCancellableCoroutine { continuation ->
        val extension = FileUtils.getExtensionFromUri(context, scanEntity.uri) ?: "mp4"
        // The remote name is a random UUID plus the uri's extension, falling back to mp4 when none
        // is found, for example <uuid>.mov.
        val fileName = UUID.randomUUID().toString() + ".$extension"
        UploadVideoTokenTask(object : APIExpandCallback<DataToken>() {

            override fun onSuccess(data: DataToken?) {
                if (continuation.isActive) {
                    data?.uploadToken?.let {
                        // The token id is saved on the entity. Its current value is also sent with
                        // the token request, so a retry passes the id obtained by the previous
                        // attempt.
                        scanEntity.uploadTokenId = it.id
                        continuation.resume(it)
                    } ?: run {
                        scanEntity.errorCode = -1
                        continuation.resumeWithException(CustomException(-1, "图片上传失败"))
                    }
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (continuation.isActive) {
                    scanEntity.errorCode = errCode
                    continuation.resumeWithException(CustomException(errCode, errMsg))
                }
            }

        }).cacheMode("force_network")
            .cacheAge(0)
            .exe(fileName, scanEntity.uploadTokenId, if ((type ?: 0) > 0) type else null)
    }

    /**
     * 上送图片文件
     */
    private suspend fun uploadImageFile(
        scanEntity: ScanEntity,
        token: TokenEntity,
        filePath: String,
        fileName: String
    ) = suspendCancellableCoroutine { continuation ->
        val apiExpandCallback = object : APIExpandCallback<Void>() {
            override fun onSuccess(data: Void?) {
                // The result carries no data; success only resumes the waiting upload.
                if (continuation.isActive) continuation.resume(Unit)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (continuation.isActive) {
                    scanEntity.errorCode = errCode
                    continuation.resumeWithException(CustomException(errCode, errMsg))
                }
            }

        }
        // cloudType selects the transfer task. Any value other than 1 or 2 fails immediately with
        // code -1 and makes no request; errorCode stays 0 here and is changed to -1 by the catch
        // in uploadMedias.
        when (token.cloudType) {
            1 -> {
                // This branch receives the key, the token and the local path; unlike branch 2, it
                // does not receive fileName.
                UploadQiNiuTask(apiExpandCallback, token.uploadUrl)
                    .exe(token.key, token.token, filePath)
            }

            2 -> {
                // This branch passes the token's callback, key, accessid, policy and token,
                // together with the generated fileName and the local path.
                UploadALiYunTask(apiExpandCallback, token.uploadUrl)
                    .exe(
                        token.callback,
                        token.key,
                        fileName,
                        token.accessid,
                        token.policy,
                        token.token,
                        filePath
                    )
            }

            else -> {
                if (continuation.isActive) {
                    continuation.resumeWithException(CustomException(-1, "图片上传失败"))
                }
            }
        }
    }

    /**
     * 提交图片上传完成
     */
    private suspend fun uploadImageFinish(
        scanEntity: ScanEntity,
        id: Long
    ) =
        suspendCancellableCoroutine { continuation ->
            UploadImageCompleteTask(object : APIExpandCallback<UploadImageBean>() {
                // image_id is taken from the token id, not from the response, and image_url from
                // the response's imgUrl. Setting image_id marks the entity as done, so later
                // uploadFile calls skip it.
                override fun onSuccess(data: UploadImageBean?) {
                    if (continuation.isActive) {
                        scanEntity.errorCode = 0
                        scanEntity.image_id = id.toString()
                        scanEntity.image_url = data?.imgUrl
                        continuation.resume(Unit)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    if (continuation.isActive) {
                        scanEntity.errorCode = errCode
                        continuation.resumeWithException(CustomException(errCode, errMsg))
                    }
                }
            }).exe(id)
        }

    /**
     * 并发上送文件
     */
    internal suspend fun uploadMedias(
        context: Context,
        list: List<ScanEntity>,
        abortOnFirstUploadFailure: Boolean? = false,
        type: Int? = 0,
    ) =
        coroutineScope {
            // At most three uploads run at once. Each entity's upload steps run one after another
            // inside its permit.
            val semaphore = Semaphore(3) // 3个协程一组
            list.map { scanEntity ->
                async(Dispatchers.IO) {
                    semaphore.withPermit {
                        try {
                            // Resets any errorCode left by an earlier attempt, so the value
                            // afterwards reflects only this run.
                            scanEntity.errorCode = 0
                            if (scanEntity.isVideo) {
                                uploadSingleVideo(context, scanEntity, type)
                            } else {
                                uploadSingleImage(scanEntity, type)
                            }
                        } catch (e: Exception) {
                            // Failure paths that set no code of their own, such as an unknown
                            // cloudType or a thrown exception, end with -1. A code reported by the
                            // server is kept.
                            if (scanEntity.errorCode == 0) {
                                scanEntity.errorCode = -1
                            }
                            // Rethrowing makes awaitAll fail and coroutineScope cancel the other
                            // uploads. Otherwise the failure is recorded only on the entity, and
                            // the remaining uploads continue.
                            if (abortOnFirstUploadFailure == true) {
                                throw e
                            }
                        }
                    }
                }
            }.awaitAll()
        }

    internal suspend fun uploadSingleImage(scanEntity: ScanEntity, type: Int? = 0) {
        // The non-null assertion relies on uploadFile's filter, which admits images only when this
        // path is set and the file exists.
        val filePath = scanEntity.privateExternalFilePath!!
        val extension = File(filePath).extension
        // The same generated name goes to the token request and, for cloudType 2, to the transfer.
        val fileName = UUID.randomUUID().toString() + ".$extension"
        // token请求
        val tokenEntity = getImageUploadToken(scanEntity, fileName, type)
        // upload请求
        uploadImageFile(scanEntity, tokenEntity, filePath, fileName)
        // Runs only after the transfer resumed without an exception, and uses the id from the
        // token response.
        uploadImageFinish(scanEntity, tokenEntity.id)
    }


    internal suspend fun uploadSingleVideo(context: Context, scanEntity: ScanEntity, type: Int? = 0) {
        // token请求
        val tokenEntity = getVideoUploadToken(context, scanEntity, type)
        // upload请求
        uploadVideoFile(context, scanEntity, tokenEntity)
        // The completion call follows a successful resumable upload; any earlier exception skips
        // it.
        uploadVideoFinish(scanEntity, tokenEntity.id)
    }

    private suspend fun uploadVideoFile(
        context: Context,
        scanEntity: ScanEntity,
        tokenEntity: TokenEntity,
    ) = suspendCancellableCoroutine { continuation ->
        val stsToken = tokenEntity.sts
        // The STS fields are read null-safely. All seven checked below must be non-empty, or the
        // upload fails with -1 before any client is built.
        val credentials = stsToken?.credentials
        val endpoint = stsToken?.endpoint
        val accessKeyId = credentials?.accessKeyId
        val accessKeySecret = credentials?.accessKeySecret
        val securityToken = credentials?.securityToken
        val region = stsToken?.region
        val bucket = stsToken?.bucket
        val fileKey = stsToken?.fileKey
        if (!endpoint.isNullOrEmpty()
            && !accessKeyId.isNullOrEmpty()
            && !accessKeySecret.isNullOrEmpty()
            && !securityToken.isNullOrEmpty()
            && !region.isNullOrEmpty()
            && !bucket.isNullOrEmpty()
            && !fileKey.isNullOrEmpty()
        ) {
            val provider = OSSStsTokenCredentialProvider(
                accessKeyId,
                accessKeySecret,
                securityToken
            )
            val config = ClientConfiguration()
            // Version 4 signing needs a region, which is why setRegion follows the client's
            // creation.
            config.signVersion = SignVersion.V4
            val oss = OSSClient(context, endpoint, provider, config)
            oss.setRegion(region)

            // This directory stores the resumable-upload checkpoint. If getExternalFilesDir
            // returns null, the assertion throws, and uploadMedias records the failure as -1.
            val record = context.getExternalFilesDir("oss_record")!!
            if (!record.exists()) {
                record.mkdirs()
            }
            val resumableUpload = ResumableUploadRequest(
                bucket,
                fileKey,
                scanEntity.uri,
                record.absolutePath
            )
            // The server callback parameter is attached only when the token supplies one.
            stsToken.callback?.let {
                resumableUpload.callbackParam = it
            }
            // Keeps already uploaded parts when the upload is cancelled, so a later attempt with
            // the same record directory can resume.
            resumableUpload.setDeleteUploadOnCancelling(false)
            oss.asyncResumableUpload(
                resumableUpload,
                object : OSSCompletedCallback<ResumableUploadRequest?, ResumableUploadResult?> {
                    override fun onFailure(
                        request: ResumableUploadRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?,
                    ) {
                        // The client and service messages are concatenated without a separator
                        // after the fixed prefix, and errorCode is always -1 here.
                        if (continuation.isActive) {
                            scanEntity.errorCode = -1
                            val stringBuilder = StringBuilder()
                            clientException?.message?.let {
                                if (it.isNotEmpty()) {
                                    stringBuilder.append(it)
                                }
                            }
                            serviceException?.message?.let {
                                if (it.isNotEmpty()) {
                                    stringBuilder.append(it)
                                }
                            }
                            continuation.resumeWithException(
                                CustomException(
                                    -1,
                                    "视频上传失败:$stringBuilder"
                                )
                            )
                        }
                    }

                    override fun onSuccess(
                        request: ResumableUploadRequest?,
                        result: ResumableUploadResult?
                    ) {
                        if (continuation.isActive) {
                            continuation.resume(Unit)
                        }
                    }
                }
            )
        } else {
            // Reached when any STS field is missing or empty. No request is made.
            if (continuation.isActive) {
                scanEntity.errorCode = -1
                continuation.resumeWithException(
                    CustomException(
                        -1,
                        "视频上传失败"
                    )
                )
            }
        }
    }

    private suspend fun uploadVideoFinish(
        scanEntity: ScanEntity,
        id: Long,
    ) = suspendCancellableCoroutine { continuation ->
        UploadVideoCompleteTask(object : APIExpandCallback<Any>() {
            override fun onError(errCode: Int, errMsg: String?) {
                if (continuation.isActive) {
                    scanEntity.errorCode = errCode
                    continuation.resumeWithException(CustomException(errCode, errMsg))
                }
            }

            // As with images, image_id is the token id. No URL is stored for videos.
            override fun onSuccess(data: Any?) {
                if (continuation.isActive) {
                    scanEntity.errorCode = 0
                    scanEntity.image_id = id.toString()
                    continuation.resume(Unit)
                }
            }
        }).exe(id)
    }
}
