/*
 * Gathers the fields of a long article, uploads a local cover image if one is needed, then creates
 * or edits the article on the server and posts the outcome to resultLiveData. upload() drives the
 * chain. uploadImage gets a token, sends the file to the storage task picked by the token's cloud
 * type, and confirms completion, which stores coverId. publish() then builds a PublishData and
 * calls the edit task when mArticleBean is set, or the publish task otherwise. Each callback task
 * is wrapped in suspendCancellableCoroutine, so a failure becomes a CustomException that upload()
 * catches, and reportError also sends it to CrashReport.
 */
package zjol.com.cn.fashion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ChatInitBean
import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.model.CommunityPublishData
import cn.com.jalvimex.biz.core.model.DataToken
import cn.com.jalvimex.biz.core.model.PublishData
import cn.com.jalvimex.biz.core.model.TokenEntity
import zjol.com.cn.topic.bean.TopicInfoBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.model.UploadImageBean
import cn.com.jalvimex.biz.core.model.VoteBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.ChatInitTask
import cn.com.jalvimex.biz.core.network.task.CircleListTask
import cn.com.jalvimex.biz.core.network.task.CommunityEditTask
import cn.com.jalvimex.biz.core.network.task.CommunityPublishTask
import cn.com.jalvimex.biz.core.network.task.TopicInfoTask
import cn.com.jalvimex.biz.core.network.task.UploadALiYunTask
import cn.com.jalvimex.biz.core.network.task.UploadImageCompleteTask
import cn.com.jalvimex.biz.core.network.task.UploadImageTokenTask
import cn.com.jalvimex.biz.core.network.task.UploadQiNiuTask
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.core.network.api.ApiCall
import com.tencent.bugly.crashreport.CrashReport
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.MD5

import java.io.File
import java.util.UUID

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import zjol.com.cn.fashion.utils.UploadLongNewsException

class PublishLongNewsViewModel : ViewModel() {
    /**
     * Zero or less means no group: publish only sets group_ids when this is above 0, and boardId
     * works the same way.
     */
    var groupId: Long = 0
    var boardId: Long = 0
    var title: String? = null
    var content: String? = null
    /**
     * publish sends water_mark_status 1 only when waterMarkEnabled is true and this is above 0.
     * For example, 2 with the flag on sends 1, and 2 with the flag off sends 0.
     */
    var waterMark = 0
    var summary: String? = null
    /**
     * Local cover file. It is uploaded only while coverId is null, and it is deleted after a
     * successful submit when md5Enabled is true.
     */
    var imagePath: String? = null
    /**
     * A non-null value makes upload() skip the image upload. uploadImageFinish fills it from the
     * token id.
     */
    var coverId: Long? = null
    var coverAiCreated = false
    /**
     * Sent only when originalDeclare is true and the value is above 0.
     */
    var markTime: Long? = null
    var markCity: String? = null
    /**
     * Holds the pending chat-init call so onCleared can cancel it. Both callbacks reset it to null
     * once the call ends.
     */
    var mApiCall: ApiCall? = null
    /**
     * When non-null, publish edits instead of creating, sends this bean's uuid, and reportError
     * labels the failure as an edit.
     */
    var mArticleBean: ArticleBean? = null
    /**
     * Replaced only when the response has gpt_people_enabled equal to 1. Any other response leaves
     * the earlier value in place.
     */
    var chatInit: ChatInitBean? = null
    var mediaArticleId: Long? = null
    var mediaItemArticleId: Long? = null
    var vote: VoteBean? = null
    var groupCode: String? = null

    /**
     * Lazy, so the LiveData is created on the first getTopicLabelLiveData call.
     */
    val topicLabelLazy = lazy { createTopicLabelLiveData() }

    private var waterMarkEnabled = true

    val circleListLazy = lazy { createCircleListLiveData() }

    fun isWaterMarkEnabled() = waterMarkEnabled

    fun setWaterMarkEnabled(enabled: Boolean) {
        waterMarkEnabled = enabled
    }

    /**
     * Gates both the md5 field in publish and the deletion of the image in clearCacheImage.
     */
    private var md5Enabled = true



    fun isMd5Enabled() = md5Enabled

    fun setMd5Enabled(enabled: Boolean) {
        md5Enabled = enabled
    }

    var aiGenerate: Boolean? = false
    var originalDeclare: Boolean? = false

    /**
     * The first value is 0 with a success message, or -1 with the caught exception's message,
     * which may be null.
     */
    val resultLiveData = MutableLiveData<Pair<Int, String?>>()

    /**
     * Posts the label only when both the bean and its topic_label are non-null. onError is not
     * overridden here.
     */
    fun loadTopicInfo(topicName: String) {
        TopicInfoTask(object : APIExpandCallback<TopicInfoBean>() {
            override fun onSuccess(bean: TopicInfoBean?) {
                if (null != bean) {
                    bean.topic_label?.let {
                        getTopicLabelLiveData().postValue(it)

                    }
                }
            }
        }).exe(topicName)
    }

    /**
     * Builds one line holding the action, account id, code and message. When a token entity is
     * given, it adds the id, key and access id, and the token only as a mask. The report is posted
     * as a caught exception and nothing is thrown.
     */
    private fun reportError(errCode: Int, errMsg: String? = null, entity: TokenEntity? = null) {
        val sb = StringBuilder()
        sb.append("长文章").append(if (mArticleBean == null) "发布" else "编辑").append("失败")
            .append("；  accountId：")
            .append(UserBiz.get().getAccountID())
            .append("；  errCode：")
            .append(errCode)
            .append("；  errMsg：")
            .append(errMsg)

        if (entity != null) {
            sb.append("；  id：")
                .append(entity.id)
                .append("；  key：")
                .append(entity.key ?: "")
                .append("；  token：")
                // the upload token is a credential, only its presence is reported
                .append(if (entity.token.isNullOrEmpty()) "" else "***")
                .append("；  OSSAccessKeyId：")
                .append(entity.accessid ?: "")
        }

        CrashReport.postCatchedException(UploadLongNewsException(sb.toString()))
    }

    /**
     * The delete runs in GlobalScope on the IO dispatcher, apart from viewModelScope, and does
     * nothing if the file is already gone.
     */
    fun clearCacheImage() {
        if (md5Enabled && !imagePath.isNullOrEmpty()) {
            GlobalScope.launch(Dispatchers.IO) {
                File(imagePath!!).takeIf { it.exists() }?.delete()
            }
        }
    }

    /**
     * Suspends until the edit or publish callback fires. On success it posts the message and
     * starts the image cleanup before resuming. The isActive checks keep a cancelled continuation
     * from being resumed.
     */
    private suspend fun publish() = suspendCancellableCoroutine<Unit> { con ->
        val data = PublishData()
        data.doc_type = 13
        data.cover_id = coverId?.toString()
        data.title = title
        data.content = content
        if (groupId > 0) data.group_ids = listOf(groupId)
        if (boardId > 0) data.board_ids = listOf(boardId)
        data.water_mark_status = if (waterMarkEnabled && waterMark > 0) 1 else 0
        // md5 holds whatever MD5.md5 returns for imagePath, and is set only when the path is
        // non-empty.
        if (md5Enabled && !imagePath.isNullOrEmpty()) {
            data.md5 = MD5.md5(imagePath)
        }
        data.uuid = mArticleBean?.uuid
        data.cover_ai_created = coverAiCreated
        // A null or non-positive id leaves the field unset. For example, 0 is never sent.
        if ((mediaArticleId ?: 0) > 0) {
            data.media_article_id = mediaArticleId
        }
        if ((mediaItemArticleId ?: 0) > 0) {
            data.media_item_article_id = mediaItemArticleId
        }
        data.group_id = groupCode
        // A vote without a ugc_vote_id, or a null vote, is sent as it is. A vote with an id is
        // sent as a new VoteBean that carries just that id.
        data.ugc_vote_dto = if (vote?.ugc_vote_id.isNullOrEmpty()) vote else VoteBean(vote?.ugc_vote_id)
        data.ai_generate = aiGenerate
        data.original_declare = originalDeclare
        // The mark time and city go out only with an original declaration, and markCity may still
        // be null there.
        if (originalDeclare == true) {
            if ((markTime ?: 0) > 0) {
                data.mark_time = markTime
            }
        }
        if (originalDeclare == true) {
            data.mark_city = markCity
        }

        // An existing article means an edit. The success message for an edit differs from the one
        // for a new post.
        if (mArticleBean != null) {
            // 编辑
            CommunityEditTask(object : APIExpandCallback<CommunityPublishData>() {
                override fun onSuccess(result: CommunityPublishData?) {
                    resultLiveData.postValue(0 to "提交成功，等待重新审核")
                    clearCacheImage()
                    if (con.isActive) con.resume(Unit)
                }


                // The error is reported first, and the thrown CustomException then reaches the
                // catch in upload().
                override fun onError(errCode: Int, errMsg: String?) {
                    if (con.isActive) {
                        reportError(errCode, "编辑失败:$errMsg")
                        con.resumeWithException(CustomException(errCode, errMsg))
                    }
                }
            }).exe(data)
        } else {
            // 发布
            CommunityPublishTask(object : APIExpandCallback<CommunityPublishData>() {
                override fun onSuccess(result: CommunityPublishData?) {
                    resultLiveData.postValue(0 to "发布成功")
                    clearCacheImage()
                    if (con.isActive) con.resume(Unit)
                }


                override fun onError(errCode: Int, errMsg: String?) {
                    if (con.isActive) {
                        reportError(errCode, "发布失败:$errMsg")
                        con.resumeWithException(CustomException(errCode, errMsg))
                    }
                }

            }).exe(data)
        }
    }

    fun loadChatInit(group_id: Long?) {
        // The call handle is stored so it can be cancelled. The first argument to exe is passed as
        // the literal 2.
        mApiCall = ChatInitTask(object : APIExpandCallback<ChatInitBean>() {
            override fun onSuccess(bean: ChatInitBean?) {
                mApiCall = null
                if (bean?.tip?.gpt_people_enabled == 1) {
                    chatInit = bean
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
            }
        }).exe(2, group_id)
    }

    /**
     * A missing coverId with a set imagePath triggers the upload first. Any exception from the
     * upload stops the chain before publish and posts -1. For example, with coverId 5 the upload
     * is skipped and cover_id "5" is sent.
     */
    fun upload() {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    if (coverId == null && imagePath != null) uploadImage(imagePath!!)
                }
                // This runs on viewModelScope's main dispatcher, after withContext has returned
                // from IO.
                publish()
            } catch (e: Exception) {
                resultLiveData.postValue(-1 to e.message)
            }
        }
    }

    fun getCircleListLiveData() = circleListLazy.value
    /**
     * A null or non-positive group id is sent as null. For example, 0 becomes null.
     */
    fun loadCircleList(group_id: Long?) {
        CircleListTask(object : APIExpandCallback<CircleListResponse>() {
            override fun onSuccess(bean: CircleListResponse?) {
                getCircleListLiveData().postValue(bean)
            }
        }).exe(if ((group_id ?: 0) > 0) group_id else null)
    }

    private suspend fun uploadImage(filePath: String) {
        // The key is a random UUID plus the file extension, or "jpg" when FileUtils finds none,
        // for example "<uuid>.png".
        val ext = FileUtils.getFileExtension(filePath) ?: "jpg"
        val key = UUID.randomUUID().toString() + "." + ext
        // The three steps run in order. The file upload needs the token, and the finish step needs
        // the token id.
        val token = getImageUploadToken(key)
        uploadImageFile(token, filePath, key)
        uploadImageFinish(token)
    }

    /**
     * A successful response with no uploadToken is treated as a failure with code -1.
     */
    private suspend fun getImageUploadToken(key: String) = suspendCancellableCoroutine<TokenEntity> { con ->
        UploadImageTokenTask(object : APIExpandCallback<DataToken>() {
            override fun onSuccess(dataToken: DataToken?) {
                if (con.isActive) {
                    val token = dataToken?.uploadToken
                    if (token != null) con.resume(token)
                    else {
                        reportError(-1, "获取媒资上传图片token失败")
                        con.resumeWithException(CustomException(-1, "图片上传失败"))
                    }
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (con.isActive) {
                    reportError(errCode, "获取媒资上传图片token失败：$errMsg")
                    con.resumeWithException(CustomException(errCode, errMsg))
                }
            }
        }).cacheMode("force_network").cacheAge(0).exe(key)
    }

    private suspend fun uploadImageFile(token: TokenEntity, filePath: String, key: String) =
        suspendCancellableCoroutine<Unit> { con ->
            val callback = object : APIExpandCallback<Void>() {
                override fun onSuccess(o: Void?) {
                    if (con.isActive) con.resume(Unit)
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    if (con.isActive) {
                        reportError(errCode, "图片上传失败:$errMsg", token)
                        con.resumeWithException(CustomException(errCode, errMsg))
                    }
                }
            }
            // Cloud type 1 uses UploadQiNiuTask with the token's key. Type 2 uses
            // UploadALiYunTask, which takes both the token's key and the generated key. Any other
            // type fails at once with -1 and makes no request.
            when (token.getCloudType()) {

                1 ->
                     UploadQiNiuTask(callback, token.uploadUrl).exe(token.key,token.token,filePath)

                2 ->
                    UploadALiYunTask(callback, token.uploadUrl).exe(
                        token.callback, token.key, key, token.accessid, token.policy, token.token, filePath
                    )

            else -> {
                if (con.isActive) {
                    reportError(-1, "后台未下发图片上传接口类型", token)
                    con.resumeWithException(CustomException(-1, "图片上传失败"))
                }
            }
        }
    }

    /**
     * On success it stores token.id as coverId, so a later upload() call skips sending the image
     * again.
     */
    private suspend fun uploadImageFinish(token: TokenEntity) = suspendCancellableCoroutine<Unit> { con ->
        UploadImageCompleteTask(object : APIExpandCallback<UploadImageBean>() {
            override fun onSuccess(imageBean: UploadImageBean?) {
                if (con.isActive) {
                    coverId = token.id
                    con.resume(Unit)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (con.isActive) {
                    reportError(errCode, "图片上传完成后上报后台失败:$errMsg", token)
                    con.resumeWithException(CustomException(errCode, errMsg))
                }
            }
        }).exe(token.id)
    }

    /**
     * Cancels the chat-init request if it is still pending.
     */
    override fun onCleared() {
        mApiCall?.cancel()
        mApiCall = null
        super.onCleared()
    }
    fun getTopicLabelLiveData() = topicLabelLazy.value
    /**
     * Factory methods behind the two lazy LiveData fields. Each call returns a new, empty
     * MutableLiveData.
     */
    companion object {
        @JvmStatic
        fun createTopicLabelLiveData() = MutableLiveData<TopicLabelBean>()

        @JvmStatic
        fun createCircleListLiveData() = MutableLiveData<CircleListResponse>()
    }
}
