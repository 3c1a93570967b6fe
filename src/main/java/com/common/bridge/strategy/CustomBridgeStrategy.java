package com.common.bridge.strategy;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.common.bridge.bean.ShareInfoBean;
import com.common.bridge.bean.ZBJTReturnBean;
import com.common.bridge.impl.WebStrategy;
import com.common.bridge.widget.CommonWebView;

/**
 * The web strategy of a page that runs its own UI (such as the AI chat page): links load in the
 * page itself, no third-party app is opened and no user-agent suffix is added; the page title goes
 * to the host's {@link WebBridgeCallback#onChangeTitle}. The other page events need nothing from
 * the host here.
 */
public class CustomBridgeStrategy implements WebStrategy {

    /**
     * What the host of such a page is told about it.
     */
    public interface WebBridgeCallback {
        void onCustomTitle(CommonWebView webView, String param);

        void onWapUrl(CommonWebView webView, String param);

        void onFullTitle(CommonWebView webView, String param);

        void onFixView(boolean isFixed);

        void onChangeTitle(String title);

        void onShare(ZBJTReturnBean<ShareInfoBean> data);

        void onShareResult(String callback, int status);

        void onCancel();
    }

    private final WebBridgeCallback mCallback;

    public CustomBridgeStrategy(WebBridgeCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onPageStarted(String activeUrl, Bitmap icon) {
        // The page shows its own loading state.
    }

    @Override
    public void onPageFinished(String activeUrl) {
        // The page reports its readiness through the bridge.
    }

    @Override
    public void onReceivedError(int errorCode, @Nullable String description) {
        // The host watches the page's readiness, not load errors.
    }

    @Override
    public boolean shouldNavToThirdApp(String url) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // No progress bar outside the page.
    }

    @Override
    public void onConsoleMessage(@Nullable String message) {
        // Console output is not shown to the user.
    }

    @Override
    public void doFullVideo() {
        // The page plays no full-screen video.
    }

    @Override
    public void exitFullVideo() {
        // The page plays no full-screen video.
    }

    @Override
    public void setReceivedTitle(String cacheTitle) {
        if (mCallback != null) {
            mCallback.onChangeTitle(cacheTitle);
        }
    }

    @Override
    public void onWebForResult(int requestCode, int resultCode, Intent data) {
        // The page starts no screen for a result.
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public void onPageCommitVisible(String activeUrl) {
        // Nothing to show before the page's own content.
    }

    @Override
    public void onScanImage(String url, boolean list) {
        // Images of the page are not scanned.
    }
}
