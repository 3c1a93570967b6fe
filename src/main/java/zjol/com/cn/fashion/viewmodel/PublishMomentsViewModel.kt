/*
 * Holds the state of a moment being written and builds a publish request from it. It also runs a
 * sensitive-content check and a circle detail request, and their results reach observers through
 * two LiveData fields. The screen fills the mutable fields first: images, location, circle, board,
 * topics and the watermark flag. It then calls generaPublishOpt, which copies them into a
 * StoreBean.
 */
package zjol.com.cn.fashion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import base.network.api.callback.AbsAPICallback

import cn.com.jalvimex.biz.core.model.CirclesDetailBean
import cn.com.jalvimex.biz.core.network.task.RealCirclesDetailTask
import cn.com.jalvimex.biz.core.ui.toast.ZBToast

import com.obribex.adapter.DataCallback
import com.jalvimex.video.bean.StoreBean
import com.jalvimex.video.PublishOpt
import com.selrovel.core.prefs.PreferenceHelper
import com.selrovel.mediaselector.core.delegate.entity.ScanEntity
import com.selrovel.mediaselector.media.impl.file.FileMediaEntity

import zjol.com.cn.fashion.bean.CheckSensitiveData
import zjol.com.cn.fashion.task.CheckSensitiveTask

class PublishMomentsViewModel : ViewModel() {

    var isInnerCirclePublish: Boolean = false

    val addImgScanEntity = ScanEntity(FileMediaEntity(-1L))

    var selectedTopicList: MutableList<String>? = ArrayList()
    var locationPair: Pair<String, String> = Pair("", "")

    var locationDetailStr: String = ""

    /**
     * -1 means no circle is chosen, and generaPublishOpt then leaves groupIds unset.
     */
    var selectCircleId: Long = -1

    var selectCircleName: String = ""

    /**
     * -1 means no board is chosen, and generaPublishOpt then leaves boardIds unset.
     */
    var selectBoardId: Long = -1

    var selectBoardName: String = ""

    var scanEntityList: MutableList<ScanEntity> = ArrayList()

    /**
     * Read from preferences once, when the view model is built, and true if the key was never
     * stored.
     */
    var mUseWaterMark: Boolean = PreferenceHelper.getInstance().getBoolean("sp_key_last_publish_enable_water_mark", true)


    val publishContentValidLiveData: MutableLiveData<CheckSensitiveData?> by lazy {
        MutableLiveData<CheckSensitiveData?>()
    }

    val circlesBoardListLiveData: MutableLiveData<CirclesDetailBean> by lazy {
        MutableLiveData<CirclesDetailBean>()
    }

    fun generaPublishOpt(content: String): PublishOpt {
        val data = StoreBean()

        data.docType = 12

        // The cast only succeeds while scanEntityList is an ArrayList; any other MutableList would
        // throw ClassCastException here.
        data.needUploadImages = scanEntityList as ArrayList<ScanEntity>

        data.location = locationDetailStr

        data.longitude = locationPair.first
        data.latitude = locationPair.second

        // 内容
        data.title = content

        //圈子id
        if (selectCircleId != -1L) {
            // For example, a selectCircleId of 42 gives groupIds of ["42"].
            data.groupIds = listOf(selectCircleId.toString())
        }

        //版块id
        if (selectBoardId != -1L) {
            data.boardIds = listOf(selectBoardId.toString())
        }

        //话题集合
        data.topicList = selectedTopicList

        data.useWaterMark = mUseWaterMark

        if (data.needUploadImages == null) {
            data.needUploadImages = ArrayList()
        }

        return PublishOpt(data)

    }


    fun doSaveDraft() {

    }

    /**
     * Null or empty text skips the network call and posts an empty CheckSensitiveData at once. On
     * success the response is posted, or an empty object if it is null. On error a toast shows the
     * message and null is posted, so null marks a failed check.
     */
    fun isPublishContentValid(s: String?) {
        if (s.isNullOrEmpty()){
            publishContentValidLiveData.postValue(CheckSensitiveData())
          return
        }
        CheckSensitiveTask(object : AbsAPICallback<CheckSensitiveData>() {
            override fun onSuccess(data: CheckSensitiveData?) {
                var newData: CheckSensitiveData
                if (data == null) {
                    newData = CheckSensitiveData()
                } else {
                    newData = data
                }
                publishContentValidLiveData.postValue(newData)
            }

            override fun onError(message: String?, code: Int) {
                ZBToast.showShort(message)
                publishContentValidLiveData.postValue(null)
            }

            override fun onCancel() {
            }
        }).exe(s)

    }

    /**
     * Sends whatever selectCircleId holds, so -1 goes out when no circle is chosen. Errors leave
     * circlesBoardListLiveData unchanged.
     */
    fun requestBoardList() {
        RealCirclesDetailTask(object : DataCallback<CirclesDetailBean>() {
            override fun onSuccess(data: CirclesDetailBean) {
                // Assigning value, unlike postValue, is only allowed on the main thread.
                circlesBoardListLiveData.value = data
            }

            override fun onError(message: String?, code: Int) {

            }

            override fun onCancel() {
            }

        }).exe(selectCircleId)
    }
}
