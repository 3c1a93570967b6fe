package com.syvonix.lib.applet.rest.model

/**
 * A version of the applet framework (base library) on a store: its download, checksums and the
 * archive password.
 */
data class FrameworkInfo(
    var version: String = "",
    var sequence: Int = 0,
    var downUrl: String? = null,
    var downMd5: String? = null,
    var password: String? = null,
    var ftpkgUrl: String? = null,
    var ftpkgSha256: String? = null,
    var createdTime: Long = 0L
)
