/*
 * Requests the user's detail over the app's HTTP service and writes the returned accountId into
 * the stored user info as its userId. The request runs on the IO scheduler, and its reply or error
 * reaches one of two stateless singleton consumers on the main thread. Services are looked up from
 * ServiceManager each time, and a missing one turns the step into a no-op.
 */
package com.alibaba.gov.android.login

import com.alibaba.fastjson.JSON
import com.alibaba.gov.android.api.account.IUserManagerService
import com.alibaba.gov.android.api.network.IZWHttpService
import com.alibaba.gov.android.api.network.response.ZWResponse
import com.alibaba.gov.android.login.api.GetUserInfoApi
import com.alibaba.gov.android.servicebus.manager.ServiceManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class UserInfoDetailHelper {

    /**
     * If no HTTP service is registered, the safe-call chain skips the request entirely.
     */
    fun refreshUserInfoDetail() {
        (ServiceManager.getInstance().getService(IZWHttpService::class.java.name) as IZWHttpService?)
            ?.execute(GetUserInfoApi())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(RefreshUserInfoDetailSuccess, RefreshUserInfoDetailError)
    }

    private object RefreshUserInfoDetailSuccess : Consumer<ZWResponse<*>> {
        override fun accept(t: ZWResponse<*>?) {
            try {
                // The result must be a JSON text; a failed cast or parse is caught below and only
                // printed.
                val result = t?.result as String
                val json = JSON.parseObject(result)

                val success = json.getBooleanValue("success")
                if (success) {
                    val data = json.getJSONObject("data")

                    // A reply whose success flag is true but that has no data object throws here,
                    // which the catch below absorbs.
                    val accountId = data.getString("accountId")

                    // Reads the current user info, sets its userId, and injects it back, so the
                    // other fields are kept; without a user manager nothing is stored.
                    val userInfo = (ServiceManager.getInstance().getService(IUserManagerService::class.java.name) as IUserManagerService?)?.userInfo
                    userInfo?.userId = accountId
                    (ServiceManager.getInstance().getService(IUserManagerService::class.java.name) as IUserManagerService?)?.injectUserInfo(userInfo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Network errors are only printed, and the stored user info stays as it was.
     */
    private object RefreshUserInfoDetailError : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.printStackTrace()
        }
    }

}
