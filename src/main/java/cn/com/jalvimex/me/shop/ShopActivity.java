/*
 * Hosts the points-mall web page and routes its navigation and script calls into the app. onCreate
 * takes the start URL from the "data" extra, unwrapping the redirect parameter of an autologin
 * URL, and keeps it in currentUrl. A later login broadcast asks the server for an auto-login URL
 * and loads it. ShopWebViewClient decides for each URL whether the app router, an external-app
 * check, the WebView or the marker handling takes it, and JsBridge gives page script share, copy
 * and login actions. Instances coordinate through the local ACTION_FINISH broadcast, which only
 * paused instances listen for.
 */
package cn.com.jalvimex.me.shop;

import android.app.AlertDialog;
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
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.UrlCheckBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.task.UrlCheckTask;
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.me.R;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selrovel.core.utils.AppUtils;

/**
 * 商城页面
 */
public class ShopActivity extends ShopBrowserActivity {

    public static final String ACTION_FINISH = "action_finish";
    /**
     * loginReceiver stays registered from onCreate to onDestroy. finishReceiver is registered only
     * between onPause and onResume, so the instance in front never finishes on its own broadcast.
     */
    private BroadcastReceiver loginReceiver, finishReceiver;
    /**
     * The shop page URL, written in onCreate and by fetchAutoLoginUrl. It is the redirect for
     * auto-login and is compared against navigations in ShopWebViewClient.
     */
    private String currentUrl;

    /**
     * Returns true when the URL carries one of three markers and has been fully handled here;
     * false lets the WebView continue. The marker checks are plain substring tests, run in the
     * order shown.
     */
    private boolean handleInternalUrl(String url) {
        if (url.contains("zjxw_js_showTaskList")) {  //任务中心
            if (UserBiz.get().isLoginUser()) {  //已登录
                Nav.with(getActivity()).toPath("/user/center/score");
            } else {  //未登录
                ZBToast.showByType(AppUtils.getContext(), "请先登录", 0);
            }
            return true;
        }

        if (url.contains("dbnewopen")) {  //新页面打开
            // Every occurrence of the marker is removed, and the rest becomes the URL for the new
            // shop page.
            String redirect = url.replaceAll("dbnewopen", "");
            Bundle bundle = new Bundle();
            bundle.putString("data", redirect);
            Nav.with(getActivity()).setExtras(bundle).toPath("/user/center/score/real/shop");
            // If the new URL contains currentUrl's redirect parameter, this page is left behind.
            // For example, with currentUrl holding redirect=/mall/item and a new URL containing
            // /mall/item, this activity finishes after opening the new page.
            if (!TextUtils.isEmpty(currentUrl)) {
                String targetUrl = Uri.parse(currentUrl).getQueryParameter("redirect");
                if (!TextUtils.isEmpty(targetUrl) && redirect.contains(targetUrl)) {
                    finish();
                }
            }
            return true;
        }

        if (url.contains("dbbackroot")) {   //返回首页
            // Sent before finishing so that any paused shop instances, which have finishReceiver
            // registered, close too before navigating away.
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(ACTION_FINISH));
            Nav.with(getActivity()).to(url);
            finish();
            return true;
        }

        return false;
    }

    /**
     * Plain http and https URLs return false for the WebView to handle. Any other scheme,
     * including an unparsable one, is checked on the server asynchronously, and true is returned
     * at once so the WebView does not load it.
     */
    private boolean handleCustomScheme(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null && (TextUtils.equals(uri.getScheme(), "http") || TextUtils.equals(uri.getScheme(), "https"))) {
            return false;
        }
        new UrlCheckTask(new UrlCheckCallBack(this, url)).exe(url);
        return true;
    }

    /**
     * Result handler for the server URL check; it opens the URL only in the cases below.
     */
    private class UrlCheckCallBack extends APIExpandCallBack<UrlCheckBean> {
        private final Context context;
        private final String url;

        public UrlCheckCallBack(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onError(String error, int errorCode) {
            // When the check fails, the URL still opens if its scheme is in openThirdPartyApp's
            // list.
            super.onError(error, errorCode);
            try {
                openThirdPartyApp(context, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(UrlCheckBean urlCheckBean) {
            try {
                String allow_jump = urlCheckBean.getAllow_jump();
                // Only "true" and "not_exist" act; any other value does nothing. A null value
                // throws NullPointerException from the switch, which the catch absorbs.
                switch (allow_jump) {
                    case "true":
                        Nav.with(context).allowJumpThirdApp().to(url);
                        break;
                    case "not_exist":
                        openThirdPartyApp(context, url);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isAppControlUrl(String url) {
        // Any of these substrings sends the URL straight to the app router, ahead of every other
        // check in shouldOverrideUrlLoading.
        return !TextUtils.isEmpty(url) && (url.contains("app_control") || url.contains("app_jump") || url.contains("zjxw_control") || url.contains("external_link=true"));
    }

    /**
     * Opens the URL only for the four listed schemes and ignores all others. A URL without a
     * scheme throws NullPointerException from the switch, and the callers catch it.
     */
    private void openThirdPartyApp(Context context, String url) throws Exception {
        String scheme = Uri.parse(url).getScheme();
        switch (scheme) {
            case "tbmovie":
            case "alipays":
            case "alipay":
            case "weixin":
                Nav.with(context).allowJumpThirdApp().to(url);
                break;
        }
    }

    /**
     * Requests the score mall login endpoint with redirect as its "redirect" parameter. The URL it
     * returns replaces currentUrl and is loaded into the page.
     */
    private void fetchAutoLoginUrl(String redirect) {
        new APIGetTask<ScoreShopResponse.DataBean>(new APICallBack<ScoreShopResponse.DataBean>() {
            @Override
            public void onSuccess(ScoreShopResponse.DataBean data) {
                currentUrl = data.url;
                mWebView.loadUrl(currentUrl);
            }

            @Override
            public void onError(String error, int errorCode) {
                super.onError(error, errorCode);
                // Only error code 50002 shows the server's message in a dialog; other errors get
                // only the base handling.
                if (errorCode == 50002) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage(error).setPositiveButton("关闭", null).show();
                }
            }
        }) {
            @Override
            public void onSetupParams(Object... params) {
                // params[0] is the redirect string passed to exe below.
                put("redirect", params[0]);
            }

            @Override
            public String getApi() {
                return "/api/duiba/score_mall_login";
            }
        }.exe(redirect);
    }

    private void showInstallAlipayDialog() {
        ZBDialog.Builder alipayBuilder = new ZBDialog.Builder().setLeftText("立即安装").setRightText("取消").setMessage("未检测到支付宝客户端，请安装后重试。").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the left "install" button acts, opening the Alipay download page outside
                // the app. The cancel button just closes the dialog.
                if (v.getId() == R.id.btn_left) {
                    Uri uri = Uri.parse("https://d.alipay.com");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            }
        }).setTitle("提示");
        ZBDialog dialog = new ZBDialog(this);
        dialog.setBuilder(alipayBuilder);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Ignores the broadcast unless a user is now logged in, then reloads the shop
                // through auto-login using the current page as the redirect.
                if (UserBiz.get().isLoginUser()) {
                    fetchAutoLoginUrl(currentUrl);
                }
            }
        };
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Finishes only on the exact ACTION_FINISH action.
                if (ACTION_FINISH.equals(intent.getAction())) {
                    getActivity().finish();
                }
            }
        };

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentUrl = bundle.getString("data");
            // An autologin URL is reduced to its redirect parameter, so currentUrl holds the
            // destination page rather than the login wrapper. It becomes null if that parameter is
            // missing.
            if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("autologin")) {
                currentUrl = Uri.parse(currentUrl).getQueryParameter("redirect");
            }
        }

        // Registered for the whole lifetime, so a login finished on another screen still refreshes
        // this page.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter("cn.zjol.action.USER_LOGIN"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        // Also unregistered here to cover an instance destroyed while paused, when finishReceiver
        // is still registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listens for ACTION_FINISH only while another screen is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no known shop URL the page is reloaded on each return to the foreground.
        if (TextUtils.isEmpty(currentUrl)) {
            mWebView.reload();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }

    private class JsBridge {

        /**
         * Default share fields; index 2 holds the mall title used when the page gives none.
         */
        private String[] shareParts = new String[]{"", "", "天目新闻积分商城", ""};

        @JavascriptInterface
        public void onShare(String shareText) {
            if (!TextUtils.isEmpty(shareText)) {
                // The page sends fields separated by "|". For "a|b|null|d", parts becomes a, b,
                // the default title and d, because empty and "null" fields keep their defaults.
                String[] split = TextUtils.split(shareText, "\\|");
                // The clone keeps the defaults intact across calls.
                final String[] parts = shareParts.clone();
                if (split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        if (!TextUtils.isEmpty(split[i]) && !TextUtils.equals("null", split[i])) {
                            parts[i] = split[i];
                        }
                    }
                    // JavascriptInterface methods are not called on the UI thread, so the share
                    // data is posted to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getShopActivity().T(parts);
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void copyCode(String str) {
            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the given text as plain text with no clip label.
            clip.setPrimaryClip(ClipData.newPlainText(null, str));
            ZBToast.showShort(AppUtils.getContext(), "复制券码成功!");
        }

        @JavascriptInterface
        public void login() {
            // After login completes, loginReceiver reloads the shop.
            Nav.with(getActivity()).toPath("/login");
        }

        final ShopActivity getShopActivity() {
            return ShopActivity.this;
        }
    }

    private class ShopWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            // Reads the page's duiba-share-url meta content and passes it to
            // window.duiba_app.onShare. If the meta tag is absent, the script throws in the page
            // and onShare is not called.
            webView.loadUrl("javascript:window.duiba_app.onShare(document.querySelector('meta[name=\"duiba-share-url\"]').getAttribute('content'));");
            super.onPageFinished(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The order matters. Because handleCustomScheme takes every non-http(s) URL,
            // handleInternalUrl only ever sees http or https URLs.
            if (isAppControlUrl(url)) {
                Nav.with(getActivity()).to(url);
                return true;
            } else if (handleCustomScheme(url)) {
                return true;
            }
            // A navigation to the known shop URL is reloaded explicitly in mWebView instead of
            // being left to the default handling.
            if (TextUtils.equals(currentUrl, url)) {
                mWebView.loadUrl(url);
                return true;
            } else if (handleInternalUrl(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
