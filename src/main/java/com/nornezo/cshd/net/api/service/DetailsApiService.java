package com.nornezo.cshd.net.api.service;

import com.nornezo.cshd.net.entity.detail.DetailsResponseBean;
import com.nornezo.cshd.net.entity.detail.PlayUrlResponseBean;
import com.nornezo.cshd.net.entity.detail.RecommedResponseBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

// 详情相关的网络请求，响应数据解析为对应的bean对象
public interface DetailsApiService {
    //获取播放信息
    @POST
    Observable<PlayUrlResponseBean> getPlayUrl(@Url String url,
                                               @Header("x-sign") String sign,
                                               @Body RequestBody body);
    //获取推荐数据信息
    @POST
    Observable<RecommedResponseBean> getRecommend(@Url String url,
                                                  @Header("x-sign") String sign,
                                                  @Body RequestBody body);

    // 获取视频详情信息
    @POST
    Observable<DetailsResponseBean> getVideoDetailsForUrl(@Url String url,
                                                          @Header("x-sign") String sign,
                                                          @Body RequestBody body);
}
