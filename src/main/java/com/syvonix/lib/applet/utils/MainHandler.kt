package com.syvonix.lib.applet.utils

import android.os.Handler
import android.os.Looper

/**
 * The one Handler on the main thread.
 */
object MainHandler {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun get(): Handler = handler

    @JvmStatic
    fun getInstance(): Handler = handler

    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }
}
