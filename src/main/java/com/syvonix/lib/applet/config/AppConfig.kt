package com.syvonix.lib.applet.config

/**
 * The configuration of a running applet: which applet it is, the store it came from and the
 * framework version it runs on (the applet's folders are laid out by these, see appletdir).
 */
open class AppConfig(
    val appId: String,
    val finAppletStoreName: String,
    val frameworkVersion: String
)
