/*
 * Holds the fields of a short-video post being edited and sends them as one edit request,
 * reporting the outcome as a code and message pair on resultLiveData. The screen fills the public
 * properties first, then publish copies them into a PublishData with doc_type 10 and runs
 * CommunityEditTask. Failures are sent to the crash reporter with the account id before being
 * posted. onCleared cancels the request if it is still held.
 */
package zjol.com.cn.fashion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.CommunityPublishData
import cn.com.jalvimex.biz.core.model.MentionUserBean
import cn.com.jalvimex.biz.core.model.PublishData
import cn.com.jalvimex.biz.core.model.VoteBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.CommunityEditTask
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.core.network.api.ApiCall
import com.tencent.bugly.crashreport.CrashReport
import com.jalvimex.video.utils.UploadVideoException

class EditShortVideoViewModel : ViewModel() {
    private var apiCall: ApiCall? = null
    /**
     * The first value is 0 on success, paired with a fixed message; otherwise it is the server
     * error code with its message.
     */
    val resultLiveData = MutableLiveData<Pair<Int, String?>>()

    /**
     * Both lateinit fields must be assigned before publish, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mArticleBean: ArticleBean
    lateinit var mTitle: String
    var location: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var mentionUsers: MutableList<MentionUserBean>? = arrayListOf()

    var mediaArticleId: Long? = null
    var mediaItemArticleId: Long? = null

    var groupId: String? = null
    var vote: VoteBean? = null
    var aiGenerate: Boolean? = false
    var originalDeclare: Boolean? = false
    var markTime: Long? = null
    var markCity: String? = null

    fun publish() {
        val publishData = PublishData()
        publishData.doc_type = 10
        publishData.location = location
        publishData.longitude = longitude
        publishData.latitude = latitude
        publishData.title = mTitle
        publishData.uuid = mArticleBean.uuid
        publishData.mention_users = mentionUsers
        // Media ids are sent only when positive; a null or 0 id leaves the matching PublishData
        // field unset.
        if ((mediaArticleId ?: 0) > 0) {
            publishData.media_article_id = mediaArticleId
        }
        if ((mediaItemArticleId ?: 0) > 0) {
            publishData.media_item_article_id = mediaItemArticleId
        }
        publishData.group_id = groupId
        // With no ugc_vote_id the full vote is sent; with one, a new VoteBean holding only that id
        // replaces it.
        publishData.ugc_vote_dto = vote?.let {
            // 只需要ugcId
            if (it.ugc_vote_id.isNullOrEmpty()) vote else VoteBean(vote?.ugc_vote_id)
        }
        publishData.ai_generate = aiGenerate
        publishData.original_declare = originalDeclare
        // mark_time and mark_city are filled only when originalDeclare is true; mark_time also
        // needs a positive value, so null or 0 is dropped.
        if (originalDeclare == true && (markTime ?: 0) > 0) {
            publishData.mark_time = markTime
        }
        if (originalDeclare == true) {
            publishData.mark_city = markCity
        }
        apiCall = CommunityEditTask(object : APIExpandCallback<CommunityPublishData>() {

            override fun onSuccess(data: CommunityPublishData?) {
                resultLiveData.postValue(Pair(0, "提交成功，等待重新审核"))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                reportPublishError(errCode, errMsg)
                resultLiveData.postValue(Pair(errCode, errMsg))
            }
        }).exe(publishData)
    }

    private fun reportPublishError(errCode: Int, errMsg: String? = null) {
        val accountId = UserBiz.get().accountID
        CrashReport.postCatchedException(
            UploadVideoException(
                "小视频编辑失败；" +
                        "  accountId：${accountId}；" +
                        "  errCode：${errCode}；" +
                        "  errMsg：${errMsg}"
            )
        )
    }

    override fun onCleared() {
        apiCall?.let {
            if (it != null) {
                it.cancel()
            }
        }
        super.onCleared()
    }
}
