/*
 * Loads a page of mention messages for a given type and posts either the bean or a
 * CustomException, each paired with that type, so observers can tell which request answered. The
 * pending call is kept in mApiCall until either callback clears it. It is also cancelled by
 * cancelApiCall or when the ViewModel is cleared.
 */
package cn.com.jalvimex.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.me.bean.MentionMessageListBean
import cn.com.jalvimex.me.task.MentionMessageListTask
import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException

class MentionMessageViewModel : ViewModel() {

    var mApiCall: ApiCall? = null

    val mLiveData = MutableLiveData<Pair<Int, MentionMessageListBean?>>()
    val mErrorLiveData = MutableLiveData<Pair<Int, CustomException>>()

    fun load(type: Int, lastId: Long? = null) {
        // Type 0 reads the cache when there is no network, and other types always hit the network.
        // Type 2 gets a cache age of 0, and the others get 30*24*60*60 = 2,592,000.
        mApiCall = MentionMessageListTask(object : APIExpandCallBack<MentionMessageListBean>() {
            override fun onSuccess(bean: MentionMessageListBean?) {
                // Clearing the reference before posting means observers never see a finished call
                // still held.
                mApiCall = null
                mLiveData.postValue(Pair(type, bean))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                mErrorLiveData.postValue(Pair(type, CustomException(errCode, errMsg)))
            }
        }).cacheMode(if (type == 0) "cache_when_no_network" else "force_network")
            .cacheAge(if (type == 2) 0 else 30 * 24 * 60 * 60)
            .exe(lastId)
    }

    /**
     * Does nothing beyond clearing when no call is pending.
     */
    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }

    override fun onCleared() {
        cancelApiCall()
        super.onCleared()
    }
}
