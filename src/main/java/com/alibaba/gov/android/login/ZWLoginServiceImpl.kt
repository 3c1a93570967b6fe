/*
 * Implements the login service: it starts login and identity-level authentication flows, reports
 * login state and registers login/logout broadcast receivers. Callbacks are never passed to pages
 * directly. They are stored in GlobalHolder static fields before start(...), inherited from
 * EPPBBaseServiceImpl, opens the flow. Login state is read from the token held by the user manager
 * service.
 */
package com.alibaba.gov.android.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.fastjson.JSONObject
import com.alibaba.gov.android.api.account.IUserManagerService
import com.alibaba.gov.android.api.login.IAuthForLevelCallback
import com.alibaba.gov.android.api.login.ILoginCallback
import com.alibaba.gov.android.api.login.ILoginService
import com.alibaba.gov.android.common.config.AppConfig
import com.alibaba.gov.android.eppbkit.EPPBBaseServiceImpl
import com.alibaba.gov.android.foundation.ApplicationAgent
import com.alibaba.gov.android.login.page.bindid.BindIdActivity
import com.alibaba.gov.android.login.util.GlobalHolder
import com.alibaba.gov.android.login.util.LoginUtil
import com.alibaba.gov.android.servicebus.manager.ServiceManager

class ZWLoginServiceImpl: EPPBBaseServiceImpl(), ILoginService {
    override fun getOptionConfig(moduleName: String?): String {
        TODO("Not yet implemented")
    }

    /**
     * Delegates to the three-argument overload with no parameters.
     */
    override fun login(context: Context?, callback: ILoginCallback?) {
        login(context, null, callback)
    }

    override fun login(
        context: Context?,
        jsonParam: Map<String?, Any?>?,
        callback: ILoginCallback?
    ) {
        // The non-null cast requires the user manager service to be registered before login is
        // called. Clearing user info first makes isLogin return false until a new token is stored.
        val userManagerService = ServiceManager.getInstance()
            .getService(IUserManagerService::class.java.name) as IUserManagerService
        userManagerService.clearUserInfo()
        // Assigning replaces any callback from an earlier call, so only the latest caller is held.
        GlobalHolder.sLoginCallback = callback
        start()
    }

    override fun authForLevel(
        context: Context,
        callback: IAuthForLevelCallback?
    ) {
        GlobalHolder.sAuthForLevelCallback = callback
        // The start URL is chosen from the "EPLoginCenter" config. A JSONObject with a non-empty
        // string authLevel is passed to start unchanged. Anything else falls back to the bind-id
        // URL: no config, a non-JSONObject config, a missing or non-string value, or "". For
        // example, {"authLevel":""} ends in start(BindIdActivity.getBindIdUrl(false)).
        val config = AppConfig.getConfig(moduleName())
        var authLevel: Any? = null
        if(null != config && config is JSONObject) {
            authLevel = config["authLevel"]
            if (null != authLevel && authLevel is String && !TextUtils.isEmpty(authLevel as String?)) {
                start(authLevel)
                return
            }
        }
        authLevel = BindIdActivity.getBindIdUrl(false)
        start(authLevel)
    }

    override fun isLogin(): Boolean {
        // Unlike login, this lookup tolerates an unregistered service and then returns false.
        val service: IUserManagerService? = ServiceManager.getInstance()
            .getService(IUserManagerService::class.java.name) as IUserManagerService?
        if(null != service) {
            val userInfo = service.getUserInfo()
            if (null != userInfo) {
                // Logged in means a non-empty token: a null or "" token yields false.
                return !TextUtils.isEmpty(userInfo.getToken())
            }
        }
        return false
    }

    override fun logout() {
        LoginUtil.logout()
        // Clearing the callback after logout means no caller from an earlier login call stays
        // held.
        GlobalHolder.sLoginCallback = null
    }

    override fun moduleName(): String = "EPLoginCenter"

    override fun registerLoginReceiver(receiver: BroadcastReceiver) {
        // One filter carries both actions, so the receiver gets login and logout broadcasts.
        // LocalBroadcastManager keeps delivery inside this process.
        val filter = IntentFilter()
        filter.addAction("com.alibaba.gov.sdk.login.broadcast")
        filter.addAction("com.alibaba.gov.sdk.logout.broadcast")
        LocalBroadcastManager.getInstance(ApplicationAgent.getApplication()).registerReceiver(receiver, filter)
    }

    override fun unregisterLoginReceiver(receiver: BroadcastReceiver) {
        // Pass the same receiver instance that was registered; this also removes it for both
        // actions.
        LocalBroadcastManager.getInstance(ApplicationAgent.getApplication()).unregisterReceiver(receiver)
    }
}
