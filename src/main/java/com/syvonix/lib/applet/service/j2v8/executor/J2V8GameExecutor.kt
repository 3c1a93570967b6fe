/*
 * Ties a V8 runtime to the game engine reached through GameManager. Constructing the executor
 * loads the J2V8 native library. start() registers a surface listener, and on the first surface
 * creation that listener creates the runtime, gives it to the engine, calls onV8Ready and then
 * unregisters itself. post() forwards tasks to the engine, and shutdown() does nothing.
 */
package com.syvonix.lib.applet.service.j2v8.executor

import android.annotation.SuppressLint
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.game.engine.GameEngine
import com.syvonix.lib.applet.game.surface.GameSurface
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.GameManager
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.DeviceUtils
import com.syvonix.lib.applet.utils.StorageUtil

@SuppressLint("UnsafeDynamicallyLoadedCode")
abstract class J2V8GameExecutor(
    private val activity: FinAppHomeActivity
) : J2V8Executor {

    init {
        // A load failure is only logged, so construction still completes.
        try {
            System.load(
                StorageUtil.getJ2V8SoPath(
                    activity.applicationContext,
                    DeviceUtils.getCPUArch()
                )
            )
        } catch (error: Throwable) {
            FLog.e("J2V8GameExecutor", "load j2v8 so failed", error)
        }
        FLog.d("J2V8GameExecutor", "J2V8GameExecutor init --->")
    }

    /**
     * Looked up through GameManager.instance(activity) on each access rather than cached.
     */
    private val gameHost: GameManager
        get() {
            return GameManager.instance(activity)
        }
    private var v8: V8? = null
    /**
     * Throws if it is read before onSurfaceCreated has assigned v8.
     */
    private val v8runtime: V8
        get() {
            return v8!!
        }

    override fun shutdown() {
    }

    private fun addListener(function: (GameEngine) -> Unit) {
        gameHost.withGameEngine(function)
    }

    /**
     * No runtime is created until this has been called and the engine reports a surface, and the
     * other callbacks only log.
     */
    override fun start() {
        addListener {
            it.addSurfaceListener(object : GameSurface.Listener {
                override fun onSurfaceDestroyed() {
                    FLog.d("J2V8GameExecutor", "onSurfaceDestroyed")
                }

                override fun onThreadDestroyed() {
                    FLog.d("J2V8GameExecutor", "onThreadDestroyed")
                }

                override fun onSurfaceCreated() {
                    // The runtime is created once, on the first surface callback.
                    if (v8 == null) {
                        v8 = V8.createV8RuntimeForSyvonix(
                            null,
                            StorageUtil.getJ2V8SoPath(
                                activity.applicationContext,
                                DeviceUtils.getCPUArch()
                            )
                        )
                        it.setV8Runtime(v8runtime)
                        onV8Ready(v8runtime)
                        // Unregistering here means later surface recreations never reach this
                        // listener, and the null check guards any callback that still arrives.
                        it.removeSurfaceListener(this)
                    }
                }

                override fun onThreadCreated() {
                    FLog.d("J2V8GameExecutor", "onThreadCreated")
                }
            })
        }
    }

    override fun post(task: Runnable) {
        // Nothing here waits for the runtime, so a task can reach the engine before onV8Ready has
        // run.
        addListener { it.post(task) }
    }
}
