package com.syvonix.lib.applet.db.entity

/**
 * Data fetched in the background for an applet, one per fetch type (BackgroundFetchStore).
 */
data class BackgroundFetchData(
    val fetchType: String,
    val token: String? = null,
    val timeStamp: Long? = null
) {
    companion object {
        /** The store's file name of a fetch type. */
        @JvmStatic
        fun createId(fetchType: String): String = "backgroundfetch_$fetchType"
    }
}
