/*
 * Wraps one OkHttpClient so that passport requests run asynchronously and their results are
 * delivered on the main thread. Builder sets the timeouts in seconds, and newCall wraps a Request
 * in a RealCall. RealCall.enqueue maps OkHttp's callbacks onto CallBack: transport errors and
 * unreadable bodies become ERROR_NETWORK, non-2xx replies pass the HTTP code and message, and 2xx
 * replies pass the body bytes wrapped in a Response. Every delivery goes through post, which drops
 * it if the call has been cancelled by the time the main thread runs it.
 */
package com.selrovel.passport.net;

import android.os.Handler;
import android.os.Looper;

import com.selrovel.passport.net.interfaces.Call;
import com.selrovel.passport.net.interfaces.CallBack;
import com.selrovel.passport.net.response.Response;
import com.selrovel.passport.net.response.ResponseBody;
import com.selrovel.passport.util.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 通行证的 HTTP 客户端：在 OkHttp 的线程上执行请求，把应答字节（或错误）交回主线程的回调
 */
public class ZbHttpClient {
    /** 网络异常（连接失败、超时）时回调的错误码 */
    public static final int ERROR_NETWORK = -1;

    public final OkHttpClient okHttpClient;
    /**
     * All posted results run on the UI thread through this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Writes use the read timeout too; with Builder's defaults this gives 15 s to connect and 20 s
     * each to read and write.
     */
    public ZbHttpClient(Builder builder) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(builder.readTimeout, TimeUnit.SECONDS)
                .build();
    }

    public Call newCall(Request request) {
        return new RealCall(request);
    }

    public static class Builder {
        /**
         * Default timeouts, in seconds, used when no setter is called.
         */
        public long connectTimeout = 15;
        public long readTimeout = 20;

        public Builder connectTimeout(long seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder readTimeout(long seconds) {
            readTimeout = seconds;
            return this;
        }

        public ZbHttpClient build() {
            return new ZbHttpClient(this);
        }
    }

    /**
     * Inner class so it can reach the outer client and mainHandler; each instance wraps exactly
     * one OkHttp call.
     */
    final class RealCall implements Call {
        private final okhttp3.Call call;

        RealCall(Request request) {
            call = okHttpClient.newCall(request);
        }

        @Override
        public void enqueue(CallBack callBack) {
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call c, IOException e) {
                    Logger.error("request failed: " + c.request().url() + " " + e);
                    // Connection failures and timeouts reach the caller with a fixed message; the
                    // exception itself only goes to the log.
                    post(() -> callBack.onFail(ERROR_NETWORK, "网络异常，请稍后重试"));
                }

                @Override
                public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                    // try-with-resources closes the response on every path, including the early
                    // return for non-2xx codes.
                    try (okhttp3.Response r = response) {
                        if (!r.isSuccessful()) {
                            int code = r.code();
                            String msg = r.message();
                            post(() -> callBack.onFail(code, msg));
                            return;
                        }
                        // The body is read on OkHttp's thread, so the main-thread callback does no
                        // network I/O; a reply without a body is wrapped as null bytes.
                        byte[] bytes = r.body() != null ? r.body().bytes() : null;
                        Response result = new Response(new ResponseBody(bytes));
                        // onSuccess may throw IOException while it handles the result; this is
                        // reported as ERROR_NETWORK with the exception's message instead of
                        // escaping on the main thread.
                        post(() -> {
                            try {
                                callBack.onSuccess(result);
                            } catch (IOException e) {
                                callBack.onFail(ERROR_NETWORK, e.getMessage());
                            }
                        });
                    } catch (IOException e) {
                        post(() -> callBack.onFail(ERROR_NETWORK, "网络异常，请稍后重试"));
                    }
                }
            });
        }

        /** A cancelled call reports nothing. */
        private void post(Runnable r) {
            // The cancel check runs at delivery time, so a cancel made after the reply arrives but
            // before this runnable runs still suppresses the callback.
            mainHandler.post(() -> {
                if (!call.isCanceled()) r.run();
            });
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }
    }
}
