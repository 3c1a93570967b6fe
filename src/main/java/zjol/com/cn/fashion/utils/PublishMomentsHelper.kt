/*
 * Publishes a community post with images through a background pipeline that keeps its state in
 * this process-wide object. doPublishMoments resets that state, collects the images that have no
 * id yet and launches an IO coroutine. Each image is copied into the app's external files
 * directory, then goes through a token request, a file upload and a finish request; these chained
 * Rx observables run in parallel through merge. When all chains complete, the post itself is sent.
 * The shared PublishOpt receives progress, cover and error updates, and the draft is written to
 * preferences after copying, after each finished image and on upload failure.
 */
package zjol.com.cn.fashion.utils

import android.app.Application
import cn.com.jalvimex.biz.core.ui.toast.ZBToast
import cn.com.jalvimex.biz.core.utils.download.utils.FileUtils
import com.jalvimex.video.EditorValidator
import com.jalvimex.video.PublishOpt
import com.jalvimex.video.base.DraftStore
import com.jalvimex.video.bean.StoreBean
import com.jalvimex.video.submit.bean.DataToken
import com.jalvimex.video.submit.request.FileUploadRequest
import com.selrovel.core.db.PreferenceHelper
import com.selrovel.core.utils.DisplayUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.mediaselector.core.SelectorFileUtils
import com.selrovel.mediaselector.core.delegate.entity.ScanEntity
import core.network.api.callback.ApiCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zjol.com.cn.fashion.bean.CommunityPublishData
import zjol.com.cn.fashion.request.ImageFinishRequest
import zjol.com.cn.fashion.request.PublishRequest
import zjol.com.cn.fashion.request.UploadTokenRequest

object PublishMomentsHelper {
    /**
     * Read and replaced from the coroutine, Rx io threads and request callbacks; it is null
     * between runs, so every ?. update call on it is skipped.
     */
    @Volatile
    var mPublishOpt: PublishOpt? = null
    var mCopyDisposable: Disposable? = null
    var mUploadDisposable: Disposable? = null
    var job: Job? = null
    /**
     * Climbs from 0 to 0.9 across all image steps and is set to 1 only when the post request
     * succeeds.
     */
    var uploadProgress = 0f
    /**
     * Holds the images of the current run that still lack a server id; its size divides every
     * progress increment.
     */
    var uploadArray: MutableList<ScanEntity> = ArrayList()
    const val PUBLISH_SALT = "YOUR_PUBLISH_SALT"

    /**
     * Resets the shared state and stops any running copy, upload or coroutine work. It is called
     * before a new publish starts and after a successful one. Exceptions are printed rather than
     * passed to the caller.
     */
    @JvmStatic
    fun onDestroy() {
        try {
            uploadArray = ArrayList()
            uploadProgress = 0f
            EditorValidator.reset()
            mPublishOpt = null
            mCopyDisposable?.dispose()
            mUploadDisposable?.dispose()
            job?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the post built from the current header data; the result arrives in PublishCallback.
     */
    private fun publishMoments() { //发动态
        PublishRequest(PublishCallback()).exe(mPublishOpt?.headerRefresh)
    }

    /**
     * The coroutine is kept in job so that onDestroy can cancel it.
     */
    private fun startUpload(list: List<ScanEntity>) {
        mPublishOpt?.refreshView()
        job = MainScope().launch {
            withContext(Dispatchers.IO) {
                // With no images, the draft is saved and the post is sent at once, skipping the
                // copy and upload stages.
                if (list.isNotEmpty()) {
                    copyToTemporaryFile(list)
                } else {
                    storePublishInfo(mPublishOpt?.headerRefresh)
                    publishMoments()
                }
            }
        }
    }

    /**
     * Serialises the bean to JSON and commits it under the key from EditorValidator, returning
     * silently when the bean or the key is null. It is synchronized on the object because
     * callbacks on several io threads can call it.
     */
    @JvmStatic
    @Synchronized
    fun storePublishInfo(storeBean: StoreBean?) {
        if (storeBean == null) return
        val key = EditorValidator.getStoreKey() ?: return
        val json = JsonUtils.toJson(storeBean)
        PreferenceHelper.get().put(key, json).commit(false)
    }

    /**
     * retry(1) resubscribes once on error, which runs the create block again and so sends the
     * upload request a second time.
     */
    private fun uploadFileObservable(
        dataToken: DataToken, assemblePath: String, fileName: String
    ): Observable<String> {
        return Observable.create<String> { emitter ->
            uploadFileRequest(dataToken, fileName, assemblePath, emitter)
        }
            .retry(1)
    }

    private fun uploadFileRequest(
        dataToken: DataToken, fileName: String, assemblePath: String, emitter: ObservableEmitter<String>
    ) {
        FileUploadRequest(object : ApiCallback<String> {
            override fun onSuccess(data: String?) {
                if (data != null) {
                    // each image's share of the first 90%: token 10%, upload 80%, finish 10%
                    uploadProgress += (1f / uploadArray.size * 0.8f * 0.9f)
                    callbackProgress(uploadProgress)

                    // This guard keeps a callback that arrives after dispose, or after the merged
                    // stream has failed, from emitting anything.
                    if (!emitter.isDisposed) {
                        emitter.onNext(data)
                        emitter.onComplete()
                    }
                } else {
                    if (!emitter.isDisposed) emitter.onError(Throwable("返回数据为空"))
                }
            }

            override fun onError(message: String?, errorCode: Int) {
                if (!emitter.isDisposed) emitter.onError(Throwable(message))
            }

            override fun onCancel() {}
        }, dataToken.uploadToken.uploadUrl).exe(
            dataToken.uploadToken.callback, dataToken.uploadToken.key, fileName, dataToken.uploadToken.accessid, dataToken.uploadToken.policy, dataToken.uploadToken.token, assemblePath
        )
    }

    /**
     * Each finished image triggers a draft save. The first error from any chain ends the merge and
     * goes to onUploadError. Only when every chain completes is the post sent.
     */
    private fun uploadImageByMerge(imageEntities: List<ScanEntity>) {
        val longRequest: MutableList<Observable<ScanEntity>> = ArrayList()
        for (imageEntity in imageEntities) {
            val d = uploadSingleImage(imageEntity).subscribeOn(Schedulers.io())
            longRequest.add(d)
        }
        mUploadDisposable = Observable.merge(longRequest).subscribe(
                Consumer I@{
                    // Holds the same monitor that storePublishInfo synchronises on, which is
                    // reentrant, while saving the draft.
                    synchronized(this@PublishMomentsHelper) {
                        if (it != null) {
                            storePublishInfo(mPublishOpt?.headerRefresh)
                        }
                    }
                },
                Consumer { e -> onUploadError(e) }) { onUploadComplete() }
    }

    /**
     * Saves the draft, including ids already given to finished images, then reports a generic
     * error with code -1.
     */
    private fun onUploadError(e: Throwable) {
        storePublishInfo(mPublishOpt?.headerRefresh)
        mPublishOpt?.showError("", -1)
    }

    private fun onUploadComplete() {
        publishMoments()
    }

    /**
     * Uses the same retry-once wrapping as the file upload, here for the token request.
     */
    private fun uploadImageTokenObservable(fileName: String): Observable<DataToken> {
        return Observable.create<DataToken> { e -> requestUploadToken(fileName, e) }.retry(1)
    }

    private fun requestUploadToken(fileName: String, emitter: ObservableEmitter<DataToken>) {
        UploadTokenRequest(object : ApiCallback<DataToken?> {
            override fun onSuccess(data: DataToken?) {
                if (data != null) {
                    // The token step is 10% of each image's share of 0.9; with 3 images it adds
                    // 1/3 * 0.1 * 0.9 = 0.03.
                    uploadProgress += (1f / uploadArray.size * 0.1f * 0.9f)
                    callbackProgress(uploadProgress)

                    if (!emitter.isDisposed) {
                        emitter.onNext(data)
                        emitter.onComplete()
                    }
                } else {
                    if (!emitter.isDisposed) emitter.onError(Throwable("返回数据为空"))
                }
            }

            override fun onError(message: String?, errorCode: Int) {
                if (!emitter.isDisposed) emitter.onError(Throwable(message))
            }

            override fun onCancel() {}
        }).exe(fileName)
    }

    private fun uploadImagesFinishObservable(
        imageEntity: ScanEntity, restId: Long
    ): Observable<ScanEntity> {
        return Observable.create<ScanEntity> { emitter -> uploadImagesFinish(restId, imageEntity, emitter) }
            .retry(1)
    }

    private fun uploadImagesFinish(
        id: Long, imageEntity: ScanEntity, emitter: ObservableEmitter<ScanEntity>
    ) {
        ImageFinishRequest(object : ApiCallback<Any?> {
            override fun onSuccess(data: Any?) {
                if (!emitter.isDisposed) {
                    // Storing the token's id here marks the image as finished, because
                    // doPublishMoments only collects images whose imageId is 0.
                    imageEntity.imageId = id
                    emitter.onNext(imageEntity)
                    // With 3 images the three steps add 0.03 + 0.24 + 0.03 = 0.3 per image, which
                    // makes 0.9 for all of them.
                    uploadProgress += (1f / uploadArray.size * 0.1f * 0.9f)
                    callbackProgress(uploadProgress)
                    emitter.onComplete()
                }
            }

            override fun onError(message: String?, errorCode: Int) {
                if (!emitter.isDisposed) {
                    // Only errorCode 11002 passes the server message through; every other code
                    // shows an empty message. The error is shown before onError, so with retry(1)
                    // it appears before the retried attempt runs.
                    val errorMessage = when (errorCode) {
                        11002 -> message
                        else -> {
                            ""
                        }
                    }
                    mPublishOpt?.showError(errorMessage, errorCode)
                    emitter.onError(Throwable(errorMessage))
                }
            }

            override fun onCancel() {}
        }).exe(id)
    }

    /**
     * Builds a server file name from a dash-free random UUID plus the local extension. It then
     * chains the token request, the file upload and the finish request, each waiting for the one
     * before.
     */
    private fun uploadSingleImage(imageEntity: ScanEntity): Observable<ScanEntity> {
        val imagePath = FileUtils.getPathFromUri(imageEntity.uri)
        val file = File(imagePath)
        // Falls back to .jpg when the path does not resolve to an existing file; for an existing
        // photo.png the suffix is .png.
        var fileSuffix = ".jpg"
        if (file.exists()) {
            fileSuffix = "." + file.extension
        }
        val fileName = UUID.randomUUID().toString().replace("-", "") + fileSuffix

        return uploadImageTokenObservable(fileName).flatMap { token: DataToken ->
            uploadImageFile(imagePath, fileName, imageEntity, token)
        }
    }

    private fun uploadImageFile(
        imagePath: String, fileName: String, imageEntity: ScanEntity, dataToken: DataToken
    ): ObservableSource<ScanEntity> {
        // The token's id is carried through to the finish request and becomes the image's imageId.
        val restId = dataToken.uploadToken.id
        return uploadFileObservable(dataToken, imagePath, fileName).flatMap { string: String ->
            finishImageUpload(imageEntity, restId, string)
        }
    }

    private fun finishImageUpload(
        imageEntity: ScanEntity, restId: Long, string: String
    ): ObservableSource<ScanEntity> {
        return uploadImagesFinishObservable(imageEntity, restId)
    }

    private fun callbackProgress(progress: Float) {
        mPublishOpt?.let {
            it.progress = progress
            it.refreshView()
        }
    }

    private fun copyToSingleTemporaryFile(index: Int, entity: ScanEntity): Observable<ScanEntity> {
        return Observable.create<ScanEntity> { copyFileToPrivateDir(entity, index, it) }
    }

    /**
     * Copies the image into the external files directory once, then rewrites the entity's uri and
     * sets the flag so a later run reuses the copy. An entity copied earlier keeps the path
     * resolved from its current uri. An uncopied entity whose path is null or empty gets an empty
     * path.
     */
    private fun copyFileToPrivateDir(entity: ScanEntity, index: Int, emitter: ObservableEmitter<ScanEntity>) {
        val uri = entity.uri
        var targetPath = FileUtils.getPathFromUri(uri)
        if (!entity.hasCopyToExternalFilesDir) {
            if (targetPath != null && targetPath.isNotEmpty()) {
                val app: Application = DisplayUtils.getApp()
                val file = SelectorFileUtils.copyToExternalFilesDir(app, targetPath)
                val newUri = FileUtils.getUriFromFile(file)
                entity.uri = newUri
                entity.hasCopyToExternalFilesDir = true
                targetPath = file.absolutePath ?: ""
            } else {
                targetPath = ""
            }
        }
        // Only the entity at index 0 sets the cover path shown while publishing.
        if (index == 0) {
            mPublishOpt?.headerRefresh?.coverPath = targetPath
            mPublishOpt?.updateCover()
        }
        emitter.onNext(entity)
        emitter.onComplete()
    }

    /**
     * Copies all images in parallel on io threads. merge stops at the first copy failure, which
     * shows an error. Only after every copy finishes does onCopyComplete start the uploads with
     * the same list.
     */
    private fun copyToTemporaryFile(list: List<ScanEntity>) {
        val longRequest: MutableList<Observable<ScanEntity>> = ArrayList()
        for ((index, item) in list.withIndex()) {
            val d = copyToSingleTemporaryFile(index, item).subscribeOn(Schedulers.io())
            longRequest.add(d)
        }
        mCopyDisposable = Observable.merge(longRequest).subscribe(Consumer {
            onCopiedEntity(it)
        }, Consumer { throwable ->
            onCopyError(throwable)
        }) {
            onCopyComplete(list)
        }
    }

    private fun onCopiedEntity(scanEntity: ScanEntity?) {
    }

    private fun onCopyError(throwable: Throwable) {
        mPublishOpt?.showError("图片拷贝到私有目录失败", -1)
    }

    private fun onCopyComplete(scanEntityList: List<ScanEntity>) {
        storePublishInfo(mPublishOpt?.headerRefresh)
        uploadImageByMerge(scanEntityList)
    }

    /**
     * Clears any previous run first, then collects the header data's images whose imageId is still
     * 0 and starts the pipeline. When data or its headerRefresh is null, only the reset happens.
     */
    @JvmStatic
    fun doPublishMoments(data: PublishOpt?) {
        onDestroy()
        data?.isPublishing = false
        val refreshData = data?.headerRefresh
        refreshData?.also { bean ->
            bean.needUploadImages?.forEach {
                if (it.imageId == 0L) {
                    uploadArray.add(it)
                }
            }
            // onDestroy has just reset uploadProgress, so this value is 0.
            data?.emptyView = uploadProgress
            mPublishOpt = data
            mPublishOpt?.refreshView()
            startUpload(uploadArray)
        }
    }

    /**
     * On success it marks progress complete, clears the stored draft and resets all state. On
     * failure it stops outstanding work but keeps mPublishOpt and uploadArray.
     */
    class PublishCallback : ApiCallback<CommunityPublishData> {
        override fun onSuccess(data: CommunityPublishData?) {
            uploadProgress = 1f
            mPublishOpt?.showMessage("")

            DraftStore.clear(mPublishOpt?.headerRefresh)
            onDestroy()
        }

        override fun onError(message: String?, errorCode: Int) {
            // Only for code 50206 is a non-empty server message toasted; the view gets a generic
            // error in every case.
            if (errorCode == 50206) {
                if (message?.isNotEmpty() == true) {
                    ZBToast.showShort(message)
                }
            }
            mPublishOpt?.apply {
                showError("", -1)
            }

            mCopyDisposable?.dispose()
            mUploadDisposable?.dispose()
            job?.cancel()
        }

        override fun onCancel() {}
    }
}
