/*
 * Request methods; toString gives the method name, such as "GET" or "POST".
 */
package com.alibaba.gov.android.api.network.model

enum class HttpMethod(private val mMethod:String) {
    /**
     * GET方式请求
     */
    GET("GET"),
    /**
     * POST方式请求
     */
    POST("POST");

    override fun toString(): String {
        return mMethod
    }

}
