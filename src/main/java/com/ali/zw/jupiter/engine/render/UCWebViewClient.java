/*
 * Connects the UC WebView's page and request events to the hosting Page, which is held in mPage
 * from construction. When a page starts or finishes, it records a timing, notifies the registered
 * page-state callback, and injects the bridge script if the view has no UC extension. Each
 * resource request goes through a fixed chain: the ResourceLoadPoint extension, then the host's
 * intercept callback, then the first SDK intercept provider, and finally the default handling.
 * Each navigation also goes through a chain: the override callback, then every override-URL
 * provider, then the file override provider, and the first one to return true takes over the URL.
 * Load errors and HTTP errors are reported to the track callback.
 */
package com.ali.zw.jupiter.engine.render;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;

import com.ali.zw.jupiter.JupiterCallbackManager;
import com.ali.zw.jupiter.JupiterPerf;
import com.ali.zw.jupiter.engine.UCWebEngine;
import com.ali.zw.jupiter.message.CloseVisibleEvent;
import com.ali.zw.jupiter.provider.ProviderManager;
import com.ali.zw.jupiter.provider.impl.JupiterFileOverrideProvider;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterInterceptRequestProvider;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.ali.zw.mvp.jupiter.api.provider.bean.WebResourceResponseWrap;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.page.PageStartedPoint;
import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.engine.api.resources.ResourceLoadPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.point.NavigationBarUiPoint;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UCWebViewClient extends WebViewClient {
    private static final String TAG = "AriverEngine:WebViewClientImpl";

    /**
     * The page every hook serves: it is the node for each extension point and the source of the
     * page URI passed to the intercept providers and used for the CORS header.
     */
    private Page mPage;


    public UCWebViewClient(Page page) {
        mPage = page;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        JupiterPerf.record("onPageFinished", System.currentTimeMillis());
        // When getUCExtension() returns null, the bridge script is injected by loading a
        // javascript: URL; this happens at both start and finish of a page, so the script is
        // loaded twice per page.
        if (view.getUCExtension() == null) {
            view.loadUrl("javascript:" + UCWebRenderUtils.getBridgeJSString(mPage));
        }
        // The host's page-state callback is optional; if none is registered it is skipped.
        JupiterCallbackManager.PageStateCallback callback = JupiterCallbackManager.getInstance().getPageStateCallback();
        if (null != callback){
            callback.onPageFinished(view,url);
        }

        // The close-visible event is posted only when the WebView has back history; if there is
        // none, nothing is posted here.
        if(view.canGoBack()){
            EventBus.getDefault().post(new CloseVisibleEvent(true));
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        JupiterPerf.record("onPageStarted", System.currentTimeMillis());
        // Logs the milliseconds elapsed since UCWebEngine.startTime.
        RVLogger.d("jupiter", "init time end, cost:" + (System.currentTimeMillis() - UCWebEngine.startTime));
        // Page-started extensions bound to this page are notified before the host callback and
        // before the bridge script is injected.
        ExtensionPoint.as(PageStartedPoint.class).node(mPage).create().onStarted(url);
        JupiterCallbackManager.PageStateCallback callback = JupiterCallbackManager.getInstance().getPageStateCallback();
        if (null != callback){
            callback.onPageStarted(view,url,favicon);
        }
        if (view.getUCExtension() == null) {
            view.loadUrl("javascript:" + UCWebRenderUtils.getBridgeJSString(mPage));
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The error is tracked before the default handling runs.
        JupiterCallbackManager.TrackCallback callback = JupiterCallbackManager.getInstance().getTrackCallback();
        if (null != callback){
            callback.trackPageError(errorCode,description,failingUrl);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        // Any exception thrown while reading the request or response is logged, and the default
        // handling in super still runs.
        try{
            JupiterCallbackManager.TrackCallback callback = JupiterCallbackManager.getInstance().getTrackCallback();
            if (null != callback){
                callback.trackPageError(webResourceResponse.f(),webResourceResponse.d(),webResourceRequest.c().toString());
            }
        }catch (Exception e){
            GLog.e(TAG,e.getMessage());
        }
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // 优先使用 ResourceLoadPoint 加载到的资源
        Resource resource = ExtensionPoint.as(ResourceLoadPoint.class).node(mPage).create()
                .load(ResourceLoadContext.newBuilder()
                        .originUrl(webResourceRequest.c().toString())
                        .isMainDoc(webResourceRequest.e())
                        .build());

        // A resource from the extension point wins outright; it is wrapped with its own MIME type,
        // encoding and stream, and gets an Access-Control-Allow-Origin header derived from the
        // page URI.
        if (resource != null) {
            RVLogger.d(TAG, "shouldInterceptRequest got resource: " + resource);
            WebResourceResponse webResourceResponse = new WebResourceResponse(resource.getMimeType(), resource.getEncoding(), resource.getStream());
            Map<String, String> headers = new HashMap<>();
            headers.put("Access-Control-Allow-Origin", UrlUtils.getCORSUrl(mPage.getPageURI()));
            webResourceResponse.j(headers);
            return webResourceResponse;
        }
        //尝试自定义的方式来拦截
        JupiterCallbackManager.InterceptRequestProvider provider1 = JupiterCallbackManager.getInstance().getInterceptRequestProvider();
        // Second step: the host's intercept callback gets the request URL and the page URI; a null
        // response falls through to the SDK providers.
        if (provider1 != null){
            WebResourceResponse response = provider1.getResponse(webResourceRequest.c().toString(), mPage.getPageURI());
            if (response != null){
                return response;
            }
        }

        // 如果有SDK方式实现的自定义拦截规则，则使用该规则中的返回值
        List<IJupiterProvider> providers = ProviderManager.getInstance().getProvider(IJupiterInterceptRequestProvider.class.getName());
        // Only the first registered SDK provider is consulted, and its wrapper is unpacked into a
        // response; if there are no providers or the wrapper is null, control reaches the default
        // handling.
        if (providers != null && providers.size() > 0) {
            IJupiterInterceptRequestProvider provider = (IJupiterInterceptRequestProvider) providers.get(0);
            WebResourceResponseWrap webResourceResponseWrap = provider.getResponse(webResourceRequest.c().toString(), mPage.getPageURI());
            if (webResourceResponseWrap != null) {
                return new WebResourceResponse(webResourceResponseWrap.mMimeType, webResourceResponseWrap.mEncoding, webResourceResponseWrap.mInputStream);
            }
        }

        return super.shouldInterceptRequest(webView, webResourceRequest);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        RVLogger.d("Jupiter", "shouldOverrideUrlLoading, url is：" + url);
        Log.e("Jupiter", "ViewClient，拦截前：" + url );

        ((NavigationBarUiPoint) ExtensionPoint.as(NavigationBarUiPoint.class).node(mPage).create()).resetPriority();

        //特定URL的处理
        JupiterCallbackManager.OverrideUrlCallback callback1 = JupiterCallbackManager.getInstance().getOverrideUrlCallback();
        // A missing override callback is only logged, and the provider chain below still runs.
        if(null==callback1){
            GLog.e("Jupiter","callback1 is null");
        }
        if (null != callback1 && callback1.shouldOverrideUrlLoading(url, mPage)){
            return true;
        }
        //特定URL的处理
        List<IJupiterProvider> providers = ProviderManager.getInstance().getProvider(IJupiterOverrideUrlProvider.class.getName());
        // Providers are asked in list order, and the first one that returns true stops the chain.
        if (providers != null){
            for (IJupiterProvider provider : providers){
                boolean callBack = ((IJupiterOverrideUrlProvider) provider).shouldOverrideUrlLoading(url, mPage);
                if (callBack){
                    return true;
                }
            }
        }

        if(null==callback1){
            GLog.e("Jupiter","callback2 is null");
        }
        // The file override provider is the last step and is created fresh for every navigation.
        JupiterFileOverrideProvider fileOverrideProvider = new JupiterFileOverrideProvider();
        boolean callBack = fileOverrideProvider.shouldOverrideUrlLoading(url, mPage);
        if (callBack){
            return true;
        }

        Log.e("Jupiter", "ViewClient，未拦截：" + url );
        // Returning false lets the WebView load the URL itself.
        return false;
    }
}
