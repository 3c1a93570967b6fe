/*
 * Adds a check_token parameter to requests whose encoded path ends with one of a fixed set of
 * endpoints. The token comes from SmSdkUtil.init. When that is empty, a 32-character random string
 * of lowercase letters and digits with a fixed suffix is used. Form bodies get the token as a
 * final field and GET requests get it as a query parameter. Exceptions from the rest of the chain
 * are rethrown as IOException.
 */
package cn.com.jalvimex.biz.core.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.utils.SmSdkUtil;

import java.io.IOException;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SmSdkInterceptor implements Interceptor {

    public static final String PARAMETER_TOKEN = "check_token";
    /**
     * Double-brace initialization makes an anonymous HashSet subclass. Matching uses endsWith, so
     * a path such as /v2/api/account/init also matches.
     */
    private static final Set<String> TOKEN_REQUIRED_ENDPOINTS = new HashSet<String>() {
        {
            //account
            add("/api/account/init");
            add("/api/account/update_ref_code");
            add("/api/account/auth_login");
            //task
            add("/api/red_packet/red_packet_task");
            add("/api/nhActivity/finishTask");
            add("/api/red_packet/finish_video_task");
            add("/api/red_packet/finish_audio_task");
            //live
            add("/api/live/open_red_packet");
            //community
            add("/api/community/publish");
            //report
            add("/api/report/publish");
            //community edit
            add("/api/community/edit");
            //audio
            add("/api/article/audio_play_upload");
            //task
            add("/api/red_packet/self_study_up");
        }
    };

    private Context mContext;

    public SmSdkInterceptor(Context context) {
        this.mContext = context;
    }

    private static String getRandomString() {
        // 定义可供选择的字符集合
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        // 创建一个StringBuilder来存储结果
        StringBuilder result = new StringBuilder();
        // 创建随机数生成器
        Random random = new Random();
        // 循环32次来生成32位随机字符串
        for (int i = 0; i < 32; i++) {
            // 从字符集合中随机选择一个字符，并将其添加到结果中
            int index = random.nextInt(chars.length());
            result.append(chars.charAt(index));
        }
        // 返回结果
        return result.toString();
    }

    private String getToken() {
        // A token is fetched for every matching request; nothing here caches it.
        String token = SmSdkUtil.init(mContext);
        if (TextUtils.isEmpty(token)) {
            token = getRandomString() + "sampleandroid";
        }
        return token;
    }

    private Request insertToken(Request request) {
        RequestBody body = request.body();
        Request.Builder requestBuilder = request.newBuilder();
        // FormBody cannot be changed, so the form is rebuilt. name(i) and value(i) return decoded
        // text that add encodes again, so existing fields keep their values and the token goes
        // last.
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            int formBodySize = formBody.size();
            for (int i = 0; i < formBodySize; i++) {
                formBodyBuilder.add(formBody.name(i), formBody.value(i));
            }
            String token = getToken();
            formBodyBuilder.add(PARAMETER_TOKEN, token);
            // The original method is kept, so a POST form stays a POST with one more field.
            requestBuilder.method(request.method(), formBodyBuilder.build());
            request = requestBuilder.build();
        } else if ("GET".equalsIgnoreCase(request.method())) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            String token = getToken();
            urlBuilder.addQueryParameter(PARAMETER_TOKEN, token);
            requestBuilder.url(urlBuilder.build());
            request = requestBuilder.build();
        }
        return request;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().encodedPath();
        // The loop stops at the first match, so a request gets at most one token even if several
        // endpoints match.
        for (String endpoint : TOKEN_REQUIRED_ENDPOINTS) {
            if (endpoint != null && url.endsWith(endpoint)) {
                request = insertToken(request);
                break;
            }
        }
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            // The new IOException carries only the message, not the cause. A
            // SocketTimeoutException from later in the chain therefore arrives as a plain
            // IOException and no longer matches the type checks in DailyExceptionTransformImpl.
            throw new IOException(e.getMessage());
        }
    }
}
