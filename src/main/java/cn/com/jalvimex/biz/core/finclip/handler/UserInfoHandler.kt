/*
 * Answers an applet's user-info request with a flat JSON object built from the logged-in account,
 * opening a login flow first when no user is logged in. The result carries login "1" with profile
 * fields, or only login "0" when login is declined or no account is stored. The callback's
 * onSuccess is the only path that delivers a result; there is no failure path.
 */
package cn.com.jalvimex.biz.core.finclip.handler

import android.content.Context
import android.text.TextUtils

import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.sdk.api.IAppletHandler
import com.syvonix.lib.applet.sdk.api.IUserInfoHandler
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest

import org.json.JSONObject

class UserInfoHandler(val context: Context) : IUserInfoHandler {
    override fun getUserInfo(callback: IAppletHandler.IAppletCallback) {
        if (UserBiz.get().isLoginUser()) {
            onLogin(callback)
        } else {
            // The applet id is read before the login screen opens, so the same applet can be
            // started again once login returns; a null id skips that step.
            val appId = FinAppClient.getAppletApiManager().getCurrentAppletId()
            LoginHelper.get().loginForResult(context) {
                if (appId != null) {
                    FinAppClient.getAppletApiManager()
                        .startApplet(context, IFinAppletRequest.fromAppId(appId))
                }
                // Login may have been cancelled, so the login state is checked again rather than
                // assumed.
                if (UserBiz.get().isLoginUser()) {
                    onLogin(callback)
                } else {
                    val userInfo = JSONObject()
                    userInfo.put("login", "0")
                    callback.onSuccess(userInfo)
                }
            }
        }
    }

    private fun onLogin(callback: IAppletHandler.IAppletCallback) {
        val account = UserBiz.get().getAccount()
        if (account == null) {
            val userInfo = JSONObject()
            userInfo.put("login", "0")
            callback.onSuccess(userInfo)
            return
        }

        val userInfo = JSONObject()
        userInfo.put("nickName", account.nick_name)
        userInfo.put("avatarUrl", account.image_url)
        // The sex string maps to a gender code, for example "女" gives "2"; any other value, null
        // included, gives "0".
        when (account.sex) {
            "男" -> userInfo.put("gender", "1")
            "女" -> userInfo.put("gender", "2")
            else -> userInfo.put("gender", "0")
        }
        userInfo.put("actToken", account.act_token)
        userInfo.put("accountId", account.id)
        userInfo.put("sessionId", UserBiz.get().getSessionId())
        userInfo.put("login", "1")
        // Only a flag is sent: "1" when the phone number is non-empty, "0" when it is null or
        // empty; the number itself is never included.
        userInfo.put("mobile", if (TextUtils.isEmpty(account.phone_number)) "0" else "1")
        callback.onSuccess(userInfo)
    }
}
