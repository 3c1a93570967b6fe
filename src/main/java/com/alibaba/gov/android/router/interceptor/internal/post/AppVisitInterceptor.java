/*
 * Gates http links that contain one fixed gov-open path. onIntercept filters the url, extracts an
 * app id from its path and passes it to checkLevelFromRemote, whose result decides whether the
 * route is taken here. levelCheck maps a numeric access level onto a login, an account-type switch
 * or identity authentication. doAccountSwitch re-runs that check after a successful switch and
 * hands the route on through RouterInterceptorManager.continueNextInterceptors when the check no
 * longer holds it.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.interfaces.IRequestApi;
import com.alibaba.gov.android.api.network.interfaces.IRequestParam;
import com.alibaba.gov.android.api.network.model.HttpParams;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.switchaccount.ISwitchAccountCallback;
import com.alibaba.gov.android.api.switchaccount.ISwitchAccountService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.router.interceptor.manager.RouterInterceptorManager;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 应用访问拦截
 */
public class AppVisitInterceptor implements IRouterInterceptor {

    /**
     * Returns false, leaving the route to later interceptors, for empty urls, non-http urls, urls
     * without the gov-open path and urls with no app id.
     */
    @Override
    public boolean onIntercept(Context context, String url, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(url)){
            return false;
        }
        // Any url starting with "http" passes, which covers "https" as well.
        if(!url.startsWith("https")&&!url.startsWith("http")){
            return false;
        }
        if(!url.contains("mapi.zjzwfw.gov.cn/web/mgop/gov-open/zj")){
            return false;
        }
        String appId = getAppIdFromUrl(url);
        if(TextUtils.isEmpty(appId)){
            return false;
        }
        return checkLevelFromRemote(context,url,bundle,requestCode,appId);
    }

    /**
     * Returns true when an IZWHttpService is registered and building the AppLevelApi request
     * throws nothing. It returns false when no http service is registered, and logs and returns
     * false on any throwable.
     */
    private boolean checkLevelFromRemote(Context context , String url , Bundle bundle , int requestCode , String appId) {
        IZWHttpService httpService = (IZWHttpService)ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if(httpService==null){
            return false;
        }
        try {
            new AppLevelApi(appId);
            return true;
        }catch (Throwable throwable){
            Log.e("ApplicationVisitInterceptior",throwable.getMessage());
        }
        return false;
    }

    /**
     * The callback ignores failed switches, so the route goes no further in that case. On success
     * the level is checked again against the switched account. If that check returns false, the
     * chain resumes after this interceptor; otherwise levelCheck has already started a login, an
     * authentication or another switch.
     */
    private void doAccountSwitch(final Context context,final String url,final Bundle bundle,final int requestCode, final int level ,int accounType){
        ISwitchAccountService accountSwitchService = (ISwitchAccountService)ServiceManager.getInstance().getService(ISwitchAccountService.class.getName());
        if(accountSwitchService!=null){
            accountSwitchService.start(context, accounType, new ISwitchAccountCallback() {
                @Override
                public void onSwitchCallback(boolean success) {
                    if(success){
                        boolean result = levelCheck(context,url,bundle,requestCode,level);
                        if(!result){
                            RouterInterceptorManager.getInstance().continueNextInterceptors(context,url,bundle,requestCode,AppVisitInterceptor.this);
                        }
                    }
                }
            });
        }
    }

    private static String getAppIdFromUrl(String url){
        try {
            String remainUrl = url.replaceFirst("://","");
            String[] array = remainUrl.split("/");
            if(array.length<6){
                return "";
            }
            return array[5];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns true when it has started a login, account switch or authentication step and the
     * route must wait. Returns false when the current user may proceed. Levels 1 and below need
     * nothing. Every higher level first requires a logged-in user with user info; if the login or
     * user service is missing, it also returns false.
     */
    private boolean levelCheck(Context context , String url , Bundle bundle , int requestCode , int level){
        if(level<=1){
            return false;
        }
        if(level>=2){
            ILoginService loginService = (ILoginService)ServiceManager.getInstance().getService(ILoginService.class.getName());
            if(loginService==null){
                return false;
            }
            if(!loginService.isLogin()) {
                loginService.login(context,null);
                return true;
            }

           IUserManagerService service = (IUserManagerService)ServiceManager.getInstance().getService(IUserManagerService.class.getName());
            if(service==null){
                return false;
            }
            UserInfo userInfo = service.getUserInfo();
            if(userInfo==null){
                return false;
            }
            //个人用户
            if(level<=4){
                // Covers levels 2 to 4. User type 2 is first switched to account type 1. For other
                // types, level 3 starts authentication when authLevel is "1", level 4 when it is
                // "1" or "2", and level 2 always passes.
                if(userInfo.getUserType()==2){
                    doAccountSwitch(context,url,bundle,requestCode,level,1);
                    return true;
                }else{
                    String authLevel = userInfo.getAuthLevel();
                    if(level==3&&"1".equals(authLevel)){
                        startAuth(context);
                        return true;
                    }else if(level==4&& ("1".equals(authLevel)||"2".equals(authLevel))){
                        startAuth(context);
                        return true;
                    }else{
                        return false;
                    }
                }
            }else if(level<=6){ //法人
                // Covers levels 5 and 6, which require user type 2; any other type is switched to
                // account type 0. Level 5 then starts authentication when authLevel is "3", and
                // level 6 passes. Levels above 6 pass with no check.
                if(userInfo.getUserType()!=2){
                    doAccountSwitch(context,url,bundle,requestCode,level,0);
                    return true;
                }else{
                    String authLevel = userInfo.getAuthLevel();
                    if(level==5&&"3".equals(authLevel)){
                        startAuth(context);
                        return true;
                    }else {
                        return false;
                    }
                }
            }else{
                return false;
            }
        }
        return false;

    }

    /**
     * Does nothing when no ISwitchAccountService is registered.
     */
    private void startAuth(Context context) {
        ISwitchAccountService accountSwitchService = (ISwitchAccountService)ServiceManager.getInstance().getService(ISwitchAccountService.class.getName());
        if(accountSwitchService!=null){
            accountSwitchService.startLevelAuth(context);
        }
    }

    /**
     * Request description whose address is the configured baseHost plus a fixed path, and whose
     * params hold only phoneSystem=android.
     */
    public static class AppLevelApi implements IRequestApi, IRequestParam {
        private String appId ;
        public AppLevelApi(String appId){
            this.appId=appId;
        }

        @Override
        public String getApi() {
            return AppConfig.getString("baseHost") + "/xxxapi";
        }

        @Override
        public HttpParams getParams() {
            HttpParams params = new HttpParams();
            params.addParam("phoneSystem" , "android");
            return params;

        }

        public class Entity {
            int status;
            int level;
        }

    }


}
