package com.selrovel.core.utils

/**
 * True when the string has content to show or open (not null, not empty).
 */
fun String?.isNeedCheck(): Boolean {
    return !this.isNullOrEmpty()
}
