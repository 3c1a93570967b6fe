/*
 * Turns a header map into a CookieHeaderHolder of joined header values plus the Set-Cookie values,
 * and flattens a Headers2 object into such a map.
 */
package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.thirdparty.http.Headers2
import org.json.JSONArray
import org.json.JSONObject

internal object HeaderConverter {

    /**
     * An empty map gives an empty cookie array and an empty header object.
     */
    fun parseHeaders(headers: Map<String, List<String>>): CookieHeaderHolder {
        if (headers.isEmpty()) {
            return CookieHeaderHolder(JSONArray(), JSONObject())
        }

        val headersObject = JSONObject()

        val headersSet = headers.keys
        val cookies = JSONArray()

        for (key in headersSet) {
            // Join each header's values, collecting Set-Cookie values separately
            headersObject.put(key, headers.getValue(key).joinToString {
                // Set-Cookie is matched ignoring case, and each of its values goes into cookies on
                // its own, while the header object still gets them joined with commas.
                if (key.equals("Set-Cookie", ignoreCase = true)) {
                    cookies.put(it)
                }
                it
            })
        }
        return CookieHeaderHolder(cookies, headersObject)
    }

    fun Headers2.toMapHeaders() = names().let { headerNames ->
        mutableMapOf<String, List<String>>().apply {
            headerNames.forEach {
                put(it, values(it))
            }
        }
    }
}
