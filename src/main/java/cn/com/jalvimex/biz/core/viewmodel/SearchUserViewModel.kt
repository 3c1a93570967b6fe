/*
 * Runs a user search, optionally limited to a circle, and posts the resulting list to
 * mUserLiveData. Each searchUser call cancels the previous request and increments a sequence
 * number, so only the latest request's callback posts. Errors post null, and onCleared cancels the
 * pending call.
 */
package cn.com.jalvimex.biz.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.SearchUserListBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.SearchUserListTask

import com.core.network.api.ApiCall

class SearchUserViewModel : ViewModel() {
    /**
     * 微圈ID 为0 时可不传或者传null
     */
    var mCircleId: Long? = null
    val mUserLiveData: MutableLiveData<SearchUserListBean> by lazy { MutableLiveData() }
    private var mApiCall: ApiCall? = null
    /**
     * Each callback captures this value when its request starts. For example, with searches 1 and
     * 2 in flight the counter is 2, so a late reply for search 1 returns early.
     */
    private var mRequestSeq = 0

    /**
     * 取消请求
     */
    fun cancelRequest() {
        mApiCall?.cancel()
        mApiCall = null
    }

    override fun onCleared() {
        cancelRequest()
        super.onCleared()
    }

    /**
     * @param keyword 可不传或者传null
     */
    fun searchUser(keyword: String? = null) {
        cancelRequest()
        val seq = ++mRequestSeq
        mApiCall = SearchUserListTask(object : APIExpandCallback<SearchUserListBean>() {
            override fun onSuccess(data: SearchUserListBean?) {
                if (seq != mRequestSeq) return
                mApiCall = null
                // The posted value can be null if the response had no data.
                mUserLiveData.postValue(data)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (seq != mRequestSeq) return
                mApiCall = null
                mUserLiveData.postValue(null)
            }
        }).exe(if (keyword.isNullOrEmpty()) null else keyword,mCircleId.run { if (this!=null && this>0) this else null })
    }
}
