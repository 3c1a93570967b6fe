/*
 * Decides whether the current user may open a target URL (spm) and returns a VerifyResult. For
 * users whose type is "legal", a matter code or app id is taken from the URL or the Bundle and
 * sent to a remote legal-person check, and a loading dialog is shown while it runs. After that,
 * for any URL under "/web/mgop/" that carries an app id in its path, login and the app's required
 * level are checked. That level comes from the app-info API. Both network calls go through
 * IZWHttpService from the service bus and are synchronous, so verifyAuthLevel blocks its caller.
 * When the HTTP service is missing, the checks default to passing.
 */
package com.alibaba.jupiter.extension.authlevel;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dialog.IDialogService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.authlevel.api.AppInfoApi;
import com.alibaba.jupiter.extension.authlevel.api.LegalAuthCheckApi;
import com.alibaba.jupiter.extension.tool.UserTools;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Stateless checker reached only through getInstance(), because its constructor is private.
 */
public class AuthLevelServiceManager implements IAuthLevelService {
    private AuthLevelServiceManager() {
    }

    /**
     * 通过appId查询appId对应的应用级别
     */
    private String getAppAuthLevelById(String appId) {
        // Returns the "level" of the data entry whose appId matches, ignoring case. It returns ""
        // when the response succeeded but has no match, or when no HTTP service is registered. It
        // returns null when the body can't be parsed, "success" is false or absent, or anything
        // else throws.
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().
            getService(IZWHttpService.class.getName());
        if(null != zwHttpService) {
            ZWResponse result = zwHttpService.executeSync(new AppInfoApi(new String[] {appId}));
            try {
                JSONObject jsonResult = JSON.parseObject((String) result.getResult());
                if(null != jsonResult && jsonResult.getBoolean("success")) {
                    JSONArray jsonArray = jsonResult.getJSONArray("data");
                    for(int i = 0; i < jsonArray.size(); i++) {
                        if(appId.equalsIgnoreCase(jsonArray.getJSONObject(i).getString("appId"))) {
                            return jsonArray.getJSONObject(i).getString("level");
                        }
                    }
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // null is kept separate from "" because verifyAuthLevel treats null as a failed level
            // check.
            return null;
        }

        return "";
    }

    private String getAppIdFromUrl(String url) {
        try {
            String[] tmpArray = url.replaceFirst("://", "").split("/");
            if(tmpArray.length < 6) {
                return "";
            }
            return tmpArray[5];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public final static AuthLevelServiceManager getInstance() {
        return AuthLevelServiceManager.SingletonHolder.INSTANCE;
    }

    /**
     * 通过请求url中的query获取参数
     */
    private String getParamFromUrlQuery(String url, String key) {
        // Returns the first pair whose name equals key exactly, with no URL decoding. Pairs that
        // split into anything other than two parts are skipped, so "k=" and "k=a=b" never match. A
        // URL that java.net.URL rejects yields null.
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return null;
        }

        try {
            String queryString = new URL(url).getQuery();
            if(!TextUtils.isEmpty(queryString)) {
                String[] queryParams = queryString.split("&");
                for(String queryParam : queryParams) {
                    String[] param = queryParam.split("=");
                    if(param.length == 2 && TextUtils.equals(key, param[0])) {
                        return param[1];
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 事项是否在法人认证黑名单中
     */
    private boolean inMatterLegalAuthBlackList(String url) {
        IConfigService configService = (IConfigService) ServiceManager.getInstance().
            getService(IConfigService.class.getName());
        if(null != configService) {
            String result = configService.getConfig("matter_legal_auth_black_list");
            try {
                // The config value is read as a JSON array of substrings, and a URL containing any
                // one of them is blacklisted; a null array throws into the catch below.
                JSONArray blackArray = JSON.parseArray(result);
                for(int i = 0; i != blackArray.size(); i++) {
                    if(url.contains(blackArray.getString(i))) {
                        return true;
                    }
                }
            }catch (Exception e){
                // 不过滤
            }
        }
        return false;
    }

    /**
     * 法人身份检查
     * 1: 事项
     * 2: 应用
     */
    private VerifyResult legalAuthCheck(int type, String code) {
        // type is passed through unchanged to LegalAuthCheckApi; callers use 1, 2, 4 and 5. An
        // empty code passes without a request.
        if(TextUtils.isEmpty(code)) {
            return VerifyResult.SUCCESS;
        }
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(
            IZWHttpService.class.getName());
        if(null != zwHttpService) {
            final IDialogService dialogService = (IDialogService) ServiceManager.getInstance().getService(
                IDialogService.class.getName());
            if(dialogService != null && ActivityManager.getInstance().getCurrentActivity() != null){
                // The dialog is posted to the UI thread and the request below is sent without
                // waiting for it.
                ActivityManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The current activity is read again because it may have changed
                            // before this runnable runs.
                            if(ActivityManager.getInstance().getCurrentActivity() != null){
                                dialogService.showLoadingDialog(ActivityManager.getInstance().getCurrentActivity(), "权限查询中","请稍等，正在为您查询权限");
                            }
                        }catch (Throwable t){

                        }
                    }
                });

            }
            try{
                ZWResponse result = zwHttpService.executeSync(new LegalAuthCheckApi(type,code));
                JSONObject jsonResult = JSON.parseObject((String) result.getResult());
                // errorCode "0000" passes, and any other code fails with 1004 and the server's
                // errorMsg or a default text. An unparseable response fails with 1003, while a
                // null parse result falls through to SUCCESS.
                if(jsonResult != null){
                    if(TextUtils.equals(jsonResult.getString("errorCode"), "0000")){//0000表示正常
                        return VerifyResult.SUCCESS;
                    }else{
                        String resultMsg = jsonResult.getString("errorMsg");
                        return new VerifyResult(false, VerifyResult.ERROR_CODE_LEGAL_AUTH_NO, TextUtils.isEmpty(resultMsg) ? "法人权限查询服务失败，请稍后重试" : resultMsg);
                    }
                }
            }catch (Exception e){
                return new VerifyResult(false, VerifyResult.ERROR_CODE_LEGAL_AUTH_FAIL, "法人权限查询服务失败，请稍后重试");
            }
        }

        //服务若没有，默认放过
        return VerifyResult.SUCCESS;
    }

    /**
     * 等级和身份校验
     */
    @Override
    public VerifyResult verifyAuthLevel(String spm,Bundle bundle) {

        if(UserTools.getUserType().equals("legal") && !TextUtils.isEmpty(spm)){
            if(spm.contains("/web/mgop/")){
                //在应用内部
                String qlInnerCode = getParamFromUrlQuery(spm, "dQlInnerCode");
                if(!TextUtils.isEmpty(qlInnerCode)){
                    //在事项列表中
                   return legalAuthCheck(1,qlInnerCode);
                }else{
                    // A level of null from a failed lookup is not "UNLOGIN", so such apps still go
                    // to the legal check with type 4.
                    String appId = getAppIdFromUrl(spm);
                    if(!TextUtils.isEmpty(appId)){
                        //是个应用
                        String appAuthLevel = getAppAuthLevelById(appId);
                        if(!"UNLOGIN".equalsIgnoreCase(appAuthLevel)){
                            //应用不是不需要登录，需要查看身份
                            return legalAuthCheck(4,appId);
                        }else{
                            return VerifyResult.SUCCESS;
                        }
                    }
                }
            }else{
                // A sourceReferNo from the Bundle takes priority over the dQlInnerCode query
                // value. A blacklisted URL skips the check and falls through to the generic rules
                // below.
                if(spm.contains("dQlInnerCode=")){
                    if(!inMatterLegalAuthBlackList(spm)) {
                        String sourceReferNo = "";
                        if(bundle != null){
                            sourceReferNo = bundle.getString("sourceReferNo");
                        }

                        if(TextUtils.isEmpty(sourceReferNo)){
                            sourceReferNo = getParamFromUrlQuery(spm, "dQlInnerCode");
                        }

                        if(!TextUtils.isEmpty(sourceReferNo)){
                            return legalAuthCheck(1,sourceReferNo);
                        }

                    }
                }else if(spm.contains("itemId=")){
                    if(!inMatterLegalAuthBlackList(spm)) {
                        String qlInnerCode = getParamFromUrlQuery(spm, "itemId");
                        if(!TextUtils.isEmpty(qlInnerCode)){
                            return legalAuthCheck(5,qlInnerCode);
                        }
                    }
                }else if(spm.contains("serviceId=")){
                    String appId = getParamFromUrlQuery(spm, "serviceId");
                    if(!TextUtils.isEmpty(appId)){
                        //是个应用
                        String appAuthLevel = getAppAuthLevelById(appId);
                        if(!"UNLOGIN".equalsIgnoreCase(appAuthLevel)){
                            return legalAuthCheck(2,appId);
                        }else{
                            return VerifyResult.SUCCESS;
                        }
                    }
                }else if(bundle != null && bundle.containsKey("type") && bundle.containsKey("sourceReferNo")){
                    //没有 tab 标题的跳转，fireactivity
                    if(!inMatterLegalAuthBlackList(spm)) {
                        if(!spm.contains("qlInnerCode=")){
                            String type = bundle.getString("type");
                            String sourceReferNo = bundle.getString("sourceReferNo");
                            if(!TextUtils.isEmpty(sourceReferNo)){
                                if("category".equalsIgnoreCase(type) || "matter".equalsIgnoreCase(type)){
                                    return legalAuthCheck(1,sourceReferNo);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by non-legal users and by legal users whose branch found nothing to check; URLs
        // outside "/web/mgop/" pass.
        if (TextUtils.isEmpty(spm) || !spm.contains("/web/mgop/")){
            return VerifyResult.SUCCESS;
        }
        // These two account pages pass even without login.
        if(spm.endsWith("account-legal-outside-province") || spm.endsWith("account-legal-overseas-channel")) {
            return VerifyResult.SUCCESS;
        }

        String appId = getAppIdFromUrl(spm);
        if (TextUtils.isEmpty(appId)){
            return VerifyResult.SUCCESS;
        }

        // A user who is not logged in is rejected before any level lookup is made.
        if(!UserTools.isLogin()) {
            return new VerifyResult(false, VerifyResult.ERROR_CODE_NOT_LOGIN, "应用未登录");
        }else {
            String authLevel = getAppAuthLevelById(appId);
            if(null == authLevel) {
                return new VerifyResult(false, VerifyResult.ERROR_CODE_VERIFY_FAIL, "用户等级验证失败");
            }
            // Only apps at level "SENIOR" need user auth level "3". For example, app "SENIOR" with
            // user level "2" fails with 1002, while any other app level, including "", passes.
            if(authLevel.equals("SENIOR") && !UserTools.getAuthLevel().equals("3")) {
                return new VerifyResult(false, VerifyResult.ERROR_CODE_VERIFY_FAIL, "用户等级验证失败");
            }
        }
        return VerifyResult.SUCCESS;
    }

    /**
     * The instance is created when getInstance() first touches this holder class, and the JVM's
     * class initialisation makes that creation happen once.
     */
    public static class SingletonHolder {
        public static final AuthLevelServiceManager INSTANCE = new AuthLevelServiceManager();

        private SingletonHolder() {
        }
    }
}
