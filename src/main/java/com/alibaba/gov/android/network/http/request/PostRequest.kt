/*
 * Sends a body-carrying request as POST, with all building and execution inherited from
 * BodyRequest and HttpRequest.
 */
package com.alibaba.gov.android.network.http.request

import androidx.lifecycle.LifecycleOwner

import com.alibaba.gov.android.api.network.model.HttpMethod

/**
 *
 * 类描述： post 请求
 */
class PostRequest<R>(lifecycleOwner: LifecycleOwner) : BodyRequest<R, PostRequest<R>>(lifecycleOwner) {
    override val requestMethod: String
        get() = HttpMethod.POST.toString()
}
