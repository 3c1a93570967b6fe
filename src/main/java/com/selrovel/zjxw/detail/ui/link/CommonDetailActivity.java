/*
 * Shows an article as a web page inside a CommonWebView. onCreate reads the "strategy" extra and
 * the decoded uri_scheme query parameter, wires the web view, and requests draft details for that
 * uri. On success it saves read history, shows a share button bound to the article, builds
 * analytics, and loads the article's url. On error it hides the share button and loads the
 * uri_scheme value directly. The web strategy callbacks and the click handler use topBarHolder and
 * closeButton, which are created in onCreateTopBar. onDestroy releases the web view, sends any
 * analytics, and cancels requests tagged with this activity.
 */
package com.selrovel.zjxw.detail.ui.link;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.web.AndroidBug5497Workaround;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.dao.ReadHistoryManager;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.DraftDetailBean;
import com.selrovel.zjxw.detail.request.task.DraftDetailRequest;
import com.selrovel.zjxw.detail.ui.DetailActivity;
import com.selrovel.zjxw.detail.ui.topbar.DetailTopBarHolder;
import com.selrovel.zjxw.detail.utils.ArticleManager;

import cn.torvavel.news.analytics.AnalyticsTracker;

public class CommonDetailActivity extends DetailActivity implements View.OnClickListener {

    private CommonWebView webView;

    /**
     * Shown only when the web view has history to go back to; onPageFinished re-evaluates this
     * after every page load.
     */
    private ImageView closeButton;
    DetailTopBarHolder topBarHolder;

    private LoadViewHolder loadViewHolder;

    private DraftDetailBean draftDetail;

    /**
     * Stays "" when the intent carries no uri_scheme parameter. requestDetail checks for that and
     * then skips the request.
     */
    private String schemeUri = "";
    private String strategyName;

    private TMStrategy strategy;
    private AnalyticsTracker analytics;
    /**
     * The record and the tracker are set together, only in onSuccess, when the response has an
     * article. onDestroy sends analytics only when both are set.
     */
    private AnalyticsTracker.Record analyticsRecord;
    private TMJSBridge jsBridge;

    // 销毁 webview
    private void releaseWebView() {
        // The view is detached from its parent and emptied before destroy() is called on it.
        if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    private void handleIntent(Intent intent) {
        // A null intent leaves strategyName null and schemeUri "", so no request is made later.
        if (intent == null) return;
        strategyName = intent.getStringExtra("strategy");
        Uri uri = intent.getData();
        if (uri != null) {
            String scheme = uri.getQueryParameter("uri_scheme");
            if (!TextUtils.isEmpty(scheme)) {
                // The parameter is percent-decoded once more before use. For example, "a%2Fb"
                // becomes "a/b".
                schemeUri = Uri.decode(scheme);
            }
        }
    }

    // 配置 webview
    private void setupWebView() {
        strategy = new TMStrategy(webView) {

            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                // Runs after each page load, because back history can only be known once
                // navigation has finished.
                closeButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void updateAppShareData(UmengShareBean bean) {
                super.updateAppShareData(bean);
                // Share data sent from the page replaces what the top bar shares.
                topBarHolder.setShareBean(bean);
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url, boolean fromUser) {
                // Returns false for every url instead of deferring to the superclass.
                return false;
            }
        };
        jsBridge = new TMJSBridge(webView);
        webView.setJSBridge(jsBridge);
        webView.setStrategy(strategy);
    }

    // 请求详情数据
    private void requestDetail() {
        // Without a scheme uri there is no request and no loading view, so the web view stays
        // blank.
        if (TextUtils.isEmpty(schemeUri)) {
            return;
        }
        // The loading overlay covers the web view. Each callback (success, cancel, error) finishes
        // it and sets it to null, so it is closed only once.
        loadViewHolder = new LoadViewHolder(webView);
        loadViewHolder.showLoading();
        // Tagging the request with the activity lets APICallManager.cancel(this) in onDestroy drop
        // it.
        new DraftDetailRequest(new DraftDetailCallback()).setTag(this).exe(schemeUri);
    }

    private void initView() {
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web page history and closes the activity only when there is none
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else finish();
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.iv_top_back) onBackPressed();
        else if (id == R.id.module_detail_iv_top_bar_close) finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_detail_activity_common);
        // webView must be looked up before setupWebView and requestDetail use it.
        initView();

        AndroidBug5497Workaround.assistActivity(this);
        handleIntent(getIntent());
        setupWebView();
        // Must come after handleIntent, since it reads schemeUri.
        requestDetail();
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        topBarHolder = new DetailTopBarHolder(parent, this);
        topBarHolder.findViewById(R.id.iv_top_back).setOnClickListener(this);
        closeButton = (ImageView) topBarHolder.findViewById(R.id.module_detail_iv_top_bar_close);
        closeButton.setOnClickListener(this);
        return topBarHolder.getView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWebView();
        // When the request failed or returned no article, no analytics exist and nothing is sent.
        if (analyticsRecord != null && analytics != null) {
            analytics.send();
        }
        APICallManager.get().cancel(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view and hides any soft keyboard it opened.
        webView.onPause();
        DisplayUtils.hideSoftInput(webView);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    private class DraftDetailCallback extends APICallBack<DraftDetailBean> {

        @Override
        public void onSuccess(DraftDetailBean bean) {
            if (loadViewHolder != null) {
                loadViewHolder.finishLoad();
                loadViewHolder = null;
            }

            // A response with no article ends here: nothing is loaded, and the loading overlay has
            // already been removed.
            if (bean == null || bean.getArticle() == null) {
                return;
            }
            if (!TextUtils.isEmpty(strategyName)) {
                // An explicit "strategy" extra overrides whatever the server sent for the article.
                bean.getArticle().setStrategy(strategyName);
            }

            // Built before handleDetail, so the tracker exists even before the page starts
            // loading.
            analyticsRecord = ArticleManager.getInstance().createAnalytics(bean.getArticle(), "");
            analytics = analyticsRecord.build();

            handleDetail(bean);
        }

        @Override
        public void onCancel() {
            if (loadViewHolder != null) {
                loadViewHolder.finishLoad();
                loadViewHolder = null;
            }
        }

        @Override
        public void onError(String msg, int code) {
            if (loadViewHolder != null) {
                loadViewHolder.finishLoad();
                loadViewHolder = null;
            }
            // With no article there is nothing to share, so the share icon is hidden. The raw
            // scheme uri is then loaded as the page itself.
            topBarHolder.getShareIcon().setVisibility(View.GONE);
            webView.loadUrl(schemeUri);
        }

        private void handleDetail(DraftDetailBean bean) {
            if (bean == null) {
                return;
            }
            draftDetail = bean;
            // History and the share button are set up only when an article exists. After that, the
            // article's url is loaded in the web view.
            ArticleBean article = bean.getArticle();

            if (article != null) {
                // 保存阅读历史记录
                saveReadRecord(article);

                // 显示顶部
                showTopBar(draftDetail);
            }

            // 跳转到H5详情
            webView.loadUrl(draftDetail.getArticle().getUrl());
        }

        /**
         * 保存已阅读记录(历史记录功能入库数据)
         *
         */
        private void saveReadRecord(ArticleBean params) {
            // Only audited articles are written to read history.
            if (params == null || !params.isAudited()) {
                return;
            }
            // The history entry stores the article's id, mlf id, list tag, list title and url.
            ReadNewsBean.Builder ReadNewsBeanBuilder = ReadNewsBean.newBuilder().id(params.getId())
                    .mlfId(params.getMlf_id())
                    .tag(params.getList_tag())
                    .title(params.getList_title())
                    .url(params.getUrl());
            ReadHistoryManager.getInstance().insert(ReadNewsBeanBuilder);
        }

        private void showTopBar(DraftDetailBean bean) {
            // Makes the share icon visible and binds it to the article, passing null as the second
            // argument.
            topBarHolder.getShareIcon().setVisibility(View.VISIBLE);
            topBarHolder.bindShare(bean.getArticle(), null);
        }
    }


}
