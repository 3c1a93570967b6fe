package com.syvonix.lib.applet.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.nav.LinkControl;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * A mini-program link opened through Nav sets the mini-program SDK up against the app's API host and
 * goes through its SDK key check: with no key issued for this app the SDK stays uninitialised, the
 * refusal is logged as the app words it, and neither the mini-program nor a browser opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppletNavTest {

    @Test
    public void miniProgramLinkGoesThroughTheKeyCheck() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLog.clear();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        Nav.with(from).to(LinkControl.FIN_CLIP_URI + "/api/v1/mop/runtime/applet/-f-abc");

        // The SDK was configured with the app's API host as its store, and refused for want of a key.
        assertEquals(APIManager.scheme(app) + "://" + SettingManager.getInstance().getApiHost(app),
                FinAppClient.INSTANCE.getFinAppConfig().getFinStoreConfigs().get(0).getApiServer());
        assertFalse(FinAppClient.INSTANCE.getInitSuccess());
        boolean refusalLogged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppletUtil")) {
            if (item.type == Log.ERROR && item.msg.contains("11001")) {
                refusalLogged = true;
            }
        }
        assertTrue(refusalLogged);
        // Nav handled the link itself: no activity (mini-program or web page) was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
