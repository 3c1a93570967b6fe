/*
 * Runs one HTTP request through OkHttp and delivers a single result to an optional ApiCallback. A
 * subclass supplies the URL through getApi and fills in parameters in onSetupParams. exe then
 * calls doTask, which builds the request according to the ApiType and gets the client and options
 * from OkHttpClientManager. The response reaches onResponse and is either written to a file for
 * downloads or passed to the configured ParseResponse, while failures go to the
 * ExceptionTransform. Results go through onSuccess or onError, which are guarded by hadCallback
 * and posted through Handlers to the synchronized notify methods.
 */
package com.core.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.network.api.ApiCall;
import com.core.network.api.ApiRequestTag;
import com.core.network.api.ApiType;
import com.core.network.bean.MultipartFileBean;
import com.core.network.callback.ApiCacheResultCallback;
import com.core.network.callback.ApiCallback;
import com.core.network.callback.ApiProgressCallback;
import com.core.network.utils.Handlers;
import com.core.network.utils.ParamsBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings({"unused","unchecked"})
public abstract class BaseTask implements Callback{

    @Nullable
    private ApiCallback mCallback;
    private ApiType mApiType;
    private String mDownloadTargetPath;
    @Nullable
    private Map<String, String> mHeaders;
    @Nullable
    private List<MultipartFileBean> mFileList;
    @Nullable
    private Object[] mParams;
    @Nullable
    private Map<String, Object> mParamsMap;
    // On GET requests this value is sent as the X-CACHE-MODE header. The only exception is
    // "cache_first", which sends no mode header and may force the cache instead.
    private String mCacheMode = "cache_when_no_network";
    // Used only for GET requests: it selects the client through getClient and is sent as
    // X-CACHE-AGE, and a value of 0 leaves that header out.
    private int mCacheAge = 2592000; // 30 days
    // Set by whichever of onSuccess or onError runs first, so later results are dropped. Only
    // retryExe clears it again.
    boolean hadCallback;
    // Replaced on every doTask call. It stays null until the first request is built, so isCanceled
    // returns false before then.
    private ApiCall mTaskCall;

    // A null apiType falls back to GET, and a null callback means every result is dropped in the
    // notify methods.
    public <T> BaseTask(@Nullable ApiCallback<T> callback, @Nullable ApiType apiType) {
        mCallback = callback;
        mApiType = apiType == null ? ApiType.GET : apiType;
    }

    // The map is created on first use. Adding the same key again replaces its earlier value.
    public BaseTask addHeader(String k, String v) {
        if (mHeaders == null) {
            mHeaders = new HashMap<>();
        }
        mHeaders.put(k, v);
        return this;
    }

    public BaseTask cacheAge(int age) {
        mCacheAge = age;
        return this;
    }

    public BaseTask cacheMode(String mode) {
        mCacheMode = mode;
        return this;
    }

    public final synchronized void notifyError(int code, String msg) {
        if (mCallback != null) {
            mCallback.onError(code, msg);
        }
    }

    // The URL from getApi goes through the configured UrlTransform before use. The method returns
    // null only when an UPLOAD body cannot be built, and in every other case the call has been
    // started or queued.
    @Nullable
    public ApiCall doTask() {
        Request.Builder requestBuilder = new Request.Builder();
        String api = OkHttpClientManager.getApiConfig().getUrlTransform().onUrlTransform(getApi());
        OkHttpClient client;
        switch (mApiType) {
            case GET:
                // Only GET puts the params map into the query string. The other types either send
                // it as a body or, for DOWNLOAD, ignore it.
                requestBuilder.url(ParamsBuilder.appendQueryParams(mParamsMap, api));
                client = OkHttpClientManager.getClient(mCacheAge);
                // In cache_first mode no mode header is sent, and the cache is forced only when a
                // cached entry exists for the URL.
                if (TextUtils.equals(mCacheMode, "cache_first")) {
                    // Looks the URL up after the query parameters are added, so a match needs the
                    // same parameters. For example, a cached "…?page=1" does not match a request
                    // for "…?page=2".
                    if (hasCachedResponse(client, requestBuilder.build().url())) {
                        requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
                    }
                } else {
                    requestBuilder.header("X-CACHE-MODE", mCacheMode);
                }
                if (mCacheAge != 0) {
                    requestBuilder.header("X-CACHE-AGE", String.valueOf(mCacheAge));
                }
                break;
            case POST:
                requestBuilder.url(api).post(ParamsBuilder.buildJsonBody(mParamsMap));
                // Types other than GET always use the client for age 0, so they bypass the
                // cache-age client selection.
                client = OkHttpClientManager.getClient(0);
                break;
            case FORM:
                requestBuilder.url(api).post(ParamsBuilder.buildFormBody(mParamsMap));
                client = OkHttpClientManager.getClient(0);
                break;
            case UPLOAD:
                RequestBody uploadBody = ParamsBuilder.buildMultipartBody(mParamsMap, mFileList);
                // Reports error 300404 through onError, which posts it to the callback, and
                // returns null before any call is created.
                if (uploadBody == null) {
                    onError(300404, "网络不给力");
                    return null;
                }
                requestBuilder.url(api).post(uploadBody);
                client = OkHttpClientManager.getClient(0);
                break;
            case DOWNLOAD:
                // A download is a plain GET on the transformed URL. The streamed body is later
                // written to mDownloadTargetPath in onResponse.
                requestBuilder.url(api);
                client = OkHttpClientManager.getClient(0);
                break;
            default:
                client = OkHttpClientManager.getClient(0);
                break;
        }
        // Caller headers are added after the GET cache headers have been set on the builder.
        ParamsBuilder.addHeaders(requestBuilder, mHeaders);

        ApiRequestTag tag = null;
        // Only progress callbacks get a request tag. The tag is created with a null request
        // because the Request does not exist until build, and it is given the built request right
        // after.
        if (mCallback instanceof ApiProgressCallback) {
            tag = new ApiRequestTag(null, mCallback);
            requestBuilder.tag(tag);
        }
        Request request = requestBuilder.build();
        if (tag != null) {tag.setRequest(request);}
        Call call = client.newCall(request);
        mTaskCall = new ApiCall(call);
        // A cache_first GET with a cached entry runs synchronously on a new thread, so the forced
        // cache read goes through executeCall. Every other request is queued with this task as the
        // OkHttp Callback.
        if (mApiType == ApiType.GET && TextUtils.equals(mCacheMode, "cache_first") && hasCachedResponse(client, request.url())) {
            new Thread(() -> executeCall(call)).start();
        } else {
            call.enqueue(this);
        }
        return mTaskCall;
    }

    // A cache-aware callback also receives whether the result came from the cache, while a plain
    // callback receives only the value.
    public final synchronized <T> void notifySuccess(T t, Boolean isCacheResponse) {
        if (mCallback != null) {
            if (mCallback instanceof ApiCacheResultCallback) {
                ((ApiCacheResultCallback<T>) mCallback).onSuccess(t, isCacheResponse);
            } else {
                mCallback.onSuccess(t);
            }
        }
    }

    @Nullable
    public ApiCall exe(@Nullable Object... params) {
        mParams = params;
        onSetupParams(params);
        if (onInterruptExe(params)) {
            return null;
        }
        return doTask();
    }

    // Scans every URL in the client's cache for an exact string match, which makes it linear in
    // the number of cached entries. A client without a cache, or any exception during the scan,
    // gives false.
    public final boolean hasCachedResponse(OkHttpClient client, HttpUrl httpUrl) {
        try {
            Cache cache = client.cache();
            if (cache == null) return false;
            String url = httpUrl.toString();
            for (java.util.Iterator<String> it = cache.urls(); it.hasNext(); ) {
                if (url.equals(it.next())) return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final synchronized boolean isCallCanceled(Call call) {
        return call != null && call.isCanceled();
    }

    /**
     * @return api 地址
     */
    @Nullable
    public abstract String getApi();

    @Nullable
    public <T> ApiCallback<T> getCallback() {
        return mCallback;
    }

    // Used for the synchronous cache_first path. A non-2xx response is closed and reported as
    // 300404, and an IOException is sent to onFailure just as an enqueued call's failure would be.
    public final void executeCall(Call call) {
        try {
            Response response = call.execute();
            if (response.isSuccessful()) {
                onResponse(call, response);
            } else {
                response.close();
                onError(300404, "网络不给力");
            }
        } catch (IOException e) {
            e.printStackTrace();
            onFailure(call, e);
        }
    }

    // Runs on the target that Handlers posts to. It delivers the error through the synchronized
    // notifyError.
    public final void dispatchError(int code, String msg) {
        notifyError(code, msg);
    }

    public synchronized boolean isCanceled() {
        return mTaskCall != null && mTaskCall.isCanceled();
    }


    public final void dispatchSuccess(Object t, boolean isCacheResponse) {
        notifySuccess(t, isCacheResponse);
    }

    // Requires setDownloadTargetPath to be called first. Missing parent directories are created,
    // and FileOutputStream truncates any existing file. The body is copied in 2048-byte chunks,
    // success is reported with a null result, and any exception while copying becomes error 400.
    // Both streams are closed in finally, and errors from closing them are ignored.
    public final void writeDownloadFile(Response response) {
        InputStream is = null;
        byte[] buf     = new byte[2048];
        int len        = 0;
        FileOutputStream fos = null;
        // 下载文件的目标路径
        File file = new File(mDownloadTargetPath);
        try {
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                file.createNewFile();//创建新的空文件
            }
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            onSuccess(null, false);
        } catch (Exception e) {
            onError(400, "下载失败:" + e);
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                /* do nothing */
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                /* do nothing */
            }
        }
    }

    // Only the first result of a run is delivered. For example, if a parser calls onError after
    // onSuccess has already run, the error is dropped. Delivery is posted through Handlers and
    // does not happen on the calling thread.
    public synchronized void onError(int code, String msg) {
        if (hadCallback) {return;}
        hadCallback = true;
        Handlers.post(() -> dispatchError(code, msg));
    }

    @Override
    public void onFailure(@NonNull final Call call, @NonNull IOException e) {
        if (isCallCanceled(call)) {return;}
        OkHttpClientManager.getApiConfig().getExceptionTransform().onExceptionTransform(e, this);
    }

    // Subclasses can override this to return true, which makes exe return null without sending a
    // request.
    public boolean onInterruptExe(@Nullable Object... params) {
        return false;
    }

    @Override
    public void onResponse(@NonNull final Call call, @NonNull final Response response) {
        if (isCallCanceled(call)) {return;}
        if (mApiType == ApiType.DOWNLOAD) {
            if (!response.isSuccessful()) {
                response.close();
                onError(400, "下载失败:" + response.code());
                return;
            }
            writeDownloadFile(response);
        } else {
            OkHttpClientManager.getApiConfig().getParseResponse().onParseResponse(mParamsMap, response, this);
        }
    }

    /**
     * Called by exe with the given params before the request is built.
     */
    public abstract void onSetupParams(@Nullable Object[] params);

    // Shares the hadCallback guard with onError, so a success that arrives after an error is
    // ignored.
    public synchronized <T> void onSuccess(T t, boolean isCacheResponse) {
        if (hadCallback) {return;}
        hadCallback = true;
        Handlers.post(() -> dispatchSuccess(t, isCacheResponse));
    }

    // Empty keys and null values are skipped without notice. Because the map persists, values put
    // before a retryExe stay in later requests unless they are overwritten.
    public BaseTask put(String k, Object v) {
        if (!TextUtils.isEmpty(k) && v != null) {
            if (mParamsMap == null) {
                mParamsMap = new HashMap<>();
            }
            mParamsMap.put(k, v);
        }
        return this;
    }

    // Both the form field name and the path must be non-empty. The same name can be added more
    // than once because the entries are kept in a list.
    public BaseTask putFile(String k, String v) {
        if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
            if (mFileList == null) {
                mFileList = new ArrayList<>();
            }
            mFileList.add(new MultipartFileBean(k, v));
        }
        return this;
    }

    public void removeHeader(String k) {
        if (mHeaders == null || mHeaders.isEmpty()) {return;}
        if (mHeaders.containsKey(k)) {
            mHeaders.remove(k);
        }
    }

    // Clears the single-result guard and replays the stored params through exe, so onSetupParams
    // and onInterruptExe run again before a new call is made.
    public ApiCall retryExe() {
        hadCallback = false;
        return exe(mParams);
    }

    public BaseTask setDownloadTargetPath(String downloadTargetPath) {
        mDownloadTargetPath = downloadTargetPath;
        return this;
    }
}
