/*
 * Returns the whole response body as text, or null when there is no body; a null response throws
 * NullPointerException.
 */
package com.alibaba.gov.android.api.network.convert

import okhttp3.Response

class StringConvert : Converter<String> {
    @Throws(Exception::class)
    override fun convertResponse(response: Response?): String? {
        if (response == null) {
            throw NullPointerException()
        }
        val body = response.body
        return body?.string()
    }
}
