package com.alibaba.jupiter.extension;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterStartUrlInterceptor;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterNavigationProviderService;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.authlevel.AuthLevelServiceManager;
import com.alibaba.jupiter.extension.authlevel.IAuthLevelService;
import com.alibaba.jupiter.extension.encrypt.EncryptServiceManager;
import com.alibaba.jupiter.extension.encrypt.IEncryptService;
import com.alibaba.jupiter.extension.navigation.DefaultNavigationProviderService;
import com.alibaba.jupiter.extension.provider.DefaultLoginOverrideUrlProvider;
import com.alibaba.jupiter.extension.provider.MultiportAccountAuthProvider;
import com.alibaba.jupiter.extension.provider.preinterceptor.MultiSSOTicketInterceptor;
import com.alibaba.jupiter.extension.provider.preinterceptor.MultiportPreInterceptor;
import com.alibaba.jupiter.extension.provider.preinterceptor.ReceptAppPreInterceptor;
import com.alibaba.jupiter.extension.sso.ISSOService;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;

/**
 * Registers the Jupiter extension services with the service bus when the module loads, then
 * chooses which URL providers to give the Jupiter service during lazy loading. loadModule
 * registers the SSO, navigation, auth-level and encrypt services under their interface names and
 * then initialises the SSO manager with the application. loadModuleLazy reads the "multiport" flag
 * from the "Jupiter" config. When the flag is set it installs a multiport account override
 * provider and three start-URL interceptors. Otherwise it installs the default login override
 * provider. A missing config counts as single-port. Both paths depend on IJupiterService already
 * being registered on the bus, and when it is not, no provider is registered.
 */
public class JupiterExtensionModule implements IModuleService {
    @Override
    public void loadModule() throws CloneNotSupportedException {
        // The singleton instances are what get registered, so a bus lookup and a direct
        // getInstance() call return the same object.
        ServiceManager.getInstance().registerService(ISSOService.class.getName(), SSOServiceManager.getInstance());
        ServiceManager.getInstance()
            .registerService(IJupiterNavigationProviderService.class.getName(), new DefaultNavigationProviderService());
        ServiceManager.getInstance().registerService(IAuthLevelService.class.getName(), AuthLevelServiceManager.getInstance());
        ServiceManager.getInstance().registerService(IEncryptService.class.getName(), new EncryptServiceManager());
        // Runs after every registration above, so the SSO manager is already reachable through the
        // bus when it is initialised with the application.
        SSOServiceManager.getInstance().init(ApplicationAgent.getApplication());
    }

    @Override
    public void unloadModule() {

    }


    @Override
    public void loadModuleLazy() {
        GLog.i("JupiterExtension", "begin loadModuleLazy");
        JSONObject config = (JSONObject) AppConfig.getConfig("Jupiter");
        // getBooleanValue returns false for an absent key, so a config without "multiport", or no
        // config at all, takes the single-port branch.
        boolean isMultiport = config != null && config.getBooleanValue("multiport");
        if(isMultiport) {
            /**
             * 初始化Jupiter流程中需要的provider
             */
            IJupiterService jupiterService = (IJupiterService) ServiceManager.getInstance().getService(
                IJupiterService.class.getName());
            if(jupiterService != null) {
                // The three interceptors below share one provider key and are registered in this
                // order: ReceptAppPreInterceptor first and MultiSSOTicketInterceptor last.
                jupiterService.registerProvider(IJupiterOverrideUrlProvider.class.getName(), new MultiportAccountAuthProvider());
                jupiterService.registerProvider(IJupiterStartUrlInterceptor.class.getName(), new ReceptAppPreInterceptor());
                jupiterService.registerProvider(IJupiterStartUrlInterceptor.class.getName(), new MultiportPreInterceptor());
                jupiterService.registerProvider(IJupiterStartUrlInterceptor.class.getName(), new MultiSSOTicketInterceptor());
            } else {
                GLog.e("JupiterExtension", "jupiterService is null");
            }

        }else{
            // When the Jupiter service is missing on this path nothing is registered and nothing
            // specific is logged. The log line below runs whether or not the service was found.
            IJupiterService jupiterService = (IJupiterService)ServiceManager.getInstance().getService(IJupiterService.class.getName());
            if(jupiterService != null){
                jupiterService.registerProvider(IJupiterOverrideUrlProvider.class.getName(),new DefaultLoginOverrideUrlProvider());
            }
            GLog.e("JupiterExtension", "isMultiport = false");
        }

    }
}
