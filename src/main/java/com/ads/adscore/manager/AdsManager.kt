/*
 * Process-wide entry point that holds the Application context and sets up debug mode and the HTTP
 * loader. init calls DebugUtils.init with the context. initDebug and initWithConfig take the debug
 * flag as a parameter, and only initWithConfig accepts a custom HttpConfig.
 */
package com.ads.adscore.manager

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.ads.adscore.config.HttpConfig
import com.ads.adscore.network.HttpLoader
import com.ads.adscore.utils.DebugUtils

@SuppressLint("StaticFieldLeak")
object AdsManager {
    private var TAG = AdsManager::class.java.simpleName

    private var appContext: Application? = null

    @JvmStatic
    fun getContext(): Context {
        // Throws until one of the init methods has stored the context; every DStore call depends
        // on this.
        return appContext ?: throw NullPointerException("adsContext is null")
    }

    @JvmStatic
    fun init(context: Application) {
        appContext = context
        DebugUtils.init(context.applicationContext)
        HttpLoader.init(DebugUtils.isDebug(), HttpConfig())
    }

    @JvmStatic
    fun initDebug(context: Application, isDebug: Boolean = true) {
        appContext = context
        DebugUtils.setDebug(isDebug)
        HttpLoader.init(DebugUtils.isDebug(), HttpConfig())
    }

    @JvmStatic
    fun initWithConfig(context: Application, isDebug: Boolean = true, httpConfig: HttpConfig = HttpConfig()) {
        appContext = context
        DebugUtils.setDebug(isDebug)
        HttpLoader.init(DebugUtils.isDebug(), httpConfig)
    }

}
