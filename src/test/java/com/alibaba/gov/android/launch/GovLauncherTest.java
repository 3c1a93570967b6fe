/*
 * Resets the launcher's initialised flag and removes three services from ServiceManager, then runs
 * AppInitializer.init and checks the registry again. After init, ApplicationAgent must hold the
 * test application. IJupiterService must resolve to a Jupiter that reports GLOBAL_APP_ID, and the
 * task dispatch and privacy services must be registered.
 */
package com.alibaba.gov.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ali.zw.jupiter.Jupiter;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zjol.com.cn.launcher.init.AppInitializer;
import zjol.com.cn.launcher.utils.InitUtils;

/**
 * The start after the privacy agreement loads the gov modules that the manifest's meta-data names:
 * the service registry then answers for the portal container, the task dispatcher and the privacy
 * service.
 */
@RunWith(RobolectricTestRunner.class)
public class GovLauncherTest {

    @Before
    public void setUp() {
        // A static flag, reset so that a value left by another test does not carry over into this
        // one.
        InitUtils.initialized = false;
        // The three services are removed first, so the asserts can only pass if init registers
        // them again.
        ServiceManager.getInstance().unRegisterService(IJupiterService.class.getName());
        ServiceManager.getInstance().unRegisterService(ITaskDispatchService.class.getName());
        ServiceManager.getInstance().unRegisterService(IPrivacyService.class.getName());
    }

    @Test
    public void startRegistersGovServices() {
        AppInitializer.init();

        assertEquals(RuntimeEnvironment.getApplication(), ApplicationAgent.getApplication());
        Object jupiter = ServiceManager.getInstance().getService(IJupiterService.class.getName());
        assertTrue(jupiter instanceof Jupiter);
        // The registered Jupiter must report GLOBAL_APP_ID as its global app id.
        assertEquals(Jupiter.GLOBAL_APP_ID, ((IJupiterService) jupiter).getGlobalAppId());
        assertNotNull(ServiceManager.getInstance().getService(ITaskDispatchService.class.getName()));
        assertNotNull(ServiceManager.getInstance().getService(IPrivacyService.class.getName()));
    }
}
