/*
 * Handles an expired session while content is received. It shows the server message if a session
 * id was valid, resets local user state and creates a new session. It then opens the login route,
 * emits null and cancels the request.
 */
package cn.com.jalvimex.biz.core.viewmodel

import android.content.Context

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.AICreateResponse
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.task.ApiInit
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.selrovel.core.utils.ZBToast

private suspend fun AIImageToTextViewModel.handleReceiveContentSessionExpired(
    context: Context,
    response: AICreateResponse
) {
    if (UserBiz.get().ifValidSessionId()) {
        ZBToast.showShortTextToast(context, response.message)
    }
    if (UserBiz.get().isLoginUser) {
        // The cache is cleared only for a logged-in user, before the session is marked expired.
        UserBiz.get().clearLocalCache()
    }
    UserBiz.get().sessionExpired()
    ApiInit.createSession(context, null)
    Nav.with(context).to(context.getString(R.string.router_path_login))
    // Null carries neither a result nor an error to collectors.
    mImageToTextSharedFlow.emit(null)
    cancelRequest()
}
