/*
 * Collects request parameters and files in insertion-ordered maps, where a repeated key replaces
 * the earlier entry, plus two flags for how the body is sent. Each file is kept as a FileWrapper
 * that pairs it with its upload name and parsed media type. clear empties both maps but leaves the
 * flags as they are.
 */
package com.alibaba.gov.android.api.network.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.io.File
import java.util.LinkedHashMap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class HttpParams {

    data class FileWrapper(var file:File, var fileName:String, var mediaType:MediaType?) {
        override fun toString(): String {
            return "fileName: $fileName; path: ${file.absolutePath}"
        }
    }



    /**
     * 是否是multipart提交
     */
    var isMultipart:Boolean = false
    /**
     * 是否是formData提交
     */
    var isFormData:Boolean=false

    val params:MutableMap<String,Any>
    val files:MutableMap<String,FileWrapper>

    init {
       params= LinkedHashMap()
        files= LinkedHashMap()
    }

    fun addParam(key:String, value:Any){
        params[key] = value
    }

    fun addFile(key:String, fileName:String, mediaType:String, file:File){
       // The media type string, for example "image/png", is parsed here; toMediaType throws
       // IllegalArgumentException on a malformed one.
       val wrapper = FileWrapper(file, fileName, mediaType.toMediaType())
        files[key] = wrapper
    }

    fun getParam(key:String):Any?{
        return params[key]
    }

    fun removeParam(key:String){
        if(params.containsKey(key)){
            params.remove(key)
        }
    }

    fun clear(){
        params.clear()
        files.clear()
    }

    /**
     * params and files are each serialized to a JSON string first, so they appear as quoted
     * strings inside the outer object.
     */
    override fun toString(): String {
        val jsonObject = JSONObject()
        jsonObject["isMultipart"] = isMultipart
        jsonObject["isFormData"] =isFormData
        val param = JSON.toJSONString(params)
        jsonObject["params"] = param
        val filsJson = JSON.toJSONString(files)
        jsonObject["files"]=filsJson
        return jsonObject.toString()
    }
}
