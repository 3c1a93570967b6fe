/*
 * Queries a reporter's gift data and sends a gift. Each call starts a single network task whose
 * callback posts into its own LiveData. postValue lets the callbacks publish from any thread, and
 * observers receive the value on the main thread.
 */
package cn.com.jalvimex.biz.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.ReporterGiftBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.QueryReporterGiftTask
import cn.com.jalvimex.biz.core.network.task.SendReporterGiftTask

import com.selrovel.core.model.CustomException

class ReporterViewModel : ViewModel() {
    /**
     * On success the Pair holds the data with a null error; on failure it holds null data with the
     * error.
     */
    val mReporterGiftLiveData by lazy { MutableLiveData<Pair<ReporterGiftBean?, CustomException?>>() }
    /**
     * Null signals that the gift was sent; non-null carries the failure.
     */
    val mSendGiftLiveData by lazy { MutableLiveData<CustomException?>() }

    fun getReporterGift(id: String?) {
        QueryReporterGiftTask(object : APIExpandCallback<ReporterGiftBean>() {
            override fun onSuccess(data: ReporterGiftBean?) {
                mReporterGiftLiveData.postValue(Pair(data, null))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // The base callback's error handling runs before the error is published.
                super.onError(errCode, errMsg)
                mReporterGiftLiveData.postValue(Pair(null, CustomException(errCode, errMsg)))
            }
        }).exe(id)
    }

    /**
     * type defaults to null and is passed unchanged to the task along with id.
     */
    fun sendGift(id: String?, type: Int? = null) {
        SendReporterGiftTask(object : APIExpandCallback<Unit>() {
            override fun onSuccess(data: Unit?) {
                mSendGiftLiveData.postValue(null)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mSendGiftLiveData.postValue(CustomException(errCode, errMsg))
            }

        }).exe(id, type)
    }
}
