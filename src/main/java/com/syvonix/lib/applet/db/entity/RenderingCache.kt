package com.syvonix.lib.applet.db.entity

/**
 * A page's rendering cache of an applet (RenderingCacheStore), stored under its id.
 */
data class RenderingCache(
    val id: String
)
