/*
 * Sends bid requests through MainHost's Retrofit service and fires tracking URLs with a standalone
 * OkHttp client. Both calls run synchronously on the caller's thread and swallow exceptions after
 * printing them.
 */
package com.ads.adscore.repository

import android.util.Log
import com.ads.adscore.model.AdsRequest
import com.ads.adscore.network.HttpLoader
import com.ads.adscore.network.MainHost
import com.ads.adscore.network.SSLSocketClient
import com.ads.adscore.utils.DeviceUtils
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Call

class AdsRepository {
    private val tag = AdsRepository::class.java.simpleName

    /**
     * Serializes the request with Gson, posts it and passes the body text to the callback; on any
     * exception the callback gets null.
     */
    suspend fun requestAds(adsRequest: AdsRequest, request: (String?) -> Unit) {
        Log.d(tag, "requestAds: adsRequest=$adsRequest")
        val gson = Gson()
        val reqJson = gson.toJson(adsRequest, AdsRequest::class.java)
        Log.d(tag, "requestAds: reqJson=$reqJson")
        val body = reqJson.toString()
        try {
            val call: Call<ResponseBody>? = MainHost.apiServices.postBid(body)
            // Retrofit returns a null body for non-2xx responses, so the callback gets null in
            // that case too.
            val response = call?.execute()
            val data = response?.body()?.string()
            request(data)
            Log.d(tag, "requestAds: data=$data")
        } catch (e: Exception) {
            e.printStackTrace()
            request(null)
        }
    }

    fun track(url: String) {
        try {
            // A fresh client is built for each call, so HttpLoader's header interceptors and
            // logging do not apply; only the SSL setup is mirrored.
            val client = if (HttpLoader.config.isClosed()) {
                OkHttpClient().newBuilder()
                    .sslSocketFactory(
                        SSLSocketClient.sSLSocketFactory,
                        SSLSocketClient.x509TrustManager!!
                    )
                    .hostnameVerifier(SSLSocketClient.hostnameVerifier)
                    .build()
            } else {
                OkHttpClient().newBuilder().build()
            }

            val response: Response = client.newCall(
                Request.Builder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", DeviceUtils.getUserAgent())
                    .url(url).build()
            ).execute()
            // Only a 200 response body is read, and only for logging.
            if (response.code == 200) {
                val data = response.body?.string()
                Log.d(tag, "tacking: data=$data")
            }
            response.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
