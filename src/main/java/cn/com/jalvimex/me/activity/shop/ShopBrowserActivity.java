/*
 * Shows a score-shop web page in a WebView and links that page to native screens. The start URL
 * comes from the "data" extra or the intent's data URI, and a redirect target is taken from it for
 * later auto-login. The WebView strategy intercepts marker URLs to open native pages, open nested
 * shop screens or close every shop screen. A JavaScript object named "duiba_app" lets the page
 * start login and copy coupon codes. A local broadcast receiver ties the open shop screens
 * together: "action_finish" closes each one, and "user_login" makes each one fetch a fresh
 * logged-in URL from the same endpoint DuiBaActivity uses and reload.
 */
package cn.com.jalvimex.me.activity.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.nav.LinkControl;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.ScoreShopResponse;
import cn.com.jalvimex.me.databinding.ModuleMeActivityShopBrowserBinding;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.common.bridge.bean.JSShareBean;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import kotlin.Unit;

public class ShopBrowserActivity extends LifecycleActivity implements View.OnClickListener, MakeLogin {
    /**
     * The URL being shown. startAutoLogin replaces it with the URL returned by the server.
     */
    public String url;
    public BroadcastReceiver finishReceiver;
    public ModuleMeActivityShopBrowserBinding binding;
    public TMStrategy strategy;
    public TMJSBridge jsBridge;
    /**
     * Equals url unless url contains "autologin" anywhere. Then it becomes that URL's "redirect"
     * query value, or null if the parameter is absent. A null or empty value makes onResume reload
     * the page every time.
     */
    public String redirectUrl;
    public String[] shareArgs;
    public JSShareBean<?> shareBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleMeActivityShopBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before initView, because initView loads url into the WebView.
        initArgs();
        initView();
        registerLoginReceiver();
    }

    private void initArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("data");
            if (TextUtils.isEmpty(url)) {
                if (getIntent().getData() != null) {
                    Uri uri = getIntent().getData();
                    url = uri.toString();
                }
            }

            redirectUrl = url;
            // A plain substring test, so "autologin" in the path, the host or a query value all
            // trigger the redirect lookup.
            if (!TextUtils.isEmpty(url) && url.contains("autologin")) {
                Uri parse = Uri.parse(url);
                redirectUrl = parse.getQueryParameter("redirect");
            }
        }
    }

    private void initView() {
        binding.ivRedBack.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        strategy = new TMStrategy(binding.webView) {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                binding.loadPlaceholder.hide();
                // The close button appears only when the WebView has history to go back through.
                // The back button already handles the other case.
                binding.ivClose.setVisibility(binding.webView.canGoBack() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                // The isLoading check hides the placeholder only while it shows loading, so an
                // error view set by onReceivedError stays visible here.
                if (newProgress == 100) {
                    if (binding.loadPlaceholder.isLoading()) {
                        binding.loadPlaceholder.hide();
                    }
                }
            }

            @Override
            public void onReceivedError(int errorCode, @Nullable String description) {
                binding.loadPlaceholder.showError();
            }

            @Override
            public void setReceivedTitle(String title) {
                super.setReceivedTitle(title);
                binding.tvRedTitle.setText(title);
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // Checks run in order and the first match wins. A native-page link is routed
                // before any of the substring markers are tested.
                if (LinkControl.getInstance(ShopBrowserActivity.this).isJumpToNativePage(Uri.parse(url))) {
                    Nav.with(ShopBrowserActivity.this).to(url);
                    return true;
                } else if (url.contains("zjxw_js_showTaskList")) {
                    if (UserBiz.get().isLoginUser()) {
                        Nav.with(ShopBrowserActivity.this).to(getString(R.string.router_path_native_center_score));
                    } else {
                        ZBToast.showShortTextToast(ShopBrowserActivity.this, "请先登录");
                    }
                    return true;
                } else if (url.contains("dbnewopen")) {
                    // Removes every occurrence of the marker and opens the rest in a new shop
                    // screen through the same route DuiBaActivity uses. The marker has no regex
                    // metacharacters, so replaceAll acts as a literal replace.
                    String targetUrl = url.replaceAll("dbnewopen", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("data", targetUrl);
                    Nav.with(ShopBrowserActivity.this).setExtras(bundle).
                            to(getString(R.string.router_path_user_center_score_real_shop));
                    return true;
                } else if (url.contains("dbbackroot")) {
                    //关闭所有商城页面后跳转
                    LocalBroadcastManager.getInstance(ShopBrowserActivity.this).sendBroadcast(new Intent("action_finish"));
                    // LocalBroadcastManager.sendBroadcast delivers asynchronously on the main
                    // thread, so this navigation starts before the other shop screens receive
                    // "action_finish". This screen also receives the broadcast, but it finishes
                    // itself directly.
                    Nav.with(ShopBrowserActivity.this).to(url);
                    ShopBrowserActivity.this.finish();
                    return true;
                }
                return super.shouldOverrideUrlLoading(url);
            }
        };
        jsBridge = new TMJSBridge(binding.webView) {
            @Override
            public void updateAppShareData(JSShareBean shareBean) {
            }
        };
        // The bridge, the strategy and the "duiba_app" interface are attached before loadUrl, so
        // the first page already sees them.
        binding.webView.setJSBridge(jsBridge);
        binding.webView.setStrategy(strategy);
        binding.webView.addJavascriptInterface(new ShopJavaScriptObject(), "duiba_app");
        binding.webView.loadUrl(url);

        // Shows the loading state again before reloading. The lambda returns Unit because the
        // listener is a Kotlin function type.
        binding.loadPlaceholder.setOnRetryClickListener(() -> {
            binding.loadPlaceholder.showLoading();
            binding.webView.reload();
            return Unit.INSTANCE;
        });
    }

    private void registerLoginReceiver() {
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) return;
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) return;
                switch (action) {
                    // Every shop screen still registered at that moment receives this action, so
                    // one "dbbackroot" URL closes all of them.
                    case "action_finish":
                        finish();
                        break;
                    case "user_login":
                        // Auto-login runs only if the user really is logged in when the broadcast
                        // arrives. It reuses the redirect taken in initArgs.
                        if (UserBiz.get().isLoginUser()) {
                            startAutoLogin(redirectUrl);
                        }
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_finish");
        filter.addAction("user_login");
        // Registration is local to the app process and is undone in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
    }

    @Nullable
    public String getTitleText() {
        // Returns null only if the title view yields no text. An empty title comes back as an
        // empty string.
        return binding.tvRedTitle.getText() != null ? binding.tvRedTitle.getText().toString() : null;
    }

    public void setShareArgs(String[] shareArgs) {
    }

    public void onShareClick() {
    }

    public void onBackButtonClick() {
        // Reports the back click to analytics before the back handling, so the event is sent even
        // when the WebView only steps back a page.
        Analytics.createBuilderWithPageAndTrack("800001", "外链页", false)
                .eventName("点击返回")
                .eventObjectType(EventObjectType.C01.getCode())
                .build().report();
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped before any button is handled.
        if (ClickTracker.isFastClick()) return;
        if (v == binding.ivRedShare) {
            onShareClick();
        } else if (v == binding.ivRedBack) {
            onBackButtonClick();
        } else if (v == binding.ivClose) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is used up before the activity itself is closed.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
        // With no redirect target, the page is reloaded on each return to the screen, and also on
        // the first resume right after onCreate.
        if (TextUtils.isEmpty(redirectUrl)) {
            // 无重定向地址时刷新页面
            binding.webView.reload();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the WebView is destroyed, so a late broadcast cannot
        // reach a dead page.
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }

        binding.webView.destroy();
        super.onDestroy();
    }

    /**
     * Requests a logged-in shop URL for redirectUrl and loads it in place, also storing it in url.
     * On failure, only error code 50002 is shown to the user: a dialog with the server's message
     * and a single close button. Other codes go only to the base callback's onError.
     */
    public final void startAutoLogin(String redirectUrl) {
        new APIGetTask(new APIExpandCallBack<ScoreShopResponse>() {
            @Override
            public void onSuccess(ScoreShopResponse data) {
                if (!UIExtKt.isActivityAlive(ShopBrowserActivity.this)) {
                    return;
                }
                url = data.url;
                binding.webView.loadUrl(url);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                if (!UIExtKt.isActivityAlive(ShopBrowserActivity.this)) {
                    return;
                }
                if (code == 50002) {
                    new ZBDialog.Builder(ShopBrowserActivity.this)
                            .setTitle("提示")
                            .setMessage(error)
                            .setLeftVisible(false)
                            .setRightText("关闭")
                            .create().show();
                }
            }
        }) {
            @Override
            public String getApi() {
                return "/api/duiba/score_mall_login";
            }

            @Override
            public void onSetupParams(@Nullable Object... params) {
                if (params == null) {
                    return;
                }
                if (params.length == 0) {
                    return;
                }
                if (params[0] != null) {
                    put("redirect", params[0]);
                }
            }
        }.exe(redirectUrl);
    }

    /**
     * Exposed to page scripts as "duiba_app". Only the methods annotated with JavascriptInterface
     * can be called from JavaScript.
     */
    public class ShopJavaScriptObject {

        /**
         * 跳转登录
         */
        @JavascriptInterface
        public void login() {
            // Opens the native login route. This screen stays open underneath it.
            Nav.with(ShopBrowserActivity.this).to(getString(R.string.router_path_login));
        }

        /**
         * 复制券码
         */
        @JavascriptInterface
        public void copyCode(String code) {
            // Copies the code the page passes in, then confirms with a toast.
            AppUtils.copyToClipboard(ShopBrowserActivity.this, code);
            ZBToast.showShortTextToast(ShopBrowserActivity.this, "复制券码成功!");
        }

        /**
         * 分享
         */
        @JavascriptInterface
        public void onShare(String params) {
        }

        /**
         * Four entries. Only the third is non-empty: the app name followed by the fixed score-mall
         * suffix.
         */
        public final String[] titles = new String[]{
                "",
                "",
                String.format("%s积分商城", getString(R.string.app_name)),
                ""
        };
    }
}
