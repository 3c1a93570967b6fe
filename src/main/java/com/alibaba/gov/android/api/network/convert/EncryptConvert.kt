/*
 * Reads an OkHttp response body into the type R named by a subclass's generic superclass.
 * convertResponse reads the body once as text and returns null for empty text. It lets JSONObject
 * throw for text that is not a JSON object, then rewraps the text in a new response. One of three
 * helpers then parses it, chosen by whether R is a generic type, a plain class or another Type.
 */
package com.alibaba.gov.android.api.network.convert

import android.text.TextUtils
import com.alibaba.gov.android.api.network.utils.GsonUtils
import com.google.gson.stream.JsonReader
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Needs a subclass with a concrete argument, such as object : EncryptConvert<User>() {}. A direct
 * instance has no ParameterizedType superclass, so the cast in convertResponse throws.
 */
open class EncryptConvert<R> : Converter<R> {
    private var encryptKey: String? = null

    fun getEncryptKey(): String? = encryptKey

    fun setEncryptKey(encryptKey: String) {
        this.encryptKey = encryptKey
    }

    @Throws(Exception::class)
    private fun parseClass(response: Response?, rawType: Class<*>?): R? {
        if (rawType == null) {
            return null
        }
        var result: R? = null
        val body = response!!.body
        if (body == null) {
            return null
        }
        val jsonReader = JsonReader(body.charStream())
        if (rawType == String::class.java) {
            result = body.string() as R?
        } else if (rawType == JSONObject::class.java) {
            result = JSONObject(body.string()) as R?
        } else if (rawType == JSONArray::class.java) {
            result = JSONArray(body.string()) as R?
        } else {
            // Only this branch closes the response itself; the other branches read through
            // body.string(), which closes the body.
            result = GsonUtils.fromJson(jsonReader, rawType)
            response.close()
        }
        return result
    }

    private fun parseParameterizedType(response: Response?, type: ParameterizedType?): R? {
        if (type == null) {
            return null
        }
        var result: R? = null
        val body = response!!.body ?: return null
        val jsonReader = JsonReader(body.charStream())
        val rawType = type.rawType
        val typeArgument = type.actualTypeArguments[0]
        result = GsonUtils.fromJson(jsonReader, type)
        response.close()
        return result
    }

    private fun parseType(response: Response?, type: Type?): R? {
        if (type == null) {
            return null
        }
        var result: R? = null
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
    override fun convertResponse(response: Response?): R? {
        val body = response?.body ?: return null
        // string() drains the body, so the text is rewrapped with the same content type for the
        // helpers to read again.
        val originJsonStr = body.string()
        val bufferedResponse = response.newBuilder().body(originJsonStr.toResponseBody(body.contentType())).build()
        if (TextUtils.isEmpty(originJsonStr)) {
            return null
        }
        // 校验内容是否为合法的 JSON 对象
        val originJson = JSONObject(originJsonStr)
        val resultJson = JSONObject()
        resultJson.toString()
        val superClass = javaClass.genericSuperclass // 获得带泛型的父类
        val typeParams = superClass as ParameterizedType
        // Example: for EncryptConvert<List<User>>, mType is List<User> and goes to
        // parseParameterizedType; for EncryptConvert<String>, it is String and parseClass returns
        // the raw text.
        val mType = typeParams.actualTypeArguments[0] // 获取第一个参数，即 R
        return if (mType is ParameterizedType) {
            parseParameterizedType(bufferedResponse, mType)
        } else if (mType is Class<*>) {
            parseClass(bufferedResponse, mType)
        } else {
            parseType(bufferedResponse, mType)
        }
    }
}
