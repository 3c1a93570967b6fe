/*
 * Builds and holds one shared OkHttp client and creates Retrofit services on top of it. init
 * stores the interceptors and debug flag, builds the client from the HttpConfig timeouts, then
 * saves the config. createRetrofit reads client with !!, so init must run before any service is
 * created, including MainHost's.
 */
package com.ads.adscore.network

import android.util.Log
import com.ads.adscore.config.HttpConfig
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object HttpLoader {
    private val TAG = HttpLoader::class.java.simpleName
    var client: OkHttpClient? = null
    var debug = false
    var headerInterceptors: Array<out Interceptor>? = null

    fun log(message: String) {
        Log.d(TAG, "log() called with: message = [$message]")
    }

    /**
     * Returns the builder unchanged unless debug is set; otherwise it adds a body-level logger
     * that sends every line to log().
     */
    fun addLogging(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        if (!debug) {
            return builder
        }
        val loggingInterceptor = HttpLoggingInterceptor { message -> log(message) }
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        builder.addInterceptor(loggingInterceptor)
        return builder
    }

    fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client!!)
            .build()
    }

    fun <T> createService(baseurl: String, cls: Class<T>): T {
        return createRetrofit(baseurl).create(cls)
    }

    fun init(isDev: Boolean, httpConfig: HttpConfig, vararg headerInterceptor: Interceptor) {
        headerInterceptors = headerInterceptor
        // Both fields are set before buildClient because it reads them.
        debug = isDev
        buildClient(httpConfig)
        config = httpConfig
    }

    var config: HttpConfig = HttpConfig()

    private fun buildClient(builder: HttpConfig) {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder
            .connectTimeout(builder.getConnectTimeout(), builder.getConnectTimeUnit())
            .readTimeout(builder.getReadTimeout(), builder.getReadTimeUnit())
            .writeTimeout(builder.getIdleTimeout(), builder.getIdleTimeUnit())
            .retryOnConnectionFailure(true)
            .followRedirects(true)
            .cache(Cache(File(""), 100L))
            .followSslRedirects(true)
        // When the config reports closed, connections use SSLSocketClient's factory, whose trust
        // checks are forwarded to the platform default manager.
        if (builder.isClosed()) {
            clientBuilder.sslSocketFactory(
                SSLSocketClient.sSLSocketFactory,
                SSLSocketClient.x509TrustManager!!
            ).hostnameVerifier(SSLSocketClient.hostnameVerifier)
        }
        if (headerInterceptors != null) {
            for (headerInterceptor in headerInterceptors!!) {
                clientBuilder.addInterceptor(headerInterceptor)
            }
        }

        // Logging is added after the header interceptors, so the logged request includes the
        // headers they add.
        addLogging(clientBuilder)
        client = clientBuilder.build()
    }
}
