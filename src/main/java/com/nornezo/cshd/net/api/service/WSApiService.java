/*
 * Declares two JSON POST calls that return Flowables of MediaBaseResponse; one uses a fixed
 * relative path and the other a URL supplied by the caller.
 */
package com.nornezo.cshd.net.api.service;

import com.nornezo.cbn.base.config.entity.ConfigEntity;
import com.nornezo.cbn.network.base.datasource.MediaBaseResponse;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface WSApiService {

    @Headers({"Content-Type: application/json"})
    @POST("configServlet")
    Flowable<MediaBaseResponse<ConfigEntity>> getConfigs(@Header("x-sign") String sign,
                                                         @Body RequestBody body);

    /**
     * Gets a list of ProviderMultiEntity from whatever full address the caller passes.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Flowable<MediaBaseResponse<List<ProviderMultiEntity>>> getRecommend(@Url String url,
                                                                        @Header("x-sign") String sign,
                                                                        @Body RequestBody body);
}
