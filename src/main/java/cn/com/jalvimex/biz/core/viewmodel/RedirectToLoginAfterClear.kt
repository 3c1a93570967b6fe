/*
 * Clears the local user cache unconditionally, then opens the login route, emits null and cancels
 * the request.
 */
package cn.com.jalvimex.biz.core.viewmodel

import android.content.Context

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz

private suspend fun AIImageToTextViewModel.redirectToLoginAfterClear(context: Context) {
    UserBiz.get().clearLocalCache()
    Nav.with(context).to(context.getString(R.string.router_path_login))
    // Null tells collectors to stop without an error.
    mImageToTextSharedFlow.emit(null)
    cancelRequest()
}
