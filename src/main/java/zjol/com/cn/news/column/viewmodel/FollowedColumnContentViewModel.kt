/*
 * Loads followed-column content through FollowedColumnContentTask and publishes either result or
 * error as a one-shot SingleMessage tagged with the load type. A success also carries whether the
 * bean came from cache, so observers can tell a cached render from fresh data.
 */
package zjol.com.cn.news.column.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.CustomException
import kotlin.Pair
import kotlin.Triple
import zjol.com.cn.news.column.task.FollowedColumnContentTask

class FollowedColumnContentViewModel : ViewModel() {
    val mLiveData = MutableLiveData<SingleMessage<Triple<LoadType, RecommendBean?, Boolean>>>()
    val mErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException?>>>()

    /**
     * before becomes the task's start parameter, and null leaves it out. Init reads the cache
     * first and other types force the network. LoadMore uses a cache age of 0, while the other
     * types use 30 * 86400 = 2592000.
     */
    fun loadContent(loadType: LoadType, before: Long? = null) {
        FollowedColumnContentTask(object : ApiCacheResultCallback<RecommendBean>() {
            override fun onSuccess(bean: RecommendBean?, isCache: Boolean) {
                mLiveData.postValue(SingleMessage(Triple(loadType, bean, isCache)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 86400)
            .exe(before)
    }
}
