/*
 * Schedules work on the Android main thread or on background threads. One lazily created
 * InternalHandler on the main looper receives both plain posted Runnables and MESSAGE_POST_TASK
 * messages. Each such message carries a Runnable and an optional CountDownLatch, which let a
 * background caller block until the task has run. Background work shares one cached thread pool,
 * created under the object's lock.
 */
package com.nornezo.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Pair

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ThreadUtil {
    /**
     * Created on first use by whichever of postToUiThread, runOnUiThreadAndWait or getMainExecutor
     * runs first, then reused.
     */
    private lateinit var mUiHandler: Handler
    private lateinit var mThreadExecutor: Executor

    @JvmStatic
    fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    fun postToUiThread(command: Runnable) {
        if (!::mUiHandler.isInitialized) {
            mUiHandler = InternalHandler()
        }
        mUiHandler.post(command)
    }

    @JvmStatic
    fun directExecutor(): Executor {
        // Runs each command synchronously on whatever thread calls execute, with no queueing or
        // thread switch.
        return Executor { command -> command.run() }
    }

    @JvmStatic
    fun init() {
    }

    /**
     * Runs the task on the main thread; when called from another thread and
     * [waitUtilDone] is set, blocks until the task has finished.
     */
    @JvmOverloads
    @JvmStatic
    fun runOnUiThreadAndWait(runnable: Runnable, waitUtilDone: Boolean = false) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            runnable.run()
        } else {
            // The latch is created only when the caller will wait; the handler counts it down in a
            // finally block, so a task that throws still releases the waiter.
            val latch: CountDownLatch? = if (waitUtilDone) CountDownLatch(1) else null
            val packLatch = Pair(runnable, latch)
            if (!::mUiHandler.isInitialized) {
                mUiHandler = InternalHandler()
            }
            mUiHandler.obtainMessage(MESSAGE_POST_TASK, packLatch)
                .sendToTarget()
            if (waitUtilDone) {
                try {
                    latch!!.await()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    // Restores the interrupt flag that await cleared so callers can still see the
                    // interruption; the queued task may still run later on the main thread.
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    @JvmStatic
    fun getThreadExecutor(): Executor {
        synchronized(this) {
            if (!::mThreadExecutor.isInitialized) {
                mThreadExecutor = Executors.newCachedThreadPool()
            }
            return mThreadExecutor
        }
    }

    @JvmStatic
    fun getMainExecutor(): Executor {
        if (!::mUiHandler.isInitialized) {
            mUiHandler = InternalHandler()
        }
        return Executor { command -> postToUiThread(command) }
    }

    const val MESSAGE_POST_TASK = 0x710000

    /**
     * UIHandler
     * */
    class InternalHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MESSAGE_POST_TASK -> {
                    val packLatch: Pair<Runnable, CountDownLatch?> =
                        msg.obj as Pair<Runnable, CountDownLatch?>
                    try {
                        packLatch.first.run()
                    } finally {
                        packLatch.second?.countDown()
                    }
                }
            }
        }
    }
}
