/*
 * Backs the message page. loadMentions fetches the mention list with the same LoadType-driven
 * cache setup as the other list pages and posts plain Pairs, not SingleMessage, to mentionLiveData
 * or mErrorLiveData. Appeals go through uploadAndSubmit, which uploads any images first and then
 * calls submitAppeal. Both methods post their outcome to appealLiveData, paired with the image
 * list the caller passed.
 */
package cn.com.jalvimex.me.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.CommonFileUploadUtils
import cn.com.jalvimex.me.bean.MentionMessageListBean
import cn.com.jalvimex.me.task.MentionMessageListTask
import cn.com.jalvimex.me.task.SubmitAppealTask

import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.ScanEntity

/**
 * 消息通知页ViewModel
 */
class MessageViewModel : ViewModel() {

    // @消息列表
    val mentionLiveData = MutableLiveData<Pair<LoadType, MentionMessageListBean?>>()

    // 错误
    val mErrorLiveData = MutableLiveData<Pair<LoadType, CustomException>>()

    /**
     * Set when loadMentions starts and cleared by either of its callbacks, so cancelApiCall only
     * has something to stop while a mention request is in flight.
     */
    var mApiCall: ApiCall? = null

    /**
     * 加载@消息列表
     */
    fun loadMentions(loadType: LoadType, lastID: Long? = null) {
        // The handle is assigned straight from the chain, and the callbacks below clear it without
        // an identity check.
        mApiCall = MentionMessageListTask(object : APIExpandCallback<MentionMessageListBean>() {
            override fun onSuccess(data: MentionMessageListBean?) {
                mApiCall = null
                mentionLiveData.postValue(Pair(loadType, data))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                mErrorLiveData.postValue(Pair(loadType, CustomException(errCode, errMsg)))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(lastID)
    }

    /**
     * 取消API调用
     */
    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }

    // 申诉结果：失败时带异常，并回传图片列表
    val appealLiveData: MutableLiveData<Pair<CustomException?, List<ScanEntity>?>> by lazy { MutableLiveData<Pair<CustomException?, List<ScanEntity>?>>() }

    /**
     * 提交申诉，只带上已上传成功（有image_id）的图片
     */
    fun submitAppeal(appealID: Long?, appealMsg: String?, imageList: List<ScanEntity>? = null) {
        // Example: images whose image_id values are 11, null and 12 give imageIds "11,12". If no
        // image has an id, or imageList is null, imageIds stays null and the appeal is sent
        // without images.
        var imageIds: String? = null
        if (imageList != null) {
            val imagesWithId = (imageList.filter { !it.image_id.isNullOrEmpty() })
            if (imagesWithId.isNotEmpty()) {
                // The !! cannot throw here, because the filter kept only non-empty ids.
                imageIds = imagesWithId.joinToString(separator = ",") { it.image_id!! }
            }
        }

        SubmitAppealTask(object : APIExpandCallback<Unit>() {
            override fun onSuccess(data: Unit?) {
                // Success posts a null exception with the full list the caller passed, including
                // images that had no image_id.
                appealLiveData.postValue(Pair(null, imageList))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                appealLiveData.postValue(Pair(CustomException(errCode, errMsg), imageList))
            }
        }).exe(appealID, appealMsg, imageIds)
    }

    /**
     * 有图片时先上传再提交申诉，否则直接提交
     */
    fun uploadAndSubmit(context: Context, appealID: Long?, appealMsg: String?, imageList: List<ScanEntity>? = null) {
        // A null or empty list skips the upload and submits without images, so the appeal result
        // then carries a null image list.
        if (imageList.isNullOrEmpty()) {
            submitAppeal(appealID, appealMsg)
        } else {
            // An upload error is posted and submission is skipped. Otherwise submitAppeal sends
            // only the images whose image_id is non-empty at that point.
            CommonFileUploadUtils.instance.uploadFile(context, imageList) { e ->
                if (e != null) {
                    appealLiveData.postValue(Pair(e, imageList))
                } else {
                    submitAppeal(appealID, appealMsg, imageList)
                }
            }
        }
    }

}
