/*
 * A login callback that, on success, broadcasts a local login intent, stores the user info, and
 * starts the psid and account-id refreshes. It then forwards the result to the callback held in
 * GlobalHolder, while errors are only forwarded. Both refreshes are asynchronous, so the forwarded
 * onSuccess can run before psid and userId are filled in.
 */
package com.alibaba.gov.android.login

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.gov.android.api.account.IUserManagerService
import com.alibaba.gov.android.api.account.UserInfo
import com.alibaba.gov.android.api.login.ILoginCallback
import com.alibaba.gov.android.foundation.ApplicationAgent
import com.alibaba.gov.android.login.util.GlobalHolder
import com.alibaba.gov.android.servicebus.manager.ServiceManager

class WrapperLoginCallback : ILoginCallback {
    override fun onSuccess(userInfo: UserInfo?) {
        // 发送登录广播
        val intent = Intent("com.alibaba.gov.sdk.login.broadcast")
        // The broadcast is local, so only receivers registered in this process with
        // LocalBroadcastManager for this action get it.
        LocalBroadcastManager.getInstance(ApplicationAgent.getApplication()).sendBroadcast(intent)

        (ServiceManager.getInstance().getService(IUserManagerService::class.java.name) as IUserManagerService?)?.injectUserInfo(userInfo)

        // 拿psid
        UserInfoPsidHelper().refreshPsid()

        // 拿accountId
        UserInfoDetailHelper().refreshUserInfoDetail()

        // If no callback is held in GlobalHolder, the result is not passed on.
        GlobalHolder.sLoginCallback?.onSuccess(userInfo)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        GlobalHolder.sLoginCallback?.onError(errorCode, errorMsg)
    }
}
