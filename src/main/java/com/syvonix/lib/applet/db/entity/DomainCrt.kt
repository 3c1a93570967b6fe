package com.syvonix.lib.applet.db.entity

/**
 * A domain of an applet's organisation with the certificate the store issued for it (DomainCrtStore).
 */
data class DomainCrt(
    val appId: String,
    val domain: String,
    val crt: String?,
    val expired: Boolean
)
