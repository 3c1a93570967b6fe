package com.nornezo.log

/**
 * A log output that WLog dispatches to, one method a level.
 */
interface ILogger {
    fun d(tag: String, message: String)

    fun e(tag: String, message: String)

    fun i(tag: String, message: String)

    fun v(tag: String, message: String)

    fun w(tag: String, message: String)
}
