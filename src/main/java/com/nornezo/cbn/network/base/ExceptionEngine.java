package com.nornezo.cbn.network.base;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Turns whatever a request threw into an ApiException with a code and a message to show.
 */
public class ExceptionEngine {
    /** Unknown error. */
    public static final int UNKNOWN = 1000;
    /** The response could not be parsed. */
    public static final int PARSE_ERROR = 1001;
    /** No connection to the server. */
    public static final int NETWORK_ERROR = 1002;
    /** The request timed out. */
    public static final int TIMEOUT_ERROR = 1003;

    public static ApiException handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return new ApiException(e, httpException.code(), "网络错误(" + httpException.code() + ")");
        } else if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            return new ApiException(e, serverException.getCode(), serverException.getMessage());
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ApiException(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(e, TIMEOUT_ERROR, "连接超时");
        } else if (e instanceof SocketException || e instanceof UnknownHostException) {
            return new ApiException(e, NETWORK_ERROR, "连接失败");
        }
        return new ApiException(e, UNKNOWN, "未知错误");
    }
}
