/*
 * Declares a handler that fetches a user profile for an applet asynchronously and reports either a
 * JSON result or an error string through a callback. The companion creates an implementation by
 * reflection from a class name.
 */
package com.syvonix.lib.applet.modules.userprofile

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

interface IUserProfileHandler {
    companion object {
        private const val TAG = "IUserProfileHandler"

        /**
         * Returns null for a null or empty name. It also returns null after logging any exception
         * from loading the class, creating it through its no-arg constructor or casting it.
         */
        fun getInstance(className: String?): IUserProfileHandler? {
            return try {
                if (className.isNullOrEmpty()) {
                    null
                } else {
                    val factoryClass = Class.forName(className)
                    val factory = factoryClass.newInstance()
                    factory as IUserProfileHandler
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e(TAG, "create IUserProfileHandler fail", e)
                return null
            }
        }
    }

    interface UserProfileCallback {
        fun onSuccess(options: JSONObject?)

        fun onError(error: String?)
    }

    fun getUserProfileWithAppletInfo(
        ctx: Context,
        appInfo: FinAppInfo,
        callback: UserProfileCallback
    )
}
