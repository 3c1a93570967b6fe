/*
 * Turns an OkHttp response into a nullable typed result, and may throw.
 */
package com.alibaba.gov.android.api.network.convert

import okhttp3.Response

interface Converter<T> {

    @Throws(Exception::class)
    fun convertResponse(response: Response?): T?
}
