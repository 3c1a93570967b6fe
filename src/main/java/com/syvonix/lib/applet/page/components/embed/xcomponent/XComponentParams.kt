/*
 * Describes one embedded component instance, parsed from a JSON string together with app info and
 * a page path. fromJson reads each field with opt* accessors, so missing fields fall back to empty
 * strings, an empty data object or zero sizes, and null results only from JSON that fails to
 * parse.
 */
package com.syvonix.lib.applet.page.components.embed.xcomponent

import androidx.annotation.Keep
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

@Keep
data class XComponentParams(
    val style: XStyle,
    val xComponentId: String,
    val tag: String,
    val id: String,
    val data: JSONObject,
    val appInfo: FinAppInfo,
    val pagePath: String
) {

    companion object {

        fun fromJson(json: String, appInfo: FinAppInfo, pagePath: String): XComponentParams? {
            return try {
                val obj = JSONObject(json)
                val xComponentId = obj.optString("xComponentId")
                val tag = obj.optString("tag")
                val id = obj.optString("id")
                // A missing "data" field, or one that is not an object, becomes an empty
                // JSONObject.
                val data = obj.optJSONObject("data") ?: JSONObject()
                val styleObj = obj.optJSONObject("style")
                // optDouble returns NaN, not null, for a missing key, so 0f applies only when
                // "style" itself is absent; {"style":{"height":50}} gives width NaN and height
                // 50f.
                val width = styleObj?.optDouble("width")?.toFloat() ?: 0f
                val height = styleObj?.optDouble("height")?.toFloat() ?: 0f
                val style = XStyle(width, height)
                XComponentParams(style, xComponentId, tag, id, data, appInfo, pagePath)
            } catch (e: Exception) {
                FLog.e("fromJson", "json exception", e)
                null
            }
        }

    }
}
