package com.alibaba.gov.android.network.http.config

import android.content.Context
import com.alibaba.gov.android.api.network.interfaces.IRequestServer
import com.alibaba.gov.android.api.network.model.ThreadSchedulers
import com.alibaba.gov.android.common.config.AppConfig
import com.alibaba.gov.android.foundation.ApplicationAgent
import com.alibaba.gov.android.network.http.request.RequestServer
import com.alibaba.gov.android.network.http.utils.HttpClientUtil
import okhttp3.OkHttpClient

/**
 * The network request configuration
 */
class HttpConfig private constructor(
  val context: Context,
  val mServer: IRequestServer,
  val mThreadSchedulers: ThreadSchedulers,
  val mClient: OkHttpClient,
  val mLogEnabled: Boolean,
  val mRetryCount: Int,
  val mRetryTime: Long) {

  /**
   * HttpConfig Builder
   */
  class Builder {

    /**
     * Both lateinit fields must be set before build(), or it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private lateinit var mServer: IRequestServer
    private var mThreadSchedulers = ThreadSchedulers.MainThread
    /**
     * Each Builder creates its own default client, even if setHttpClient later replaces it.
     */
    private var mClient: OkHttpClient = HttpClientUtil.createHttpClient()
    private var mLogEnabled = false
    private var mRetryCount = 0
    private var mRetryTime: Long = 0

    /**
     * Build the HttpConfig
     * @return HttpConfig
     */
    fun build(): HttpConfig {
      return HttpConfig(mContext, mServer, mThreadSchedulers, mClient, mLogEnabled, mRetryCount, mRetryTime)
    }

    /**
     * Sets the application context context
     * @param context Context
     * @return Builder
     */
    fun setContext(context: Context): Builder {
      mContext = context
      return this
    }

    /**
     * Sets the request host
     * @param host String
     * @return Builder
     */
    fun setHost(host: String): Builder {
      this.mServer = RequestServer(host)
      return this
    }

    /**
     * Sets the network request client
     * @param client OkHttpClient
     * @return Builder
     */
    fun setHttpClient(client: OkHttpClient): Builder {
      mClient = client
      return this
    }

    /**
     * Sets the log printing flag
     * @param enabled Boolean
     * @return Builder
     */
    fun setLogEnabled(enabled: Boolean): Builder {
      this.mLogEnabled = enabled
      return this
    }

    /**
     * Sets the number of retries
     * @param count Int
     * @return Builder
     */
    fun setRetryCount(count: Int): Builder {
      // Zero is allowed and means no retries; a negative count throws IllegalArgumentException.
      require(count >= 0) { "The number of retries must be greater than 0" }
      mRetryCount = count
      return this
    }

    /**
     * Sets the retry interval
     * @param time Long
     * @return Builder
     */
    fun setRetryTime(time: Long): Builder {
      // Zero is allowed; a negative interval throws IllegalArgumentException.
      require(time >= 0) { "The retry time must be greater than 0" }
      mRetryTime = time
      return this
    }

    /**
     * Set the thread on which the callback is executed
     * @param schedulers ThreadSchedulers
     * @return Builder
     */
    fun setThreadSchedulers(schedulers: ThreadSchedulers): Builder {
      this.mThreadSchedulers = schedulers
      return this
    }
  }

  companion object {

    /**
     * The block runs against a fresh Builder, so it must call setContext and setHost itself.
     */
    fun build(block: Builder.() -> Unit): HttpConfig {
      return Builder().apply(block).build()
    }

    /**
     * Built once, on first access, from the application and the "baseHost" value. Callbacks then
     * run on the main thread, logging is off and there are no retries. The default lazy is
     * synchronized, so concurrent first reads share one instance.
     */
    val config: HttpConfig by lazy {
      Builder()
        .setContext(ApplicationAgent.getApplication())
        .setHost(AppConfig.getString("baseHost"))
        .build()
    }
  }

}
