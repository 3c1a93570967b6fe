/*
 * Handles an expired session for key info. It runs the same ordered steps as the content-receiving
 * variant: toast, cache clear, expiry, new session, login route, null emit, cancel.
 */
package cn.com.jalvimex.biz.core.viewmodel

import android.content.Context

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.AICreateResponse
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.task.ApiInit
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.selrovel.core.utils.ZBToast

/**
 * 处理关键信息会话过期
 */
private suspend fun AIImageToTextViewModel.handleReceiveKeyInfoSessionExpired(
    context: Context,
    response: AICreateResponse
) {
    if (UserBiz.get().ifValidSessionId()) {
        ZBToast.showShortTextToast(context, response.message)
    }
    if (UserBiz.get().isLoginUser) {
        UserBiz.get().clearLocalCache()
    }
    // The old session is marked expired before createSession is called with a null second
    // argument.
    UserBiz.get().sessionExpired()
    ApiInit.createSession(context, null)
    Nav.with(context).to(context.getString(R.string.router_path_login))
    // Collectors receive null, not an error object.
    mImageToTextSharedFlow.emit(null)
    cancelRequest()
}
