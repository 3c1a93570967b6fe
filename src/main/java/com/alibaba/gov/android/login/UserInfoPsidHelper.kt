/*
 * Refreshes the psid in two chained requests: GetAuthCodeApi yields an auth code, and getPsid then
 * sends it through AuthCodeLoginApi. The psid from that second reply is written into the current
 * user info through the user manager service. Both requests run on the IO scheduler and deliver on
 * the main thread. The second request starts only after the first reply parses and reports success
 * true. A failure at either step is printed and leaves the user info unchanged.
 */
package com.alibaba.gov.android.login

import com.alibaba.fastjson.JSON
import com.alibaba.gov.android.api.account.IUserManagerService
import com.alibaba.gov.android.api.network.IZWHttpService
import com.alibaba.gov.android.api.network.response.ZWResponse
import com.alibaba.gov.android.login.api.AuthCodeLoginApi
import com.alibaba.gov.android.login.api.GetAuthCodeApi
import com.alibaba.gov.android.servicebus.manager.ServiceManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class UserInfoPsidHelper {

    /**
     * It is called only from the auth-code handler in refreshPsid, so it runs once for each
     * successful auth-code reply.
     */
    private fun getPsid(authCode: String) {
        (ServiceManager.getInstance().getService(IZWHttpService::class.java.name) as IZWHttpService?)
            ?.execute(AuthCodeLoginApi(authCode))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(GetPsidSuccess, GetPsidError)
    }

    /**
     * Unlike getPsid, this lookup is cast as non-null, so the HTTP service must be registered
     * before this is called.
     */
    fun refreshPsid() {
        (ServiceManager.getInstance().getService(IZWHttpService::class.java.name) as IZWHttpService)
            .execute(GetAuthCodeApi())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: Consumer<ZWResponse<*>> {
                override fun accept(t: ZWResponse<*>?) {
                    try {
                        val result = t?.result as String
                        val json = JSON.parseObject(result)

                        val success = json.getBooleanValue("success")
                        if (success) {
                            // The data field holds the auth code string itself, not a nested
                            // object.
                            val authCode = json.getString("data")
                            getPsid(authCode) // 获取AuthCode成功，拿AuthCode去换PSID
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, RefreshPsidError)
    }

    private object GetPsidSuccess : Consumer<ZWResponse<*>> {
        override fun accept(t: ZWResponse<*>?) {
            try {
                // A non-string result or invalid JSON throws here, and the catch below only prints
                // it.
                val result = t?.result as String
                val json = JSON.parseObject(result)

                val success = json.getBooleanValue("success")
                if (success) {
                    // Here the data field is the psid string.
                    val psid = json.getString("data")

                    // This is a read-modify-write: only psid changes, and the same user info is
                    // injected back.
                    var userInfo = (ServiceManager.getInstance().getService(IUserManagerService::class.java.name) as IUserManagerService?)?.getUserInfo()
                    userInfo?.psid = psid
                    (ServiceManager.getInstance().getService(IUserManagerService::class.java.name) as IUserManagerService?)?.injectUserInfo(userInfo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This handles failure of the second request; RefreshPsidError below handles the first.
     */
    private object GetPsidError : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    private object RefreshPsidError : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }

}
