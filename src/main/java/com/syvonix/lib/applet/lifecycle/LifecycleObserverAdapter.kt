package com.syvonix.lib.applet.lifecycle

/**
 * A LifecycleObserver for callers that override only the events they need.
 */
abstract class LifecycleObserverAdapter : LifecycleObserver
