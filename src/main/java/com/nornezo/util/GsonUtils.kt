/*
 * Supplies one lazily built, shared Gson whose List handling goes through a custom deserializer.
 * getGson builds it once from createGsonBuilder under the object's lock. createGsonBuilder returns
 * a fresh builder on each call, so callers can configure their own instance without changing the
 * shared one.
 */
package com.nornezo.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections

object GsonUtils {
    private var gson: Gson? = null

    @JvmStatic
    @Synchronized fun getGson(): Gson? {
        if (gson == null) {
            gson = createGsonBuilder().create()
        }
        return gson
    }

    @Synchronized fun createGsonBuilder(): GsonBuilder {
        val builder = GsonBuilder()
        builder.registerTypeAdapter(List::class.java, object : JsonDeserializer<List<*>> {
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<*> {
                if (json.isJsonArray) {
                    val jsonArray = json.asJsonArray
                    // The element type comes from the target's first type argument, so the target
                    // must be a parameterized List such as List<Item>; a raw List fails this cast.
                    val type = (typeOfT as ParameterizedType).actualTypeArguments[0]
                    val list = ArrayList<Any>()
                    (0 until jsonArray.size()).forEach { i ->
                        list.add(context.deserialize<Any>(jsonArray.get(i), type))
                    }
                    return list
                }
                // Any non-array JSON value yields an immutable empty list rather than an error.
                return Collections.EMPTY_LIST
            }

        })
        return builder
    }

    @JvmStatic
    fun init() {
    }

}
