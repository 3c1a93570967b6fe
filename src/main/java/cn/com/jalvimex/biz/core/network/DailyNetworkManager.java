package cn.com.jalvimex.biz.core.network;

import android.app.Application;

import com.core.network.ApiConfig;
import com.core.network.OkHttpClientManager;

public class DailyNetworkManager {


    /**
     * Wires the Daily hooks into OkHttpClientManager. DailyParseResponse later reads the exception
     * transform back from this config.
     */
    public static void init(Application context) {
        OkHttpClientManager.init(context, ApiConfig.newBuilder()
                .parseResponse(new DailyParseResponse(context))
                .urlTransform(new DailyUrlTransform(context))
                .exceptionTransform(new DailyExceptionTransformImpl())
                .lazyClientLoader(new DailyLazyClientLoader(context)));
    }

}
