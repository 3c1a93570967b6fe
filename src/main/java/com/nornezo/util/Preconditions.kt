/*
 * Throws the matching exception when a check fails and otherwise returns quietly or returns the
 * checked value. errorMessage becomes the exception text through toString, and it stays null when
 * no message is given.
 */
package com.nornezo.util

/**
 * Argument and state checks that throw on failure.
 */
object Preconditions {

    @JvmStatic
    @JvmOverloads
    fun checkState(expression: Boolean, errorMessage: Any? = null) {
        if (!expression) throw IllegalStateException(errorMessage?.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun checkArgument(expression: Boolean, errorMessage: Any? = null) {
        if (!expression) throw IllegalArgumentException(errorMessage?.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun <T> checkNotNull(reference: T?, errorMessage: Any? = null): T {
        if (reference == null) throw NullPointerException(errorMessage?.toString())
        return reference
    }

    @JvmStatic
    @JvmOverloads
    fun checkNotEmpty(string: String?, errorMessage: Any? = null): String {
        // Both null and "" fail. Without a message the text is "must not be empty", and on success
        // the same string is returned as non-null.
        if (string.isNullOrEmpty()) throw IllegalArgumentException(errorMessage?.toString() ?: "must not be empty")
        return string
    }
}
