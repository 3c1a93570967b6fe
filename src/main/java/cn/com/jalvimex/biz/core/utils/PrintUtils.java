package cn.com.jalvimex.biz.core.utils;

import android.util.Log;

import java.util.Map;

import okhttp3.Request;

/**
 * Debug output of the network layer: a request with its parameters and what came back, as one log entry.
 */
public final class PrintUtils {

    private PrintUtils() {
    }

    public static void printHttpJson(String tag, Map<String, Object> params, Request request, String body) {
        StringBuilder sb = new StringBuilder();
        sb.append(request.method()).append(' ').append(request.url());
        if (params != null && !params.isEmpty()) {
            sb.append("\nparams: ").append(params);
        }
        sb.append("\nresponse: ").append(body);
        Log.d(tag, sb.toString());
    }
}
