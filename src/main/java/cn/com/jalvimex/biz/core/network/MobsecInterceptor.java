/*
 * Adds an anti-cheat token to requests whose URL value from x() ends with one of eleven listed
 * endings, and passes every other request on unchanged. intercept picks the business id for a
 * matching request, insertToken rebuilds that request with a check_token entry, and getToken asks
 * HTProtect for the token with a timeout argument of 3000. When no token comes back, a random
 * 32-character string plus a fixed suffix is used instead. A form body gets the token in a rebuilt
 * body, and a GET without a form body gets it in a rebuilt URL; any other request is sent as it
 * came.
 */
package cn.com.jalvimex.biz.core.network;

import android.text.TextUtils;

import com.netease.htprotect.HTProtect;
import com.netease.htprotect.result.AntiCheatResult;

import java.io.IOException;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MobsecInterceptor implements Interceptor {

    public static final String PARAMETER_TOKEN = "check_token";

    private static final String BID_BUSINESS_ID = "YOUR_BUSINESS_ID";

    /**
     * Each of the length characters is drawn from the 36 lowercase letters and digits; nextInt(36)
     * gives indexes 0 to 35, which matches the alphabet's length.
     */
    private static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    private String getToken(final String _bid) {
        final String[] _token = {""};
        try {
            AntiCheatResult result = HTProtect.getToken(3000, _bid);
            if (result != null) {
                _token[0] = result.token;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String token = _token[0];
        // A null result, an empty token or an exception from HTProtect all lead here, so a
        // non-empty token is always returned: 32 random characters followed by the 13-character
        // suffix, 45 characters in all.
        if (TextUtils.isEmpty(token)) {
            token = getRandomString(32) + "tianmuandroid";
        }
        return token;

    }

    private Request insertToken(Request request, String _bid) {
        RequestBody body = request.body();
        Request.Builder builder = request.newBuilder();
        // The loop calls the new builder's a with v(i) and x(i) for each index from 0 to size-1 of
        // the old body, then calls a once more with the token. The rebuilt body keeps the original
        // method.
        if (body instanceof FormBody) {
            FormBody.Builder newBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) body;
            int size = formBody.size();
            for (int i = 0; i < size; i++) {
                newBuilder.a(formBody.v(i), formBody.x(i));
            }
            newBuilder.a(PARAMETER_TOKEN, getToken(_bid));
            builder.method(request.method(), newBuilder.build());
            request = builder.build();
        } else if ("GET".equalsIgnoreCase(request.method())) {
            HttpUrl.Builder h = request.url().newBuilder();
            h.g(PARAMETER_TOKEN, getToken(_bid));
            builder.url(h.build());
            request = builder.build();
        }
        return request;
    }

    private boolean pathEndsWith(String path, String target) {
        return path != null && path.endsWith(target);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String bid = null;
        String path = request.url().x();

        if (pathEndsWith(path, "/api/account/init")
                || pathEndsWith(path, "/api/account/update_ref_code")
                || pathEndsWith(path, "/api/red_packet/upload_duration")
                || pathEndsWith(path, "/api/red_packet/upload_duration_sync")
                || pathEndsWith(path, "/api/account/auth_login")
                || pathEndsWith(path, "/api/red_packet/red_packet_task")
                || pathEndsWith(path, "/api/nhActivity/finishTask")
                || pathEndsWith(path, "/api/red_packet/finish_video_task")
                || pathEndsWith(path, "/api/live/open_red_packet")
                || pathEndsWith(path, "/api/user_video/create")
                || pathEndsWith(path, "/api/community/publish")) {
            bid = BID_BUSINESS_ID;
        }
        // bid stays null for paths that match none of the endings, so those requests are not
        // rebuilt.
        if (bid != null) {
            request = insertToken(request, bid);
        }
        return chain.proceed(request);
    }
}
