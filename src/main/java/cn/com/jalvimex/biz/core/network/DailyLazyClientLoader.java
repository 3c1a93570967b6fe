/*
 * Supplies the OkHttpClient.Builder that the network library builds its client from. The
 * header-signing interceptor comes first, then the token interceptor; connection retry is on, with
 * a 5 s connect timeout and 20 s read and write timeouts.
 */
package cn.com.jalvimex.biz.core.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.core.network.option.LazyClientLoader;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DailyLazyClientLoader implements LazyClientLoader {

    private Context mContext;

    public DailyLazyClientLoader(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public OkHttpClient.Builder newBuilder() {
        // Application interceptors run in the order they are added. SmSdkInterceptor therefore
        // sees the already signed request, and the token it adds is not part of the signature.
        return new OkHttpClient.Builder()
                .addInterceptor(new DailyHeaderInterceptor(mContext))
                .addInterceptor(new SmSdkInterceptor(mContext))
                .retryOnConnectionFailure(true)
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
    }
}
