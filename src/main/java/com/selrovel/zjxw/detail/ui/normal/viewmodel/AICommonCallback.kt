/*
 * Bridges the AI summary request's callback into a suspended coroutine, resuming it with the
 * received bean on success and with null on error, so a failed summary never fails the caller.
 */
package com.selrovel.zjxw.detail.ui.normal.viewmodel

import cn.com.jalvimex.biz.core.model.NewsAICommonBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

class AICommonCallback(
    private val cont: CancellableContinuation<NewsAICommonBean?>
) : APIExpandCallback<NewsAICommonBean>() {

    /**
     * AI 摘要：不影响主内容加载，失败返回 null 即可
     */
    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        // Returning when inactive keeps a cancelled or already resumed continuation from being
        // resumed again; a second resume would throw.
        if (!cont.isActive) return
        cont.resume(null)
    }

    override fun onSuccess(bean: NewsAICommonBean?) {
        if (!cont.isActive) return
        cont.resume(bean)
    }
}
