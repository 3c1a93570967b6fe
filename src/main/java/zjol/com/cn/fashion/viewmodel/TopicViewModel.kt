/*
 * Loads topic lists page by page, posting results or errors tagged with their LoadType, and keeps
 * the pending request in mApiCall so cancelApiCall can stop it.
 */
package zjol.com.cn.fashion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType

import com.core.network.api.ApiCall
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.CustomException

import zjol.com.cn.fashion.bean.UGCTopicListBean
import zjol.com.cn.fashion.task.UGCTopicListTask

class TopicViewModel : ViewModel() {
    var mApiCall: ApiCall? = null
    /**
     * Read only for LoadMore loads; the caller must set it to the next page position before such a
     * load.
     */
    var cursor: Long? = null
    val mLiveData = MutableLiveData<SingleMessage<Triple<LoadType, UGCTopicListBean?, Boolean>>>()
    val mErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()

    fun loadTopics(loadType: LoadType) {
        mApiCall = UGCTopicListTask(object : ApiCacheResultCallback<UGCTopicListBean>() {
            override fun onSuccess(data: UGCTopicListBean?, ac: Boolean) {
                mApiCall = null
                // True only on Init when ac is true or elements is null or empty; LoadMore results
                // always carry false.
                val isEmpty = loadType == LoadType.Init && (ac || data?.elements.isNullOrEmpty())
                mLiveData.postValue(SingleMessage(Triple(loadType, data, isEmpty)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                mApiCall = null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        })
            .cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
            .cacheAge(Int.MAX_VALUE)
            .exe(if (loadType == LoadType.LoadMore) cursor else null)
    }

    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }

}
