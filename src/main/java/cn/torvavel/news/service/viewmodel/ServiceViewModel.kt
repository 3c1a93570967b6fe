/*
 * Loads service detail data through ServiceDetailTask and publishes the outcome on two LiveData
 * streams: one for data and one for errors. Each value is tagged with the LoadType that started
 * the load. The running call is kept in mApiCall so that onCleared can cancel it.
 */
package cn.torvavel.news.service.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.torvavel.news.service.model.ServiceDetailBean
import cn.torvavel.news.service.task.ServiceDetailTask

import com.core.network.api.ApiCall
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.CustomException

class ServiceViewModel : ViewModel() {

    // 详情数据
    val mLiveData = MutableLiveData<Triple<LoadType, ServiceDetailBean?, Boolean>>()

    // 异常
    val mErrorLiveData = MutableLiveData<Pair<LoadType, CustomException>>()
    var mApiCall: ApiCall? = null

    private fun cancelRequest() {
        mApiCall?.apply {
            cancel()
            mApiCall = null
        }
    }

    /**
     * 加载详情数据使用本地缓存兜底
     */
    fun loadDetail(loadType: LoadType) {
        mApiCall = ServiceDetailTask(object : ApiCacheResultCallback<ServiceDetailBean>() {

            override fun onSuccess(bean: ServiceDetailBean?, isCache: Boolean) {
                // Clearing the handle here means onCleared no longer cancels a call that has
                // already delivered its result.
                mApiCall = null
                mLiveData.postValue(
                    Triple(
                        loadType,
                        bean,
                        if (loadType == LoadType.Init) {
                            // On an Init load, the flag is true for any cached result, and true
                            // for a network result whose head_list is null or empty. It is false
                            // for every other LoadType. For example, an Init network result with
                            // two head_list items gives false.
                            if (!isCache) bean?.head_list.isNullOrEmpty() else true
                        } else false
                    )
                )


            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                mErrorLiveData.postValue(Pair(loadType, CustomException(code, msg)))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
            .cacheAge(Int.MAX_VALUE)
            .exe()
    }

    override fun onCleared() {
        cancelRequest()
        super.onCleared()
    }
}
