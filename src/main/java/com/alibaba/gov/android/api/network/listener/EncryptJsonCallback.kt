/*
 * Turns an OkHttp response into the type a subclass fixes for R. convertResponse reads the whole
 * body once as text and rebuilds the response around that text. It then reads R from the
 * subclass's generic superclass and picks a parser. Parameterized and other non-Class types go
 * through GsonUtils with a JsonReader on the body. A Class goes to parseClass, which returns the
 * raw text for String, builds an org.json object for JSONObject or JSONArray, and uses Gson for
 * anything else. onSuccess and onFail do nothing here.
 */
package com.alibaba.gov.android.api.network.listener

import android.text.TextUtils
import com.alibaba.gov.android.api.network.utils.GsonUtils
import com.google.gson.stream.JsonReader
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONObject

open class EncryptJsonCallback<R> :Callback<R>{
    private fun parseClass(response: Response?,rawType: Class<*>?): R? {
        if (rawType == null) return null

        val body = response!!.body ?: return null
        val jsonReader = JsonReader( body.charStream())

        if (rawType== String::class.java) {
            return body.string() as R?
        } else if (rawType == JSONObject::class.java) {
            return JSONObject(body.string()) as R?
        } else if (rawType == JSONArray::class.java) {
            return JSONArray(body.string()) as R?
        } else {
            val result = GsonUtils.fromJson<R>(jsonReader, rawType as Type)
            response.close()
            return result
        }

    }

    private fun parseParameterizedType(response: Response?, type: ParameterizedType?): R? {
        if (type == null) return null

        val body = response!!.body ?: return null
        val jsonReader = JsonReader(body.charStream())

        val rawType: Type = type.rawType // 泛型的实际类型
        val typeArgument = type.actualTypeArguments[0] // 泛型的参数

        val result: R? = GsonUtils.fromJson<R>(jsonReader, type)
        response.close()
        return result
    }

    private fun parseType(response: Response?, type: Type?): R? {
        if (type == null) return null

        val body = response!!.body ?: return null
        val jsonReader =JsonReader (body.charStream())

        val finalResponse: R? = GsonUtils.fromJson<R>(jsonReader, type)
        response.close()
        return finalResponse
    }

    override fun convertResponse(response: Response?): R? {
        if (response == null) return null
        val body = response.body ?: return null
        val result = body.string()
        if (TextUtils.isEmpty(result)) return null
        // The body can be read only once and string() above used it up, so a new response carries
        // the same text and content type for the parsers.
        val replayed = response.newBuilder().body(result.toResponseBody(body.contentType())).build()
        val actual = JSONObject(result)
        val jsonObject = JSONObject()
        val realJson: String = jsonObject.toString()

        //以下代码是通过泛型解析实际参数,泛型必须传
        val genType = javaClass.genericSuperclass as ParameterizedType?
        val type = genType!!.actualTypeArguments[0]
        // The cast above needs the runtime class to extend EncryptJsonCallback with a concrete
        // type, e.g. EncryptJsonCallback<List<Foo>> gives a ParameterizedType, while <String>
        // gives String::class.java and the text comes back unchanged.
        return if (type is ParameterizedType) parseParameterizedType(replayed, type)
        else if (type is Class<*>) parseClass(replayed, type)
        else parseType(replayed, type)
    }

    override fun onSuccess(result: R?) {

    }

    override fun onFail(e: Exception?) {

    }
}
