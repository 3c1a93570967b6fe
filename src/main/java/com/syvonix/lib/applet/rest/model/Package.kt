package com.syvonix.lib.applet.rest.model

/**
 * One (sub)package of an applet: its name, root path, download and checksums.
 */
data class Package(
    var name: String? = null,
    var root: String? = null,
    var filename: String? = null,
    var fileMd5: String? = null,
    var downloadUrl: String? = null,
    var ftpkgUrl: String? = null,
    var ftpkgSha256: String? = null,
    var independent: Boolean = false,
    var isMain: Boolean = false
)
