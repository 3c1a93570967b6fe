/*
 * Stores request parameters as strings keyed by URL in a concurrent map; reading an entry removes
 * it, so each stored value is returned at most once.
 */
package com.alibaba.gov.android.network.http.handler

import com.alibaba.gov.android.api.network.model.HttpParams

import java.util.concurrent.ConcurrentHashMap

object RequestCacheHandler {
    private val paramsMap = ConcurrentHashMap<String, String>()
    fun addRequestParams(url: String, httpParams: HttpParams) {
        paramsMap[url] = httpParams.toString()
    }

    fun getRequestParams(url: String): String? {
        return paramsMap.remove(url)
    }
}
