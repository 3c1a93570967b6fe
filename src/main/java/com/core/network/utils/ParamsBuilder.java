/*
 * Builds OkHttp request pieces from plain maps: form, JSON and multipart bodies, query strings and
 * headers. The form, query and multipart builders skip map entries with null or empty keys and
 * turn null values into empty strings. Multipart file entries are resolved first as a content Uri,
 * then through FileUtils.getFile, then as a plain path.
 */
package com.core.network.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.network.bean.MultipartFileBean;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.json.JSONObject;

public final class ParamsBuilder {
    /**
     * Media type used by buildJsonBody, declaring UTF-8 JSON.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * 构建表单请求体, 跳过空key
     */
    @NonNull
    public static RequestBody buildFormBody(Map<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            String key;
            Object value;
            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                key = entry.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                value = entry.getValue();
                // Values are sent through toString(), so a null value becomes an empty field, and
                // a null or empty map yields a body with no fields.
                builder.add(key, value == null ? "" : value.toString());
            }
        }
        return builder.build();
    }

    /**
     * 将参数编码后作为查询串拼接到url后
     */
    public static String appendQueryParams(Map<String, Object> params, String url) {
        StringBuilder sb = null;
        if (params != null && !params.isEmpty()) {
            sb = new StringBuilder();
            String key;
            Object value;
            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                key = entry.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                // Keys are appended as they are; only values are URL-encoded.
                sb.append(key).append('=');
                value = entry.getValue();
                try {
                    // URLEncoder uses form encoding, so {q: "a b", p: null} gives "q=a+b&p=". If
                    // encoding fails, the value is left out but its key and '=' stay.
                    value = value == null || TextUtils.isEmpty(value.toString()) ? "" : URLEncoder.encode(value.toString(), "utf-8");
                    sb.append(value);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                sb.append('&');
            }
            // Drops the trailing '&' left after the last entry.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        // When no key survives, the url is returned unchanged and without '?'.
        if (sb != null && sb.length() > 0) {
            url += "?" + sb.toString();
        }
        return url;
    }

    public static void addHeaders(Request.Builder builder, Map<String, String> params) {
        if (builder == null) {
            return;
        }
        if (params != null && !params.isEmpty()) {
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            Map.Entry<String, String> entry;
            String key;
            String value;
            for (Iterator<Map.Entry<String, String>> iter = entrySet.iterator(); iter.hasNext(); ) {
                entry = iter.next();
                key = entry.getKey();
                value = entry.getValue();
                if (value != null) {
                    // addHeader appends, so a name already on the builder gains a second value;
                    // entries with null values are skipped.
                    builder.addHeader(key, value);
                }
            }
        }
    }

    @NonNull
    public static RequestBody buildJsonBody(Map<String, Object> params) {
        // A null or empty map sends the literal empty object {}.
        String jsonStr = "{}";
        if (params != null && !params.isEmpty()) {
            JSONObject baseObject = new JSONObject(params);
            jsonStr = baseObject.toString();
        }
        return RequestBody.create(
                jsonStr,
                JSON_MEDIA_TYPE
        );
    }

    @Nullable
    public static RequestBody buildMultipartBody(@Nullable Map<String, Object> params, @Nullable List<MultipartFileBean> fileBeans) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Tracks whether any part was added; when none was, the method returns null rather than an
        // empty multipart body.
        boolean isMultipart = false;
        if (params != null && !params.isEmpty()) {
            String key;
            Object value;
            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                key = entry.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                value = entry.getValue();
                builder.addFormDataPart(key, value == null ? "" : value.toString());
                isMultipart = true;
            }
        }
        if (fileBeans != null && !fileBeans.isEmpty()) {
            for (MultipartFileBean file : fileBeans) {
                // File entries without a key or a path are skipped silently.
                if (!TextUtils.isEmpty(file.getKey()) && !TextUtils.isEmpty(file.getFilePath())) {
                    // On the Uri path, the part's file name comes from the resolver and its type
                    // from createUriRequestBody, so this branch adds the part even when no MIME
                    // type is known.
                    Uri uri = FileUtils.getUri(UIUtils.getApplication(), file.getFilePath());
                    if (uri != null) {
                        String filename = FileUtils.getFileName(UIUtils.getApplication(), uri);
                        builder.addFormDataPart(file.getKey(), filename, createUriRequestBody(UIUtils.getApplication(), uri, filename));
                    } else {
                        // This second attempt runs when no Uri is produced; a file whose MIME type
                        // is empty is skipped rather than sent untyped.
                        File localFile = FileUtils.getFile(file.getFilePath());
                        if (localFile != null && localFile.exists()) {
                            String mime = FileUtils.getMimeType(localFile.getAbsolutePath());
                            if (TextUtils.isEmpty(mime)) {
                                continue;
                            }
                            builder.addFormDataPart(file.getKey(), localFile.getName(), RequestBody.create(localFile, MediaType.parse(mime)));
                        } else {
                            // The last attempt treats the path as a plain file; a missing file or
                            // any exception skips the entry.
                            try {
                                File oFile = new File(file.getFilePath());
                                if (oFile.exists()) {
                                    String mime = FileUtils.getMimeType(oFile.getAbsolutePath());
                                    if (TextUtils.isEmpty(mime)) {
                                        continue;
                                    }
                                    builder.addFormDataPart(file.getKey(), oFile.getName(), RequestBody.create(oFile, MediaType.parse(mime)));
                                } else {
                                    continue;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                continue;
                            }
                        }
                    }
                    // Reached only after a part was added, since every skip above uses continue.
                    isMultipart = true;
                }
            }
        }
        if (!isMultipart) return null;
        return builder.build();
    }

    /**
     * Streams content from a ContentResolver Uri; contentLength is not overridden, so OkHttp's
     * default reports the length as unknown (-1).
     */
    public static RequestBody createUriRequestBody(Context context, Uri uri, String filePath) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                // The resolver's MIME type is tried first, then a guess from the name passed as
                // filePath; with neither, the part carries no Content-Type.
                String mimeType = FileUtils.getMimeType(context, uri);
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = FileUtils.getMimeType(filePath);
                }
                if (TextUtils.isEmpty(mimeType)) {
                    return null;
                } else {
                    return MediaType.parse(mimeType);
                }
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) throws IOException {
                // The stream is reopened on each writeTo and closed by try-with-resources; a null
                // stream writes an empty body, and data is copied in 8192-byte chunks.
                try (InputStream input = context.getContentResolver().openInputStream(uri)) {
                    if (input != null) {
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = input.read(buf)) != -1) {
                            sink.write(buf, 0, len);
                        }
                    }
                }
            }
        };
    }
}
