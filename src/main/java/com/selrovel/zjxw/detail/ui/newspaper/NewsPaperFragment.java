/*
 * Shows a web page in a fragment, starting from a URL passed through arguments and keeping the
 * current address across recreation via saved state. The load waits until the view exists and the
 * fragment is visible. Visibility and lifecycle callbacks then pause or resume the web view. A
 * TMStrategy subclass drives the progress bar, tracks the current URL and title, and sends in-app
 * links to Nav while loading other links in place. fetchShareData runs page script asynchronously
 * and copies the returned share fields into url, title and shareContent.
 */
package com.selrovel.zjxw.detail.ui.newspaper;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.nav.LinkControl;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;

import org.json.JSONObject;

public class NewsPaperFragment extends DailyFragment {
    CommonWebView webView;
    /**
     * Current page address: it is replaced by onPageFinished, by in-place navigation and by share
     * data, and saved in onSaveInstanceState so a recreated fragment reopens the last page.
     */
    public String url = "";
    public String title;
    public String shareContent = "";
    private static final String urlKey = "key_url";
    private ProgressBar progressBar;
    private TMStrategy strategy;
    private TMJSBridge jsBridge;
    /**
     * Gates the deferred load: false until startLoading runs for the current view, so
     * onHiddenChanged knows whether to load or just resume.
     */
    private boolean urlLoaded = false;

    /**
     * The URL travels under urlKey and is read back in onCreate.
     */
    public static NewsPaperFragment newInstance(String url) {
        NewsPaperFragment fragment = new NewsPaperFragment();
        Bundle bundle = new Bundle();
        bundle.putString(urlKey, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the views bound in onViewCreated; the progress bar restarts at 0 so the monotonic
     * update in onProgressChanged works for the new page.
     */
    private void startLoading() {
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        urlLoaded = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(urlKey);
        }
        // Saved state wins over arguments, and the default keeps the argument URL when the key is
        // absent.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(urlKey, url);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_detail_fragment_news_paper, container, false);
    }

    /**
     * Before onViewCreated the web view is null and nothing happens; the first show after a view
     * was created while hidden performs the deferred load, later shows resume, and hiding pauses.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (webView != null) {
                if (!urlLoaded) {
                    startLoading();
                } else {
                    webView.onResume();
                }
            }

        } else {
            if (webView != null) {
                webView.onPause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(urlKey, url);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.pb_web);
        // A new view means a new web view with nothing loaded, so the flag must restart.
        urlLoaded = false;
        strategy = new TMStrategy(webView) {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
                // Keeping the final address means state saving and sharing use the page actually
                // shown, including after redirects.
                NewsPaperFragment.this.url = url;
            }

            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                // The bar only moves forward: reports of 60 then 40 leave it at 60 until the page
                // finishes or fails.
                if (progressBar.getProgress() < newProgress) {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedError() {
                super.onReceivedError();
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }

            @Override
            public void setReceivedTitle(String title) {
                super.setReceivedTitle(title);
                // The title is read from the web view instead of the callback argument.
                NewsPaperFragment.this.title = webView.getTitle();
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url, boolean noBiz) {
                // When noBiz is false, inner or common-detail links open through Nav, and a double
                // tap is swallowed without navigating; every other URL loads in this web view.
                // Both paths return true, so the web view never handles a link itself.
                if (!noBiz) {
                    Uri uri = Uri.parse(url);
                    if ((uri != null && LinkControl.getInstance().isInnerUrl(uri))
                            || LinkControl.getInstance().isCommonDetail(uri)) {
                        if(!ClickUtils.isDoubleClick()){
                            Nav.with(NewsPaperFragment.this.getActivity()).to(url);
                        }
                        return true;
                    }
                }
                NewsPaperFragment.this.url = url;
                webView.loadUrl(url);
                return true;
            }
        };
        jsBridge = new TMJSBridge(webView);
        webView.setJSBridge(jsBridge);
        webView.setStrategy(strategy);
        // A hidden fragment waits for onHiddenChanged(false) to load.
        if (!urlLoaded && !isHidden()) {
            startLoading();
        }
    }

    public void destroyWebView() {
        if (webView == null) {
            return;
        }
        // The view is detached from its parent before being destroyed.
        if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    public void fetchShareData() {
        if (webView == null) {
            return;
        }
        // The result arrives asynchronously. getString throws when a key is absent and the catch
        // stops the remaining reads; for example, a missing "title" leaves shareContent unchanged
        // even though link_url may already have been applied.
        webView.evaluateScript("javascript:get_share_data()", value -> {
            try {
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                JSONObject result = new JSONObject(value);
                String url = result.getString("link_url");
                if (!TextUtils.isEmpty(url)) {
                    this.url = url;
                }
                String title = result.getString("title");
                if (!TextUtils.isEmpty(title)) {
                    this.title = title;
                }
                // Unlike url and title, content is copied even when empty.
                this.shareContent = result.getString("content");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
