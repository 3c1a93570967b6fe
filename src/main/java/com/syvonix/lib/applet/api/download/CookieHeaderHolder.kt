/*
 * Pairs a JSON array of cookies with a JSON object of headers.
 */
package com.syvonix.lib.applet.api.download

import org.json.JSONArray
import org.json.JSONObject

class CookieHeaderHolder(
        val cookies: JSONArray,
        val header: JSONObject
)
