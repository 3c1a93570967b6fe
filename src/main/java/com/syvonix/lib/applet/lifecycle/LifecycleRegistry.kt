package com.syvonix.lib.applet.lifecycle

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes the lifecycle events of one activity to its observers, in the order they were added. An
 * observer may remove itself while being told.
 */
class LifecycleRegistry {

    private val observers = CopyOnWriteArrayList<LifecycleObserver>()

    fun addObserver(observer: LifecycleObserver) {
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    fun dispatchCreate() = observers.forEach { it.onCreate() }

    fun dispatchStart() = observers.forEach { it.onStart() }

    fun dispatchResume() = observers.forEach { it.onResume() }

    fun dispatchPause() = observers.forEach { it.onPause() }

    fun dispatchStop() = observers.forEach { it.onStop() }

    fun dispatchDestroy() {
        observers.forEach { it.onDestroy() }
        observers.clear()
    }
}
