/*
 * Declares the single search endpoint. It yields a Flowable rather than an Observable, which is
 * what SearchApiDataSource hands to BaseRepository.request.
 */
package com.nornezo.cshd.net.api.service;

import com.nornezo.cbn.network.base.datasource.MediaBaseResponse;
import com.nornezo.cshd.net.entity.search.SearchMediaEntity;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SearchDataApiService {
    @Headers({"Content-Type: application/json"})
    @POST
    Flowable<MediaBaseResponse<List<SearchMediaEntity>>> searchMedia(@Url String baseUrl,
                                                                     @Header("x-sign") String sign,
                                                                     @Body RequestBody body);
}
