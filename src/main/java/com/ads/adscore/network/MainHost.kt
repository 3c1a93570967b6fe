/*
 * Picks the test or production host from the debug flag and creates the bid service on it.
 */
package com.ads.adscore.network

import com.ads.adscore.utils.DebugUtils

object MainHost {
    var baseUrl = if (DebugUtils.isDebug()) "https://test.adserver.example/" else "https://adserver.example/"
    var apiServices = HttpLoader.createService(baseUrl, APIServices::class.java)
}
