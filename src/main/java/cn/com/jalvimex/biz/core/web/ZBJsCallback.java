/*
 * Implements every page callback by building a "javascript:" URL that calls the same-named
 * function in the page and loading it into the wrapped CommonWebView. Each method posts the load
 * to the view's UI thread, so callers may invoke it from any thread. The built string is fixed
 * before posting, so later changes to the caller's data do not affect it. The values go into the
 * call as single-quoted string arguments; booleans become the text 'true' or 'false', not
 * JavaScript booleans.
 */
package cn.com.jalvimex.biz.core.web;

import com.common.bridge.widget.CommonWebView;

import org.json.JSONArray;

import java.util.Arrays;

public class ZBJsCallback implements WebJsCallBack {

    private CommonWebView mWebView;

    public ZBJsCallback(CommonWebView webView) {
        mWebView = webView;
    }

    /**
     * Makes text usable inside a quoted JavaScript string literal, for example a'b becomes a\'b
     * and a line break becomes \n. Null returns the four letters null, which the callers' quotes
     * turn into the string 'null', not a JavaScript null.
     */
    private static String escapeJs(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // Writes % as the hex escape \x25, so the URL text holds no raw percent sign while
                // the JavaScript string still reads as %.
                case '%': sb.append("\\x25"); break;
                // U+2028 and U+2029 end lines in older JavaScript, so they are written as escapes
                // to keep the literal on one line.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void callback_zjxw_js_bindmobile(String result) {
        String sql = "javascript:callback_zjxw_js_bindmobile('" + result + "')";
        // View.post queues the load on the UI thread, where WebView calls must run.
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_fileUpload(String folderId, String resultData) {

        // Arguments arrive in the page in the order folderId, then resultData.
        String sql = "javascript:callback_zjxw_js_fileUpload" + "('" + folderId + "', '" + resultData + "'" + ")";

        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_follow(String follow) {
        String sql = "javascript:callback_zjxw_js_follow('" + follow + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_getDeviceId(String type, String imei, String mac) {
        String sql = "javascript:callback_zjxw_js_getDeviceId('" + type + "','" + imei + "','" + mac + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_getKeyValue(String value) {
        String sql = "javascript:callback_zjxw_js_getKeyValue('" + value + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_getLocationInfo(String info) {
        String sql = "javascript:callback_zjxw_js_getLocationInfo('" + info + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_getRealAccountId(String result) {
        String sql = "javascript:callback_zjxw_js_getRealAccountId('" + result + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_getRealLoginName(String result) {
        String sql = "javascript:callback_zjxw_js_getRealLoginName('" + result + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_getRealSessionId(String result) {
        String sql = "javascript:callback_zjxw_js_getRealSessionId('" + result + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_getUserInfo(String userInfo) {
        String sql = "javascript:callback_zjxw_js_getUserInfo('" + userInfo + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_inputComment(String comment) {
        // The comment text goes through escapeJs, so quotes, backslashes and line breaks inside it
        // cannot end the string literal early.
        String sql = "javascript:callback_zjxw_js_inputComment('" + escapeJs(comment) + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }


    @Override
    public void callback_zjxw_js_isAppOpenNightTheme(boolean isOpen) {
        // The page receives 'true' or 'false' as a string.
        String sql = "javascript:callback_zjxw_js_isAppOpenNightTheme('" + isOpen + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_isUserBindMobile(boolean result) {
        String sql = "javascript:callback_zjxw_js_isUserBindMobile('" + result + "')";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_isUserRealLogin(boolean callback) {
        String sql = "javascript:callback_zjxw_js_isUserRealLogin('" + callback + "')";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_login(String login) {
        String sql = "javascript:callback_zjxw_js_login('" + login + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_modifyDeliveryAddress(String result, String ID) {
        // The first parameter is passed as the page function's first argument and the second as
        // its second, whatever the parameter names say.
        String sql = "javascript:callback_zjxw_js_modifyDeliveryAddress('" + result + "','" + ID + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_modifyDeliveryName(String result, String ID) {
        String sql = "javascript:callback_zjxw_js_modifyDeliveryName('" + result + "','" + ID + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_modifyMobile(String result) {
        String sql = "javascript:callback_zjxw_js_modifyMobile('" + result + "')";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_reweet(String result) {
        String sql = "javascript:callback_zjxw_js_reweet('" + result + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }


    @Override
    public void callback_zjxw_js_selectImage(String result) {
        String sql = "javascript:callback_zjxw_js_selectImage('" + result + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_showAlert(String result, String imageUrl) {
        String sql = "javascript:callback_zjxw_js_showAlert('" + result + "', '" + imageUrl + "')";
        // Same posting as the other callbacks, written as a block lambda.
        mWebView.post(() -> {
            mWebView.loadUrl(sql);
        });
    }


    @Override
    public void callback_zjxw_js_startRecord(String result) {
        String sql = "javascript:callback_zjxw_js_startRecord('" + result + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_updateShareInfo(String result) {
        String sql = "javascript:callback_zjxw_js_updateShareInfo('" + result + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }

    @Override
    public void callback_zjxw_js_selectImage(String[] image) {
        // The array becomes JSON text such as ["a.jpg","b.jpg"], is escaped to
        // [\"a.jpg\",\"b.jpg\"], and reaches the page as one string the page can parse. image must
        // not be null, because Arrays.asList throws on a null array.
        String sql = "javascript:callback_zjxw_js_selectImage('" + escapeJs(new JSONArray(Arrays.asList(image)).toString()) + "');";
        mWebView.post(() -> mWebView.loadUrl(sql));
    }
}
