/*
 * Runs each registered interceptor's onRequest hook on an outgoing ZWRequest and its onResponse
 * hook on a ZWResponse, in list order, using the same list that HttpClientUtil passes to the
 * client builder.
 */
package com.alibaba.gov.android.network.http.utils

import com.alibaba.gov.android.api.network.response.ZWResponse
import com.alibaba.gov.android.api.network.request.ZWRequest
import com.alibaba.gov.android.network.network.EPNetworkInterceptorManager

object RequestInterceptorUtil {

    fun doRequestIntercept(zwRequest: ZWRequest) {
        for (requestInterceptor in EPNetworkInterceptorManager.getInstance().interceptorList) {
            requestInterceptor.onRequest(zwRequest)
        }
    }

    fun <R> doResponseIntercept(zwResponse: ZWResponse<R>) {
        for (requestInterceptor in EPNetworkInterceptorManager.getInstance().interceptorList) {
            requestInterceptor.onResponse(zwResponse)
        }
    }

}
