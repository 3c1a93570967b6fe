package com.nornezo.cbn.network.base.repository;

import android.net.Uri;

import com.google.gson.Gson;
import com.nornezo.cbn.base.config.ConfigUtil;
import com.nornezo.cbn.common.utilcode.util.StringUtils;
import com.nornezo.cbn.network.base.BaseHttpSubscriber;
import com.nornezo.cbn.network.base.datasource.MediaBaseResponse;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request building shared by the content API's data sources: the query parameters of a configured
 * URL go into the parameter map, the map is signed (HMAC-SHA256 with the configured interface key,
 * x-sign header) and sent as the JSON body to the URL without its query.
 */
public class BaseRepository {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");

    /** Adds the query parameters of the url to params (a key already in params keeps its value). */
    protected void addUrlParams(String url, Map<String, String> params) {
        if (StringUtils.isEmpty(url)) return;
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) return;
        for (String name : uri.getQueryParameterNames()) {
            if (!params.containsKey(name)) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
    }

    /** The url without its query. */
    protected String getBaseReqUrl(String url) {
        if (url == null) return "";
        int index = url.indexOf('?');
        return index >= 0 ? url.substring(0, index) : url;
    }

    /**
     * Hex HMAC-SHA256 of the parameters sorted by name ("k1=v1&k2=v2"), keyed with the interface key
     * of the configuration; "" while the configuration holds no key.
     */
    protected String getSignHmacSHA256(Map<String, String> params) {
        String key = ConfigUtil.getConfig().getSdkSignKey();
        if (StringUtils.isEmpty(key)) return "";
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (content.length() > 0) content.append('&');
            content.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] bytes = mac.doFinal(content.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The parameters as a JSON object body. */
    protected RequestBody getRequestBody(Map<String, String> params) {
        return RequestBody.create(MEDIA_TYPE_JSON, new Gson().toJson(params));
    }

    /** Runs the request off the main thread; its result arrives in the subscriber's LiveData. */
    protected <T> BaseHttpSubscriber<T> request(Flowable<MediaBaseResponse<T>> flowable) {
        BaseHttpSubscriber<T> subscriber = new BaseHttpSubscriber<>();
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }
}
