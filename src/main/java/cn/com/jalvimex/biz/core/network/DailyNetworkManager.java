/*
 * Registers this package's response parser, URL transform, exception mapper and client loader with
 * OkHttpClientManager through one ApiConfig, so requests made through that manager use these
 * hooks.
 */
package cn.com.jalvimex.biz.core.network;

import android.app.Application;

import com.core.network.ApiConfig;
import com.core.network.OkHttpClientManager;

public class DailyNetworkManager {


    public static void init(Application context) {
        OkHttpClientManager.init(context, ApiConfig.newBuilder()
                .setParseResponse(new DailyParseResponse(context))
                .setUrlTransform(new DailyUrlTransform(context))
                .setExceptionTransform(new DailyExceptionTransformImpl())
                .setLazyClientLoader(new DailyLazyClientLoader(context)));
    }

}
