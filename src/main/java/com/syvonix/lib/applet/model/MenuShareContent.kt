package com.syvonix.lib.applet.model

/**
 * What an applet's share menu entry shares: title, description, picture and the page path.
 */
data class MenuShareContent(
    val title: String? = null,
    val desc: String? = null,
    val imageUrl: String? = null,
    val path: String? = null
)
