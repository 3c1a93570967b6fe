/*
 * Answers host callbacks from the mini-program SDK for the app. Most hooks are declined by
 * returning false or null or by doing nothing, while phone number, user info and sharing are
 * served from the logged-in account held by UserBiz. getPhoneNumber runs LoginHelper first when
 * nobody is logged in and reports afterwards. getUserInfo instead opens the login route and
 * answers at once as logged out. shareAppMessage turns the applet's JSON into a share payload and
 * sends it as "openShareDialog" into the applet's process, the name MainProcessCallHandler listens
 * for, which later sends the chosen platform back as "share" to AppletProcessCallHandler.
 */
package cn.com.jalvimex.biz.core.finclip.handler

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.finclip.model.ShareAppMessageBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuItem
import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig
import com.syvonix.lib.applet.sdk.api.IAppletHandler
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.selrovel.core.utils.Base64Utils
import com.selrovel.core.utils.JsonUtils
import org.json.JSONObject

/**
 * mContext is used for navigation, string resources and starting applets; being a var, whatever
 * context is assigned at call time is the one used.
 */
internal class AppletHandler(var mContext: Context) : IAppletHandler {

    override fun feedback(bundle: Bundle): Boolean {
        return false
    }

    override fun chooseAvatar(callback: IAppletHandler.IAppletCallback) {
    }

    override fun contact(json: JSONObject): Boolean {
        return false
    }

    /**
     * No gray-release configs are supplied; every appId gets null.
     */
    override fun getGrayAppletVersionConfigs(appId: String): MutableList<GrayAppletVersionConfig>? {
        return null
    }

    override fun getJSSDKConfig(json: JSONObject, callback: IAppletHandler.IAppletCallback) {
    }

    /**
     * 获取手机号
     */
    override fun getPhoneNumber(callback: IAppletHandler.IAppletCallback) {
        // The code given to the applet is Base64 of "<account id>,<act_token>"; both outcomes,
        // including the "-1" for a user still logged out, go through onSuccess, so failure is
        // signalled by the value and never by onFailure.
        if (!UserBiz.get().isLoginUser()) {
            // Captured before login begins so the result block below can start the same applet
            // again; a null id skips that restart.
            val currentAppletId = FinAppClient.getAppletApiManager().getCurrentAppletId()
            LoginHelper.get().loginForResult(mContext) {
                if (currentAppletId != null) {
                    FinAppClient.getAppletApiManager()
                        .startApplet(mContext, IFinAppletRequest.fromAppId(currentAppletId))
                }

                // Login state is checked again inside the result block, so only a session present
                // at that moment yields the encoded code.
                if (UserBiz.get().isLoginUser()) {
                    val jsonObject = JSONObject()
                    jsonObject.put(
                        "code",
                        Base64Utils.encodeString(
                            UserBiz.get().getAccount()?.id + "," + UserBiz.get()
                                .getAccount()?.act_token
                        )
                    )
                    callback.onSuccess(jsonObject)
                } else {
                    val jsonObject = JSONObject()
                    jsonObject.put("code", "-1")
                    callback.onSuccess(jsonObject)
                }
            }
        } else {
            // Already logged in: same encoding as above, answered immediately with no navigation.
            val jsonObject = JSONObject()
            jsonObject.put(
                "code",
                Base64Utils.encodeString(
                    UserBiz.get().getAccount()?.id + "," + UserBiz.get()
                        .getAccount()?.act_token
                )
            )
            callback.onSuccess(jsonObject)
        }
    }

    override fun getRegisteredMoreMenuItems(appId: String): MutableList<MoreMenuItem>? {
        return null
    }

    override fun getUserInfo(): Map<String, String>? {
        // The login route is opened but the answer does not wait for it; the applet gets login "0"
        // now and has to ask again after the user logs in.
        if (!UserBiz.get().isLoginUser()) {
            Nav.with(mContext).to(mContext.getString(R.string.router_path_login))
            return mapOf(
                "login" to "0",
            )
        } else {
            // A logged-in state without an account object is also reported as login "0".
            val account = UserBiz.get().getAccount() ?: return mapOf(
                "login" to "0",
            )

            // 性别: 0-未知, 1-男, 2-女
            val gender = when (account.sex) {
                "男" -> "1"
                "女" -> "2"
                else -> "0"
            }

            // Missing fields become empty strings so no value is null; mobile only tells whether a
            // phone number exists ("1" or "0"), never the number itself.
            return mapOf(
                "nickName" to (account.nick_name ?: ""),
                "avatarUrl" to (account.image_url ?: ""),
                "gender" to gender,
                "actToken" to (account.act_token ?: ""),
                "accountId" to (account.id ?: ""),
                "sessionId" to (UserBiz.get().getSessionId() ?: ""),
                "login" to "1",
                "mobile" to if (account.phone_number.isNullOrEmpty()) "0" else "1"
            )
        }
    }

    override fun getWebViewCookie(appId: String): MutableMap<String, String>? {
        return null
    }

    override fun launchApp(appParameter: String?): Boolean {
        return false
    }

    override fun onNavigationBarCloseButtonClicked(appId: String) {
    }

    override fun onRegisteredMoreMenuItemClicked(
        appId: String,
        path: String,
        menuItemId: String,
        appInfo: String?,
        bitmap: Bitmap?,
        callback: IAppletHandler.IAppletCallback
    ) {
    }

    override fun shareAppMessage(
        appInfo: String,
        bitmap: Bitmap?,
        callback: IAppletHandler.IAppletCallback
    ) {

        // A parse exception is only printed; bean then stays null and the check below reports
        // onFailure.
        var bean: ShareAppMessageBean? = null
        try {
            bean = JsonUtils.parseObject(appInfo, ShareAppMessageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (bean == null || bean.appId.isNullOrEmpty()) {
            callback.onFailure()
            return
        }

        // Builds the in-app link back to this mini program, e.g. appId "a1" with path "pages/x"
        // gives <scheme>://<routerHost><route>?id=a1&path=pages%2Fx; the path parameter is left
        // out when empty.
        val targetUrl = Uri.Builder().scheme(APIManager.scheme(mContext))
            .authority(APIManager.routerHost(mContext))
            .path(mContext.getString(R.string.router_path_fin_clip_mini_program))
            .appendQueryParameter("id", bean.appId)

        if (!bean.params?.path.isNullOrEmpty()) {
            targetUrl.appendQueryParameter("path", bean.params?.path)
        }

        val targetUrlStr = targetUrl.toString()

        // Empty string when no applet is current; the cross-process call below is still made with
        // it.
        val appletId = FinAppClient.getAppletApiManager().getCurrentAppletId() ?: ""

        // Without a title from the applet, appTitle "Demo" becomes "<app_name>小程序 | Demo".
        val appTitle = if ((bean.params?.title).orEmpty().isEmpty()) {
            "${mContext.getString(R.string.app_name)}小程序 | ${bean.appTitle}"
        } else {
            bean.params?.title
        }

        // The builder is serialized to JSON and run as "openShareDialog" in the applet's process,
        // where MainProcessCallHandler shows the share dialog; no result callback is passed.
        FinAppClient.getAppletApiManager().callInAppletProcess(
            appletId, "openShareDialog",
            JsonUtils.toJson(
                UmengShareBuilder()
                    .setFinClipAppId(bean.appId)
                    .setTitle(appTitle)
                    .setContent(bean.params?.desc)
                    .setImageUrl(bean.params?.imageUrl)
                    .setTargetUrl(targetUrlStr)
                    .setAnalyticaBuilder(
                        Analytics.createBuilderWithPageAndTrack()
                            .eventObjectId(bean.appId)
                            .eventObjectName(bean.appTitle)
                    )
            ), null
        )
        // Success is reported as soon as the dialog request is dispatched, not when the user
        // actually shares.
        callback.onSuccess(JSONObject())
    }
}
