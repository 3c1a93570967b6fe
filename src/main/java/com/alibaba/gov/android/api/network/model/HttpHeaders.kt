/*
 * Holds request headers in insertion order; adding an existing key replaces its value, and
 * toString renders the map as a JSON object via fastjson.
 */
package com.alibaba.gov.android.api.network.model

import com.alibaba.fastjson.JSON
import java.util.LinkedHashMap

class HttpHeaders {
    val headers: MutableMap<String, String>
    init {
        headers=LinkedHashMap()
    }

    fun addHeader(key:String, value:String){
        headers[key]=value
    }

    fun clear(){
        headers.clear()
    }

    fun isEmpty():Boolean{
        return headers.isEmpty()
    }

    override fun toString(): String {
        return JSON.toJSONString(headers)
    }
}
