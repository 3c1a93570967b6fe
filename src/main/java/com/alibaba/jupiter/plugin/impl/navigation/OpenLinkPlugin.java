package com.alibaba.jupiter.plugin.impl.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ITesseractPage;

/**
 * 打开URL地址
 */
public class OpenLinkPlugin extends EGApiPlugin {

    private boolean CheckUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        if (url.regionMatches(true, 0, "ws:", 0, 3))
            url = "http:" + url.substring(3);
        else if (url.regionMatches(true, 0, "wss:", 0, 4))
            url = "https:" + url.substring(4);
        return URLUtil.isValidUrl(url);
    }

    /**
     * A plain, case-sensitive suffix match with no dot check, so a url ending in getpdf matches
     * while one ending in .PDF does not. Matching urls skip the web container and fall through to
     * the router.
     */
    private boolean endWithFiles(String url){
        return url.endsWith("pdf")||
                url.endsWith("doc")||url.endsWith("docx")||
                url.endsWith("xlsx")||url.endsWith("xls")||
                url.endsWith("rar")||url.endsWith("zip");
    }

    /**
     * Launches the app whose package name is in the Android query parameter and passes param and
     * userType through as intent extras. It fails with code 2 when the uri does not validate or
     * the package has no launch intent.
     */
    private void openSchemaLink(Context context, Uri uri, IJSCallback callback) {
        if (validateOpenAppSchemaUri(uri)) {
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(uri.getQueryParameter("Android"));
            if (intent != null) {
                intent.putExtra("param", uri.getQueryParameter("param"))
                        .putExtra("userType", uri.getQueryParameter("userType"));
                context.startActivity(intent);
                callback.onSuccess();
            } else {
                callback.onFailure(2, "参数错误: uri 格式不对");
            }
        } else {
            callback.onFailure(2, "参数错误: uri 格式不对");
        }
    }

    private boolean validateOpenAppSchemaUri(Uri uri) {
        return "schema".equals(uri.getScheme())
                && "openApp".equals(uri.getAuthority())
                && !TextUtils.isEmpty(uri.getQueryParameter("Android"));
    }

    @Override
    public void execute(JSONObject data, final IJSCallback callback) {
        // A missing or empty url fails with code 2 before any routing happens.
        String url = data.getString("url");
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(2, "参数错误");
            return;
        }
        // This is a substring test, so the marker may sit anywhere in the url; the exact shape is
        // checked later by validateOpenAppSchemaUri.
        if (url.contains("schema://openApp")) {
            openSchemaLink(mContext, Uri.parse(url), callback);
        } else {
            Uri parsedURL = Uri.parse(url);
            // getBooleanQueryParameter returns false when the flag is absent and also for the
            // values false or 0.
            if(parsedURL!=null&&parsedURL.getBooleanQueryParameter("_tesseract_",false)){
                ITesseractPage tesseractPage = (ITesseractPage)ServiceManager.getInstance().getService(ITesseractPage.class.getName());
                if(tesseractPage!=null){
                    tesseractPage.getActivityManager().startTesseractActivity(mContext,url);
                    callback.onSuccess();
                }else {
                    callback.onFailure("服务调用异常");
                }
            }else if(CheckUrl(url)&&!endWithFiles(url)){
                IJupiterService jupiterService = (IJupiterService)ServiceManager.getInstance().getService(IJupiterService.class.getName());
                if(jupiterService!=null){
                    jupiterService.startUrl(mContext,url,null);
                    callback.onSuccess();
                }else {
                    callback.onFailure("服务调用异常");
                }
            }else {
                IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                if (routerService != null) {
                    routerService.goToUri(mContext, url);
                    callback.onSuccess();
                } else {
                    callback.onFailure("服务调用异常");
                }
            }
        }
    }
}
