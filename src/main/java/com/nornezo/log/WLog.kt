/*
 * Acts as a single static logging front end that passes messages to a replaceable ILogger. Each
 * level method fills in a default tag and calls dispatch with a grade from 1 to 5. dispatch checks
 * that grade with the current LogLevel and then calls the matching method on the logger. It
 * installs AndroidLog on the first message that passes if setLogger was never called. setLogger
 * and setLogLevel return the object so calls can be chained.
 */
package com.nornezo.log

import java.io.PrintWriter
import java.io.StringWriter

object WLog {
    /**
     * Set through setLogger, or lazily in dispatch; reading it anywhere else before either has run
     * throws.
     */
    lateinit var myLog: ILogger

    /**
     * dispatch checks each grade with isLoggable on this object before anything is logged.
     */
    var logLevel: LogLevel = LogLevel(1)

    @JvmStatic
    fun debug(message: String) {
        debugWithTag(null, message)
    }

    @JvmStatic
    fun debugWithTag(tag: String?, message: String) {
        // Grades here run 1–5 and map to ILogger methods by name, so they do not need to match
        // FileLogger's 2–6 constants.
        dispatch(2, tag ?: "AppLog", message)
    }

    @JvmStatic
    fun error(message: String) {
        errorWithTag(null, message)
    }

    @JvmStatic
    fun errorWithTag(tag: String?, message: String) {
        dispatch(5, tag ?: "AppLog", message)
    }

    @JvmStatic
    fun info(message: String) {
        infoWithTag(null, message)
    }

    @JvmStatic
    fun infoWithTag(tag: String?, message: String) {
        dispatch(3, tag ?: "AppLog", message)
    }

    /**
     * 使用第三方日志实现
     *
     * @param logImpl
     *
     * @return WLog
     */
    @JvmStatic
    fun setLogger(logImpl: ILogger): WLog {
        myLog = logImpl
        return this
    }

    /**
     * 设置日志级别
     *
     * @param myLevel
     *
     * @return WLog
     */
    @JvmStatic
    fun setLogLevel(myLevel: Int): WLog {
        logLevel = LogLevel(myLevel)
        return this
    }

    @JvmStatic
    fun logStackTrace(tag: String) {
        // Each frame becomes its own error entry, and the frames include this method and
        // getStackTrace itself.
        val stackTraceElements = Thread.currentThread().stackTrace
        for (stackTraceElement in stackTraceElements) {
            errorWithTag(tag, stackTraceElement.toString())
        }
    }

    @JvmStatic
    fun verbose(message: String) {
        verboseWithTag(null, message)
    }

    @JvmStatic
    fun verboseWithTag(tag: String?, message: String) {
        dispatch(1, tag ?: "AppLog", message)
    }

    @JvmStatic
    fun warn(message: String) {
        warnWithTag(null, message)
    }

    @JvmStatic
    fun warnWithTag(tag: String?, message: String) {
        dispatch(4, tag ?: "AppLog", message)
    }

    @JvmStatic
    fun logThrowable(tag:String, t:Throwable){
        // The whole trace, with causes, is sent as one error message rather than one entry per
        // frame.
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        errorWithTag(tag,sw.toString())
    }

    // Levels: 1 verbose, 2 debug, 3 info, 4 warn, 5 error
    fun dispatch(grade: Int, tag: String, msg: String) {
        // The level is checked first, so filtered messages never trigger the lazy logger setup.
        if (!logLevel.isLoggable(grade)) return
        if (!::myLog.isInitialized) {
            myLog = AndroidLog()
        }
        // Grades outside 1–5 pass through without being logged.
        when (grade) {
            1 -> myLog.v(tag, msg)
            2 -> myLog.d(tag, msg)
            3 -> myLog.i(tag, msg)
            4 -> myLog.w(tag, msg)
            5 -> myLog.e(tag, msg)
        }
    }
}
