/*
 * Publishes a short image-and-text post of doc_type 12. upload() first copies any picked images
 * that lack a usable private file, then uploads each image still missing an image_id (token, cloud
 * upload, completion report), and finally submits the post built from this view model's mutable
 * fields. Callback tasks are wrapped with suspendCancellableCoroutine, so a failure at any stage
 * throws a CustomException, which upload() posts to resultLiveData as (-1, message). The
 * ScanEntity objects are shared state: the copy step writes privateExternalFilePath and
 * uploadFinish writes image_id, and both are read by later filters and by submit. toCacheBean
 * snapshots the same fields as a draft.
 */
package zjol.com.cn.fashion.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ChatInitBean
import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.model.CommunityImageData
import cn.com.jalvimex.biz.core.model.CommunityPublishData
import cn.com.jalvimex.biz.core.model.DataToken
import cn.com.jalvimex.biz.core.model.MentionUserBean
import cn.com.jalvimex.biz.core.model.PublishCacheBean
import cn.com.jalvimex.biz.core.model.PublishData
import cn.com.jalvimex.biz.core.model.TokenEntity
import cn.com.jalvimex.biz.core.model.UploadImageBean
import cn.com.jalvimex.biz.core.model.VoteBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.ChatInitTask
import cn.com.jalvimex.biz.core.network.task.CircleListTask
import cn.com.jalvimex.biz.core.network.task.CommunityEditTask
import cn.com.jalvimex.biz.core.network.task.UploadALiYunTask
import cn.com.jalvimex.biz.core.network.task.UploadImageCompleteTask
import cn.com.jalvimex.biz.core.network.task.UploadImageTokenTask
import cn.com.jalvimex.biz.core.network.task.UploadQiNiuTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.core.network.api.ApiCall
import com.tencent.bugly.crashreport.CrashReport
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.ImageUtils
import java.io.File
import java.util.ArrayList
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore
import zjol.com.cn.fashion.utils.UploadImageException

class PublishShortNewsViewModel : ViewModel() {

    var location: String? = null
    var longitude: String? = null
    var latitude: String? = null
    /**
     * circleId and boardId are read only by toCacheBean; submit does not send them.
     */
    var circleId: Long? = null
    var boardId: Long? = null
    /**
     * Has effect only when mediaList is non-empty, in both submit and toCacheBean.
     */
    var waterMarkEnabled: Boolean = false
    var content: String? = null
    var mediaArticleId: Long? = null
    var mediaItemArticleId: Long? = null
    var groupId: String? = null
    var voteBean: VoteBean? = null
    var markCity: String? = null
    var markTime: Long? = null
    var aiGenerate: Boolean? = false
    /**
     * When true and images exist, markTime and markCity are also sent or cached.
     */
    var originalDeclare: Boolean? = false
    var topicList: MutableList<String>? = mutableListOf()
    var mentionUsers: MutableList<MentionUserBean>? = mutableListOf()
    /**
     * Order is kept into the submitted image list, but an entry is sent only once uploadFinish has
     * given it an image_id.
     */
    var mediaList: MutableList<ScanEntity> = mutableListOf()
    val scanEntity: ScanEntity = ScanEntity()
    /**
     * Set only when a chat-init response has gpt_people_enabled == 1, so otherwise it keeps
     * whatever value it had.
     */
    var chatInitBean: ChatInitBean? = null

    /**
     * Holds the in-flight circle list request so onCleared can cancel it.
     */
    var pendingCall: ApiCall? = null
    private var chatInitCall: ApiCall? = null

    // 圈子列表LiveData
    val mCircleListLiveData by lazy {
        MutableLiveData<CircleListResponse>()
    }
    // 最终结果回调
    val resultLiveData = MutableLiveData<Pair<Int, String?>>()
    /**
     * Only its uuid is read, by submit; a null bean sends a null uuid.
     */
    var mArticleBean: ArticleBean? = null


    /**
     * Starts one coroutine per image at once, but the semaphore lets at most three run
     * uploadSingleImage at a time. For example, 7 images upload as 3, then more as permits free
     * up. Because of coroutineScope, the first failure cancels the others and is rethrown to the
     * caller.
     */
    suspend fun uploadImages(images: List<ScanEntity>) = coroutineScope {
        // 并行上传图片
        val semaphore = Semaphore(3) // 限制并发上传
        images.map { image ->
            async(Dispatchers.IO) {
                semaphore.acquire()
                try {
                    uploadSingleImage(image)
                } finally {
                    // Releasing in finally frees the permit even when an upload fails or is
                    // cancelled, so waiting images are not blocked forever.
                    semaphore.release()
                }
            }
        }.awaitAll() // 等待所有上传完成
    }

    suspend fun uploadSingleImage(image: ScanEntity) {
        // Precondition: the copy step has set the private path. If it is null, the !! throws, and
        // upload() catches that like any other Exception.
        val filePath = image.privateExternalFilePath!!
        // 获取文件扩展名并添加UUID
        val ext = File(filePath).extension
        // For example, "/dir/a.jpg" gives "<random uuid>.jpg". A file with no extension gives a
        // name ending in a dot.
        val fileName = UUID.randomUUID().toString() + "." + ext

        // 2. 获取上传Token
        val tokenEntity = getUploadToken(fileName)


        // 3. 上传文件（OSS或七牛）
        uploadFile(tokenEntity, filePath, fileName)

        // 4. 完成上传回调
        uploadFinish(image, tokenEntity.id)
    }

    /**
     * Resumes with the TokenEntity from the response. A null response or null token, like an error
     * callback, reports the error and throws CustomException. The isActive checks ignore callbacks
     * that arrive after cancellation. The force_network mode with cache age 0 fetches a fresh
     * token for every file.
     */
    suspend fun getUploadToken(key: String): TokenEntity = suspendCancellableCoroutine { continuation ->
        UploadImageTokenTask(object : APIExpandCallback<DataToken>() {
            override fun onSuccess(data: DataToken?) {
                if (!continuation.isActive) return
                data?.getUploadToken()?.let {
                    continuation.resume(it)
                } ?: run {
                    reportError(-1, "获取媒资上传图片token失败")
                    continuation.resumeWithException(CustomException(-1, "图片上传失败"))
                }
            }
            override fun onError(errCode: Int, errMsg: String?) {
                if (!continuation.isActive) return
                reportError(errCode, "获取媒资上传图片token失败：$errMsg")
                continuation.resumeWithException(CustomException(errCode, errMsg))
            }
        }).cacheMode("force_network").cacheAge(0).exe(key)
    }

    /**
     * Picks the uploader by tokenEntity.cloudType and turns its callback into a suspending result.
     * The two local helpers give both uploaders the same isActive guard and the same error
     * reporting.
     */
    suspend fun uploadFile(
        tokenEntity: TokenEntity,
        uri: String?,
        fileName: String?
    ) = suspendCancellableCoroutine<Unit> { continuation ->

        fun notifySuccess(){
            // Resuming a continuation that is no longer active would throw, so late callbacks are
            // dropped here.
            if (continuation.isActive) continuation.resume(Unit)
        }
        fun notifyError(errCode: Int, errMsg: String?) {
            if (!continuation.isActive) return
            reportError(errCode, "图片上传失败:$errMsg")
            continuation.resumeWithException(CustomException(errCode, errMsg))
        }
        // 根据 cloudType 判断上传类型
        when (tokenEntity.cloudType) {
            // Type 1 needs only the key, the token and the local path.
            1 -> {
                // 七牛云上传
                UploadQiNiuTask(object : APIExpandCallback<Void>() {
                    override fun onSuccess(info: Void?) {
                        notifySuccess()
                    }

                    override fun onError(errCode: Int, errMsg: String?) {
                        notifyError(errCode, errMsg)
                    }
                }, tokenEntity.getUploadUrl()).exe(
                    tokenEntity.key,
                    tokenEntity.token,
                    uri
                )
            }
            // Type 2 also needs the callback, accessid, policy and the generated file name.
            2 -> {
                // 阿里云OSS上传
                UploadALiYunTask(object : APIExpandCallback<Void?>() {
                    override fun onSuccess(info: Void?) {
                        notifySuccess()
                    }

                    override fun onError(errCode: Int, errMsg: String?) {
                        notifyError(errCode, errMsg)
                    }
                }, tokenEntity.getUploadUrl()).exe(
                    tokenEntity.callback,
                    tokenEntity.key,
                    fileName,
                    tokenEntity.accessid,
                    tokenEntity.policy,
                    tokenEntity.token,
                    uri
                )
            }
            else -> {
                // Any other cloudType fails at once without a network call.
                if (continuation.isActive) {
                    reportError(-1, "后台未下发图片上传接口类型")
                    continuation.resumeWithException(CustomException(-1, "图片上传失败"))
                }
            }
        }
    }

    /**
     * Reports the stored upload id to the backend. Only on success does it record the id on the
     * image.
     */
    suspend fun uploadFinish(
        image: ScanEntity,
        id: Long
    ) = suspendCancellableCoroutine<Unit> { continuation ->
        UploadImageCompleteTask(object : APIExpandCallback<UploadImageBean>() {
            override fun onSuccess(info: UploadImageBean?) {
                if (!continuation.isActive) return
                // Setting image_id here is what makes a later upload() run skip this image and
                // what lets submit include it.
                image.image_id = id.toString()
                continuation.resume(Unit)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!continuation.isActive) return
                reportError(errCode, "图片上传完成后上报后台失败:$errMsg")
                continuation.resumeWithException(CustomException(errCode, errMsg))
            }
        }).exe(id)
    }

    /**
     * 提交短图文
     */
    private suspend fun submit(): Unit = suspendCancellableCoroutine { continuation ->
        val images = if (mediaList.isNotEmpty()) {
            // mediaList empty gives null images; a non-empty list with no uploaded entries gives
            // an empty list.
            mutableListOf<CommunityImageData>()
                .apply {
                    mediaList.forEach {
                        if (!it.image_id.isNullOrEmpty())
                            add(CommunityImageData(it.image_id, 1))
                    }
                }
        } else null

        val data = PublishData().apply {
            doc_type = 12
            location = this@PublishShortNewsViewModel.location
            longitude = this@PublishShortNewsViewModel.longitude
            latitude = this@PublishShortNewsViewModel.latitude
            this.content = this@PublishShortNewsViewModel.content
            this.images = images
            // 1 only when the watermark is enabled and at least one image exists, otherwise 0.
            water_mark_status = if (waterMarkEnabled && mediaList.isNotEmpty()) 1 else 0
            uuid = mArticleBean?.uuid
            mention_users = mentionUsers
            // 添加媒资ID（如果有）
            if ((mediaArticleId ?: 0) > 0) {
                media_article_id = mediaArticleId
            }
            if ((mediaItemArticleId ?: 0) > 0) {
                media_item_article_id = mediaItemArticleId
            }
            group_id = groupId
            // 只传 UGC 投票的 id
            ugc_vote_dto = if (voteBean?.ugc_vote_id.isNullOrEmpty()) {
                voteBean
            } else {
                VoteBean(voteBean?.ugc_vote_id)
            }
            this.ai_generate = aiGenerate
            this.original_declare = originalDeclare
            // 原创声明开启且有图片的时候才传
            if (originalDeclare == true && mediaList.isNotEmpty()) {
                // 传时间mark_time需要判断是否有值
                if ((markTime ?: 0) > 0) {
                    this.mark_time = markTime
                }
                // 传拍摄地址
                this.mark_city = markCity
            }
        }

        // On success, the result is posted and local copies are deleted before resuming. A failed
        // submit therefore keeps the copies and image_ids, so a retry skips straight to
        // submitting.
        CommunityEditTask(object : APIExpandCallback<CommunityPublishData>() {
            override fun onSuccess(data: CommunityPublishData?) {
                if (!continuation.isActive) return
                resultLiveData.postValue(0 to "提交成功，等待重新审核")
                // 删除本地缓存的图片文件
                clearCacheMedia(mediaList)
                continuation.resume(Unit)
            }


            override fun onError(errCode: Int, errMsg: String?) {
                if (!continuation.isActive) return
                reportError(errCode, "发布失败:$errMsg")
                // A null errMsg becomes a fixed message so resultLiveData gets text.
                continuation.resumeWithException(CustomException(errCode, errMsg ?: "发布失败"))
            }
        }).exe(data)

    }

    /**
     * Builds a draft from the same fields as submit, plus circle, board and topics.
     * needUploadImages gets the mediaList object itself when it is an ArrayList, otherwise null,
     * so the draft shares the ScanEntity instances.
     */
    fun toCacheBean(): PublishCacheBean {
        val cacheBean = PublishCacheBean().apply {
            docType = 12
            needUploadImages = mediaList as? ArrayList<ScanEntity>
            location = this@PublishShortNewsViewModel.location
            longitude = this@PublishShortNewsViewModel.longitude
            latitude = this@PublishShortNewsViewModel.latitude
            this.title = this@PublishShortNewsViewModel.content
            // Null or non-positive ids are not copied.
            if ((circleId ?: 0) > 0) {
                this.circlesId = this@PublishShortNewsViewModel.circleId
            }
            if ((this@PublishShortNewsViewModel.boardId ?: 0) > 0) {
                this.boardId = this@PublishShortNewsViewModel.boardId
            }
            topicList = this@PublishShortNewsViewModel.topicList
            useWaterMark = waterMarkEnabled && mediaList.isNotEmpty()
            this.userList = mentionUsers
            // 保存媒资ID
            if ((this@PublishShortNewsViewModel.mediaArticleId ?: 0) > 0) {
                this.mediaArticleId = this@PublishShortNewsViewModel.mediaArticleId
            }
            if ((this@PublishShortNewsViewModel.mediaItemArticleId ?: 0) > 0) {
                this.mediaItemArticleId = this@PublishShortNewsViewModel.mediaItemArticleId
            }

            // Unlike submit, which sends groupId as is, an empty groupId is not copied.
            if (!this@PublishShortNewsViewModel.groupId.isNullOrEmpty()) {
                this.groupId = this@PublishShortNewsViewModel.groupId
            }

            ugcVote = if (this@PublishShortNewsViewModel.voteBean?.ugc_vote_id.isNullOrEmpty()) {
                this@PublishShortNewsViewModel.voteBean
            } else {
                VoteBean(this@PublishShortNewsViewModel.voteBean?.ugc_vote_id)
            }

            aiGenerate = this@PublishShortNewsViewModel.aiGenerate
            originalDeclare = this@PublishShortNewsViewModel.originalDeclare
            // Here originalDeclare is the draft's own just-assigned property. Unlike submit,
            // markTime is copied even when it is null or zero.
            if (originalDeclare == true && mediaList.isNotEmpty()) {
                // 时间
                this.markTime = this@PublishShortNewsViewModel.markTime
                // 拍摄地址
                this.markCity = this@PublishShortNewsViewModel.markCity

            }
        }
        return cacheBean
    }




    /**
     * Blocking: copies the image's uri to a local file, passing its mime type and orientation. If
     * the returned path is empty or the file is missing, it throws CustomException. On success the
     * path is stored on the entity.
     */
    fun resolveLocalImage(context: Context, image: ScanEntity) {
        val localPath = ImageUtils.saveUriToPictureFull(context,
            uri = image.uri, mimeType =  image.mimeType, rotation = image.orientation)
        if (localPath.isNullOrEmpty() || !File(localPath).exists()) {
            throw CustomException(-1, "图片处理失败")
        }
        image.privateExternalFilePath = localPath
    }

    /**
     * 图片转换本地路径
     */
    suspend fun copyImages(context: Context, images: List<ScanEntity>) = coroutineScope {
        // At most two copies run at once; one failure cancels the rest and is rethrown.
        val semaphore = Semaphore(2)
        images.map { image ->
            async(Dispatchers.IO) {
                semaphore.acquire()
                try {
                    resolveLocalImage(context, image)
                } finally {
                    semaphore.release()
                }
            }
        }.awaitAll()
    }


    /**
     * 删除媒体对象复制到私有目录的本地文件
     */
    fun clearCacheMedia(list: MutableList<ScanEntity>?) {
        // Launched on GlobalScope rather than viewModelScope, so clearing the view model does not
        // stop the deletions. Entries with no path, or files already gone, are skipped.
        GlobalScope.launch(Dispatchers.IO) {
            list?.forEach {
                val path = it.privateExternalFilePath
                if (!path.isNullOrEmpty()) {
                    val file = File(path).takeIf(File::exists)
                    file?.delete()
                }
            }
        }
    }

    /**
     * The only entry to the copy, upload and submit flow; all its results reach the UI through
     * resultLiveData.
     */
    fun upload(context: Context) {
        // 复制/上传图片
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // 待处理图片
                    val toProcess = mediaList.filter { media ->
                        val image_id = media.image_id
                        if (image_id.isNullOrEmpty()) {
                            val localPath = media.privateExternalFilePath
                            localPath.isNullOrEmpty() || !File(localPath).exists()
                        } else false
                    }
                    // 复制到私有本地
                    if (toProcess.isNotEmpty()) {
                        copyImages(context, toProcess)
                    }
                    // 待上传图片
                    val needUpload = mediaList.filter { media ->
                        val image_id = media.image_id
                        val localPath = media.privateExternalFilePath
                        image_id.isNullOrEmpty() && !localPath.isNullOrEmpty() && File(localPath).exists()
                    }

                    if (needUpload.isNotEmpty()) {
                        uploadImages(needUpload)
                    }
                }

                // 提交内容
                submit()

            } catch (e: Exception) {
                // A failure in copying, uploading or submitting stops the chain here, and later
                // steps do not run.
                resultLiveData.postValue(-1 to e.message)
            }
        }
    }


    /**
     * The upload coroutine is not held here; it runs in viewModelScope, which the framework
     * cancels on its own.
     */
    override fun onCleared() {
        // The requests held in pendingCall and chatInitCall are cancelled. Each callback clears
        // its reference when it finishes.
        pendingCall?.cancel()
        pendingCall = null
        chatInitCall?.cancel()
        chatInitCall = null
        super.onCleared()
    }

    /**
     * 获取Chat_init接口
     */
    fun requestChatInit(circleId: Long?) {
        // This request keeps its call in chatInitCall, separate from the circle list request.
        chatInitCall = ChatInitTask(object : APIExpandCallback<ChatInitBean>() {
            override fun onSuccess(info: ChatInitBean?) {
                chatInitCall = null
                info?.run {
                    // Responses without the flag equal to 1 leave chatInitBean unchanged.
                    if (info.tip?.gpt_people_enabled == 1) {
                        chatInitBean = info
                    }
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                chatInitCall = null
            }
        }).exe( 2,circleId)
    }

    /**
     * 获取圈子列表
     */
    fun requestCircleList(circleId: Long?) {
        // A null or non-positive circleId is sent as null; for example, 0 becomes null.
        pendingCall = CircleListTask(object : APIExpandCallback<CircleListResponse>() {
            override fun onSuccess(data: CircleListResponse?) {
                pendingCall = null
                // A null response body is posted as null, so observers get null too.
                mCircleListLiveData.postValue(data)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                pendingCall = null
            }
        }).exe(circleId.takeIf { (it ?: 0) > 0 })
    }

    /**
     * 统一错误上报
     */
    private fun reportError(errCode: Int, errMsg: String? = null) {
        // Only logs: it builds a message with the account id, error code and text, and posts it to
        // Bugly as a caught exception. It does not throw or change the flow; callers still resume
        // with their own exception.
        val accountId = UserBiz.get().accountID
        val message = "短图文编辑失败；  accountId：${accountId}；  errCode：${errCode}；  errMsg：$errMsg"
        CrashReport.postCatchedException(UploadImageException(message))
    }

}
