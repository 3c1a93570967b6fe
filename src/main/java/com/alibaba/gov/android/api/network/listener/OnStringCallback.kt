/*
 * Callback whose result is the response text, produced by one StringConvert created with the
 * object; onSuccess and onFail do nothing until overridden.
 */
package com.alibaba.gov.android.api.network.listener

import com.alibaba.gov.android.api.network.convert.StringConvert
import okhttp3.Response

/**
 * 以String形式进行回调的网络请求
 */
open class OnStringCallback : Callback<String> {
    private val converter:StringConvert

    init {
        converter= StringConvert()
    }

    override fun convertResponse(response: Response?): String? {
        return converter.convertResponse(response)
    }

    override fun onSuccess(result: String?) {

    }

    override fun onFail(e: Exception?) {

    }

}
