/*
 * Drives the AI channel screens by running three request tasks and publishing their outcomes
 * through LiveData for a UI to observe. Channel-list results are wrapped in SingleMessage together
 * with the requesting load type and whether they came from cache. Preference-list and
 * preference-save outcomes are posted directly. Failures of both list loads share mErrorLiveData,
 * while a failed save goes to preferenceSetLiveData as a false flag with its message. Every update
 * uses postValue, which may be called from any thread.
 */
package zjol.com.cn.news.ai.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.CustomException
import kotlin.Pair
import kotlin.Triple
import kotlin.Unit
import zjol.com.cn.news.ai.model.AIChannelListBean
import zjol.com.cn.news.ai.model.AIPreferenceListBean
import zjol.com.cn.news.ai.task.AIChannelListTask
import zjol.com.cn.news.ai.task.AIPreferenceListTask
import zjol.com.cn.news.ai.task.AIPreferenceSetTask

class AIChannelViewModel : ViewModel() {
    /**
     * Triple of the requesting load type, the possibly null bean and whether it came from cache.
     */
    val channelListLiveData = MutableLiveData<SingleMessage<Triple<LoadType, AIChannelListBean?, Boolean>>>()
    val preferenceListLiveData = MutableLiveData<AIPreferenceListBean?>()
    val preferenceSetLiveData = MutableLiveData<Pair<Boolean, String?>>()
    val mErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException?>>>()

    /**
     * Init loads read the cache first and every other load type forces the network. cacheAge is
     * given the largest Int value.
     */
    fun loadChannelList(loadType: LoadType) {
        AIChannelListTask(object : ApiCacheResultCallback<AIChannelListBean>() {
            override fun onSuccess(item: AIChannelListBean?, isCache: Boolean) {
                channelListLiveData.postValue(SingleMessage(Triple(loadType, item, isCache)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
            .cacheAge(Int.MAX_VALUE)
            .exe()
    }

    fun loadPreferenceList() {
        AIPreferenceListTask(object : APIExpandCallback<AIPreferenceListBean>() {
            override fun onSuccess(item: AIPreferenceListBean?) {
                preferenceListLiveData.postValue(item)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                // The preference list has no load type of its own, so its errors are tagged
                // LoadType.Init on the shared error stream.
                mErrorLiveData.postValue(SingleMessage(Pair(LoadType.Init, CustomException(errCode, errMsg))))
            }
        }).exe()
    }

    fun savePreference(channelIds: String?) {
        AIPreferenceSetTask(object : APIExpandCallback<Unit>() {
            override fun onSuccess(item: Unit?) {
                preferenceSetLiveData.postValue(Pair(true, null))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                // The Boolean tells observers whether the save succeeded. The message is null on
                // success and the server's errMsg on failure.
                preferenceSetLiveData.postValue(Pair(false, errMsg))
            }
        }).exe(channelIds)
    }
}
