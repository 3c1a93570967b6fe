package com.syvonix.lib.applet.rest.model

/**
 * One grey-release rule value that the host reports for an applet (for example the phone model).
 */
data class GrayAppletVersionConfig(val key: String, val value: Any?)
