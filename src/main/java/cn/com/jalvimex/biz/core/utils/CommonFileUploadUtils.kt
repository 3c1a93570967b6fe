/*
 * Uploads scanned media entries in the background and reports one result through an optional
 * callback. uploadFile runs on a new MainScope and switches to the IO dispatcher. It first copies
 * images that lack a usable local file through ImageUtils, two at a time. It then uploads images
 * that have a local file and videos that have a uri, three at a time. Entries are changed in
 * place: the local path, errorCode and image_id are written back. Entries that already hold an
 * image_id are skipped, so a repeated call only sends what is still missing.
 */
package cn.com.jalvimex.biz.core.utils

import android.content.Context
import cn.com.jalvimex.biz.core.model.FileUploadBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIUploadTask
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.ImageUtils
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import org.jetbrains.annotations.NotNull

/**
 * 通用文件上传工具
 */
class CommonFileUploadUtils {

    companion object {
        /**
         * 获得单例实例对象
         */
        @JvmStatic
        val instance: CommonFileUploadUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Created once, under a lock, on first access; the class holds no fields, so every
            // caller shares only behaviour.
            CommonFileUploadUtils()
        }
    }

    /**
     * 文件上传
     * @param mediaList 多媒体文件列表，仅图片会预处理，视频文件只上传，不会做处理
     * @param abortOnFirstUploadFailure 上传文件时，遇到第一个上传失败的文件时，是否终止剩余文件上传。默认false。
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     * @param maxFileSize 最大文件大小
     * @param callback 回调
     */
    @JvmOverloads
    fun uploadFile(
        context: Context,
        mediaList: List<ScanEntity>,
        abortOnFirstUploadFailure: Boolean? = false,
        maxWidth: Int? = null,
        maxHeight: Int? = null,
        maxFileSize: Long? = null,
        callback: ((CustomException?) -> Unit)? = null
    ) {
        // The callback runs on the main thread once the IO block has returned or thrown.
        MainScope().launch {
            try {
                withContext(Dispatchers.IO) {
                    /// 图片需要额外处理
                    mediaList.filter {
                        // An image needs copying when it has no id and either has no local path or
                        // its file is gone. For example, a stale path to a deleted file sends the
                        // image back through copying.
                        it.image_id.isNullOrEmpty() && it.isImage && if (it.privateExternalFilePath.isNullOrEmpty()) {
                            true
                        } else {
                            val file = File(it.privateExternalFilePath!!)
                            !file.exists()
                        }
                    }.takeIf { it.isNotEmpty() }?.let { imageList ->
                        copyImages(context, imageList, maxWidth, maxHeight, maxFileSize)
                    }

                    // 执行上传动作
                    mediaList.filter {
                        // This filter is evaluated after copying, so freshly copied images qualify
                        // through the path that copySingleImage stored.
                        it.image_id.isNullOrEmpty() && (
                            (it.isImage && !it.privateExternalFilePath.isNullOrEmpty() &&
                                File(it.privateExternalFilePath!!).exists())
                                || (it.isVideo && it.uri != null)
                            )
                    }.takeIf { it.isNotEmpty() }?.let { mediaList ->
                        uploadMedias(mediaList, abortOnFirstUploadFailure)
                    }
                }
                // A null argument signals success. This includes the case where nothing qualified,
                // and the case where upload failures were swallowed because
                // abortOnFirstUploadFailure was not true.
                callback?.invoke(null)
            } catch (e: Exception) {
                // Other exceptions are wrapped with code -1 so the callback always receives a
                // CustomException.
                callback?.invoke(if (e is CustomException) e else CustomException(-1, e.message))
            }
        }
    }

    private suspend fun copyImages(
        context: Context,
        list: List<ScanEntity>,
        maxWidth: Int? = null,
        maxHeight: Int? = null,
        maxFileSize: Long? = null
    ) = coroutineScope {
        // Every async starts at once, but the semaphore lets at most two image conversions run
        // together.
        val maxConcurrency = 2 // 最大 2 个并行
        val semaphore = Semaphore(permits = maxConcurrency)

        // awaitAll rethrows the first failure, and coroutineScope then cancels the remaining
        // copies.
        list.map { media ->
            async(Dispatchers.IO) {
                semaphore.withPermit {
                    copySingleImage(context, media, maxWidth, maxHeight, maxFileSize)
                }
            }
        }.awaitAll() // 等待所有任务完成
    }

    private fun copySingleImage(
        context: Context,
        scanEntity: ScanEntity,
        maxWidth: Int? = null,
        maxHeight: Int? = null,
        maxFileSize: Long? = null
    ) {
        val filePath = ImageUtils.saveUriToPictureFull(
            context,
            scanEntity.uri,
            scanEntity.mimeType,
            scanEntity.orientation,
            maxWidth,
            maxHeight,
            maxFileSize
        )
        // 如果这里拷贝到本地沙盒出错，则不继续上传
        if (filePath.isNullOrEmpty() || !File(filePath).exists()) {
            // This throw passes up through copyImages to uploadFile, so no file is uploaded after
            // any image conversion fails.
            throw CustomException(-1, "图片处理失败")
        }
        // The second filter in uploadFile and uploadSingleMedia both read this path.
        scanEntity.privateExternalFilePath = filePath
    }

    private suspend fun uploadMedias(list: List<ScanEntity>, abortOnFirstUploadFailure: Boolean? = false) =
        coroutineScope {
            val maxConcurrency = 3 // 最大 3 个并行
            val semaphore = Semaphore(permits = maxConcurrency)

            list.map { media ->
                async(Dispatchers.IO) {
                    semaphore.withPermit {
                        try {
                            uploadSingleMedia(media)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A null or false flag means failures are only printed; the entry
                            // keeps the errorCode set by the callback, and other uploads continue.
                            if (abortOnFirstUploadFailure == true) {
                                // Rethrowing fails awaitAll and cancels the uploads still running
                                // or waiting in this scope.
                                throw e
                            }
                        }
                    }
                }
            }.awaitAll() // 等待所有任务完成
        }

    private suspend fun uploadSingleMedia(scanEntity: ScanEntity) {
        // This bridges the callback-based upload task into a suspension that resumes once, on
        // success or error.
        suspendCancellableCoroutine<Unit> { continuation ->
            val filePath: String =
                if (scanEntity.isImage) scanEntity.privateExternalFilePath!! else scanEntity.uriString!!
            // Images are sent from their local copy, and videos from their uri string.
            object : APIExpandCallback<FileUploadBean>() {
                override fun onSuccess(data: FileUploadBean?) {
                    // The isActive check skips any resume after cancellation or after an earlier
                    // resume.
                    if (!continuation.isActive) return
                    // A reply without an id is treated as a failure, with code -1.
                    if (data == null || data.id.isNullOrEmpty()) {
                        scanEntity.errorCode = -1
                        continuation.resumeWithException(
                            CustomException(
                                -1,
                                if (scanEntity.isVideo) "视频上传失败" else "图片上传失败"
                            )
                        )
                    } else {
                        scanEntity.errorCode = 0 // 上传成功
                        scanEntity.image_id = data.id
                        continuation.resume(Unit)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    if (continuation.isActive) {
                        scanEntity.errorCode = errCode
                        continuation.resumeWithException(CustomException(errCode, errMsg))
                    }
                }

            }.apply {
                // The task receives the callback object as the apply receiver, so its results
                // reach the continuation.
                object : APIUploadTask<FileUploadBean>(this) {
                    @NotNull
                    override fun getApi(): String {
                        return "/api/secretFile/upload"
                    }

                    override fun onSetupParams(@NotNull params: Array<Any>) {
                        // The file is attached under the form field "file".
                        putFile("file", filePath)
                    }
                }.exe()
            }
        }
    }

}
