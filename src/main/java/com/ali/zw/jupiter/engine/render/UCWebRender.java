/*
 * Hosts an Ariver page in a UC WebView and drives its loading, cookies, script injection, back
 * navigation and teardown. init() must run before anything else. It builds MyWebView, then
 * UCWebRenderBridge and the clients, then applies settings, the user agent, cookies and the
 * injection provider, and finally registers this object for go-back dispatch and EventBus. load()
 * writes per-URL cookies and passes the URL to loadUrl. loadUrl lets the override providers claim
 * the URL in turn; if none does, it posts the real load to the main thread. onDestroy unregisters,
 * detaches the view and destroys it 500 ms later, which leaves mWebView null.
 */
package com.ali.zw.jupiter.engine.render;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;

import androidx.annotation.Nullable;

import com.ali.zw.jupiter.JupiterPerf;
import com.ali.zw.jupiter.message.JupiterEvent;
import com.ali.zw.jupiter.message.LoadUrlEvent;
import com.ali.zw.jupiter.provider.ProviderManager;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterInjectJSProvider;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterUAProvider;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.BaseRenderImpl;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.point.RenderGoBackPoint;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.plugin.tools.UserTools;
import com.uc.webview.export.CookieManager;
import com.uc.webview.export.WebBackForwardList;
import com.uc.webview.export.WebHistoryItem;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.UCClient;
import com.uc.webview.export.extension.UCExtension;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UCWebRender extends BaseRenderImpl implements RenderGoBackPoint {

    private static final String TAG = "AriverInt:WebRenderImpl";
    private Activity mActivity;
    private Page mPage;
    private RenderBridge mRenderBridge;
    /**
     * Created in init() and set to null by the delayed task in onDestroy; the methods that check
     * null or isDestroied still work after teardown.
     */
    private MyWebView mWebView;

    /**
     * When non-null, MyWebView sends scroll deltas here instead of running the default scroll
     * handling.
     */
    private ScrollChangedCallback mScrollChangedCallback;

    /**
     * An inner (non-static) class, so it reads the enclosing render's mScrollChangedCallback at
     * each scroll.
     */
    public class MyWebView extends WebView {
        public MyWebView(Context context) {
            super(context);
        }

        @Override
        public void coreOnScrollChanged(int l, int t, int oldl, int oldt) {
            if (mScrollChangedCallback != null) {
                // Sends deltas, not positions: a scroll from t=100 to t=140 with no horizontal
                // move calls onScroll(0, 40). super.onScrollChanged is skipped in this branch.
                mScrollChangedCallback.onScroll(l-oldl, t-oldt);
            } else {
                super.onScrollChanged(l, t, oldl, oldt);
            }
        }

    }

    /**
     * 主线程调用loadUrl
     */
    private void loadUrl(final String url) {
        // Providers are asked in list order, and the first one that returns true consumes the URL,
        // so nothing loads. A null or empty list goes straight to a normal load.
        List<IJupiterProvider> provider = ProviderManager.getInstance().getProvider(IJupiterOverrideUrlProvider.class.getName());
        if (provider!=null && provider.size()>0){
            for (IJupiterProvider p:provider
                 ) {
                boolean b = ((IJupiterOverrideUrlProvider) p).shouldOverrideUrlLoading(url, mPage);
                if (b) return;
            }
        }
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // The check runs when the posted task executes, so a view destroyed after posting
                // is not touched.
                if (mWebView != null && !mWebView.isDestroied()){
                    mWebView.loadUrl(url);
                }
            }
        });
    }

    /**
     * Runs only after init() registers this object. Events for other pages and events with an
     * empty target are ignored.
     */
    @Subscribe
    public void loadUrl(LoadUrlEvent event) {
        if (mPage.equals(event.currentPage)) {
            if (!TextUtils.isEmpty(event.targetUrl)) {
                Log.e("dev_login", "Render，加载事件：" + event.toString());
                loadUrl(String.valueOf(event.targetUrl));
            }
        }
    }

    /**
     * Only stores the activity and the page; the WebView does not exist until init().
     */
    public UCWebRender(RVEngine engine, Activity context, Page page, CreateParams params) {
        super(engine, context, page, params);
        this.mActivity = context;
        this.mPage = page;
    }

    @Override
    public int getPageId() {
        return 0;
    }

    /**
     * For a base agent "UA" and appId "abc", this returns "UA Jupiter/1.0 AppChannel/abc". An
     * empty appId leaves out the AppChannel part.
     */
    private String addUserAgentString(String userAgent) {
        String rawUserAgent = userAgent + " Jupiter" + "/" + "1.0";
        String appId = AppConfig.getString("appId", "global_config");
        StringBuilder sb = new StringBuilder();
        sb.append(rawUserAgent);
        if (!TextUtils.isEmpty(appId)) {
            sb.append(" AppChannel/");
            sb.append(appId);
        }
        return sb.toString();
    }

    private void configUCClient() {
        // No client is installed when the view has no UC extension.
        if (mWebView.getUCExtension() != null) {
            UCClient ucClient = new UCClient();
            mWebView.getUCExtension().h(ucClient);
        }
    }

    private void configWebSettings() {

        WebSettings s = mWebView.getSettings();
        s.n0(true);
        s.J0(true);
        s.O(true);
        s.p0(true);
        s.q0(true);
        s.X(-1);
        s.g0(true);
        s.m0(true);
        s.v0(0);

        String defaultUserAgent = s.M();
        // The value read from the settings gets the Jupiter and AppChannel suffix first. Each UA
        // provider then receives that suffixed string.
        defaultUserAgent = addUserAgentString(defaultUserAgent);

        StringBuilder sb = new StringBuilder();
        List<IJupiterProvider>  list = ProviderManager.getInstance().getProvider(IJupiterUAProvider.class.getName());
        if (list != null) {
            for (IJupiterProvider provider : list) {
                sb.append(" ");
                sb.append(((IJupiterUAProvider) provider).getUA(defaultUserAgent));
            }
        }

        // sb holds one leading space per provider. With no providers the agent ends in a single
        // space; with one provider, two spaces come before that provider's text.
        s.K0(defaultUserAgent + " " + sb);
    }

    /**
     * Type 1 returns the bridge script for this page. Type 16 joins every inject provider's script
     * in list order with no separator. Any other type returns "".
     */
    private String getJSByType(int type) {
        String js = "";
        // 1: bridge js
        if (type == 1) {
            js = UCWebRenderUtils.getBridgeJSString(mPage);
        // 16: 插件注入的js
        } else if (type == 16) {
            List<IJupiterProvider> list = ProviderManager.getInstance().getProvider(IJupiterInjectJSProvider.class.getName());
            if (list != null) {
                for (IJupiterProvider provider : list) {
                    String pluginJs = ((IJupiterInjectJSProvider) provider).getJS();
                    js += pluginJs;
                }
            }
        }
        return js;
    }

    private void injectJavaScript() {
        if (mWebView.getUCExtension() != null) {
            // Scripts are built inside getJS, so the bridge script and the plugin list are read
            // when the extension calls it, not when the provider is registered.
            UCExtension.InjectJSProvider injectJSProvider = new UCExtension.InjectJSProvider() {

                @Override
                public String getJS(int type) {
                    return getJSByType(type);
                }
            };
            // bridge js (1) | 插件js (16)
            int type = 17;
            mWebView.getUCExtension().i(injectJSProvider, type);
        }
    }

    @Override
    public void init() {
        // The view must exist before the bridge, because UCWebRenderBridge keeps render.getView()
        // only if it is a WebView. Settings, cookies and injection below also dereference
        // mWebView.
        mWebView = new MyWebView(mActivity);
        // Remote content debugging is enabled only when the installed APK is marked debuggable.
        WebView.setWebContentsDebuggingEnabled(isApkDebugable(mActivity));
        mRenderBridge = new UCWebRenderBridge(mPage, this);

        mWebView.setWebViewClient(new UCWebViewClient(mPage));
        mWebView.setWebChromeClient(new UCWebChromeClient(mPage, mEngineProxy.getBridge(), mRenderBridge));

        configWebSettings();
        configUCClient();

        synCookie();
        injectJavaScript();

        // Lets the extension manager route this page's go-back point to renderGoBack.
        RVProxy.get(RVExtensionService.class).getExtensionManager().registerExtensionByPoint(mPage, RenderGoBackPoint.class, this);

        // EventBus注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard avoids registering twice, which EventBus rejects with an
            // exception.
            EventBus.getDefault().register(this);
        }
    }

    private boolean isApkDebugable(Context context) {
        boolean debuggable = false;
        try {
            // Any exception, such as a missing package, leaves debuggable false.
            ApplicationInfo appInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).applicationInfo;
            if (null != appInfo) {
                debuggable = (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            }
        } catch (Exception e) {
            //ignoreException
        }
        return debuggable;
    }

    private void synCookie() {
        CookieManager.m(true);
        final CookieManager cookieManager = CookieManager.g();
        cookieManager.l(true);
        cookieManager.n(mWebView, true);
    }

    /**
     * Called before each load so the first request carries the values. It does nothing without an
     * activity or with an empty URL. The psid and platform values are written only when user info
     * with a non-empty psid exists. The account type is written on its own whenever the user type
     * is non-empty. Each value is scoped to one fixed domain with path "/".
     */
    private void syncCookie(String url) {
        if (getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieSyncManager.createInstance(getActivity());
        final CookieManager cookieManager = CookieManager.g();
        cookieManager.l(true);
        if (UserTools.getUserInfo() != null && !TextUtils.isEmpty(UserTools.getUserInfo().getPsid())) {
            cookieManager.o(url, "C_zj_gsid" + "=" + UserTools.getUserInfo().getPsid() + ";Domain=" + "gov-service.example" + ";Path=" + "/");
            cookieManager.o(url, "C_zj_platform" + "=" + "h5" + ";Domain=" + "gov-service.example" + ";Path=" + "/");
        }
        if (!TextUtils.isEmpty(UserTools.getUserType())) {
            cookieManager.o(url, "C_zj_accountType" + "=" + UserTools.getUserType() + ";Domain=" + "gov-service.example" + ";Path=" + "/");
        }
        cookieManager.e();
    }

    @Override
    public RenderBridge getRenderBridge() {
        return mRenderBridge;
    }

    @Override
    public int getScrollY() {
        // Reports 0 once the view is destroyed or cleared.
        if (mWebView != null && !mWebView.isDestroied()) {
            return mWebView.getScrollY();
        } else {
            return 0;
        }
    }

    @Override
    public Bundle getStartParams() {
        return mPage.getStartParams();
    }

    @Nullable
    @Override
    public Bitmap getCapture(int i) {
        return null;
    }

    @Override
    public View getView() {
        return mWebView;
    }

    @Override
    public void load(LoadParams param) {
        // Cookies are written before loadUrl so the request includes them. Any Throwable from
        // loadUrl, including from override providers, is swallowed here.
        super.load(param);
        JupiterPerf.record("onLoadUCEngine", System.currentTimeMillis());
        String url = param.url;
        syncCookie(url);
        try {
            loadUrl(url);
        } catch (Throwable t) {
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no load or reload event reaches the view during teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Both tasks go to the main thread. The detach runs ahead of the destroy, which is delayed
        // by 500 ms.
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mWebView.getParent() != null && mWebView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }
            }
        });
        // 延迟销毁WebView
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                mWebView.getSettings().n0(false);
                mWebView.coreDestroy();
                // After this line, calls that dereference mWebView without a null check will fail.
                mWebView = null;
            }
        }, 500);

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        JupiterPerf.record("onResumeUCEngine", System.currentTimeMillis());
        mWebView.onResume();
    }

    @Subscribe
    public void reload(JupiterEvent event) {
        // Only code 10013 triggers a reload; every other JupiterEvent is ignored.
        if (event.code == 10013) {
            mWebView.reload();
        }
    }

    @Override
    public void renderGoBack() {
        // When the view cannot go back, or has been cleared, the activity's own back handling runs
        // instead.
        if (mWebView != null && mWebView.canGoBack()) {
            Log.d("renderGoBack", "mWebView.canGoBack() " + mWebView.canGoBack());
            WebBackForwardList webBackForwardList = mWebView.copyBackForwardList();
            if (webBackForwardList != null && webBackForwardList.f() >= 1) {
                // index starts at c() of the copied list. Each pass calls goBack once, decrements
                // index, and repeats only while index > 0 and the item from e(index) has e() equal
                // to about:blank. For example, from index 3 with that match at 2 but not at 1,
                // goBack runs twice.
                int index = webBackForwardList.c();
                // 跳过历史中的about:blank页面
                while (true) {
                    Log.d("renderGoBack", "getCurrentIndex: " + index);
                    mWebView.goBack();
                    Log.d("renderGoBack", "goBack invoke, index:" + index);
                    index--;
                    WebHistoryItem item = webBackForwardList.e(index);
                    Log.d("renderGoBack", "--index: " + index);
                    if (index > 0 && item != null && "about:blank".equals(item.e())) {
                        continue;
                    }
                    break;
                }
            }
        } else {
            Log.d("renderGoBack", "mActivity.onBackPressed()");
            mActivity.onBackPressed();
        }
    }

    @Override
    public void setScrollChangedCallback(ScrollChangedCallback scrollChangedCallback) {
        // Passing null restores the default onScrollChanged path in MyWebView.
        mScrollChangedCallback = scrollChangedCallback;
    }

    @Override
    public void showErrorView(View view) {
    }

    @Override
    public void triggerSaveSnapshot() {
        super.triggerSaveSnapshot();
        // Goes through this class's loadUrl, so override providers can still claim the javascript:
        // URL. The script sends the page's outer HTML to the saveSnapshot call, with the matched
        // script tag and its newline removed by the regex.
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                RVLogger.d(TAG, "handleSnapshotEvent webView.loadUrl(), call saveSnapshot jsapi, appId: " + getAppId());
                // 还是用js调loadUrl
                loadUrl("javascript: "
                        + "AlipayJSBridge.call('saveSnapshot', {snapshot: document.documentElement.outerHTML.replace("
                        + "/<script src=\\\"https:\\/\\/appx\\/af-appx.min.js#nebula-addcors\\\" crossorigin=\\\"\\\"><\\/script>\\n/g"
                        + ", '')});");
            }
        });
    }
}
