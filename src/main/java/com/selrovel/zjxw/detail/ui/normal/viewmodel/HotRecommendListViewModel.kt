/*
 * Fetches one article's detail by articleId and publishes the outcome through LiveData: the
 * article on success, or the error code on failure. Set articleId before calling loadArticle,
 * because the request reads it at call time.
 */
package com.selrovel.zjxw.detail.ui.normal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ArticleDetailBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask

class HotRecommendListViewModel :ViewModel() {

    val articleLiveData = MutableLiveData<ArticleBean>()
    val errorCodeLiveData = MutableLiveData<Int>()

    var articleId = 0L

    fun loadArticle() {
        ArticleDetailTask(object : APIExpandCallback<ArticleDetailBean>() {
            override fun onSuccess(bean: ArticleDetailBean?) {
                // postValue delivers to observers on the main thread whatever thread the callback
                // runs on; a null bean posts a null article.
                articleLiveData.postValue(bean?.article)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                errorCodeLiveData.postValue(errCode)
            }
        }).exe(articleId.toString())
    }
}
