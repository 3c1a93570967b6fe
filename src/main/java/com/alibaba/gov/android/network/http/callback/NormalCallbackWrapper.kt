/*
 * Wraps an HTTP request so that its network events reach a user Callback, adding cache reads and
 * writes based on the request's CacheMode. start() may answer from the cache before any network
 * call; otherwise it hands off to the base class. onResponse and onFailure first let the request
 * handler process the outcome, then post the result to the configured thread. Every delivery goes
 * through the callOn helpers, which drop it when the lifecycle owner is no longer active.
 */
package com.alibaba.gov.android.network.http.callback

import com.alibaba.gov.android.api.network.listener.Callback
import com.alibaba.gov.android.api.network.model.CacheMode
import com.alibaba.gov.android.network.http.lifecycle.HttpLifecycleManager
import com.alibaba.gov.android.network.http.log.HttpLog
import com.alibaba.gov.android.network.http.request.HttpRequest
import com.alibaba.gov.android.network.http.utils.HttpUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * 常规切换请求
 */
class NormalCallbackWrapper<T>(private val mHttpRequest: HttpRequest<*, *>) : BaseCallbackWrapper<T>(mHttpRequest) {

  /**
   * A null callback still lets handler and cache work run on network events, but notifies nobody;
   * start() sets it to null in cache-first mode after a cache hit.
   */
  private var callback: Callback<T>? = null

  private fun callOnFail(e: Exception) {
    // An inactive owner suppresses onEnd too, not just onFail.
    if (!HttpLifecycleManager.isLifecycleActive(mHttpRequest.lifecycleOwner)) return
    callback?.onFail(e)
    callback?.onEnd(call)
  }

  private fun callOnStart() {
    if (!HttpLifecycleManager.isLifecycleActive(mHttpRequest.lifecycleOwner)) return
    callback?.onStart(call)
  }

  private fun callOnSucceed(result: T?) {
    if (!HttpLifecycleManager.isLifecycleActive(mHttpRequest.lifecycleOwner)) return
    callback?.onSuccess(result)
    callback?.onEnd(call)
  }

  override fun onFailure(exception: Exception) {
    //Request failed, get cache data again, only IOException, read cache
    if (exception is IOException && mHttpRequest.requestCache.cacheMode == CacheMode.USE_CACHE_AFTER_FAILURE) {
      // Only an IOException in USE_CACHE_AFTER_FAILURE mode tries the cache; a non-null cached
      // result is delivered as a success and returns early, so requestFail is never called for it.
      try {
        val result = mHttpRequest.requestHandler.readCache(mHttpRequest, callback, mHttpRequest.requestCache.cacheTime)
        if (result != null) {
          HttpLog.log(mHttpRequest, "ReadCache success")
          HttpUtils.runOnAssignThread(mHttpRequest.threadSchedulers) {
            callOnSucceed(result)
          }
          return
        }
      } catch (e: Exception) {
        HttpLog.log(mHttpRequest, "ReadCache error: " + e.message)
      }
    }

    // The handler may substitute its own exception; the identity check below logs it only when it
    // differs from the original.
    val e = mHttpRequest.requestHandler.requestFail(mHttpRequest, exception)
    if (e !== exception) {
      HttpLog.log(mHttpRequest, "" + e.message)
    }
    HttpUtils.runOnAssignThread(mHttpRequest.threadSchedulers) {
      callOnFail(e)
    }
  }

  override fun onResponse(response: Response) {
    // The parsed result is produced before caching so that writeCache can store it; a failed write
    // is only logged and does not block the success callback.
    val result = mHttpRequest.requestHandler.requestSuccess(mHttpRequest, response, callback)

    //Write cache
    val cacheMode = mHttpRequest.requestCache.cacheMode
    if (cacheMode == CacheMode.USE_CACHE_ONLY || cacheMode == CacheMode.USE_CACHE_FIRST ||
      cacheMode == CacheMode.USE_CACHE_AFTER_FAILURE) {
      try {
        val isWriteCacheSuccess = mHttpRequest.requestHandler.writeCache(mHttpRequest, response, result)
        HttpLog.log(mHttpRequest, "WriteCache result: $isWriteCacheSuccess")
      } catch (e: Exception) {
        HttpLog.log(mHttpRequest, "WriteCache error: " + e.message)
      }
    }

    HttpUtils.runOnAssignThread(mHttpRequest.threadSchedulers) {
      callOnSucceed(result)
    }
  }

  override fun onStart(call: Call?) {
    HttpUtils.runOnAssignThread(mHttpRequest.threadSchedulers) {
      callOnStart()
    }
  }

  /**
   * Set the callback
   * @param callback Callback<T>
   * @return NormalCallbackWrapper<T>
   */
  fun setCallback(callback: Callback<T>): NormalCallbackWrapper<T> {
    this.callback = callback
    return this
  }

  /**
   * Start the request
   */
  override fun start() {
    val cacheMode = mHttpRequest.requestCache.cacheMode
    // A cache miss or a read error falls through to a network request, even in USE_CACHE_ONLY
    // mode.
    if (cacheMode == CacheMode.USE_CACHE_ONLY || cacheMode == CacheMode.USE_CACHE_FIRST) {
      //caching
      try {
        val result = mHttpRequest.requestHandler.readCache(mHttpRequest, callback, mHttpRequest.requestCache.cacheTime)
        if (result != null) {
          //A cache exists, the callback uses the cache; in cache-first mode a network request follows
          HttpUtils.runOnAssignThread(mHttpRequest.threadSchedulers) {
            onStart(call)
            callOnSucceed(result)
          }

          if (cacheMode == CacheMode.USE_CACHE_FIRST) {
            HttpUtils.postDelayed({
              //The callback uses a cache, and subsequent callbacks are not made when the get request is completed.
              if (HttpLifecycleManager.isLifecycleActive(mHttpRequest.lifecycleOwner)) {
                this.callback = null
                super.start()
              }
            }, 1)
          }
        } else {
          super.start()
        }
      } catch (e: Exception) {
        HttpLog.log(mHttpRequest, "ReadCache error: " + e.message)
        super.start()
      }
    } else super.start()
  }
}
