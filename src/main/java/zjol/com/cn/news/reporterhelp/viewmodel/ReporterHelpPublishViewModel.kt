/*
 * Collects the fields of a reporter-help submission, uploads any attached media, then sends the
 * submission and reports the outcome through mLiveData as a code and message pair.
 * uploadMediaAndPublish is the entry point. With no media it goes straight to submitPublish;
 * otherwise the upload callback runs handleUploadError, which either posts a failure or continues
 * to submitPublish. After a successful publish, the local copies of the media files are deleted in
 * the background. mApiCall holds the pending publish request so that onCleared can cancel it.
 */
package zjol.com.cn.news.reporterhelp.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.MediaUploadUtils
import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.ScanEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zjol.com.cn.news.home.bean.ReportFieldBean
import zjol.com.cn.news.home.bean.ReportFieldResponse
import zjol.com.cn.news.home.task.ReportFieldTask
import zjol.com.cn.news.reporterhelp.bean.AudioInfoBean
import zjol.com.cn.news.reporterhelp.bean.MediaBean
import zjol.com.cn.news.reporterhelp.task.ReporterHelpPublishTask

/**
 * 记者帮发布ViewModel
 */
class ReporterHelpPublishViewModel : ViewModel() {

    /**
     * 发布类型
     */
    var publishType: Int = 2
    /**
     * 发布方式
     */
    var publishMode: Int = 1
    /**
     * 栏目 ID
     */
    var category: String? = null
    /**
     * 记者 ID
     */
    var reporterId: String? = null
    /**
     * 媒体列表
     */
    var mediaList: List<ScanEntity>? = null
    /**
     * 摘要
     */
    var summary: String? = null
    /**
     * 标题
     */
    var title: String? = null
    /**
     * 音频信息
     */
    var audioInfo: AudioInfoBean? = null
    /**
     * 联系方式
     */
    var contact: String? = null
    /**
     * 联系人姓名
     */
    var contactName: String? = null
    /**
     * 发布时间
     */
    var publishTime: Long? = null

    /**
     * Outcome of a publish attempt: 0 with a success text, or -1 with the server message or an
     * upload-failure summary.
     */
    val mLiveData = MutableLiveData<Pair<Int, String>>()
    /**
     * Set only by submitPublish, and cleared when that request finishes or the view model is
     * cleared.
     */
    var mApiCall: ApiCall? = null
    val reportFields = MutableLiveData<List<ReportFieldBean>>()

    /**
     * 加载线索类型列表
     */
    fun loadReportFields() {
        ReportFieldTask(object : APIExpandCallback<ReportFieldResponse>() {
            override fun onSuccess(data: ReportFieldResponse?) {
                // Nothing is posted when the list is null or empty, so observers keep their
                // previous value.
                if (!data?.list.isNullOrEmpty()) {
                    reportFields.postValue(data!!.list)
                }
            }
        }).exe()
    }

    override fun onCleared() {
        // Cancels a publish still in flight; the report-field request is not stored and is not
        // cancelled here.
        mApiCall?.let {
            it.cancel()
            mApiCall = null
        }
        super.onCleared()
    }

    fun uploadMediaAndPublish(context: Context) {
        if (mediaList.isNullOrEmpty()) {
            submitPublish()
        } else {
            // submitPublish reads every field of this view model only after the upload, so all
            // fields must be set before this call.
            MediaUploadUtils.instance.uploadFile(
                context,
                mediaList!!,
                true,
                1
            ) {
                // The exception is not inspected; the decision rests on which entries still lack
                // an image_id.
                handleUploadError(this, it)
            }
        }
    }

    private fun submitPublish() {
        // Each media entry becomes a MediaBean of its image_id and a type flag, 1 for video and 0
        // otherwise; the list is null when there is no media.
        val publishMediaBeanList =
            if (mediaList?.isNotEmpty() == true) arrayListOf<MediaBean>().apply {
                mediaList?.forEach {
                    add(MediaBean(it.image_id, if (it.isVideo) 1 else 0))
                }
            } else null
        // The publish time is sent as null when publishType is 4 or publishMode is 5; with the
        // defaults 2 and 1 it is sent as set.
        mApiCall = ReporterHelpPublishTask(object : APIExpandCallback<Any>() {
            override fun onError(errCode: Int, errMsg: String?) {
                mApiCall = null
                mLiveData.postValue(-1 to errMsg.orEmpty())
            }

            override fun onSuccess(data: Any?) {
                mApiCall = null
                mLiveData.postValue(0 to "提交成功")
                onPublishSuccess(this@ReporterHelpPublishViewModel)
            }
        }).exe(
            publishType,
            publishMode,
            category,
            summary,
            publishMediaBeanList,
            contactName,
            contact,
            reporterId,
            if (publishType == 4 || publishMode == 5) null else publishTime,
            audioInfo
        )
    }


    companion object {
        /**
         * 发布成功后清空缓存
         */
        private fun onPublishSuccess(viewModel: ReporterHelpPublishViewModel) {
            viewModel.clearCacheImage()
        }

        private fun handleUploadError(viewModel: ReporterHelpPublishViewModel, exception: CustomException?) {
            // Counts entries whose image_id is still null or empty. Example: three files, two
            // without an id, one of those a non-video image with error code 11002, produce the
            // message 2个文件上传失败（1张图片不符合平台规范）.
            val failedCount =
                viewModel.mediaList?.count {
                    val image_id = it.image_id
                    image_id.isNullOrEmpty()
                } ?: 0

            // 错误码 11002：图片不符合平台规范
            val unsupportedImageCount =
                viewModel.mediaList?.count {
                    it.image_id.isNullOrEmpty() && !it.isVideo && it.errorCode == 11002
                } ?: 0

            if (failedCount > 0) {
                // 文件上传失败
                val message = if (unsupportedImageCount > 0) {
                    "${failedCount}个文件上传失败（${unsupportedImageCount}张图片不符合平台规范）"
                } else {
                    "${failedCount}个文件上传失败"
                }
                viewModel.mLiveData.postValue(-1 to message)
            } else {
                // The submission goes ahead only when every entry has an id.
                viewModel.submitPublish()
            }
        }
    }

    private fun clearCacheImage() {
        // 清空本地图片缓存
        if (mediaList.isNullOrEmpty()) return
        // Runs on the IO dispatcher in GlobalScope, so the deletion is not tied to this view
        // model's lifecycle. Entries without a path and files that no longer exist are skipped.
        GlobalScope.launch(Dispatchers.IO) {
            mediaList?.forEach {
                val path = it.privateExternalFilePath
                if (path != null) {
                    File(path).takeIf { it.exists() }?.delete()
                }
            }
        }
    }
}
