package com.syvonix.lib.applet.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * The name of the running process ("<package>" for the main process, "<package>:FinAppN" for an
 * applet process).
 */
fun Context.currentProcessName(): String {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Application.getProcessName()
    }
    val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val pid = Process.myPid()
    return am?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: packageName
}

/** True in the applet processes, whose names end with ":FinApp" and a number. */
fun Context.isFinAppProcessName(): Boolean = currentProcessName().contains(":FinApp")

/** Client mode: the SDK runs in the host's own (main) process, not in an applet process. */
fun Context.isClientMode(): Boolean = !isFinAppProcessName()
