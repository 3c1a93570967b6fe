/*
 * Resumes the recommendation request's coroutine with the received bean, or with null when the
 * request fails, so callers see a missing result rather than an exception.
 */
package com.selrovel.zjxw.detail.ui.normal.viewmodel

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import com.selrovel.zjxw.detail.request.bean.ArticleRecommendBean

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

class ArticleRecommendCallback(
    private val cont: CancellableContinuation<ArticleRecommendBean?>
) : APIExpandCallback<ArticleRecommendBean>() {

    /**
     * 推荐接口：失败返回 null，不影响主内容
     */
    override fun onSuccess(bean: ArticleRecommendBean?) {
        if (!cont.isActive) return
        cont.resume(bean)
    }

    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        // Checked after super.onError, so the base error handling runs even when the coroutine is
        // already gone.
        if (!cont.isActive) return
        cont.resume(null)
    }
}
