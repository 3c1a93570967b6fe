package com.nornezo.log

/**
 * The lowest grade that is logged (1 verbose, 2 debug, 3 info, 4 warn, 5 error).
 */
class LogLevel(val level: Int) {
    fun isLoggable(grade: Int): Boolean = grade >= level
}
