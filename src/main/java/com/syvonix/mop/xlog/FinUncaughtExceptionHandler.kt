/*
 * Process-wide handler that logs uncaught exceptions through FLog, then hands them to the earlier
 * default handler or rethrows when there was none. init records that earlier handler only once and
 * skips itself, so repeated calls never chain it to itself.
 */
package com.syvonix.mop.xlog

import com.syvonix.lib.applet.modules.log.FLog

class FinUncaughtExceptionHandler private constructor() : Thread.UncaughtExceptionHandler {

    companion object {
        private const val TAG = "UncaughtException"

        @JvmStatic
        val INSTANCE by lazy { FinUncaughtExceptionHandler() }
    }

    private var oldHandler: Thread.UncaughtExceptionHandler? = null

    fun init() {

        if (oldHandler == null) {
            Thread.getDefaultUncaughtExceptionHandler()?.let {
                if (it != this) {
                    oldHandler = it
                }
            }
        }

        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        FLog.e(TAG, throwable = e)
        oldHandler?.uncaughtException(t, e) ?: throw (e)
    }
}
