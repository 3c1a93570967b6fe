/*
 * Loads the editor-selected article list for a date and page. It posts the result or the error as
 * LiveData, paired with the LoadType that started the load. mApiCall holds at most one request:
 * each load cancels the one before, both callbacks clear it, and onCleared cancels any still
 * running.
 */
package com.selrovel.zjxw.detail.ui.editorselected.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException
import com.selrovel.zjxw.detail.request.bean.EditorSelectedArticleListBean
import com.selrovel.zjxw.detail.request.task.EditorSelectedArticleListTask
import java.util.Date
import java.util.Locale
import java.text.SimpleDateFormat

class EditorSelectedViewModel : ViewModel() {

    val articleListLiveData = MutableLiveData<Pair<LoadType, EditorSelectedArticleListBean?>>()

    val mErrorLiveData = MutableLiveData<Pair<LoadType, CustomException>>()

    var mApiCall: ApiCall? = null

    fun loadArticles(
        loadType: LoadType,
        date: Date? = null,
        page: Int? = null,
    ) {
        // Cancels the previous request so a late reply cannot overwrite the new one.
        cancelRequest()
        // Dates are sent as yyyyMMdd text, and a null date sends null.
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINESE)
        val dateText: String? = if (date == null) null else format.format(date)
        // Init may use the cache when there is no network, and other types go to the network.
        // LoadMore uses cache age 0, and other types use 2592000.
        mApiCall = EditorSelectedArticleListTask(object : APIExpandCallback<EditorSelectedArticleListBean>() {
            override fun onSuccess(bean: EditorSelectedArticleListBean?) {
                // Cleared before posting, so a later cancelRequest does not cancel a call that has
                // finished.
                mApiCall = null
                // postValue is used because the callback may not run on the main thread.
                articleListLiveData.postValue(loadType to bean)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                // The error code and message are wrapped in a CustomException for observers.
                mErrorLiveData.postValue(loadType to CustomException(errCode, errMsg))
            }

        }).cacheMode(if(loadType== LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 2592000)
            .exe(dateText, page)
    }

    fun cancelRequest() {
        mApiCall?.cancel()
        mApiCall = null
    }

    override fun onCleared() {
        cancelRequest()
        super.onCleared()
    }
}
