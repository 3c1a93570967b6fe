/*
 * Sends the SDK's log lines to one backend behind a global on/off switch. init reads the switch
 * from the config and installs a host backend only if that backend's own init accepts the config;
 * otherwise the current backend stays. Debug, info, verbose and warning lines are dropped while
 * logging is off, but error lines always go through. A throwable's stack trace is appended to the
 * message before the backend sees it.
 */
package com.syvonix.lib.applet.modules.log

import android.content.Context
import android.util.Log

/**
 * The applet SDK's log. Writes go to the installed backend (android.util.Log until another IFLog is
 * set through init) and only while logging is enabled, except errors, which are always written.
 */
object FLog {

    /**
     * Off until init or setEnableLog runs, so before then only e writes anything.
     */
    private var enableLog: Boolean = false

    private var impl: IFLog = LogcatImpl()

    @JvmStatic
    fun init(context: Context, fLogConfig: FLogConfig, logImpl: IFLog? = null) {
        enableLog = fLogConfig.enableLog
        // A backend whose init returns false is ignored. The switch above is still taken from the
        // config.
        if (logImpl != null && logImpl.init(context, fLogConfig)) {
            impl = logImpl
        }
    }

    @JvmStatic
    fun setEnableLog(enable: Boolean) {
        enableLog = enable
    }

    @JvmStatic
    fun isEnableLog(): Boolean = enableLog

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, msg: String? = null, throwable: Throwable? = null) {
        if (!enableLog) return
        impl.d(tag, join(msg, throwable))
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String, msg: String? = null, throwable: Throwable? = null) {
        if (!enableLog) return
        impl.i(tag, join(msg, throwable))
    }

    @JvmStatic
    @JvmOverloads
    fun v(tag: String, msg: String? = null, throwable: Throwable? = null) {
        if (!enableLog) return
        impl.v(tag, join(msg, throwable))
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, msg: String? = null, throwable: Throwable? = null) {
        if (!enableLog) return
        impl.w(tag, join(msg, throwable))
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, msg: String? = null, throwable: Throwable? = null) {
        // Errors skip the enableLog check on purpose, so they are written even with logging off.
        impl.e(tag, join(msg, throwable))
    }

    /**
     * With msg "load failed" and an exception, this gives "load failed", a newline, then the
     * trace. With a null or empty msg it gives just the trace, and with no throwable just msg,
     * which may be null.
     */
    private fun join(msg: String?, throwable: Throwable?): String? {
        if (throwable == null) return msg
        val trace = Log.getStackTraceString(throwable)
        return if (msg.isNullOrEmpty()) trace else "$msg\n$trace"
    }

    private class LogcatImpl : IFLog {
        override fun init(context: Context, fLogConfig: FLogConfig): Boolean = true
        override fun updateConfig(context: Context, fLogConfig: FLogConfig) {}
        /**
         * A null message is written as an empty string.
         */
        override fun d(tag: String, content: String?) { Log.d(tag, content.orEmpty()) }
        override fun e(tag: String, content: String?) { Log.e(tag, content.orEmpty()) }
        override fun i(tag: String, content: String?) { Log.i(tag, content.orEmpty()) }
        override fun v(tag: String, content: String?) { Log.v(tag, content.orEmpty()) }
        override fun w(tag: String, content: String?) { Log.w(tag, content.orEmpty()) }
    }
}
