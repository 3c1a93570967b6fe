/*
 * Appends request params to the URL as a query string and sets the subclass's requestMethod with
 * no body, for request kinds that carry no payload.
 */
package com.alibaba.gov.android.network.http.request

import androidx.lifecycle.LifecycleOwner

import com.alibaba.gov.android.api.network.model.HttpParams

import okhttp3.HttpUrl
import okhttp3.Request

/**
 *
 * 类描述：把请求参数拼接在 URL 后面的请求类
 */
abstract class UrlRequest<R, T : UrlRequest<R, T>>(lifecycleOwner: LifecycleOwner) :
    HttpRequest<R, T>(lifecycleOwner) {
    /**
     * Builds the builder once only to read its current URL, then adds each param using its
     * toString value, so url "h/list" with {page=1} becomes "h/list?page=1" before the URL is set
     * back.
     */
    override fun addRequestParams(requestBuilder: Request.Builder, httpParams: HttpParams) {
        val url: HttpUrl.Builder = requestBuilder.build()
            .url.newBuilder()
//            它是为了构建新的url
        val urlParams: Map<String, Any> = httpParams.params
        if (urlParams.isNotEmpty()) {
            for (key in httpParams.params.keys) {
                url.addQueryParameter(key, httpParams.params[key].toString())
            }
        }
        /**
        收集和构建查询参数：
        用于收集从 HttpParams 中提取的查询参数，并将它们添加到原始的 URL 中，从而构建出带有查询参数的新的 URL。
        通过这种方式，你可以将请求参数（例如 GET 请求的查询参数）添加到一个已有的 URL 中，形成一个完整的、带有查询参数的新的 URL。
         */

        requestBuilder.url(url.build())
        // The method is set after the URL, taken from the subclass's requestMethod, with a null
        // body.
        requestBuilder.method(requestMethod, null)
    }
}
