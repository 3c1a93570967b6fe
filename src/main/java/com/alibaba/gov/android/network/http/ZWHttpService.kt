/*
 * Runs the app's HTTP calls through OkHttp and hands out request builders bound to a
 * LifecycleOwner. execute and executeSync share one lazily built client, whose interceptors come
 * from EPNetworkInterceptorManager and whose cookies go to PersistentCookieStore. Each call runs
 * request interceptors, converts the request through HttpClientUtil, executes it, fills a
 * ZWResponse with code, result and headers, then runs response interceptors. The cancel methods
 * act on the dispatcher of HttpConfig.config.mClient, not on mOkHttpClient.
 */
package com.alibaba.gov.android.network.http

import androidx.lifecycle.LifecycleOwner

import com.alibaba.gov.android.api.network.IZWHttpService
import com.alibaba.gov.android.api.network.ZWBaseApi
import com.alibaba.gov.android.api.network.interfaces.IDownloadRequest
import com.alibaba.gov.android.api.network.interfaces.IHttpRequest
import com.alibaba.gov.android.api.network.response.ZWResponse
import com.alibaba.gov.android.api.rpc.RpcResult
import com.alibaba.gov.android.foundation.utils.GLog
import com.alibaba.gov.android.network.http.config.HttpConfig
import com.alibaba.gov.android.network.http.request.DownloadRequest
import com.alibaba.gov.android.network.http.request.EncryptRequest
import com.alibaba.gov.android.network.http.request.GetRequest
import com.alibaba.gov.android.network.http.request.PostRequest
import com.alibaba.gov.android.network.http.utils.HttpClientUtil
import com.alibaba.gov.android.network.http.utils.HttpUtils
import com.alibaba.gov.android.network.http.utils.RequestInterceptorUtil
import com.alibaba.gov.android.network.network.EPNetworkInterceptorManager
import com.alibaba.gov.android.network.network.cookie.CookieJarImpl
import com.alibaba.gov.android.network.network.cookie.ICookieStorage
import com.alibaba.gov.android.network.network.cookie.PersistentCookieStore

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class ZWHttpService: IZWHttpService {

    /**
     * Null until the first execute or executeSync builds it through checkOkHttpClient.
     */
    private var mOkHttpClient: OkHttpClient?= null
    /**
     * Set only as a side effect of createOkHttpClient, so clearCookie skips it until a request has
     * been made.
     */
    private var mCookieStorage: ICookieStorage?= null

    override fun cancel(tag: String) {
        // Tags are compared with equals against request().tag(). A request with no tag returns
        // null and never matches. Running and queued calls are both scanned, so a call is
        // cancelled whichever state it is in.
        val client = HttpConfig.config.mClient
        client.dispatcher.runningCalls().forEach {
            if(tag == it.request().tag()){
                it.cancel()
            }
        }
        client.dispatcher.queuedCalls().forEach {
            if(tag == it.request().tag()){
                it.cancel()
            }
        }
    }

    override fun cancel() {
        val client = HttpConfig.config.mClient
        // Cancels every call regardless of tag.
        client.dispatcher.runningCalls().forEach {
            it.cancel()
        }
        client.dispatcher.queuedCalls().forEach {
            it.cancel()
        }
    }

    private fun checkOkHttpClient(){
        if(null == mOkHttpClient) {
            // The lock is the class object, so two threads cannot both build a client. The second
            // null check inside the lock stops a thread that waited from building another one.
            synchronized(ZWHttpService::class.java) {
                if(null == mOkHttpClient) {
                    mOkHttpClient = createOkHttpClient()
                }
            }
        }
    }

    private fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Interceptors are added in list order. The list is read once, so interceptors registered
        // after the first build never reach this client.
        val interceptorList =
            EPNetworkInterceptorManager.getInstance().interceptorList;
        for (interceptor in interceptorList) {
            builder.addInterceptor(interceptor)
        }
        mCookieStorage = PersistentCookieStore.getInstance()
        // The cast assumes PersistentCookieStore.getInstance returns that concrete type.
        builder.cookieJar(CookieJarImpl(mCookieStorage as PersistentCookieStore))
        builder.connectTimeout(60L, TimeUnit.SECONDS)
        builder.readTimeout(60L, TimeUnit.SECONDS)
        builder.writeTimeout(60L, TimeUnit.SECONDS)
        // callTimeout bounds the whole call, connect plus body, so a call ends after 60 s in total
        // even if each read is fast.
        builder.callTimeout(60L, TimeUnit.SECONDS)
        return builder.build()
    }

    override fun clearCookie() {
        // HttpClientUtil clears its own cookies. The safe call skips the local store when no
        // client has been built yet.
        HttpClientUtil.clearCookie()
        mCookieStorage?.removeAll()
    }

    override fun <R> download(lifecycleOwner: LifecycleOwner): IDownloadRequest<R> {
       return DownloadRequest<R>(lifecycleOwner)
    }

    override fun <R> encryptPost(lifecycleOwner: LifecycleOwner): IHttpRequest<R> {
        return EncryptRequest<R>(lifecycleOwner)
    }

    /**
     * Failures before the call exists, in request(), the interceptor or createOkHttpRequest, are
     * caught and returned as an Observable that errors at once. Subscribers therefore see every
     * failure through onError.
     */
    override fun <R> execute(baseApi: ZWBaseApi<R>): Observable<ZWResponse<R>> {
        return try{
            checkOkHttpClient()
            val request = baseApi.request()
            RequestInterceptorUtil.doRequestIntercept(request)

            val req = HttpClientUtil.createOkHttpRequest(request)
            val response = Observable.create<ZWResponse<R>> { emitter ->
                try{
                    // Blocking execute; subscribeOn below puts it on an io thread, and observeOn
                    // delivers results on the main thread.
                    val response = mOkHttpClient!!.newCall(req).execute()
                    val operationResult = ZWResponse<R>()
                    // On a non-2xx code the result stays unset and the body is closed; only the
                    // code and headers are filled. Without a converter the body string is cast
                    // unchecked to R, so R must be String there.
                    if(response.isSuccessful){
                        operationResult.responseCode = response.code
                        if (null != baseApi.converter) {
                            operationResult.result = baseApi.converter.convertResponse(response)
                        } else {
                            operationResult.result = response.body!!.string() as R
                        }
                    }else{
                        operationResult.responseCode = response.code
                        response.close()
                    }
                    // Headers are kept in memory by the response, so reading them after close
                    // still works.
                    operationResult.headers = HttpUtils.toHashMap(response.headers)
                    operationResult.setmZWRequest(request)
                    RequestInterceptorUtil.doResponseIntercept(operationResult)
                    // Emits exactly one response and completes. The Observable is cold, so each
                    // subscription runs the call again.
                    emitter.onNext(operationResult)
                    emitter.onComplete()
                }catch (e: Exception){
                    emitter.onError(e)
                }
            }
            response
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
        }catch (e: Exception){
            Observable.create { emitter ->
                emitter.onError(e)
            }
        }
    }

    /**
     * Blocks the calling thread and never throws. Any exception is logged, and the ZWResponse is
     * returned in whatever state it had reached, so callers must check responseCode and result.
     */
    override fun <R> executeSync(baseApi: ZWBaseApi<R>): ZWResponse<R> {
        val operationResult = ZWResponse<R>()
        try {
            checkOkHttpClient()
            val request = baseApi.request()
            RequestInterceptorUtil.doRequestIntercept(request)
            val req = HttpClientUtil.createOkHttpRequest(request)
            val rpcResult = RpcResult()
            try {
                val response = mOkHttpClient!!.newCall(req).execute()
                if (response.isSuccessful) {
                    operationResult.responseCode = response.code
                    if (null != baseApi.converter) {
                        operationResult.result = baseApi.converter.convertResponse(response)
                    } else {
                        // Same unchecked cast as in execute: R must be String when there is no
                        // converter.
                        operationResult.result = response.body!!.string() as R
                    }
                } else {
                    operationResult.responseCode = response.code
                    response.close()
                }
                operationResult.headers = HttpUtils.toHashMap(response.headers)
                operationResult.setmZWRequest(request)
                RequestInterceptorUtil.doResponseIntercept(operationResult)
            } catch (e: Exception) {
                GLog.e(TAG, e.localizedMessage, e)
            }
        } catch (e: Exception) {
            GLog.e(TAG, e.localizedMessage, e)
        }
        return operationResult
    }

    override fun <R> get(lifecycleOwner: LifecycleOwner): IHttpRequest<R> {
        return GetRequest<R>(lifecycleOwner)
    }

    override fun <R> post(lifecycleOwner: LifecycleOwner): IHttpRequest<R> {
        return PostRequest<R>(lifecycleOwner)
    }

    companion object{
        private val TAG: String = ZWHttpService::class.java.getName()
    }
}
