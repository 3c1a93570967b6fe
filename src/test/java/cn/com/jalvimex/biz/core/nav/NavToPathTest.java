package cn.com.jalvimex.biz.core.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import apiserver.ApiServer;
import apiserver.LocalApiKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Nav.toPath opens the activity whose route (scheme + router host + path intent-filter) matches the
 * path: here a filter registered on the package manager the way the manifest would declare it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavToPathTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), true); // the app's settings and account store
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The routes that built code opens (the JS bridge's transparent page, the video channel, the organisation
     * password change, the reporter-help zone's AI report) resolve through the manifest to their screens, which
     * start.
     */
    @Test
    public void routesOfBuiltCallersOpenTheirScreens() {
        String[][] routes = {
                {"/transparent/web", "cn.com.jalvimex.biz.core.ui.activity.TransparentWebActivity"},
                {"/video/channel", "zjol.com.cn.news.common.activity.VideoChannelActivity"},
                {"/native/organization/change/password", "cn.com.jalvimex.me.activity.user.ChangePasswordActivity"},
                {"/native/ai/report", "zjol.com.cn.news.reporterhelp.activity.AIReportActivity"},
        };
        LocalApiKt.login("13800000003", "demo0000"); // the password change asks for a login first
        Application app = RuntimeEnvironment.getApplication();
        for (String[] route : routes) {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Nav.with(from).toPath(route[0]);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull(route[0], started);
            assertEquals(route[0], route[1], started.getComponent().getClassName());
            try {
                Robolectric.buildActivity(Class.forName(route[1]).asSubclass(Activity.class), started).setup();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A phone link keeps its number: the dialler gets "tel:10086", not the router host in its place. */
    @Test
    public void telLinkKeepsItsNumber() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Nav.with(from).to("tel:10086");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Uri.parse("tel:10086"), started.getData());
    }
}
