/*
 * Decodes an OkHttp response into T, taking T from a Type, else a Class, else the type argument of
 * the subclass's generic superclass. convertResponse checks these sources in that order and sends
 * the result to one of three parse helpers according to the Type's form. It reads the given
 * response body directly, without rewrapping the text as EncryptConvert does.
 */
package com.alibaba.gov.android.api.network.convert

import com.alibaba.gov.android.api.network.utils.GsonUtils
import com.google.gson.stream.JsonReader
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

open class JsonConvert<T> : Converter<T> {
    /**
     * type wins over clazz when both are set; the no-argument constructor leaves both null, so
     * convertResponse reflects the type.
     */
    private var clazz // 指定 Class
            : Class<T>? = null
    private var type // 指定 Type
            : Type? = null

    constructor() {}
    constructor(type: Type?) {
        this.type = type
    }

    constructor(clazz: Class<T>?) {
        this.clazz = clazz
    }

    @Throws(Exception::class)
    private fun parseClass(response: Response?, rawType: Class<*>?): T? {
        if (rawType == null) {
            return null
        }
        var result: T? = null
        val body = response!!.body
        if (body == null) {
            return null
        }
        val jsonReader = JsonReader(body.charStream())
        // String, JSONObject and JSONArray are built from the full body text; any other class goes
        // to GsonUtils through the reader.
        if (rawType == String::class.java) {
            result = body.string() as T?
        } else if (rawType == JSONObject::class.java) {
            result = JSONObject(body.string()) as T?
        } else if (rawType == JSONArray::class.java) {
            result = JSONArray(body.string()) as T?
        } else {
            result = GsonUtils.fromJson(jsonReader, rawType)
            response.close()
        }
        return result
    }

    @Throws(Exception::class)
    private fun parseParameterizedType(response: Response?, type: ParameterizedType?): T? {
        if (type == null) {
            return null
        }
        var result: T? = null
        // A missing body gives null, while a null response throws at !!.
        val body = response!!.body ?: return null
        val jsonReader = JsonReader(body.charStream())
        val rawType = type.rawType
        val typeArgument = type.actualTypeArguments[0]
        result = GsonUtils.fromJson(jsonReader, type)
        response.close()
        return result
    }

    @Throws(Exception::class)
    private fun parseType(response: Response?, type: Type?): T? {
        if (type == null) {
            return null
        }
        var result: T? = null
        val body = response!!.body
        if (body == null) {
            return null
        }
        val jsonReader = JsonReader(body.charStream())
        result = GsonUtils.fromJson(jsonReader, type)
        response.close()
        return result
    }

    @Throws(Exception::class)
    override fun convertResponse(response: Response?): T? {
        // 如果记录过类型
        if (type != null) {
            // A Type that is really a Class, such as String::class.java, reaches parseClass and so
            // keeps the raw-text cases.
            return if (type is ParameterizedType) {
                parseParameterizedType(response, type as ParameterizedType?)
            } else if (type is Class<*>) {
                parseClass(response, type as Class<*>?)
            } else {
                parseType(response, type)
            }
        }
        // 如果记录过 Class
        if (clazz != null) {
            return parseClass(response, clazz)
        }
        // 如果什么都没有传，那么就去反射出其中的类型
        val genericSuperclass = javaClass.genericSuperclass
        // Example: object : JsonConvert<List<Item>>() {} gives List<Item>. A direct
        // JsonConvert<Item>() has Object as its superclass, so type ends up null and parseType
        // returns null.
        val type =
            if (genericSuperclass is ParameterizedType) (genericSuperclass as ParameterizedType) else null
        val typeArguments =
            type?.actualTypeArguments
        // Caching the reflected Type makes later calls take the first branch and skip reflection;
        // a null result is reflected again on each call.
        this.type =
            if (typeArguments != null && typeArguments.size > 0) typeArguments[0] else null
        return if (this.type is ParameterizedType) {
            parseParameterizedType(response, this.type as ParameterizedType?)
        } else if (this.type is Class<*>) {
            parseClass(response, this.type as Class<*>?)
        } else {
            parseType(response, this.type)
        }
    }
}
