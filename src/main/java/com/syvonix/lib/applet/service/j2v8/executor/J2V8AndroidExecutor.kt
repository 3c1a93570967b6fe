/*
 * Runs a V8 runtime on its own HandlerThread. Once the looper is ready, it loads the J2V8 native
 * library, creates the runtime and hands it to onV8Ready, and from then on post() queues work onto
 * that thread. shutdown() drops pending tasks, releases the runtime on the thread and quits.
 */
package com.syvonix.lib.applet.service.j2v8.executor

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.DeviceUtils
import com.syvonix.lib.applet.utils.StorageUtil

abstract class J2V8AndroidExecutor(
    private val context: Context
) : HandlerThread("V8-Async"), J2V8Executor {

    private lateinit var v8: V8
    /**
     * Created lazily because the thread's looper only exists after start().
     */
    private val handler by lazy {
        Handler(looper)
    }

    override fun shutdown() {
        // Pending tasks are cleared first so the release is the last queued task, and quitSafely
        // lets it run before the looper stops.
        handler.removeCallbacksAndMessages(null)
        handler.post {
            v8.release(false)
        }
        quitSafely()
    }

    override fun post(task: Runnable) {
        handler.post(task)
    }

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    override fun onLooperPrepared() {
        super.onLooperPrepared()
        try {
            System.load(StorageUtil.getJ2V8SoPath(context.applicationContext, DeviceUtils.getCPUArch()))
        } catch (error: Throwable) {
            FLog.e("J2V8AndroidExecutor", "load j2v8 so failed", error)
        }
        v8 = V8.createV8RuntimeForSyvonix(null, StorageUtil.getJ2V8SoPath(context.applicationContext, DeviceUtils.getCPUArch()))
        onV8Ready(v8)
    }
}
