/*
 * Lets a host decide whether an applet gets a custom settings page and open that page. The
 * companion creates an implementation by reflection from a class name.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinApplet

interface IScopeSettingHandler {

    // 是否需要自定义小程序设置页面
    fun customizeSettingPageOnAppletInfo(finApplet: FinApplet): Boolean

    // 打开自定义小程序设置页面
    fun openCustomizeSettingPage(context: Context, finApplet: FinApplet)

    companion object {

        fun getInstance(className: String?): IScopeSettingHandler? {
            return try {
                val factoryClass = Class.forName(className ?: "")
                val factory = factoryClass.newInstance()
                return factory as IScopeSettingHandler
            } catch (e: java.lang.Exception) {
                // Any failure, such as a missing class or a failed cast, yields null without
                // logging.
                null
            }
        }
    }
}
