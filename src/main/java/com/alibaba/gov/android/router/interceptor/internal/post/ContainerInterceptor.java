/*
 * Routes urls to container pages by trying three cases in order. An _apaas_ query flag goes to
 * gotoApaasPage, and a _tesseract_ flag or the host tesseract starts a Tesseract activity. Any
 * other http url goes to the Jupiter web service, with selected query values copied into the
 * bundle. Each container service is looked up per call; when it is missing, the url falls through
 * to the next case.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ITesseractPage;

/**
 * mAPaas容器拦截
 */
public class ContainerInterceptor implements IRouterInterceptor {

    private boolean needIntercept(final Context context, String url,  Bundle bundle,int requestCode) {
        Uri uri = Uri.parse(url);
        // getBooleanQueryParameter yields false when the key is absent or set to "false" or "0",
        // so ?_apaas_=1 matches and ?_apaas_=0 does not.
        if (uri.getBooleanQueryParameter("_apaas_",false)) {
            ITesseractPage tesseractServer = (ITesseractPage)ServiceManager.getInstance().getService(ITesseractPage.class.getName());
            if(tesseractServer!=null){
                tesseractServer.getTesseractRouter().gotoApaasPage(context,url);
                return true;
            }
        }
        if(uri.getBooleanQueryParameter("_tesseract_",false)||"tesseract".equals(uri.getHost())){
            ITesseractPage tesseractServer = (ITesseractPage)ServiceManager.getInstance().getService(ITesseractPage.class.getName());
            if(tesseractServer!=null){
                tesseractServer.getActivityManager().startTesseractActivity(context,bundle,url);
                return true;
            }
        }
        // Http urls are claimed with true even when no IJupiterService is registered. A null
        // bundle is replaced so the copied parameters have somewhere to go, and a caller's bundle
        // is modified in place.
        if(url.startsWith("http")||url.startsWith("https")){
            if (bundle==null){
                bundle = new Bundle();
            }
            urlParamsToBudle(url,bundle);
            IJupiterService jupiterService = (IJupiterService)ServiceManager.getInstance().getService(IJupiterService.class.getName());
            if(jupiterService!=null){
                jupiterService.startUrl(context,url,bundle);
            }
            return true;
        }
        return false;
    }

    private void urlParamsToBudle(final String url, Bundle bundle) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);

        String level = uri.getQueryParameter("_level_");
        if (!TextUtils.isEmpty(level)) {
            bundle.putString("level", level);
        }
        String share = uri.getQueryParameter("_share_");
        if (!TextUtils.isEmpty(share)) {
            bundle.putString("share", share);
        }
        String favorite = uri.getQueryParameter("_favorite_");
        if (!TextUtils.isEmpty(favorite)) {
            bundle.putString("favorite", favorite);
        }
        String title = uri.getQueryParameter("_title_");
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }
        String serviceId = uri.getQueryParameter("serviceId");
        if (!TextUtils.isEmpty(serviceId)) {
            bundle.putString("serviceId", serviceId);
        }
    }

    @Override
    public boolean onIntercept(Context context, String url,Bundle bundle , int requestCode) {
        return needIntercept(context, url,bundle, requestCode);
    }
}
