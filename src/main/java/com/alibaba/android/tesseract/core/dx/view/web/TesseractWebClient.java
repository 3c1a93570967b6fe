package com.alibaba.android.tesseract.core.dx.view.web;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.tesseract.core.request.LoadingDialog;
import com.alibaba.android.tesseract.core.utils.ConfigUtils;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.RouterUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 控制webview跳转行为
 * 目前支持：通过tesseract相关协议实现native功能，比如toast、人脸认证、显示/隐藏loading等功能
 */
public class TesseractWebClient extends WebViewClient {
    /**
     * Created lazily by the first showLoading and reused afterwards, so it stays bound to the
     * context of that first call.
     */
    private LoadingDialog mLoadingDialog;


    /**
     * 回调h5端
     *
     * @param view
     * @param data
     */
    private void callback(WebView view, JSONObject data) {
        // Wraps the result under "data" as a JSON string so it is escaped once more. For example,
        // data {"success":false} gives {"data":"{\"success\":false}"}. substring(9, length - 2)
        // drops the leading {"data":" (9 characters) and the trailing "}, leaving
        // {\"success\":false}. Placed in double quotes, that is a JavaScript string literal
        // holding the original JSON text.
        JSONObject readyData = new JSONObject();
        readyData.put("data", data.toJSONString());

        String json = readyData.toJSONString();
        String javascript = String.format("javascript:%s", "tesseractCallback(" + "\"" + json.substring(9, json.length() - 2) + "\"" + ")");
        Log.d("tesseractCallback", javascript);
        // The value returned by the page function is ignored.
        view.evaluateJavascript(javascript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                //此处为 js 返回的结果

            }
        });
    }

    private void doFaceAuth(WebView webView) {
        // When no login service is registered this check is skipped, and the user-type check below
        // decides.
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class.getName());
        if (loginService != null) {
            if (!loginService.isLogin()) {
                JSONObject data = new JSONObject();
                data.put("success", false);
                data.put("reason", "not login");

                callback(webView, data);
                return;
            }
        }

        // An empty user type, from an unmapped type code or a missing user service, is reported to
        // the page the same way as being logged out.
        String userType = getUserType();
        if (TextUtils.isEmpty(userType)) {
            JSONObject data = new JSONObject();
            data.put("success", false);
            data.put("reason", "not login");

            callback(webView, data);
            return;
        }

        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("guc-accountSource", "isv");
        extraParams.put("guc-accountType", userType);

        IEPFaceRecognitionFactoryService factoryService = ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());

        // Each of the three outcomes calls callback once. Success carries the bizNo result as
        // passId, while cancel and fail only set success false with a message.
        factoryService.getRecognitionService(getFaceSdkType()).faceRecognition(webView.getContext(), extraParams, new IEPFaceRecognitionCallback() {
            @Override
            public void onCancel(Map<String, String> faceRecognitionResult) {
                JSONObject data = new JSONObject();
                data.put("success", false);
                data.put("message", "cancel");

                callback(webView, data);
                return;
            }

            @Override
            public void onFail(Map<String, String> faceRecognitionResult) {
                JSONObject data = new JSONObject();
                data.put("success", false);
                data.put("message", "认证失败");

                callback(webView, data);
                return;
            }

            @Override
            public void onSuccess(Map<String, String> faceRecognitionResult) {
                JSONObject data = new JSONObject();
                data.put("success", true);
                data.put("message", "");
                data.put("passId", faceRecognitionResult.get("bizNo"));

                callback(webView, data);
                return;
            }
        });
    }

    private String getFaceSdkType() {
        // Boolean.parseBoolean yields true only for the text "true" in any letter case, so a
        // missing or different config value selects ZimRecognition.
        boolean useKexinFaceRecognition = Boolean.parseBoolean(ConfigUtils.getConfig("use_kexin_face_recognition"));
        if (useKexinFaceRecognition) {
            return "CtidRecognition";
        } else {
            return "ZimRecognition";
        }
    }

    /**
     * 自有协议拦截
     *
     * @param view
     * @param url
     */
    private boolean doIntercept(WebView view, String url) {
        // Matching is by prefix, so query parameters and trailing text are allowed. Every
        // recognized prefix returns true, so the WebView does not try to load the custom scheme.
        if (url.startsWith("tesseract://toast")) {
            Uri uri = Uri.parse(url);
            String msg = uri.getQueryParameter("msg");
            if (!TextUtils.isEmpty(msg)) {
                try {
                    // getQueryParameter already decodes once, so this decodes a second time:
                    // msg=a%2520b becomes "a%20b" and then "a b", and a '+' also turns into a
                    // space. A decode error only logs and shows no toast.
                    String realMsg = URLDecoder.decode(msg, "UTF-8");
                    ToastUtil.showToast(realMsg);
                } catch (Exception e) {
                    LogUtils.e("TesseractWebClient", e.getMessage());
                }
            }
            return true;
        } else if (url.startsWith("tesseract://faceAuth")) {
            doFaceAuth(view);
            return true;
        } else if (url.startsWith("tesseract://showLoading")) {
            showLoading(view.getContext());
            return true;
        } else if (url.startsWith("tesseract://hideLoading")) {
            hideLoading();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 隐藏loading
     */
    private void hideLoading() {
        // Does nothing if showLoading never ran; errors are logged rather than thrown.
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } catch (Throwable e) {
            LogUtils.e("TesseractWebClient", e.toString());
        }
    }


    /**
     * 显示loading
     */
    private void showLoading(Context context) {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(context);
            }

            mLoadingDialog.show();
        } catch (Throwable e) {
            LogUtils.e("TesseractWebClient", e.toString());
        }
    }

    /**
     * 为h5同步cookie
     *
     * @param context
     * @param url
     * @param param
     */
    private void syncCookie(Context context, String url, String param) {
        // Each call writes one name=value cookie for the URL with the fixed Domain and Path=/
        // attributes. flush then writes the cookie store to persistent storage right away.
        CookieSyncManager.createInstance(context);//创建CookieSyncManager实例
        CookieManager cookieManager = CookieManager.getInstance(); // CookieManager 实例
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, param + ";Domain=" + "zjzwfw.gov.cn" + ";Path=/");
        cookieManager.flush();
    }

    private String getUserType() {
        IUserManagerService userManagerService = ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        String userType = "";
        if (userManagerService != null) {
            // Codes 1 and 4 map to "person" and 2 maps to "legal"; any other code leaves the empty
            // string.
            int type = userManagerService.getUserInfo().getUserType();
            switch (type){
                case 1:
                case 4:
                    userType = "person";
                    break;
                case 2:
                    userType = "legal";
                    break;
            }
        }
        return userType;
    }

    private boolean isCookieDomainUrl(String url) {
        // Host comparison ignores letter case and accepts the domain itself or any subdomain. A
        // host that only ends with the same letters without the preceding dot does not match, and
        // a URL without a host returns false.
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("zjzwfw.gov.cn") || host.endsWith(".zjzwfw.gov.cn");
    }

    public void setCookieIfNeed(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (!isCookieDomainUrl(url)) {
            return;
        }

        // Without a user service no cookies are written.
        IUserManagerService userManagerService = ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userManagerService == null) {
            return;
        }

        // Three cookies are set: the session id from the user info, the platform, and the account
        // type, which is empty when getUserType finds no mapping.
        syncCookie(context, url, "C_zj_gsid=" + userManagerService.getUserInfo().getPsid());
        syncCookie(context, url, "C_zj_platform=h5");
        syncCookie(context, url, "C_zj_accountType=" + getUserType());
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Returning false lets the WebView load the URL itself; this only happens for a null view
        // or an empty URL.
        if (webview == null || TextUtils.isEmpty(url)) {
            return false;
        }

        if (doIntercept(webview, url)) {
            return true;
        }

        // Any URL that is not a custom command goes to the app router, and returning true stops
        // the WebView from loading it, so in-page links never navigate inside this view.
        RouterUtils.goToUri(webview.getContext(), url, null);
        return true;
    }
}
