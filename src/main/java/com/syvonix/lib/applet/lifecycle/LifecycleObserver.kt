package com.syvonix.lib.applet.lifecycle

/**
 * Told of the lifecycle of the activity an applet runs in (through its LifecycleRegistry).
 */
interface LifecycleObserver {
    fun onCreate() {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
}
