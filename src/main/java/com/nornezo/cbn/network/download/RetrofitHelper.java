/*
 * Builds a Retrofit instance with an RxJava 3 call adapter over an OkHttp client that has
 * 30-second timeouts and optional headers and download interceptors. Callers set the interceptors
 * and base url first, then call init, then build. Both init and build do their work only once and
 * keep the result for later calls.
 */
package com.nornezo.cbn.network.download;

import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.common.utilcode.util.StringUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class RetrofitHelper {

    private static final String TAG = "WASU_DOWN";

    private Retrofit mRetrofit;
    private Retrofit.Builder mBuilder;

    private Interceptor mHeadersInterceptor;
    private Interceptor mDownInterceptor;

    private String mBaseUrl = null;

    public RetrofitHelper() {
    }

    public RetrofitHelper(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    private OkHttpClient mOkHttpClient;
    /**
     * 创建okhttpClient
     */
    private OkHttpClient createOkHttpClient(){
        // The client is made once; interceptors set after it exists are not added.
        if(mOkHttpClient == null){
            OkHttpClient.Builder builder = new OkHttpClient()
                    .newBuilder()
                    .retryOnConnectionFailure(true)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30,TimeUnit.SECONDS)
                    .connectTimeout(30,TimeUnit.SECONDS);
            // The headers interceptor is added before the download interceptor, so it runs first
            // on each request.
            if(getHeadersInterceptor() != null){
                builder.addInterceptor(getHeadersInterceptor());
            }
            if(getDownInterceptor() != null){
                builder.addInterceptor(getDownInterceptor());
            }
            mOkHttpClient = builder.build();
        }
       return mOkHttpClient;
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NotNull String message) {
                Logger.d(TAG, message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return logging;
    }

    private Interceptor getDownInterceptor(){
        return mDownInterceptor;
    }

    /**
     * 添加公用的头部拦截器
     * @return
     */
    private Interceptor getHeadersInterceptor(){
        return mHeadersInterceptor;
    }

    public Retrofit build(){
        // init must have run first, since mBuilder is created only there; the Retrofit is built
        // once and reused.
        if (mRetrofit == null){
            mRetrofit = mBuilder.build();
        }
        return mRetrofit;
    }

    /**
     * 初始化RetrofitHelper
     */
    public void init(){
        // Only the first call configures the builder, so setters called after init have no effect.
        if(mBuilder == null){
            mBuilder = new Retrofit.Builder()
                    .client(createOkHttpClient())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create());
            // The base url is set only when non-empty; the default constructor leaves it null.
            if(!StringUtils.isEmpty(mBaseUrl)){
                mBuilder.baseUrl(mBaseUrl);
            }
        }
    }

    /**
     * 设置下载的拦截器
     * @param interceptor
     */
    public void setDownInterceptor(Interceptor interceptor){
        this.mDownInterceptor = interceptor;
    }

    public void setHeadersInterceptor(Interceptor interceptor){
        this.mHeadersInterceptor = interceptor;
    }
}
