/*
 * OkHttp interceptor that copies the app package's versionName and long versionCode into the
 * version and versionCode headers, adds platform=android, and passes the rebuilt request down the
 * chain. The package lookup runs again on every request. If it throws, the headers still go out,
 * with an empty name and code 0.
 */
package com.nornezo.cbn.network.base.interceptor;

import android.content.pm.PackageInfo;

import com.nornezo.cbn.common.utilcode.util.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's version name and code, and the platform, to every request.
 */
public class VersionHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String versionName = "";
        long versionCode = 0;
        try {
            PackageInfo info = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
            versionCode = info.getLongVersionCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // header() replaces any value already set under the same name rather than adding a second
        // one.
        Request request = chain.request().newBuilder()
                .header("version", versionName)
                .header("versionCode", String.valueOf(versionCode))
                .header("platform", "android")
                .build();
        return chain.proceed(request);
    }
}
