/*
 * Turns each detail-screen request into a parameter map and lets the inherited addUrlParams work
 * on it together with the request address. That map is then signed into the x-sign header and
 * serialised as the POST body for the matching DetailsApiService call. The resulting Observable
 * goes to the inherited execute, together with the caller's RequestCallback.
 */
package com.nornezo.cshd.net.api.datasource;

import com.nornezo.cbn.network.base.callback.RequestCallback;
import com.nornezo.cbn.network.base.datasource.BaseRemoteDataSource;
import com.nornezo.cshd.net.api.DetailsApi;
import com.nornezo.cshd.net.entity.detail.DetailsResponseBean;
import com.nornezo.cshd.net.entity.detail.PlayUrlResponseBean;
import com.nornezo.cshd.net.entity.detail.RecommedResponseBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

public class DetailsDataApiDataSource extends BaseRemoteDataSource implements IDetailsDataApiInterface {

    @Override
    public void getPlayUrl(String url, String playUrl, String playType, RequestCallback<PlayUrlResponseBean> callback) {
        //请求参数转map
        Map<String, String> params = new HashMap<>();
        params.put("playUrl", playUrl);
        params.put("playType", playType);
        // addUrlParams runs before signing and before the body is built, so anything it puts in
        // the map is covered by both the signature and the body.
        addUrlParams(url, params);

        Observable<PlayUrlResponseBean> observable = DetailsApi.getInstance().getApi().
                getPlayUrl(getBaseReqUrl(url), getSignHmacSHA256(params),
                        getRequestBody(params));
        execute(observable, callback);
    }

    @Override
    public void getRecommend(String windowChannel, RequestCallback<RecommedResponseBean> callback) {
        //请求参数转map
        HashMap<String, String> maps = new HashMap<>();
        // The map starts empty here, so the signed body holds only what addUrlParams adds from
        // windowChannel.
        addUrlParams(windowChannel, maps);

        Observable<RecommedResponseBean> responseBeanObservable = DetailsApi.getInstance().getApi().getRecommend(getBaseReqUrl(windowChannel),
                getSignHmacSHA256(maps), getRequestBody(maps));
        execute(responseBeanObservable, callback);
    }

    @Override
    public void getVideoDetailsForUrl(String reqUrl, RequestCallback<DetailsResponseBean> callback) {
        //请求参数转map
        HashMap<String, String> maps = new HashMap<>();
        addUrlParams(reqUrl, maps);

        Observable<DetailsResponseBean> observable = DetailsApi.getInstance().getApi().getVideoDetailsForUrl(
                getBaseReqUrl(reqUrl), getSignHmacSHA256(maps), getRequestBody(maps));

        execute(observable, callback);
    }
}
