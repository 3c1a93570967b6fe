/*
 * Declares one endpoint that posts a JSON string to sdk/bid and returns the raw response body.
 */
package com.ads.adscore.network

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface APIServices {
    @Headers("Content-Type: application/json")
    @POST("sdk/bid")
    fun postBid(@Body body: String?): Call<ResponseBody>?
}
