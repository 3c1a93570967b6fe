/*
 * Wraps one shared Gson instance so callers can serialize a value to JSON and parse either a
 * string or a streaming JsonReader into a given reflective Type.
 */
package com.alibaba.gov.android.network.http.utils

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.lang.reflect.Type

object GsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun <T> toJson(result: T): String {
        return gson.toJson(result)
    }


    @JvmStatic
    fun <T> fromJson(text: String, type: Type): T {
        return gson.fromJson(text, type)
    }

    @JvmStatic
    fun <T> fromJson(reader: JsonReader, type: Type): T {
        return gson.fromJson(reader, type)
    }

}
