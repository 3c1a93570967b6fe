/*
 * Sends HTTP requests on a shared pool of four worker threads and hands each outcome to a
 * TIMPushCallback on the Android main thread. get and post both call request. request opens the
 * connection, applies timeouts and headers, and writes a UTF-8 JSON body only for POST. It then
 * reads either the response body or the error stream through readStream. Results leave the worker
 * only through postSuccess or postError, which post to the main-looper Handler. All callers share
 * one instance from getInstance, so they also share the pool and the handler.
 */
package com.tencent.qcloud.tim.push.components;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.push.TIMPushCallback;
import com.tencent.qcloud.tim.push.utils.TIMPushLog;
import com.tencent.qcloud.tim.push.utils.TIMPushUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

/**
 * 轻量级网络请求工具类，基于 javax.net.ssl.HttpsURLConnection 实现。
 * 支持：GET、POST、JSON格式请求体
 */
public class HttpClient {
    public static final String TAG = "HttpClient";

    /**
     * Both timeouts are in milliseconds, so 15_000 is 15 seconds. A connect or read that runs
     * longer throws inside the task and is reported through the catch block with code 800017.
     */
    public static final int CONNECT_TIMEOUT_MS = 15_000;
    public static final int READ_TIMEOUT_MS = 15_000;

    /**
     * volatile lets the double-checked locking in getInstance hand a fully constructed object to
     * other threads.
     */
    public static volatile HttpClient instance;

    // 使用线程池管理和复用子线程
    public final ExecutorService executor = Executors.newFixedThreadPool(4);
    // 使用 Handler 将回调切换到主线程
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                // This second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the client.
     */
    private HttpClient() {
    }

    /**
     * 发起一个 GET 请求
     *
     * @param url      请求的 URL
     * @param headers  请求头
     * @param callback 回调接口
     */
    public void get(String url, Map<String, String> headers, TIMPushCallback callback) {
        request("GET", url, headers, null, callback);
    }

    /**
     * 发起一个 POST 请求，请求体为 JSON
     *
     * @param url      请求的 URL
     * @param headers  请求头
     * @param jsonBody JSON 格式的请求体
     * @param callback 回调接口
     */
    public void post(String url, Map<String, String> headers, String jsonBody, TIMPushCallback callback) {
        request("POST", url, headers, jsonBody, callback);
    }

    /**
     * Returns at once while the work runs on executor. Each task ends on exactly one path:
     * success, non-2xx, or caught exception. Each path posts exactly one outcome to the main
     * thread.
     */
    public final void request(final String method, final String url, final Map<String, String> headers, final String body, final TIMPushCallback callback) {
        executor.submit(() -> {
            HttpsURLConnection connection = null;
            try {
                URL requestUrl = new URL(url);
                // The cast means a plain http URL throws ClassCastException, which is reported by
                // the catch block with code 800017.
                connection = (HttpsURLConnection) requestUrl.openConnection();
                connection.setRequestMethod(method);
                connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                connection.setReadTimeout(READ_TIMEOUT_MS);
                connection.setDoInput(true);

                // 添加请求头
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                // 对于POST请求，写入请求体
                if ("POST".equals(method) && body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    // try-with-resources closes the writer before getResponseCode, so the whole
                    // body is written before the response is awaited.
                    try (OutputStream os = connection.getOutputStream();
                         BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8))) {
                        writer.write(body);
                        writer.flush();
                    }
                }

                int responseCode = connection.getResponseCode();
                // HTTP OK
                if (responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_MULT_CHOICE) {
                    InputStream inputStream = connection.getInputStream();
                    String response = readStream(inputStream);
                    postSuccess(response, callback);
                } else {
                    // getErrorStream can return null when the server sent no error body;
                    // readStream then returns "".
                    String errorResponse = readStream(connection.getErrorStream());
                    TIMPushLog.e(TAG, "Request error code: " + responseCode + ", message: " + errorResponse);
                    postError(responseCode, errorResponse, null, callback);
                }
            } catch (Exception e) {
                // Every exception, including a malformed URL, I/O failure or timeout, is reported
                // with code 800017 and null data.
                String errMsg = "Request exception for URL: " + url + e;
                TIMPushLog.e(TAG, errMsg);
                postError(800017, errMsg, null, callback);
            } finally {
                // Runs on every path, so each task releases its connection.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /**
     * Returns "" for a null stream. Lines are joined with no separator, so "a\nb" becomes "ab".
     * The stream is closed when reading ends.
     */
    public final String readStream(InputStream is) throws IOException {
        if (is == null) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            return response.toString();
        }
    }

    /**
     * Runs after the worker finishes, on the main looper.
     */
    public final void postSuccess(final String result, final TIMPushCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TIMPushUtils.a(callback, result);
            }
        });
    }

    /**
     * Every caller in this class passes null for data.
     */
    public final void postError(final int code, final String message, final Object data, final TIMPushCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TIMPushUtils.a(callback, code, message, data);
            }
        });
    }
}
