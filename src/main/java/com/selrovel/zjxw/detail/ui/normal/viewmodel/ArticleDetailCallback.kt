/*
 * Turns the article detail callback into the result of a suspended coroutine. On success the
 * coroutine gets the article inside the detail bean; otherwise it gets an exception carrying a
 * code and message, which fails the awaiting coroutine.
 */
package com.selrovel.zjxw.detail.ui.normal.viewmodel

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ArticleDetailBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import com.selrovel.core.model.CustomException

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ArticleDetailCallback(private val cont: CancellableContinuation<ArticleBean>) :
    APIExpandCallback<ArticleDetailBean>() {
    override fun onSuccess(bean: ArticleDetailBean?) {
        // Returning when inactive keeps a cancelled or already resumed continuation from being
        // resumed again.
        if (!cont.isActive) return

        val article = bean?.article
        if (article != null) {
            cont.resume(article)
        } else {
            cont.resumeWithException(CustomException(-1, "网络不给力"))
        }
    }

    override fun onError(code: Int, message: String?) {
        if (!cont.isActive) return
        cont.resumeWithException(CustomException(code, message))
    }
}
