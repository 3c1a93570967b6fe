/*
 * Retrofit API that streams a file from an absolute URL and sends the given value as the Range
 * header, so a download can start partway.
 */
package com.nornezo.cbn.network.download.service;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming //表示边读边写，使用该注解，资源部分不会完全载入到内存，可以节省内存
    @GET
    Observable<ResponseBody>download(@Header("range") String range, @Url String url);
}
