package com.syvonix.lib.applet.modules.log

import android.content.Context

/**
 * A logging backend for FLog (the default writes to android.util.Log; FLogXLogImpl writes to xlog).
 */
interface IFLog {
    fun init(context: Context, fLogConfig: FLogConfig): Boolean
    fun updateConfig(context: Context, fLogConfig: FLogConfig)
    fun d(tag: String, content: String?)
    fun e(tag: String, content: String?)
    fun i(tag: String, content: String?)
    fun v(tag: String, content: String?)
    fun w(tag: String, content: String?)
}
