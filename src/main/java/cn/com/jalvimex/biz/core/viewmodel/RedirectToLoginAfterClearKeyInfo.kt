/*
 * Same sequence as redirectToLoginAfterClear for the key-info path: unconditional cache clear,
 * login route, null emit, cancel.
 */
package cn.com.jalvimex.biz.core.viewmodel

import android.content.Context

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz

/**
 * 清理缓存并重定向到登录(关键信息)
 */
private suspend fun AIImageToTextViewModel.redirectToLoginAfterClearKeyInfo(context: Context) {
    UserBiz.get().clearLocalCache()
    Nav.with(context).to(context.getString(R.string.router_path_login))
    // Emitted before cancelRequest, so collectors see null first.
    mImageToTextSharedFlow.emit(null)
    cancelRequest()
}
