// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Drives an app inside the client activity: reads the StartClientBundle from the intent, makes the
 * App and its first page, and shows the page's url in a web view over the activity's content.
 */
public class ActivityHelper {

    private static final String TAG = "AriverApp:ActivityHelper";

    private final FragmentActivity mActivity;
    private StartClientBundle mStartBundle;
    private AppImpl mApp;
    private AppContext mAppContext;
    private WebView mWebView;

    public ActivityHelper(FragmentActivity activity) {
        mActivity = activity;
    }

    public AppContext createAppContext(App app, FragmentActivity activity) {
        return () -> activity;
    }

    public void setupParams(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        mStartBundle = BundleUtils.getParcelable(extras, "ariverStartBundle");
    }

    public void onCreate() {
        if (mStartBundle == null || TextUtils.isEmpty(mStartBundle.appId)) {
            RVLogger.e(TAG, "onCreate: no start bundle");
            return;
        }
        mApp = new AppImpl(mStartBundle);
        mAppContext = createAppContext(mApp, mActivity);
        String url = BundleUtils.getString(mApp.getStartParams(), "url");
        mApp.page = new PageImpl(mApp, url, () -> mActivity);
        if (!TextUtils.isEmpty(url)) {
            mWebView = new WebView(mActivity);
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            content.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mWebView.loadUrl(url);
        }
    }

    public App getApp() {
        return mApp;
    }

    public AppContext getAppContext() {
        return mAppContext;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onNewIntent(Intent intent) {
        setupParams(intent);
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onStop() {
    }

    public void onUserInteraction() {
    }

    public void onUserLeaveHint() {
    }

    public void finish() {
        onDestroy();
    }

    public void finishAndRemoveTask() {
        onDestroy();
    }

    public void moveTaskToBack() {
    }

    public void onDestroy() {
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
    }

    private static class AppImpl implements App {
        private final StartClientBundle bundle;
        private Page page;

        AppImpl(StartClientBundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public String getAppId() {
            return bundle.appId;
        }

        @Override
        public Bundle getStartParams() {
            return bundle.startParams;
        }

        @Override
        public Bundle getSceneParams() {
            return bundle.sceneParams;
        }

        @Override
        public Page getActivePage() {
            return page;
        }

        @Override
        public ExtensionManager getExtensionManager() {
            RVExtensionService service = RVProxy.get(RVExtensionService.class);
            return service == null ? null : service.getExtensionManager();
        }
    }

    private static class PageImpl implements Page {
        private final App app;
        private final String url;
        private final PageContext pageContext;

        PageImpl(App app, String url, PageContext pageContext) {
            this.app = app;
            this.url = url;
            this.pageContext = pageContext;
        }

        @Override
        public String getPageURI() {
            return url;
        }

        @Override
        public App getApp() {
            return app;
        }

        @Override
        public PageContext getPageContext() {
            return pageContext;
        }
    }
}
