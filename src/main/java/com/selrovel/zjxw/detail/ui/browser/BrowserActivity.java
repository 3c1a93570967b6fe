/*
 * Hosts a web page in a CommonWebView with a title bar that has back, close, share and collect
 * buttons. The url, title, service fields and share flag come from the intent, or from the saved
 * state after a restore, and then decide which buttons appear. A TMStrategy subclass reacts to
 * page events: it updates the title and close button, caches the share data the page supplies, and
 * returns JSON or face verification results to the caller. Back and close first ask the page
 * through JavaScript whether a confirmation is needed. Collecting toggles a service through a
 * network task and broadcasts the change.
 */
package com.selrovel.zjxw.detail.ui.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.model.AliFaceVerifyResponseBean;
import cn.com.jalvimex.biz.core.model.ReturnBean;
import cn.com.jalvimex.biz.core.nav.LinkControl;
import cn.com.jalvimex.biz.core.network.compatible.AbsProCallback;
import cn.com.jalvimex.biz.core.network.task.ServiceCollectTask;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.ShareAnalytic;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.web.AndroidBug5497Workaround;
import cn.com.jalvimex.biz.core.web.IExternalLink;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.analytics.EventObjectType;

import com.common.bridge.widget.CommonWebView;
import com.common.bridge.JSCallback;
import com.common.port.OnPageOverrideUrlLoadingListener;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;

public class BrowserActivity extends DailyActivity implements OnPageOverrideUrlLoadingListener, IExternalLink, View.OnClickListener {

    private CommonWebView webView;
    private ImageView shareButton;
    private TextView titleView;
    private TextView collectButton;
    private ImageView backButton;
    private ImageView closeButton;
    private String dataUrl;
    private String linkTitle;
    private int serviceId;
    private String serviceName;
    private String h5Json;
    private int serviceAreaId;
    private boolean serviceCollected;
    private boolean showShare = true;
    private boolean serviceEnabled;
    private TMJSBridge jsBridge;
    private UmengShareBean shareBean;
    private TMStrategy strategy;

    @Override
    protected void onCreate(@Nullable Bundle arg0) {
        super.onCreate(arg0);
        StatusBarManager.getInstance().setup(this);
        setContentView(R.layout.module_detail_activity_browser);
        initView();
        AndroidBug5497Workaround.assistActivity(this);
        // Order matters: arguments must be read before the share check, the web view must be set
        // up before loading, and updateViews must run after checkShareAllowed so the share button
        // reflects the link rules.
        readArguments(arg0);
        checkShareAllowed(dataUrl);
        initWebView();
        updateViews();
        webView.loadUrl(dataUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is detached from its parent and its children are removed before destroy is
        // called.
        webView.setVisibility(View.GONE);

        if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            viewGroup.removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match the intent extras, so readArguments reads both sources the same way; url
        // and title are saved only when non-empty.
        if (!TextUtils.isEmpty(dataUrl)) {
            outState.putString("data", dataUrl);
        }
        if (!TextUtils.isEmpty(linkTitle)) {
            outState.putString("link_title", linkTitle);
        }
        outState.putInt("service_id", serviceId);
        outState.putString("service_name", serviceName);
        outState.putBoolean("is_show_share", showShare);
        outState.putString("h5_json", h5Json);
        outState.putInt("service_area_id", serviceAreaId);
        outState.putBoolean("service_collect", serviceCollected);
    }

    private void readArguments(Bundle savedInstanceState) {
        // On restore, whether the service is enabled is worked out again from serviceId instead of
        // being saved.
        if (savedInstanceState != null) {// 恢复url
            dataUrl = savedInstanceState.getString("data");
            linkTitle = savedInstanceState.getString("link_title");
            serviceId = savedInstanceState.getInt("service_id", 0);
            serviceName = savedInstanceState.getString("service_name");
            showShare = savedInstanceState.getBoolean("is_show_share", true);
            h5Json = savedInstanceState.getString("h5_json");
            serviceAreaId = savedInstanceState.getInt("service_area_id", 0);
            serviceCollected = savedInstanceState.getBoolean("service_collect", false);
            serviceEnabled = serviceId != 0;
        } else {// 获取初始链接地址
            Intent intent = getIntent();
            if (intent != null) {
                dataUrl = intent.getStringExtra("data");
                linkTitle = intent.getStringExtra("link_title");
                serviceId = intent.getIntExtra("service_id", 0);
                showShare = intent.getBooleanExtra("is_show_share", true);
                serviceName = intent.getStringExtra("service_name");
                h5Json = intent.getStringExtra("h5_json");
                // The area id and collected flag are read only for a service page; otherwise they
                // keep their defaults of 0 and false.
                if (serviceId != 0) {
                    serviceEnabled = true;
                    serviceAreaId = intent.getIntExtra("service_area_id", 0);
                    serviceCollected = intent.getBooleanExtra("service_collect", false);
                } else {
                    serviceEnabled = false;
                }
                // When no "data" extra is given, the url comes from the intent's data Uri.
                if (TextUtils.isEmpty(dataUrl)) {
                    // 从schema传来的链接
                    Uri data = getIntent().getData();
                    if (data != null) {
                        dataUrl = data.toString();
                    }
                }
            }
        }
    }

    private void updateViews() {
        titleView.setVisibility(View.VISIBLE);
        if (showShare) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        if (serviceEnabled) {
            collectButton.setVisibility(View.VISIBLE);
        } else {
            collectButton.setVisibility(View.GONE);
        }
        // The close button starts hidden; onPageFinished shows it once the page has history.
        closeButton.setVisibility(View.GONE);
        updateTitlePadding();
        // The collect button state is set only for service pages, matching the visibility chosen
        // above.
        if (serviceId != 0) {
            collectButton.setSelected(serviceCollected);
            collectButton.setText(serviceCollected? "" : "");
        }
        // A service name takes the place of any page title; setReceivedTitle also skips pages that
        // have one.
        if (!TextUtils.isEmpty(serviceName)) {
            showTitle(serviceName, null);
        }
    }

    /**
     * Can only turn sharing off: a caller that passed false stays false, and true becomes whatever
     * LinkControl allows for the url.
     */
    private void checkShareAllowed(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return;
            }
            if (showShare) {
                showShare = LinkControl.getInstance().isAllowShare(uri);
            }
        }
    }


    @Override
    public String getUrl() {
        return webView != null ? webView.getUrl() : null;
    }

    private void updateTitlePadding() {
        // Symmetric padding keeps the title centred: 110dp on each side when close or collect
        // occupies the bar, 50dp otherwise.
        if (closeButton.getVisibility() == View.VISIBLE || collectButton.getVisibility() == View.VISIBLE) {
            titleView.setPadding(DisplayUtils.dp2px(110), 0, DisplayUtils.dp2px(110), 0);
        } else {
            titleView.setPadding(DisplayUtils.dp2px(50), 0, DisplayUtils.dp2px(50), 0);
        }
    }

    private void initView() {
        webView = findViewById(R.id.web_view);
        titleView = findViewById(R.id.tv_red_title);
        shareButton = findViewById(R.id.iv_red_share);
        closeButton = findViewById(R.id.iv_close);
        collectButton = findViewById(R.id.tv_collect);
        backButton = findViewById(R.id.iv_red_back);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The page finishes when the web view has no history; otherwise it goes back one page.
        confirmClose(!webView.canGoBack());
    }

    /**
     * The callback is moved to the UI thread before it touches views. An empty reply acts at once;
     * a message shows a dialog, and only its right button goes on to close or go back.
     */
    private void confirmClose(boolean finishPage) {
        // 先询问页面是否需要提示，返回提示语时弹窗确认
        webView.evaluateJs("javascript:window.CxwH5.shouldClose(" + finishPage + ")", message -> runOnUiThread(() -> {
            if (TextUtils.isEmpty(message)) {
                closeOrGoBack(finishPage);
            } else {
                ZBDialog dialog = new ZBDialog(this);
                dialog.setBuilder(new ZBDialog.Builder().setMessage(message).setLeftText("")
                        .setRightText("").setOnRightClickListener(view -> {
                            if (ClickUtils.isDoubleClick()) {
                                return;
                            }
                            closeOrGoBack(finishPage);
                        }));
                dialog.show();
            }
        }));
    }

    private void closeOrGoBack(boolean finishPage) {
        if (finishPage) {
            finish();
        } else {
            webView.goBack();
        }
    }

    public String getTitleText() {
        return titleView.getText() != null ? titleView.getText().toString() : null;
    }

    public void initWebView() {
        strategy = new TMStrategy(webView) {

            @Override
            public void setReceivedTitle(String title) {
                super.setReceivedTitle(title);
                // 外部传入title优先权高
                if (TextUtils.isEmpty(serviceName)) showTitle(title, linkTitle);
            }

            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                // The close button appears once the page has history to leave, and the title
                // padding is recomputed to make room for it.
                if (webView.canGoBack()) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                }
                updateTitlePadding();
            }

            @Override
            public void getJSONString(String json) {
                super.getJSONString(json);
                // jsBridge is read when the event fires, so it only needs to exist before the page
                // calls in; a null h5Json is sent as an empty string.
                JSCallback jsCallback = jsBridge.getJSCallback();
                if (jsCallback != null)
                    jsCallback.exeJSONString((h5Json == null ? "" : h5Json), json);
            }

            @Override
            public void updateAppShareData(UmengShareBean share) {
                super.updateAppShareData(share);
                // The cached share data is what shareLink uses in place of the plain url and
                // title.
                shareBean = share;
            }

            @Override
            public void setJSONString(String json) {
                super.setJSONString(json);
                // The page's JSON is returned to the caller as the activity result and the
                // activity closes.
                Intent data = new Intent();
                data.putExtra("h5_json", json);
                setResult(RESULT_OK, data);
                finish();
            }


            @Override
            public boolean shouldOverrideUrlLoading(String url, boolean byUser) {
                Uri uri = Uri.parse(url);
                String response = uri.getQueryParameter("response");
                // Only a page that the caller opened for face verification (with its certify id)
                // may return a result, as in DefaultBrowserFragment.
                if (!TextUtils.isEmpty(response) && !TextUtils.isEmpty(getIntent().getStringExtra("ali_certify_id"))) {// 阿里云人脸识别结果返回
                    // A response that fails to parse is only logged, and loading continues through
                    // the super call.
                    try {
                        AliFaceVerifyResponseBean data = JsonUtils.fromJson(response, AliFaceVerifyResponseBean.class);
                        Intent result = new Intent();
                        result.putExtra("data", data);
                        setResult(RESULT_OK, result);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldOverrideUrlLoading(url, byUser);
            }
        };
        // The strategy is created before the bridge, which works because its callbacks read
        // jsBridge only at call time.
        jsBridge = new TMJSBridge(webView);
        webView.setJSBridge(jsBridge);
        webView.setStrategy(strategy);
        webView.setVerticalScrollBarEnabled(false);
    }

    public void onBackClick() {
        // Sends the back event, then follows the same JavaScript-confirmed back flow.
        AnalyticsTracker.create("", "", false).eventDetail("")
                .objectType(EventObjectType.C01)
                .build().send();
        onBackPressed();
    }

    public void toggleCollect() {
        // The request asks for the opposite of the current state; the local flag, button and
        // broadcast change only on success, so a failed request leaves the state as it was.
        new ServiceCollectTask(new AbsProCallback<ReturnBean>() {
            @Override
            public void onSuccess(ReturnBean returnBean) {
                serviceCollected = !serviceCollected;
                collectButton.setSelected(serviceCollected);
                collectButton.setText(serviceCollected? "" : "");
                LocalBroadcastManager.getInstance(BrowserActivity.this).sendBroadcast(new Intent("action_collect_service"));
            }

            @Override
            public void onError(String errorMsg, int serverCode) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ZBToast.showShort(DisplayUtils.getContext(), errorMsg);
                }
            }
        }).setTag(this)
                .exe(serviceAreaId, serviceId, !serviceCollected);
        // The event is chosen from the state before the toggle and is sent right away, without
        // waiting for the request result.
        if (!serviceCollected) {
            AnalyticsTracker.create("", "", false).eventDetail("")
                    .url(dataUrl)
                    .location("")
                    .serviceId(String.valueOf(serviceId))
                    .serviceName(serviceName)
                    .build().send();
        } else {
            AnalyticsTracker.create("", "", false).eventDetail("")
                    .url(dataUrl)
                    .location("")
                    .serviceId(String.valueOf(serviceId))
                    .serviceName(serviceName)
                    .build().send();
        }
    }

    public void shareLink() {
        String title = getTitleText();
        AnalyticsTracker.create("", "", false).eventDetail("")
                .objectType(EventObjectType.C01)
                .build().send();

        ShareAnalytic shareAnalytic = ShareAnalytic.create("")
                .objectType("").build();

        UmengShareBean share = UmengShareBean.getInstance();
        // Page-supplied share data wins when present, with the bar title used if the page gave
        // none; otherwise the bar title and the opened url are shared.
        if (shareBean != null && jsBridge != null) {
            share.setSingle(false)
                    .setAnalytic(shareAnalytic)
                    .setCustomShareMediaType(CUSTOM_SHARE_MEDIA.COPY_LINK)
                    .setJsCallback(jsBridge.getJSCallback())
                    .setResultCallback(shareBean.getResultCallback())
                    .setTitle(TextUtils.isEmpty(shareBean.getTitle()) ? title : shareBean.getTitle())
                    .setTextContent(shareBean.getTextContent())
                    .setImgUri(shareBean.getImgUri())
                    .setTargetUrl(shareBean.getTargetUrl())
                    .setPicShare(shareBean.isPicShare());

        } else {
            share.setSingle(false)
                    .setAnalytic(shareAnalytic)
                    .setCustomShareMediaType(CUSTOM_SHARE_MEDIA.COPY_LINK)
                    .setTitle(title)
                    .setTargetUrl(dataUrl);
        }
        // The copy-link action copies dataUrl, the url the activity was opened with, not the
        // page's current url.
        UmengShareUtils.getInstance().startShare(share, (media, baseShareData) -> UmengShareUtils.copyLink(dataUrl));
    }

    public void showTitle(String title, String linkTitle) {
        // A non-null linkTitle always wins over the given title.
        titleView.setText(linkTitle != null ? linkTitle : title);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps are ignored so that one tap triggers only one share, back, close or
        // collect request.
        if (ClickUtils.isDoubleClick()) return;
        if (v.getId() == R.id.iv_red_share) {
            shareLink();
        } else if (v.getId() == R.id.iv_red_back) {
            onBackClick();
        } else if (v.getId() == R.id.iv_close) {
            confirmClose(true);
        } else if (v.getId() == R.id.tv_collect) {
            toggleCollect();
        }
    }
}
