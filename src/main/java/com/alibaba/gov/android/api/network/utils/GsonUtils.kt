package com.alibaba.gov.android.api.network.utils

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.lang.reflect.Type

/**
 *path：com.alibaba.gov.android.api.network.utils
 */
object GsonUtils {
    /**
     * A single Gson instance is shared by every call; Gson is thread-safe, so concurrent callers
     * can reuse it.
     */
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(text: String, type: Type): T {
        return gson.fromJson(text, type)
    }

    @JvmStatic
    fun <T> fromJson(reader: JsonReader, type: Type): T {
        return gson.fromJson(reader, type)
    }

    @JvmStatic
    fun <T> toJson(result: T): String {
        return gson.toJson(result)
    }
}
