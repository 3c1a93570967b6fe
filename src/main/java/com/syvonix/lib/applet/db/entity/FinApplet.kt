package com.syvonix.lib.applet.db.entity

/**
 * An applet as the on-device store keeps it (FinAppletStore, one JSON file per applet and type):
 * its identity, the store and framework it was fetched with, and its usage counters.
 */
data class FinApplet(
    var id: String = "",
    var name: String? = null,
    var icon: String? = null,
    /** The applet type value (release, trial, temporary ...); null or empty for release. */
    var appletType: String? = null,
    var finStoreName: String? = null,
    var frameworkVersion: String? = null,
    var timeLastUsed: Long = 0L,
    var numberUsed: Int = 0
)
