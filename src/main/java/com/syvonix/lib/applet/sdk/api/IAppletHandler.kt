package com.syvonix.lib.applet.sdk.api

import android.graphics.Bitmap
import android.os.Bundle
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuItem
import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig
import org.json.JSONObject

/**
 * What the host app does for an applet: its user, phone number, sharing, feedback, more-menu items,
 * grey-release rules and cookies.
 */
interface IAppletHandler {

    /**
     * Answer of an asynchronous host call.
     */
    interface IAppletCallback {
        fun onSuccess(result: JSONObject?)
        fun onFailure()
        fun onCancel()
    }

    fun feedback(bundle: Bundle): Boolean

    fun chooseAvatar(callback: IAppletCallback)

    fun contact(json: JSONObject): Boolean

    fun getGrayAppletVersionConfigs(appId: String): MutableList<GrayAppletVersionConfig>?

    fun getJSSDKConfig(json: JSONObject, callback: IAppletCallback)

    fun getPhoneNumber(callback: IAppletCallback)

    fun getRegisteredMoreMenuItems(appId: String): MutableList<MoreMenuItem>?

    fun getUserInfo(): Map<String, String>?

    fun getWebViewCookie(appId: String): MutableMap<String, String>?

    fun launchApp(appParameter: String?): Boolean

    fun onNavigationBarCloseButtonClicked(appId: String)

    fun onRegisteredMoreMenuItemClicked(
        appId: String,
        path: String,
        menuItemId: String,
        appInfo: String?,
        bitmap: Bitmap?,
        callback: IAppletCallback
    )

    fun shareAppMessage(appInfo: String, bitmap: Bitmap?, callback: IAppletCallback)
}
