/*
 * Fetches the report tags for the current mType and submits a report, uploading any attached media
 * first. Results reach observers through two LiveData fields, set with postValue. Callers set
 * mType, plus mArticleBean or mAccountId, before calling getReportTag or upload. upload calls
 * submit only after the media upload reports no error, passing the image ids of the entities.
 */
package cn.com.jalvimex.biz.core.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ReportResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.ReportTagsTask
import cn.com.jalvimex.biz.core.network.task.SubmitReportTask
import cn.com.jalvimex.biz.core.utils.CommonFileUploadUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils

import com.selrovel.core.model.CustomException
import com.selrovel.core.model.ScanEntity

class ReportViewModel : ViewModel() {
    /**
     * Exactly one side of the Pair is set. On success it holds the tag list, which may itself be
     * null if the response has none; on error it holds the exception.
     */
    val mTagLiveData by lazy { MutableLiveData<Pair<List<ReportResponse.TagListBean>?, CustomException?>>() }
    /**
     * Null means the report was accepted. A non-null value carries the upload or submit failure.
     */
    val mReportLiveData by lazy { MutableLiveData<CustomException?>() }

    var mAccountId: String? = null
    var mArticleBean: ArticleBean? = null
    var mType: Int? = null
    var mNickname: String? = null

    fun getReportTag() {
        ReportTagsTask(object : APIExpandCallback<ReportResponse>() {
            override fun onSuccess(data: ReportResponse?) {
                mTagLiveData.postValue(Pair(data?.tag_list, null))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mTagLiveData.postValue(Pair(null, CustomException(errCode, errMsg)))
            }

        }).exe(mType)
    }

    fun upload(context: Context, tagIds: String?, mediaList: List<ScanEntity>?) {
        // This is true only for a non-null, non-empty list. A null list makes the left side null,
        // which is not equal to false.
        if (mediaList?.isNullOrEmpty() == false) {
            CommonFileUploadUtils.instance.uploadFile(context, mediaList) {
                // A non-null argument is the upload failure, so submission stops here.
                if (it != null) {
                    mReportLiveData.postValue(it)
                } else {
                    // Missing ids become empty strings but keep their place, so ids "a", null, "c"
                    // join to "a,,c".
                    submit(tagIds, mediaList.joinToString(",") { it.image_id ?: "" })
                }
            }
        } else {
            submit(tagIds)
        }
    }

    private fun submit(tagIds: String?, imageIds: String? = null) {
        // If mType is null, the article id is sent and the account id is null.
        SubmitReportTask(object : APIExpandCallback<Unit>() {
            override fun onSuccess(data: Unit?) {
                mReportLiveData.postValue(null)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mReportLiveData.postValue(CustomException(errCode, errMsg))
            }

        }).exe(mType,
                tagIds,
                // type 1 sends the account id, any other type sends the article id
                if (mType != 1) NewsUtils.getLikeAndCollectId(mArticleBean) else null,
                if (mType != null && mType == 1) mAccountId else null,
                imageIds)
    }
}
