/*
 * Sends each ILogger call to the android.util.Log method of the same level with the same tag and
 * message. WLog installs this logger when none has been set.
 */
package com.nornezo.log

import android.util.Log

class AndroidLog : ILogger {
    override fun d(tag: String, message: String) {
        Log.d(tag,message)
    }

    override fun e(tag: String, message: String) {
        Log.e(tag,message)
    }

    override fun i(tag: String, message: String) {
        Log.i(tag,message)
    }

    override fun v(tag: String, message: String) {
        Log.v(tag,message)
    }

    override fun w(tag: String, message: String) {
        Log.w(tag,message)
    }
}
