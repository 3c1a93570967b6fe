/*
 * Shows shop pages in a web view with its own title bar, back, close and share buttons. onCreate
 * must bind the views, resolve the URL and then set up the web view, because setupWebView loads
 * dataUrl into the bound webView. The URL comes from saved state, then the "data" extra, then the
 * intent's data URI. For autologin URLs the redirect target is kept, and a local login broadcast
 * uses it to fetch a fresh shop URL. The page talks back through the "duiba_app" JavaScript object
 * to copy codes, ask for login and supply share fields. The share button then chooses among bridge
 * share data, those fields and the current URL.
 */
package cn.com.jalvimex.me.shop;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.web.IExternalLink;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.me.R;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.analytics.EventObjectType;

import com.common.bridge.widget.CommonWebView;
import com.common.port.OnPageOverrideUrlLoadingListener;
import com.selrovel.core.pref.PreferenceHelper;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.utils.DisplayUtils;

public class ShopBrowserActivity extends DailyActivity implements OnPageOverrideUrlLoadingListener, IExternalLink, View.OnClickListener, MakeLogin {

    /**
     * Built in setupWebView and handed to the web view; its overrides update the title, the share
     * button and the close button.
     */
    public ShopWebStrategy webStrategy;
    protected CommonWebView webView;
    protected TextView titleView;
    protected ImageView shareButton;
    protected ImageView backButton, closeButton;
    /**
     * The URL in use: set by initUrl, replaced by each successful login reply, returned by getUrl
     * and saved under "data".
     */
    private String dataUrl;
    /**
     * Equals dataUrl, except for autologin URLs where it holds that URL's redirect parameter; it
     * is re-sent on login and, when empty, makes onResume reload.
     */
    private String redirectUrl;
    private TMJSBridge jsBridge;
    private BroadcastReceiver loginReceiver;
    /**
     * Share fields from the page in the order target URL, image, title and text; share uses them
     * only with more than three entries.
     */
    private String[] shareParams;
    /**
     * Share data from the page through the strategy; when set, it takes precedence in share.
     */
    private UmengShareBean shareBean;

    @Override
    public boolean isShowTopBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.getInstance().apply(this);
        setContentView(R.layout.activity_shop_browser);
        initView();
        initUrl(savedInstanceState);
        setupWebView();
        registerLoginReceiver();
    }

    private void initUrl(Bundle savedInstanceState) {
        // Saved state comes first, so a recreated screen reopens the URL it last held, including
        // one received from a login reply.
        if (savedInstanceState != null) {
            dataUrl = savedInstanceState.getString("data");
        }

        if (TextUtils.isEmpty(dataUrl)) {
            Intent intent = getIntent();

            if (intent != null) {
                dataUrl = intent.getStringExtra("data");

                // With no "data" extra, a deep link's whole URI is used as the URL.
                if (TextUtils.isEmpty(dataUrl)) {
                    Uri uri = getIntent().getData();
                    if (uri != null) {
                        dataUrl = uri.toString();
                    }
                }
            }
        }
        redirectUrl = dataUrl;
        if (!TextUtils.isEmpty(dataUrl)) {
            // The match is a plain substring test. A URL containing autologin with query
            // redirect=P gives redirectUrl P; without that parameter getQueryParameter returns
            // null, so redirectUrl becomes null.
            if (dataUrl.contains("autologin")) {
                Uri uri = Uri.parse(dataUrl);
                redirectUrl = uri.getQueryParameter("redirect");
            }
        }
    }

    private void registerLoginReceiver() {
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts with no intent or no action are ignored.
                if (intent == null) return;
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case "cn.zjol.action.USER_LOGIN":
                        // Only a real logged-in state triggers a new login request for the
                        // redirect target, whose reply reloads the page.
                        if (UserBiz.get().isLoginUser()) {
                            loginAndLoad(redirectUrl);
                        }
                        break;
                    // Any local sender of "action_finish" closes this screen.
                    case "action_finish":
                        ShopBrowserActivity.this.finish();
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_finish");
        filter.addAction("cn.zjol.action.USER_LOGIN");
        // Registered with the local broadcast manager only; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
    }

    /**
     * The parameter shadows the field; callers pass redirectUrl, which is sent as the "redirect"
     * query value.
     */
    private void loginAndLoad(String redirectUrl) {
        new APIGetTask<ScoreShopResponse.DataBean>(new APICallBack<ScoreShopResponse.DataBean>() {
            @Override
            public void onSuccess(ScoreShopResponse.DataBean data) {
                // Storing the reply URL keeps getUrl and the saved state in step with what is
                // loaded.
                dataUrl = data.url;
                webView.loadUrl(dataUrl);
            }

            @Override
            public void onError(String errorReason, int errorCode) {
                super.onError(errorReason, errorCode);
                // Only error code 50002 gets a dialog showing the server's reason; other errors
                // get just the default handling from super.
                if (errorCode == 50002) {
                    ZBDialog dialog = new ZBDialog(ShopBrowserActivity.this);
                    dialog.setBuilder(new ZBDialog.Builder()
                            .setTitle("")
                            .setMessage(errorReason)
                            .setLeftVisible(false)
                            .setRightText(""));
                    dialog.show();
                }
            }
        }) {
            @Override
            public void onSetupParams(Object... args) {
                put("redirect", args[0]);
            }

            @Override
            public String getApi() {
                return "/api/duiba/score_mall_login";
            }
        }.setTag(this).exe(redirectUrl);
    }

    private void initView() {
        webView = (CommonWebView) findViewById(R.id.web_view);
        titleView = (TextView) findViewById(R.id.tv_red_title);
        shareButton = (ImageView) findViewById(R.id.iv_red_share);
        backButton = (ImageView) findViewById(R.id.iv_red_back);
        closeButton = findViewById(R.id.iv_close);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


    /**
     * Returns null when the title view has no text; share then falls back to a formatted app name.
     */
    public String getTitleText() {
        return titleView.getText() != null ? titleView.getText().toString() : null;
    }

    public void setupWebView() {
        webStrategy = new ShopWebStrategy(this, webView) {
            /**
             * 页面加载完成时调用
             */
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                // After each page load, this script reads the content of the page's
                // duiba-share-url meta tag and passes it to duiba_app.onShare; onShare is reached
                // only when the page has that tag.
                webView.loadUrl("javascript:window.duiba_app.onShare(document.querySelector('meta[name=\"duiba-share-url\"]').getAttribute('content'));");
                // The close button appears only when there is history to go back through, since
                // the back button already exits otherwise.
                closeButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void setReceivedTitle(String title) {
                super.setReceivedTitle(title);
                // The shown title is also the fallback share title read through getTitleText.
                titleView.setText(title);
            }

            /**
             * 表明当前页面有分享数据，显示分享按钮
             */
            @Override
            public void updateAppShareData(UmengShareBean shareBean) {
                super.updateAppShareData(shareBean);
                ShopBrowserActivity.this.shareBean = shareBean;
                shareButton.setVisibility(View.VISIBLE);
            }
        };
        jsBridge = new TMJSBridge(webView);
        webView.setJSBridge(jsBridge);
        webView.setStrategy(webStrategy);
        // The name "duiba_app" must match the object used by the script injected in
        // onPageFinished.
        webView.addJavascriptInterface(new DuibaJsBridge(), "duiba_app");
        // dataUrl must already be resolved by initUrl; onCreate calls that first.
        webView.loadUrl(dataUrl);
    }

    protected void setShareParams(String[] args) {
        shareParams = args;
        // Four fields are needed. DuibaJsBridge always passes its four-entry array, so a call from
        // the page always shows the button.
        boolean showShareButton = shareParams != null && shareParams.length > 3;
        shareButton.setVisibility(showShareButton ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 返回键的点击事件
     */
    public void onBackButtonClick() {
        // Sends an analytics click event before the usual back handling.
        AnalyticsTracker.create("", "", false)
                .setPageType("")
                .setObjectType(EventObjectType.C01)
                .build()
                .send();
        onBackPressed();
    }

    /**
     * 分享按钮的点击事件
     */
    public void share() {
        String title = getTitleText();
        // With no page title, a title formatted from the app name is used.
        if (TextUtils.isEmpty(title))
            title = String.format("", getString(R.string.app_name));
        // Bridge share data takes priority and needs the JS bridge for its callback. Page fields
        // come next. The plain current URL is the last resort.
        if (shareBean != null && jsBridge != null) {
            UmengShareUtils.getInstance().startShare(UmengShareBean.getInstance()
                    .setSingle(false)
                    .setJsCallback(jsBridge.getJSCallback())
                    .setResultCallback(shareBean.getResultCallback())
                    .setPicShare(shareBean.isPicShare())
                    .setImgUri(shareBean.getImgUri())
                    .setTitle(!TextUtils.isEmpty(shareBean.getTitle()) ? shareBean.getTitle() : title)
                    .setTextContent(shareBean.getTextContent())
                    .setTargetUrl(shareBean.getTargetUrl()));
        } else if (shareParams != null && shareParams.length > 3) {
            UmengShareUtils.getInstance().startShare(UmengShareBean.getInstance()
                    .setSingle(false)
                    .setTargetUrl(shareParams[0])
                    .setImgUri(shareParams[1])
                    .setTitle(!TextUtils.isEmpty(shareParams[2]) ? shareParams[2] : title)
                    .setTextContent(shareParams[3]));
        } else {
            String webUrl = webView.getUrl();
            // With no current URL there is nothing to share, so the tap does nothing.
            if (TextUtils.isEmpty(webUrl)) return;
            UmengShareUtils.getInstance()
                    .startShare(UmengShareBean.getInstance()
                            .setSingle(false)
                            .setTitle(title)
                            .setTargetUrl(webUrl));
        }
    }

    @Override
    public String getUrl() {
        return dataUrl;
    }

    @Override
    public void onBackPressed() {
        // Back walks the web view's history first and closes the screen only when none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the last one are dropped, so one tap cannot share or
        // close twice.
        if (ClickUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.iv_red_share) {//分享

            share();

        } else if (id == R.id.iv_red_back) {//返回键
            onBackButtonClick();
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    private class DuibaJsBridge {

        /**
         * Entries replace these defaults one by one and persist across pages, so a field a later
         * page omits keeps its earlier value.
         */
        private String[] shareArgs = new String[]{"", "", String.format("", getString(R.string.app_name)), ""};

        @JavascriptInterface
        public void copyCode(String code) {
            ClipboardManager clipboard = (ClipboardManager) ShopBrowserActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
            // The code is put on the clipboard as unlabelled plain text, and a toast confirms the
            // copy.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, code));
            ZBToast.showShort(DisplayUtils.getContext(), "复制券码成功!");
        }

        @JavascriptInterface
        public void login() {
            // Opens the login route; a completed login then arrives as the USER_LOGIN broadcast,
            // which reloads the shop via loginAndLoad.
            Nav.with(ShopBrowserActivity.this).toPath(DisplayUtils.getString(R.string.router_path_login));
        }

        @JavascriptInterface
        public void onShare(String urlWithShareParams) {
            if (TextUtils.isEmpty(urlWithShareParams)) return;
            // The regex "\\|" splits on a literal pipe. For example, "u|img|null|txt" gives four
            // parts; "null" at index 2 is skipped, so the title keeps its previous value.
            String[] strings = TextUtils.split(urlWithShareParams, "\\|");
            if (strings == null || strings.length <= 0) return;
            // Parts beyond the fourth are ignored, and empty parts leave the earlier entry in
            // place.
            for (int i = 0; i < strings.length && i < shareArgs.length; i++) {
                if (!TextUtils.isEmpty(strings[i]) && !TextUtils.equals("null", strings[i])) {
                    shareArgs[i] = strings[i];
                }
            }
            // JavaScript interface calls arrive off the UI thread, so the button update is posted
            // to it. The same array object becomes shareParams, so later calls change it in place.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    outerActivity().setShareParams(shareArgs);
                }
            });
        }

        final ShopBrowserActivity outerActivity() {
            return ShopBrowserActivity.this;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // An empty redirect target makes every resume reload the current page.
        if (TextUtils.isEmpty(redirectUrl)) {
            webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored share bean so it does not outlive this screen.
        PreferenceHelper.getInstance().remove("zjxw_js_share_bean");
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        }
        webView.setVisibility(View.GONE);
        // The web view is hidden and detached from its parent before its children are removed and
        // it is destroyed.
        if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "data", the key initUrl checks first on recreation.
        if (!TextUtils.isEmpty(dataUrl)) {
            outState.putString("data", dataUrl);
        }
    }
}
