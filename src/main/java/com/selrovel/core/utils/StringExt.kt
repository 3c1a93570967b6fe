package com.selrovel.core.utils

/**
 * The elements joined with separator, or null when the collection is null or empty.
 */
fun Collection<*>?.joinToStringOrNull(separator: String): String? {
    if (this.isNullOrEmpty()) return null
    return joinToString(separator)
}

/**
 * The string as an Int, or null when it is null or not a number.
 */
fun String?.parseIntOrNull(): Int? {
    return this?.trim()?.toIntOrNull()
}
