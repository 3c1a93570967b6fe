/*
 * Submits user feedback, uploading the attached media first when there is any.
 * uploadMediaAndSubmit hands the list to CommonFileUploadUtils and, when the upload reports no
 * error, calls submitFeedback with the same list. submitFeedback reads image_id from those entries
 * to build the image ids and one video cover id and duration, then runs FeedbackAddTask. Every
 * outcome lands in mFeedbackLiveData as an error, or null on success, paired with the media list.
 */
package cn.com.jalvimex.me.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.CommonFileUploadUtils
import cn.com.jalvimex.me.task.FeedbackAddTask
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.ScanEntity

class FeedbackViewModel : ViewModel() {

    /**
     * The first value is null on success, otherwise the upload or request error. The second is the
     * media list that was passed in, or null when there was none.
     */
    val mFeedbackLiveData: MutableLiveData<Pair<CustomException?, List<ScanEntity>?>> by lazy { MutableLiveData() }

    /**
     * 提交反馈
     * @param feedbackType 反馈内容类型
     * @param comment 反馈文字内容
     * @param mediaList 媒体信息
     */
    fun submitFeedback(feedbackType: Int, comment: String?, mediaList: List<ScanEntity>? = null) {
        // Images that have an id are joined with commas, so ids a and b give "a,b". When no image
        // has an id the result is null, not an empty string.
        val imageIds: String? = mediaList?.filter { it.isImage && it.image_id.isNullOrEmpty().not() }
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString(",") { it.image_id!! }

        // 视频封面id
        val videoImageId = mediaList?.firstOrNull { it.isVideo && it.image_id.isNullOrEmpty().not() }?.image_id
        // 视频时长
        val videoImageTime = mediaList?.firstOrNull { it.isVideo && it.image_id.isNullOrEmpty().not() }?.duration?.div(1000) // 毫秒转秒

        // The duration is sent only when a cover id exists, so a video without an uploaded cover
        // sends neither value.
        FeedbackAddTask(object : APIExpandCallback<BaseScoreBean>() {
            override fun onSuccess(t: BaseScoreBean?) {
                mFeedbackLiveData.postValue(Pair(null, mediaList))
            }

            override fun onError(errCode: Int, errorMsg: String?) {
                mFeedbackLiveData.postValue(Pair(CustomException(errCode, errorMsg), mediaList))
            }
        }).exe(
            feedbackType, comment,
            imageIds,
            videoImageId,
            if (videoImageId.isNullOrEmpty()) null else videoImageTime
        )
    }

    /**
     * 上传文件 并 提交反馈
     * @param context 上下文
     * @param feedbackType 反馈内容类型
     * @param comment 反馈文字内容
     * @param mediaList 媒体信息
     */
    fun uploadMediaAndSubmit(context: Context, feedbackType: Int, comment: String?, mediaList: List<ScanEntity>? = null) {
        // With null or empty media, the upload is skipped and only the text is submitted. The
        // posted list is then null, even when an empty list was passed in.
        if (mediaList.isNullOrEmpty()) {
            submitFeedback(feedbackType, comment)
            return
        }

        // 上传 视频 图片
        CommonFileUploadUtils.instance
            .uploadFile(context, mediaList) { error ->
                if(error!=null){
                    // An upload error ends the flow here, so no feedback request is sent.
                    mFeedbackLiveData.postValue(Pair(error, mediaList))
                    return@uploadFile
                }
                submitFeedback(feedbackType, comment, mediaList)
            }
    }
}
