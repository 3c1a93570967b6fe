/*
 * Maps raw request and download failures to the HttpException hierarchy with localized messages,
 * logs download progress through HttpLog, and stores converted results as JSON in a
 * SharedPreferences file named http_cache. Download failures go through downloadFail, which
 * rewrites messages for download-specific exceptions and sends everything else to requestFail.
 * readCache and writeCache both build their key with HttpUtils.generateCacheKey, so an entry is
 * found only when both see a request that yields the same key.
 */
package com.alibaba.gov.android.network.http.handler

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager

import com.alibaba.gov.android.api.network.convert.Converter
import com.alibaba.gov.android.foundation.ApplicationAgent
import com.alibaba.gov.android.network.R
import com.alibaba.gov.android.network.http.config.HttpConfig
import com.alibaba.gov.android.network.http.exception.CancelException
import com.alibaba.gov.android.network.http.exception.FileMD5Exception
import com.alibaba.gov.android.network.http.exception.HttpException
import com.alibaba.gov.android.network.http.exception.NetworkException
import com.alibaba.gov.android.network.http.exception.NullBodyException
import com.alibaba.gov.android.network.http.exception.ResponseException
import com.alibaba.gov.android.network.http.exception.ServerException
import com.alibaba.gov.android.network.http.exception.TimeoutException
import com.alibaba.gov.android.network.http.log.HttpLog
import com.alibaba.gov.android.network.http.request.HttpRequest
import com.alibaba.gov.android.network.http.utils.GsonUtils
import com.alibaba.gov.android.network.http.utils.HttpUtils
import com.google.gson.JsonSyntaxException

import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import okhttp3.Response

class DefaultRequestHandler {
    /**
     * Opened once per handler in mode 0 (private); clearCache, readCache and writeCache all share
     * this one file.
     */
    private val cacheSp: SharedPreferences = ApplicationAgent.getApplication().getSharedPreferences("http_cache", 0)

    @SuppressLint("ApplySharedPref")
    fun clearCache() {
        cacheSp.edit().clear().commit()
    }

    /**
     * For the three download cases the same exception object is returned after its message is
     * overwritten, which works because HttpException exposes message as a var. Any other exception
     * is mapped by requestFail, which also logs it.
     */
    fun downloadFail(httpRequest: HttpRequest<*, *>, e: Exception): Exception {
        return when (e) {
            is ResponseException -> {
                // The response and the earlier message are passed as format arguments, so the old
                // text is read before it is replaced.
                e.message = String.format(HttpConfig.config.context.getString(R.string.http_response_error), e.response, e.message)
                e
            }
            is NullBodyException -> {
                e.message = HttpConfig.config.context.getString(R.string.http_response_null_body)
                e
            }
            is FileMD5Exception -> {
                e.message = HttpConfig.config.context.getString(R.string.http_response_md5_error)
                e
            }
            else -> {
                requestFail(httpRequest, e)
            }
        }
    }

    fun downloadStart(httpRequest: HttpRequest<*, *>, file: File) {
        HttpLog.log(httpRequest, "开始下载")
    }

    fun downloadSucceed(httpRequest: HttpRequest<*, *>, response: Response, file: File) {
        HttpLog.log(httpRequest, "下载成功， file: " + file.path)
    }

    /**
     * Returns null on a miss or when converter is null; otherwise the stored JSON is parsed with
     * Gson into an okhttp Response and handed to the converter.
     */
    fun <T> readCache(httpRequest: HttpRequest<*, *>, converter: Converter<T>?, cacheTime: Long): T? {
        val cacheKey = HttpUtils.generateCacheKey(httpRequest)
        val responseBody = cacheSp.getString(cacheKey, null)
        return if (responseBody == null || "" == responseBody || "{}" == responseBody) {
            null
        } else converter?.convertResponse(GsonUtils.fromJson(responseBody, Response::class.java))

    }

    /**
     * Branch order matters: SocketTimeoutException and UnknownHostException are IOException
     * subclasses, so they must be tested before the IOException branch or they would be reported
     * as cancellations. Exceptions that are already HttpException pass through unchanged.
     */
    fun requestFail(httpRequest: HttpRequest<*, *>, e: Exception): Exception {
        HttpLog.log(httpRequest, e.message ?: "请求失败")

        return when (e) {
            is HttpException -> {
                e
            }
            is SocketTimeoutException -> {
                TimeoutException(HttpConfig.config.context.getString(R.string.http_server_out_time), e)
            }
            is UnknownHostException -> {
                // A failed host lookup while an active network is connected is treated as a server
                // problem; with no connected network it becomes a NetworkException.
                val activeNetworkInfo =
                    (HttpConfig.config.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                when {
                    activeNetworkInfo != null && activeNetworkInfo.isConnected -> {
                        ServerException(HttpConfig.config.context.getString(R.string.http_server_error), e)
                    }
                    else -> {
                        NetworkException(HttpConfig.config.context.getString(R.string.http_network_error), e)
                    }
                }
            }
            is IOException -> {
                CancelException(HttpConfig.config.context.getString(R.string.http_request_cancel), e)
            }
            is JsonSyntaxException -> {
                HttpException("", e)
            }
            else -> {
                HttpException(e.message ?: "", e)
            }
        }

    }

    fun <T> requestSuccess(httpRequest: HttpRequest<*, *>, response: Response, converter: Converter<T>?): T? {
        return converter?.convertResponse(response)
    }

    @SuppressLint("ApplySharedPref")
    fun <T> writeCache(httpRequest: HttpRequest<*, *>, response: Response, result: T): Boolean {
        val cacheKey = HttpUtils.generateCacheKey(httpRequest)
        val cacheBody = GsonUtils.toJson(result)
        return if (cacheBody == null || "" == cacheBody || "{}" == cacheBody) {
            false
        } else cacheSp.edit().putString(cacheKey, cacheBody).commit()
    }
}
