/*
 * Resolves a URL before navigating to it. gotoApaasPage shows a loading dialog and sends a GET to
 * the configured base host's /portal/app/redirect. That request carries the original URL's query
 * parameters, minus _apaas_, and navigation goes through IRouterService to the URL in the
 * response's "data" field. On a request error or a response that does not report success, it
 * navigates to the original URL with "_apaas_=true" removed instead.
 */
package com.alibaba.tesseract.page.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.core.request.LoadingDialog;
import com.alibaba.android.tesseract.core.request.Request;
import com.alibaba.android.tesseract.core.request.RequestBuilder;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.tesseractpage.ITesseractRouter;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TesseractRouter implements ITesseractRouter {

    /**
     * 将来源url的参数拷贝到目标url中去
     *
     * @param sourceUrl 源url
     * @param targetUrl 目标url
     * @param blacklist 黑名单参数，列表中的参数不拷贝
     * @return 返回拷贝了参数后的目标url
     */
    public String copyParameters(String sourceUrl, String targetUrl, List<String> blacklist) {
        // An empty source or target returns an empty string, while a source with no query
        // parameters returns null.
        if (TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(targetUrl)) {
            return "";
        }
        Uri sourceUri = Uri.parse(sourceUrl);
        Uri targetUri = Uri.parse(targetUrl);
        Set<String> keys = sourceUri.getQueryParameterNames();
        if (keys == null || keys.isEmpty()) {
            return null;
        }

        if (blacklist == null) {
            blacklist = new ArrayList<>();
        }
        Iterator<String> iter = keys.iterator();
        // Parameters are appended after any query the target already has; for example, source
        // "a?x=1&y=2", target "b?y=3" and blacklist [y] give "b?y=3&x=1".
        Uri.Builder builder = targetUri.buildUpon();
        while (iter.hasNext()) {
            String key = iter.next();
            if (blacklist.contains(key) || TextUtils.equals(key, "") || TextUtils.equals(key, "")) {
                continue;
            }
            // getQueryParameter returns only the first value, so a source with x=1&x=2 copies x=1
            // once.
            builder.appendQueryParameter(key, sourceUri.getQueryParameter(key));
        }
        return builder.build().toString();
    }

    public String getBaseHost() {
        // A missing or non-String "baseHost" value yields "", which leaves only the bare path
        // "/portal/app/redirect".
        Object o = AppConfig.getConfig("baseHost", "module_config");
        if (o instanceof String) {
            return (String) o;
        } else {
            return "";
        }
    }

    @Override
    public void gotoApaasPage(Context context, String url) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        String baseUrl = getBaseHost() + "/portal/app/redirect";
        ArrayList<String> blacklist = new ArrayList<>();
        blacklist.add("_apaas_");
        baseUrl = copyParameters(url, baseUrl, blacklist);
        RequestBuilder builder = new RequestBuilder(baseUrl).requestGet();
        new Request().execute(builder, new IRequestCallback() {
            @Override
            public void onError(int state, String message, Map<String, ?> extra) {
                loadingDialog.dismiss();
                IRouterService service = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                if (service != null) {
                    // A plain text replace is used, so the separator stays behind; for example,
                    // "p?_apaas_=true&a=1" becomes "p?&a=1".
                    service.goToUri(context, url.replace("_apaas_=true", ""));
                }
            }

            @Override
            public void onSuccess(JSONObject response, Map<String, ?> extra) {
                loadingDialog.dismiss();
                String newUrl;
                if (response != null && response.getBooleanValue("success")) {
                    newUrl = response.getString("data");
                } else {
                    newUrl = url.replace("_apaas_=true", "");
                }
                IRouterService service = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                if (service != null) {
                    service.goToUri(context, newUrl);
                }
            }
        });
    }
}
