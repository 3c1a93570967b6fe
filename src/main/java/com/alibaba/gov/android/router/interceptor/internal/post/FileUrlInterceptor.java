/*
 * Sends http links that end in a document or archive extension to a fresh DefaultInterceptor, so
 * they open through a registered service or an ACTION_VIEW intent. Other urls pass on untouched.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.gov.android.api.router.IRouterInterceptor;

/**
 * 文件下载拦截器
 */
public class FileUrlInterceptor implements IRouterInterceptor {

    private boolean isFileUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url))
                && (url.endsWith("pdf") || url.endsWith("doc") || url.endsWith("docx")
                || url.endsWith("xlsx") || url.endsWith("xls") || url.endsWith("rar") || url.endsWith("zip"));
    }

    @Override
    public boolean onIntercept(Context context, String url, Bundle bundle ,int requestCode) {
        if (isFileUrl(url)) {
            DefaultInterceptor defaultInterceptor = new DefaultInterceptor();
            return defaultInterceptor.onIntercept(context, url,bundle, requestCode);
        }
        return false;
    }
}
