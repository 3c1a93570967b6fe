/*
 * Loads the theme list through ThemeListTask and publishes each outcome, tagged with the LoadType
 * that asked for it, on one of two LiveData streams: results go to mLiveData and failures to
 * mErrorLiveData.
 */
package cn.com.jalvimex.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.me.bean.ThemeListBean
import cn.com.jalvimex.me.task.ThemeListTask

import com.selrovel.core.model.CustomException

import kotlin.Pair

class ThemeListViewModel : ViewModel() {
    val mLiveData = MutableLiveData<Pair<LoadType,ThemeListBean?>>()
    val mErrorLiveData = MutableLiveData<Pair<LoadType,CustomException>>()

    fun loadThemes(loadType: LoadType, l: Long? = null) {
        ThemeListTask(object : APIExpandCallback<ThemeListBean>() {
            override fun onSuccess(bean: ThemeListBean?) {
                mLiveData.postValue(loadType to bean)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mErrorLiveData.postValue(loadType to CustomException(errCode,errMsg))
            }
        })
                .cacheMode(if (loadType == LoadType.Init) "cache_when_no_network"  else "force_network")
                .cacheAge(if (loadType == LoadType.LoadMore) 0 else 2592000)
                .exe(l)
    }
}
