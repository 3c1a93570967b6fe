/*
 * Sends IFLog calls to the native xlog library. init loads the native libraries, then sets up the
 * appender through updateConfig and installs the crash handler. updateConfig rebuilds the appender
 * each time: it closes the old one, picks the log directory and file-name suffix, and opens a new
 * one. Every level method writes and then flushes, and flushing is skipped while the libraries are
 * not loaded.
 */
package com.syvonix.mop.xlog

import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.modules.log.FLogConfig
import com.syvonix.lib.applet.modules.log.IFLog
import com.syvonix.xlog.Log
import com.syvonix.xlog.Xlog
import java.io.File

class FLogXLogImpl : IFLog {

    private var isInit = false

    override fun init(context: Context, fLogConfig: FLogConfig): Boolean {
        if (isInit) {
            // Outside the applet process, a repeated init changes nothing and returns true.
            if (!FinAppClient.isFinAppProcess(context)) {
                return isInit
            }
            // Close the current appender before re-initializing in the applet process
            Log.appenderFlush()
            Log.appenderClose()
        }
        // A load failure leaves isInit false, so updateConfig and every flush then do nothing.
        isInit = loadSoLib()
        if (isInit) {
            updateConfig(context, fLogConfig)
            FinUncaughtExceptionHandler.INSTANCE.init()
        }
        return isInit
    }

    override fun updateConfig(context: Context, fLogConfig: FLogConfig) {
        if (isInit) {
            Log.appenderFlush()
            Log.appenderClose()
            val cachePath = File(context.filesDir, CACHE_DIR)
            // An empty or null logPath falls back to a directory under filesDir.
            val saveAbsPath = if (fLogConfig.logPath.isNullOrEmpty()) {
                File(context.filesDir, LOG_DIR).absolutePath
            } else {
                fLogConfig.logPath!!
            }

            // A null appId uses the main-process prefix as the file-name suffix.
            val nameAppend = fLogConfig.appId ?: MAIN_PROCESS_PREFIX

            val xlog = Xlog()
            // The max alive time is only set when positive, so zero or a negative value leaves it
            // unset.
            if (fLogConfig.logMaxAliveSec > 0) {
                xlog.setMaxAliveTime(0, fLogConfig.logMaxAliveSec)
            }
            Log.setLogImp(xlog)
            Log.setConsoleLogOpen(fLogConfig.enableXLogConsole)
            Log.appenderOpen(
                0,
                0,
                cachePath.absolutePath,
                saveAbsPath,
                nameAppend,
                0
            )
            // The value is set again on the implementation that Log holds once the appender is
            // open.
            if (fLogConfig.logMaxAliveSec > 0) {
                Log.getImpl().setMaxAliveTime(0, fLogConfig.logMaxAliveSec)
            }
        }
    }

    override fun d(tag: String, content: String?) {
        Log.d(tag, content)
        appenderFlush()
    }

    override fun e(tag: String, content: String?) {
        Log.e(tag, content)
        appenderFlush()
    }

    override fun i(tag: String, content: String?) {
        Log.i(tag, content)
        appenderFlush()
    }

    override fun v(tag: String, content: String?) {
        Log.v(tag, content)
        appenderFlush()
    }

    override fun w(tag: String, content: String?) {
        Log.w(tag, content)
        appenderFlush()
    }

    private fun loadSoLib(): Boolean =
        try {
            System.loadLibrary("c++_fino")
            System.loadLibrary("finoxlog")
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }

    private fun appenderFlush() {
        if (!isInit) return
        Log.appenderFlush()
    }

    private fun appenderFlushSync() {
        if (!isInit) return
        Log.appenderFlushSync(true)
    }

    companion object {
        private const val CACHE_DIR = "fino_xLog_cache"
        private const val LOG_DIR = "fino_xLog"
        private const val MAIN_PROCESS_PREFIX = "mainProcess"
    }
}
