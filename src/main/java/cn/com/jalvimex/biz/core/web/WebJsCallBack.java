/*
 * Declares one callback per JavaScript function that native code answers after a page calls into
 * Android. An implementation receives the native result and hands it back to the page under the
 * same function name; some callbacks take two or three values, some take booleans, and image
 * selection has single-string and string-array forms.
 */
package cn.com.jalvimex.biz.core.web;

/**
 * JS调用Android方法后的回调
 */
public interface WebJsCallBack {

    void callback_zjxw_js_follow(String msg);

    void callback_zjxw_js_login(String msg);

    void callback_zjxw_js_fileUpload(String folderId, String resultData);

    /**
     * The night-theme flag is passed as a boolean; the shown implementation sends it to the page
     * as the quoted text 'true' or 'false'.
     */
    void callback_zjxw_js_isAppOpenNightTheme(boolean isNight);

    void callback_zjxw_js_getUserInfo(String user);

    void callback_zjxw_js_isUserRealLogin(boolean realLogin);

    void callback_zjxw_js_getRealSessionId(String sessionId);

    void callback_zjxw_js_getRealAccountId(String accountId);

    void callback_zjxw_js_updateShareInfo(String shareInfo);

    void callback_zjxw_js_selectImage(String data);

    /**
     * Overload for several images; the shown implementation sends them to the page as a JSON array
     * string.
     */
    void callback_zjxw_js_selectImage(String[] images);

    void callback_zjxw_js_getRealLoginName(String loginName);

    void callback_zjxw_js_modifyDeliveryAddress(String key, String resultData);

    void callback_zjxw_js_modifyDeliveryName(String key, String resultData);

    void callback_zjxw_js_modifyMobile(String mobile);

    void callback_zjxw_js_startRecord(String data);

    void callback_zjxw_js_isUserBindMobile(boolean isBindMobile);

    void callback_zjxw_js_bindmobile(String mobile);

    void callback_zjxw_js_reweet(String data);

    void callback_zjxw_js_inputComment(String data);

    void callback_zjxw_js_showAlert(String data, String resultData);

    void callback_zjxw_js_getKeyValue(String data);

    void callback_zjxw_js_getLocationInfo(String data);

    /**
     * The three device values are delivered together in one call, in the order type, imei, mac.
     */
    void callback_zjxw_js_getDeviceId(String type, String imei, String mac);
}
