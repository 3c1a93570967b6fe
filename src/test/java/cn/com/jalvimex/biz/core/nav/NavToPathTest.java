package cn.com.jalvimex.biz.core.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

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

    public static class RouteTarget extends Activity {
    }

    private ApiServer server;

    @Before
    public void setUp() {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), true); // the app's settings and account store
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void toPathStartsTheActivityOfTheRoute() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName target = new ComponentName(app, RouteTarget.class);
        IntentFilter route = new IntentFilter(Intent.ACTION_VIEW);
        route.addCategory(Intent.CATEGORY_DEFAULT);
        route.addDataScheme(app.getString(cn.com.jalvimex.biz.core.R.string.data_scheme_http));
        route.addDataScheme(app.getString(cn.com.jalvimex.biz.core.R.string.data_scheme_https));
        route.addDataAuthority(app.getString(cn.com.jalvimex.biz.core.R.string.data_host_online), null);
        route.addDataPath(app.getString(cn.com.jalvimex.biz.core.R.string.router_path_launcher_main),
                android.os.PatternMatcher.PATTERN_LITERAL);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, route);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Nav.with(from).toPath("/launcher/main?tab=1");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(RouteTarget.class.getName(), started.getComponent().getClassName());
        assertEquals("/launcher/main", started.getData().getPath());
        assertEquals("1", started.getStringExtra("tab"));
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
}
