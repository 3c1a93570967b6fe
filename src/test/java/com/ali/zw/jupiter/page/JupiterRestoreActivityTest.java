/*
 * Exercises the portal container's restore path and its file chooser under Robolectric. setUp
 * installs a Jupiter instance, initialised with the test application, as the IJupiterService in
 * ServiceManager, and tearDown removes it. The first test opens a page from the intent that
 * startUrl records, saves and destroys it, and recreates it from that state. It then follows the
 * chain of started intents through JupiterRestoreActivity to a reopened page and checks the URL
 * that page loads. The second test has the container's chooser callback open the single-file
 * chooser and feeds a picked file back through a shadowed FileChooserParams.parseResult.
 */
package com.ali.zw.jupiter.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ali.zw.jupiter.Jupiter;
import com.ali.zw.jupiter.JupiterCallbackManager;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A portal page that the system recreates from its saved state does not show itself: it hands its
 * app id and original start params to JupiterRestoreActivity, which starts the app again on the
 * same url and closes once stopped. A page's older single-file chooser gets the file the user picks.
 */
@RunWith(RobolectricTestRunner.class)
public class JupiterRestoreActivityTest {

    private static final String TARGET = "https://portal.example/service/index.html?from=news";

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationAgent.injectApplication(app);
        Jupiter jupiter = new Jupiter();
        jupiter.init(app);
        // Registered under the interface's class name, which is the key both tests use to look it
        // up.
        ServiceManager.getInstance().registerService(IJupiterService.class.getName(), jupiter);
    }

    @After
    public void tearDown() {
        ServiceManager.getInstance().unRegisterService(IJupiterService.class.getName());
    }

    @Test
    public void recreatedPageRestartsAppOnSameUrl() {
        Application app = RuntimeEnvironment.getApplication();
        IJupiterService jupiter = ServiceManager.getInstance().getService(IJupiterService.class.getName());
        // startUrl does not run the page. It records a start intent, which is read back on the
        // next line.
        jupiter.startUrl(app, TARGET, null);
        Intent first = shadowOf(app).getNextStartedActivity();
        ActivityController<JupiterBaseActivity.Main> page = Robolectric.buildActivity(JupiterBaseActivity.Main.class, first).setup();
        Bundle saved = new Bundle();
        // saveInstanceState fills saved, and the page is then torn down completely before it is
        // recreated.
        page.saveInstanceState(saved).pause().stop().destroy();

        // create(saved) passes the bundle to onCreate, so the page starts as one restored from
        // saved state, from the same intent as before.
        JupiterBaseActivity.Main recreated = Robolectric.buildActivity(JupiterBaseActivity.Main.class, first).create(saved).get();
        // The restored page finishes at once instead of showing itself, and it asks for the
        // restore activity to start.
        assertTrue(recreated.isFinishing());
        Intent restore = shadowOf(app).getNextStartedActivity();
        assertEquals(JupiterRestoreActivity.class.getName(), restore.getComponent().getClassName());
        // The restore intent names the app by Jupiter.GLOBAL_APP_ID in its appId extra.
        assertEquals(Jupiter.GLOBAL_APP_ID, restore.getStringExtra("appId"));

        // Only create() runs at first, so the restart intent can be read before start and stop.
        // The activity then finishes after stop.
        ActivityController<JupiterRestoreActivity> restoring = Robolectric.buildActivity(JupiterRestoreActivity.class, restore).create();
        Intent reopened = shadowOf(app).getNextStartedActivity();
        assertEquals(JupiterBaseActivity.Main.class.getName(), reopened.getComponent().getClassName());
        StartClientBundle bundle = reopened.getParcelableExtra("ariverStartBundle");
        // The restart's start params turn on closeAllActivityAnimation.
        assertTrue(bundle.startParams.getBoolean("closeAllActivityAnimation"));
        restoring.start().stop();
        assertTrue(restoring.get().isFinishing());

        ActivityController<JupiterBaseActivity.Main> again = Robolectric.buildActivity(JupiterBaseActivity.Main.class, reopened).setup();
        // The content view is searched for the WebView. The reopened page must load the exact
        // TARGET, query string included.
        assertEquals(TARGET, shadowOf(findWebView(again.get().findViewById(android.R.id.content))).getLastLoadedUrl());
        again.pause().stop().destroy();
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void olderFileChooserGetsThePickedFile() {
        Application app = RuntimeEnvironment.getApplication();
        IJupiterService jupiter = ServiceManager.getInstance().getService(IJupiterService.class.getName());
        jupiter.startUrl(app, TARGET, null);
        ActivityController<JupiterBaseActivity.Main> page =
                Robolectric.buildActivity(JupiterBaseActivity.Main.class, shadowOf(app).getNextStartedActivity()).setup();
        Uri[] picked = new Uri[1];
        // openFileChooser takes a callback for a single Uri. The lambda stores the picked Uri in a
        // one-slot array, because a lambda cannot reassign a local variable.
        JupiterCallbackManager.getInstance().getShowFileChooserCallback().openFileChooser(uri -> picked[0] = uri);
        Uri file = Uri.parse("content://media/external/images/media/7");
        // The chooser's start intent is answered with RESULT_OK and the file as its data, which
        // delivers the result to the page.
        shadowOf(page.get()).receiveResult(shadowOf(page.get()).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked[0]);
        page.pause().stop().destroy();
    }

    /** Robolectric has no WebView provider; this reads the result as the platform's does for one picked file. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // Returns a one-element array holding the data's Uri on RESULT_OK with non-null data,
            // and null otherwise.
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[]{data.getData()} : null;
        }
    }

    /**
     * Depth-first search that returns the first WebView found, in child order, or null if there is
     * none.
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
