package com.syvonix.lib.applet.db.entity

/**
 * An applet event waiting to be reported to its store (ReportEventStore, one JSON line each).
 */
data class ReportEvent(
    val id: String
)
