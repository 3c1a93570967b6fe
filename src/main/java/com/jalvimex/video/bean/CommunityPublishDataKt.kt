/*
 * Serializes a list of community image data into a JSON array string with Gson.
 */
package com.jalvimex.video.bean

import cn.com.jalvimex.biz.core.model.CommunityImageData
import com.google.gson.Gson

fun List<CommunityImageData>.toJsonArray(): String {
    // An empty list yields "[]".
    return Gson().toJson(this)
}
