package com.alibaba.gov.android.router.interceptor.internal.post;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.external.netcard.INetCardService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.messagecenter.IEGMessageCenterService;
import com.alibaba.gov.android.api.pbk.IEPPBBaseService;
import com.alibaba.gov.android.api.pbk.licensecenter.IEPLicenseCenterService;
import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.api.search.ISearchService;
import com.alibaba.gov.android.api.switchaccount.ISwitchAccountCallback;
import com.alibaba.gov.android.api.switchaccount.ISwitchAccountService;
import com.alibaba.gov.android.api.usercenter.IUserCenterPage;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统功能拦截
 */
public class EPGovBizInterceptor implements IRouterInterceptor {


    private boolean needIntercept(Context context, String url, Bundle bundle, int requestCode) {
        // PLSwitched is always claimed. The type query value is parsed as an int and passed to the
        // switch service with a callback that ignores the outcome. A missing type, a missing
        // service or a non-numeric type (caught below) each end with no switch.
        if(url.startsWith("epgov://PLSwitched")){
            ISwitchAccountService accountSwitchService = (ISwitchAccountService)ServiceManager.getInstance().getService(ISwitchAccountService.class.getName());
            if(accountSwitchService!=null){
                String type = Uri.parse(url).getQueryParameter("type");

                if(!TextUtils.isEmpty(type)){
                    try{
                        accountSwitchService.start(context, Integer.parseInt(type), new ISwitchAccountCallback() {
                            @Override
                            public void onSwitchCallback(boolean success) {
                            }
                        });
                    }catch (Throwable throwable){
                        throwable.printStackTrace();
                    }
                }
            }
            return true;
        }
        // For message center, settings, about, authForLevel and search, true is returned only when
        // the service exists. Otherwise control reaches the final return false and the url stays
        // open to other interceptors.
        if (url.startsWith("epgov://messageCenter")) {
            IEGMessageCenterService messageCenterService = (IEGMessageCenterService)ServiceManager.getInstance().getService(IEGMessageCenterService.class.getName());
            if(messageCenterService!=null){
                messageCenterService.showMessageCenter(context);
                return true;
            }
        } else if (url.startsWith("epgov://setting")) {
            IUserCenterPage userCenterPage = (IUserCenterPage)ServiceManager.getInstance().getService(IUserCenterPage.class.getName());
            if(userCenterPage!=null){
                userCenterPage.goToSettingPage(context);
                return true;
            }
        } else if (url.startsWith("epgov://aboutUs")) {
            IUserCenterPage userCenterPage = (IUserCenterPage)ServiceManager.getInstance().getService(IUserCenterPage.class.getName());
            if(userCenterPage!=null){
                userCenterPage.goToAboutUsPage(context);
                return true;
            }
        } else if (url.startsWith("epgov://authForLevel")) {
            // Handled through ILoginService.authForLevel. This is the uri that the OK button of
            // AuthorityAlterDialog routes to.
            ILoginService accountSwitchService = (ILoginService)ServiceManager.getInstance().getService(ILoginService.class.getName());
            if(accountSwitchService!=null){
                accountSwitchService.authForLevel(context,null);
                return true;
            }
        } else if(url.startsWith("epgov://search/main")){
            ISearchService searchService = (ISearchService)ServiceManager.getInstance().getService(ISearchService.class.getName());
            // 获取参数
            Uri uri = Uri.parse(url);
            String searchWord = uri.getQueryParameter("searchWord");
            String recommendWord = uri.getQueryParameter("recommendWord");
            String showSpeech = uri.getQueryParameter("showSpeech");
            String isFixedSite = uri.getQueryParameter("isFixedSite");

            Map<String,String> optionConfig = new HashMap<>();
            optionConfig.put("recommendWord", TextUtils.isEmpty(recommendWord) ? "" : recommendWord);
            optionConfig.put("showSpeech",TextUtils.isEmpty(showSpeech) ? "" : showSpeech);
            optionConfig.put("searchWord",TextUtils.isEmpty(searchWord) ? "" : searchWord);
            optionConfig.put("isFixedSite",TextUtils.isEmpty(isFixedSite) ? "" : isFixedSite);

            if(searchService!=null){
                searchService.setOptionConfig(optionConfig);
                searchService.start(bundle);
                return true;
            }
        } else if (url.startsWith("epgov://netCard")) {
            // Net card and license center are claimed even if their services are missing. The net
            // card is started with the current user's token only when user info exists.
            INetCardService netCardService = (INetCardService)ServiceManager.getInstance().getService(INetCardService.class.getName());
            if(netCardService!=null){
                IUserManagerService userManagerService = (IUserManagerService)ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                if(userManagerService!=null&&userManagerService.getUserInfo()!=null){
                    netCardService.start((Activity) context,userManagerService.getUserInfo().getToken() , null);
                }
            }
            return true;
        } else if (url.startsWith("epgov://license/main")) {
            // The license center service is held through its IEPPBBaseService type, which provides
            // start.
            IEPPBBaseService licenseCenterService = (IEPLicenseCenterService)ServiceManager.getInstance().getService(IEPLicenseCenterService.class.getName());
            if(licenseCenterService!=null){
                licenseCenterService.start();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onIntercept(Context context, String url, Bundle bundle, int requestCode) {
        return needIntercept(context, url, bundle , requestCode);
    }
}
