package cn.com.jalvimex.biz.core.nav;

// Pending: belongs in src/test/java/cn/com/jalvimex/biz/core/nav/ once Nav.java is in the build (Nav needs
// finclip.AppletUtil, FinAppClient, utils.LoginHelper/NewsUtils/PublishUGCUtils/UserBiz, ContextUtils and
// com.selrovel.core.utils.ZBToast, which other parts bring in). Not compiled or run yet.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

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
}
