/*
 * Holds a close code and reason stored per socketId to override the one a closing connection
 * reports.
 */
package com.syvonix.lib.applet.api.socket

data class ClosedBean(
    val code: Int,
    val reason: String
)
