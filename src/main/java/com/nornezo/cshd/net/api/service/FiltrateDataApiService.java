/*
 * Retrofit declarations for the filter screens. Both calls POST a JSON body to a full URL given by
 * the caller, send an x-sign header, and return Observables of results wrapped in BaseBean.
 */
package com.nornezo.cshd.net.api.service;

import com.nornezo.cshd.net.entity.channel.BaseBean;
import com.nornezo.cshd.net.entity.channel.LabelListBean;
import com.nornezo.cshd.net.entity.detail.DetailsBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FiltrateDataApiService {

    /**
     * The response is parsed into a BaseBean holding one LabelListBean.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseBean<LabelListBean>> getLabelList(@Url String url,
                                                     @Header("x-sign") String sign,
                                                     @Body RequestBody body);

    /**
     * The response is parsed into a BaseBean holding a list of DetailsBean; the Content-Type
     * header is fixed to JSON, as in the call above.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<BaseBean<List<DetailsBean>>> getFilmList(@Url String url,
                                                        @Header("x-sign") String sign,
                                                        @Body RequestBody body);
}
