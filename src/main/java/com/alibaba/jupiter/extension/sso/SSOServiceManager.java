/*
 * Singleton implementation of the SSO service: it holds URL-prefix rules, decides which web URLs
 * need SSO, and starts the login or account verification flows. init must run first, since it
 * stores the context used to launch activities and loads the rules. It reads them from local
 * config, or from the network with a local fallback when useLocalSSOConfig is false.
 * shouldIntercept and ssoLogin both look up the first rule whose prefix starts the URL and skip
 * URLs that already carry that rule's check parameter. The accountAuth overloads keep the caller's
 * callback in a field, exposed through getAuthCallback.
 */
package com.alibaba.jupiter.extension.sso;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.auth.AuthConfirmActivity;
import com.alibaba.jupiter.extension.sso.bean.ConfigItem;
import com.alibaba.jupiter.extension.tool.FileUtil;
import com.alibaba.jupiter.extension.tool.UserTools;

import java.util.ArrayList;
import java.util.List;

public class SSOServiceManager implements ISSOService {
    /**
     * Rules are kept in config order; lookup returns the first prefix match, so a shorter prefix
     * listed earlier hides longer ones after it.
     */
    List<ConfigItem> mConfigList = new ArrayList<>();
    SSOController mSsoController = new SSOController();
    Context mContext;
    /**
     * Callback of the latest accountAuth call, exposed through getAuthCallback; each new call
     * replaces it.
     */
    IAuthCallback mIAuthCallback;

    private static final String TAG = "SSOServiceManager";
    private String token;
    ISSOAccountProvider ssoAccountProvider;

    public static final SSOServiceManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private SSOServiceManager(){
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once by class initialization.
     */
    public static class SingletonHolder {
        public static final SSOServiceManager INSTANCE = new SSOServiceManager();

        private SingletonHolder() {
        }
    }

    /**
     * Last fallback: loads sso_config.json through FileUtil and uses its data array; a null result
     * or a missing data key leaves the current rules unchanged.
     */
    private void initConfigFromBackupFile() throws CloneNotSupportedException {
        GLog.i(TAG, "initConfigFromBackupFile");
        JSONObject resultObject = FileUtil.loadAssertJsonFile(mContext, "sso_config.json");
        if ( resultObject != null && resultObject.containsKey("data")){
            JSONArray data = resultObject.getJSONArray("data");
            initConfigWithJSONArray(data);
        }
    }

    /**
     * Uses the ssoConfig array of the Jupiter app config, and falls back to the backup file when
     * that config or array is absent.
     */
    private void initConfigFromLocal() throws CloneNotSupportedException {
        Object configObject = AppConfig.getConfig("Jupiter");
        if (configObject == null){
            initConfigFromBackupFile();
        } else {
            JSONArray data = ((JSONObject) configObject).getJSONArray("ssoConfig");
            if (data != null){
                initConfigWithJSONArray(data);
            } else {
                initConfigFromBackupFile();
            }
        }
    }

    /**
     * 收集所有拦截前缀及规则
     */
    private void initConfigWithJSONArray(JSONArray data) throws CloneNotSupportedException {
        if (data == null){
            return;
        }

        // Each load replaces the previous rules rather than adding to them.
        if (mConfigList.size() != 0){
            mConfigList.clear();
        }

        for (int i = 0; i < data.size(); i++) {
            JSONObject jsonObject = data.getJSONObject(i);
            ConfigItem item = new ConfigItem();
            item.urlPrefix = jsonObject.getString("urlPrefix");
            // A clone of the params object is stored, so the rule holds its own object rather than
            // the config's.
            item.params = jsonObject.getJSONObject("params").clone();
            item.checkParamKey = jsonObject.getString("checkParamKey");
            mConfigList.add(item);
        }
        GLog.i(TAG, "mConfigList = " + mConfigList);
    }


    /**
     * Clears all web view cookies, session ones included; any error is only printed.
     */
    private void removeCookies(Context context) {
        try {
            //创建一个可以管理cookie的同步管理器
            CookieSyncManager.createInstance(context);

            CookieManager cookieManager = CookieManager.getInstance();
            //清除所有cookie
            cookieManager.removeAllCookie();
            //清除会话cookie
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the first rule whose prefix starts the URL, or null when none does; url must be
     * non-null.
     */
    private ConfigItem findMatchedConfig(String url){
        ConfigItem matchedConfig = null;

        for (ConfigItem item : mConfigList) {
            if (url.startsWith(item.urlPrefix)){
                matchedConfig = item;
                break;
            }
        }
        return matchedConfig;
    }

    @Override
    public void ssoLogin(String url, String authorizacionLoginKey, ISSOCallback callback) {
        // Without an authorization key the user must be logged in; otherwise 1001 is reported and
        // no request is made.
        if (TextUtils.isEmpty(authorizacionLoginKey) && !UserTools.isLogin()){
            callback.onFail(1001, "请登陆后再尝试！");
            return;
        }
        final ConfigItem matchedConfigItem = findMatchedConfig(url);
        if (shouldIntercept(matchedConfigItem, url)){
            mSsoController.ssoLogin(url, authorizacionLoginKey, matchedConfigItem, callback);
        } else {
            // URLs that need no SSO are handed back unchanged through onSuccess.
            callback.onSuccess(url);
        }
    }

    @Override
    public boolean shouldIntercept(String url){
        if (TextUtils.isEmpty(url)){
            return false;
        }
        return shouldIntercept(findMatchedConfig(url), url);
    }

    private boolean shouldIntercept(ConfigItem matchedConfigItem, String url) {
        // Intercepts only when a rule matched and the URL lacks checkParamKey followed by "=". For
        // example, with key k, p/page?k=1 is left alone while p/page is intercepted.
        return matchedConfigItem != null && !url.contains(matchedConfigItem.checkParamKey + "=");
    }

    /**
     * Clears cookies first, then clears user info if the user manager service is registered.
     */
    public void logout(){
        removeCookies(ApplicationAgent.getApplication());
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userService != null){
            userService.clearUserInfo();
        }
    }

    @Override
    public void init(Context context) throws CloneNotSupportedException {
        mContext = context;

        JSONObject configJson = (JSONObject) AppConfig.getConfig("Jupiter");
        // Local rules are the default: only a Jupiter config with useLocalSSOConfig set to false
        // triggers the network fetch.
        boolean useLocalSSOConfig = configJson == null || configJson.getBooleanValue("useLocalSSOConfig");
        GLog.i(TAG, "useLocalSSOConfig = " + useLocalSSOConfig);

        if (useLocalSSOConfig){
            initConfigFromLocal();
        } else {
            // The fetch is asynchronous, so the rule list stays as before (empty on first init)
            // until a callback runs.
            mSsoController.fetchSsoConfig(new ISSOConfigCallback() {
                @Override
                public void onSuccess(JSONObject result) throws CloneNotSupportedException{
                    try {
                        JSONArray data = result.getJSONArray("data");
                        initConfigWithJSONArray(data);
                    } catch (Exception e){
                        GLog.e(TAG, e.getMessage());
                        // A malformed reply falls back to the local rules, as does a failed fetch
                        // below.
                        initConfigFromLocal();
                    }
                }

                @Override
                public void onFailure(Throwable throwable) throws CloneNotSupportedException {
                    GLog.e(TAG, "fetchSsoConfig onFailure: " + throwable.getMessage());
                    initConfigFromLocal();
                }
            });
        }
    }

    public Context getContext(){
        return mContext;
    }

    @Override
    public void accountAuth(String openId, String params, IAuthCallback iAuthCallback){
        // Delegates with a null txzAppId, which becomes the auth_publickey extra in mode 2.
        accountAuth(openId, params, null, iAuthCallback);
    }

    @Override
    public void accountAuth(String openId, String params, String txzAppId, final IAuthCallback iAuthCallback){
        mIAuthCallback = iAuthCallback;

        Intent intent = new Intent(mContext, AuthConfirmActivity.class);
        // Mode 2 passes the given identity data to the confirm screen and needs both openId and
        // params to be non-empty; otherwise mode 1 is sent alone.
        if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(params)){
            intent.putExtra("auth_mode", "2");
            intent.putExtra("auth_idcard", openId);
            intent.putExtra("auth_name", params);
            intent.putExtra("auth_publickey", txzAppId);
        } else {
            intent.putExtra("auth_mode", "1");
        }
        if (!(mContext instanceof Activity)) {
            // 当前上下文不是activity，需要给intent添加flag
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // mContext is set only by init, so init must have run before any accountAuth call.
        mContext.startActivity(intent);
    }

    public ISSOAccountProvider getSsoAccountProvider(){
        return ssoAccountProvider;
    }

    @Override
    public void registerAccountProvider(ISSOAccountProvider accountProvider){
        ssoAccountProvider = accountProvider;
    }

    public IAuthCallback getAuthCallback(){
        return mIAuthCallback;
    }

    /**
     * Listens app-wide for the two auth result actions; the same receiver must later be passed to
     * unregisterAuthReceiver.
     */
    public void registerAuthReceiver(BroadcastReceiver receiver){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_AUTH_SUCCESS");
        intentFilter.addAction("ACTION_AUTH_FAILURE");
        // From Android 13 a receiver registered in code must declare its export state; marking it
        // not exported means other apps cannot send to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ApplicationAgent.getApplication().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ApplicationAgent.getApplication().registerReceiver(receiver, intentFilter);
        }
    }

    public void unregisterAuthReceiver(BroadcastReceiver receiver){
        if (receiver != null){
            ApplicationAgent.getApplication().unregisterReceiver(receiver);
        }
    }

    @Override
    public void accountAuth(String openId, String params, int accountType, String txzAppId, IAuthCallback iAuthCallback) {
        mIAuthCallback = iAuthCallback;

        Intent intent = new Intent(mContext, AuthConfirmActivity.class);
        if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(params)){
            intent.putExtra("auth_mode", "2");
            intent.putExtra("auth_idcard", openId);
            intent.putExtra("auth_name", params);
            intent.putExtra("auth_publickey", txzAppId);
            intent.putExtra("account_type", accountType);
        } else {
            intent.putExtra("auth_mode", "1");
        }
        if (!(mContext instanceof Activity)) {
            // 当前上下文不是activity，需要给intent添加flag
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
