package com.alibaba.gov.android.login

import com.alibaba.gov.android.api.login.ILoginService
import com.alibaba.gov.android.api.login.IThirdPartVerifyService
import com.alibaba.gov.android.api.moduleservice.IModuleService
import com.alibaba.gov.android.eppbkit.EPPBKitPageManager
import com.alibaba.gov.android.login.page.bindid.BindIdActivity
import com.alibaba.gov.android.login.page.bindphone.BindPhoneActivity
import com.alibaba.gov.android.login.page.idlogin.IdLoginActivity
import com.alibaba.gov.android.login.page.main.LoginActivity
import com.alibaba.gov.android.login.page.pw.PWActivity
import com.alibaba.gov.android.login.page.selectType.SelectTypeActivity
import com.alibaba.gov.android.login.page.smslogin.SMSLoginActivity
import com.alibaba.gov.android.servicebus.manager.ServiceManager

class ZWLoginModule: IModuleService {

    companion object {
        /**
         * JvmField exposes this as a plain static field to Java callers, with no getter or setter.
         */
        @JvmField
        var sDebug = true
    }

    override fun loadModule() {
        // Keys are fully qualified interface names, so a lookup must use the same Class.name
        // string to find these instances.
        ServiceManager.getInstance()
            .registerService(ILoginService::class.java.name,
                ZWLoginServiceImpl()
            )
        ServiceManager.getInstance()
            .registerService(IThirdPartVerifyService::class.java.name,
                ZWThirdPartVerifyServiceImpl()
            )
        ServiceManager.getInstance()
            .registerService(ILoginResultHandler::class.java.name,
                DefaultLoginResultHandler()
            )
        // Routes map a URI to a class name string, not to a Class object, so the page manager
        // resolves the activity by name.
        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://login/main",
            LoginActivity::class.java.name
        )
        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://login/id",
            IdLoginActivity::class.java.name
        )
        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://login/bind_id",
            BindIdActivity::class.java.name
        )
        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://login/pw",
            PWActivity::class.java.name
        )
        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://login/type",
            SelectTypeActivity::class.java.name
        )
        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://login/sms",
            SMSLoginActivity::class.java.name
        )
        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://login/bind_phone",
            BindPhoneActivity::class.java.name
        )
    }
    /**
     * Nothing is deferred; every registration happens eagerly in loadModule.
     */
    override fun loadModuleLazy() {
    }

    override fun unloadModule() {
    }
}
