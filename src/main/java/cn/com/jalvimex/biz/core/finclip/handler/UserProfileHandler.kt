/*
 * Supplies an applet's user profile as JSON, wrapping the same fields the user-info handler builds
 * under a "userInfo" key and opening a login flow first when nobody is logged in. After login
 * returns, the applet named by the given FinAppInfo is started again and the login state is
 * rechecked, so a cancelled login yields {"userInfo":{"login":"0"}}. Building the logged-in result
 * runs inside a try block, so an exception there is printed and no callback is made.
 */
package cn.com.jalvimex.biz.core.finclip.handler

import android.content.Context
import android.text.TextUtils

import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.userprofile.IUserProfileHandler
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest

import org.json.JSONObject

class UserProfileHandler : IUserProfileHandler {
    override fun getUserProfileWithAppletInfo(
        context: Context,
        finAppInfo: FinAppInfo,
        callback: IUserProfileHandler.UserProfileCallback
    ) {
        if (UserBiz.get().isLoginUser()) onLogin(callback)
        else {
            LoginHelper.get().loginForResult(context) {
                // Because the id comes from the passed FinAppInfo, the applet is started
                // unconditionally, before the login result is checked.
                FinAppClient.getAppletApiManager()
                    .startApplet(context, IFinAppletRequest.fromAppId(finAppInfo.appId))
                if (UserBiz.get().isLoginUser()) onLogin(callback)
                else {
                    val json = JSONObject()
                    val userInfo = JSONObject()
                    userInfo.put("login", "0")
                    json.put("userInfo", userInfo)
                    callback.onSuccess(json)
                }
            }
        }
    }

    private fun onLogin(callback: IUserProfileHandler.UserProfileCallback) {
        // If building or delivering the JSON throws, the catch only prints the stack trace and the
        // callback never receives a result, leaving the caller waiting.
        try {
            val account = UserBiz.get().getAccount()
            if (account == null) {
                val json = JSONObject()
                val userInfo = JSONObject()
                userInfo.put("login", "0")
                json.put("userInfo", userInfo)
                callback.onSuccess(json)
                return
            }
            val json = JSONObject()
            val userInfo = JSONObject()
            userInfo.put("nickName", account.nick_name)
            userInfo.put("avatarUrl", account.image_url)
            when (account.sex) {
                "男" -> userInfo.put("gender", "1")
                "女" -> userInfo.put("gender", "2")
                else -> userInfo.put("gender", "0")
            }
            userInfo.put("actToken", account.act_token)
            userInfo.put("accountId", account.id)
            userInfo.put("sessionId", UserBiz.get().getSessionId())
            userInfo.put("login", "1")
            userInfo.put("mobile", if (TextUtils.isEmpty(account.phone_number)) "0" else "1")
            json.put("userInfo", userInfo)
            callback.onSuccess(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
