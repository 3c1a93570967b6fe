/*
 * Adds identifying and signing headers to each outgoing OkHttp request. For every call it makes a
 * fresh UUID request id and a millisecond timestamp, and it reads the session id from UserBiz. It
 * joins these with the encoded path and a fixed salt, then passes the string to Hashing.hash to
 * get the X-SIGNATURE value. After the rest of the chain returns, the session id that was sent is
 * copied onto the response headers.
 */
package cn.com.jalvimex.biz.core.network;

import android.content.Context;

import cn.com.jalvimex.biz.core.constant.HttpHeader;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.selrovel.core.utils.Hashing;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DailyHeaderInterceptor implements Interceptor {

    private Context mContext;
    public static final String SIGNATURE_SALT = "<signature-salt>";

    public DailyHeaderInterceptor(Context context) {
        this.mContext = context;
    }

    /**
     * Fields are joined with "&&" in a fixed order: path, session, request id, timestamp, salt. A
     * path /a with session s1 gives "/a&&s1&&<uuid>&&<millis>&&" followed by the salt.
     */
    private static String signature(String url, String sessionId, String requestId, String timestamp) {
        String raw = String.format("%s&&%s&&%s&&%s&&%s",
                url, sessionId, requestId, timestamp, SIGNATURE_SALT);
        return Hashing.hash(raw);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        builder.header("User-Agent", HttpHeader.userAgent(mContext));
        String sessionId = UserBiz.get().getSessionId();
        String requestId = UUID.randomUUID().toString();
        String timestamp = Long.toString(System.currentTimeMillis());
        // encodedPath has no scheme, host or query, so the signature covers only the path, not
        // query parameters or the body.
        String uri = originalRequest.url().encodedPath();
        // A null session becomes an empty string, so neither the format call nor the header ever
        // receives null.
        sessionId = sessionId == null ? "" : sessionId;
        String signature = signature(uri,
                sessionId,
                requestId,
                timestamp);
        builder.header("X-SESSION-ID", sessionId);
        builder.header("X-REQUEST-ID", requestId);
        builder.header("X-TIMESTAMP", timestamp);
        builder.header("X-SIGNATURE", signature);
        Response originResponse = chain.proceed(builder.build());
        Response.Builder newBuilder = originResponse.newBuilder();
        // The response carries the same session id that was signed and sent, not a value returned
        // by the server.
        newBuilder.header("X-SESSION-ID", sessionId);
        return newBuilder.build();
    }
}
