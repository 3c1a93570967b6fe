/*
 * Lets an app show its own about page for an applet: getInstance builds a subclass from a class
 * name, and goToAboutPage reports whether it navigated.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo

open class AboutAppletHandler {
    companion object {
        fun getInstance(className: String?): AboutAppletHandler? {
            var handler: AboutAppletHandler? = null
            if (className != null) {
                try {
                    val clazz = Class.forName(className)
                    // A null name or any failed lookup, construction or cast is printed and gives
                    // null.
                    handler = clazz.newInstance() as AboutAppletHandler
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            return handler
        }
    }

    /**
     * 跳转到该小程序的关于页面
     * @param context 上下文
     * @param appInfo 小程序信息
     * @return true:跳转成功，false:未跳转成功
     */
    open fun goToAboutPage(context: Context, appInfo: FinAppInfo): Boolean {
        return false
    }


}
