/*
 * Holds one user's favorite on/off flag for one applet.
 */
package com.syvonix.lib.applet.feature.favorite.model

data class AppletFavoriteBean(
    val userId: String,
    val appId: String,
    val state: Boolean
)
