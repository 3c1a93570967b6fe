package com.syvonix.lib.applet.modules.ext

/** Runs the action on each item of a snapshot, so the action may change the collection. */
inline fun <T> Collection<T>.forEachItem(action: (T) -> Unit) {
    for (item in this.toList()) {
        action(item)
    }
}

/** This object as a T (throws ClassCastException when it is not one). */
@Suppress("UNCHECKED_CAST")
fun <T> Any.castAs(): T = this as T
