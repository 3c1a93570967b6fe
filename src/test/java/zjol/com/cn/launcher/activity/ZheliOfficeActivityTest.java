/*
 * Robolectric tests for how ZheliOfficeActivity handles an incoming link. setUp hands the test
 * application to ApplicationAgent and to a new Jupiter instance, registers that instance and the
 * SSO manager in ServiceManager, and installs an account. tearDown logs out and unregisters both
 * keys, so each test begins with an empty registry. The first test expects the link's url
 * parameter to reach a Jupiter Main page's WebView and the cert number to reach the SSO provider.
 * The second test expects a cancelled result on request code 501 to close the activity without
 * starting anything.
 */
package zjol.com.cn.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.ali.zw.jupiter.Jupiter;
import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.ISSOService;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher's gov entry: a real-named user's link opens the portal's main page (Jupiter's Main
 * container) with the target url, after registering the user as the SSO account.
 */
@RunWith(RobolectricTestRunner.class)
public class ZheliOfficeActivityTest {

    /**
     * Carries its own query string, so it must survive being nested inside the outer link's url
     * parameter unchanged.
     */
    private static final String TARGET = "https://portal.example/service/index.html?from=news";

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationAgent.injectApplication(app);
        Jupiter jupiter = new Jupiter();
        jupiter.init(app);
        // Both services are registered under their interface class names, and tearDown removes the
        // same two keys.
        ServiceManager.getInstance().registerService(IJupiterService.class.getName(), jupiter);
        ServiceManager.getInstance().registerService(ISSOService.class.getName(), SSOServiceManager.getInstance());
        // Gson builds the bean from JSON; the other fields are then set on this same instance
        // after it is handed to UserBiz.
        AccountBean account = new Gson().fromJson("{\"face_cert\":2}", AccountBean.class);
        UserBiz.get().setAccount(account);
        account.setFace_cert(2);
        account.setReal_account_name("张三");
        account.setReal_cert_no("330100199001010011");
    }

    @After
    public void tearDown() {
        UserBiz.get().logout();
        ServiceManager.getInstance().unRegisterService(IJupiterService.class.getName());
        ServiceManager.getInstance().unRegisterService(ISSOService.class.getName());
    }

    @Test
    public void linkOpensPortalMainPage() {
        Application app = RuntimeEnvironment.getApplication();
        // Uri.encode escapes the target's "?", "=" and "/" so the whole address is one url value;
        // reading it back yields exactly TARGET, which the WebView check compares.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.news.test/zheli?url=" + Uri.encode(TARGET)));
        // Only create() runs; the assertions show the redirect and SSO setup happen during
        // onCreate.
        ZheliOfficeActivity office = Robolectric.buildActivity(ZheliOfficeActivity.class, intent).create().get();

        assertTrue(office.isFinishing());
        // The cert number set in setUp reaches the SSO account provider, with account type 1.
        assertEquals("330100199001010011", SSOServiceManager.getInstance().getSsoAccountProvider().getIdCard());
        assertEquals(1, SSOServiceManager.getInstance().getSsoAccountProvider().getAccountType());

        // Pops the intent the shadow application recorded, or null if nothing was started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(JupiterBaseActivity.Main.class.getName(), started.getComponent().getClassName());

        // setup() drives the Main container through creation, start and resume from the recorded
        // intent, so it loads its page.
        JupiterBaseActivity.Main main = Robolectric.buildActivity(JupiterBaseActivity.Main.class, started).setup().get();
        assertFalse(main.isFinishing());
        // The WebView's place in the container's layout is not fixed, so the content view is
        // searched recursively.
        WebView page = findWebView(main.findViewById(android.R.id.content));
        assertNotNull(page);
        assertEquals(TARGET, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void cancelledFaceCertLeavesInsteadOfAskingAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // The account returned by UserBiz is changed in place before the activity reads it.
        UserBiz.get().getAccount().setFace_cert(0);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.news.test/zheli?url=" + Uri.encode(TARGET)));
        ZheliOfficeActivity office = Robolectric.buildActivity(ZheliOfficeActivity.class, intent).create().get();
        // With face_cert 0 the activity stays open rather than redirecting.
        assertFalse(office.isFinishing());
        // Drops anything started during onCreate, so the final check sees only what follows the
        // cancelled result.
        shadowOf(app).clearNextStartedActivities();

        // The user backs out of the face certification screen without certifying.
        office.onActivityResult(501, android.app.Activity.RESULT_CANCELED, null);

        assertTrue(office.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Depth-first search in child order: returns the first WebView found, or null when the tree
     * holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
