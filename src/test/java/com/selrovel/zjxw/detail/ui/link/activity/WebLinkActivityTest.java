package com.selrovel.zjxw.detail.ui.link.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import apiserver.ApiServer;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.DailyNetworkManager;

import com.core.network.OkHttpClientManager;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.daily.db.dao.ReadNewsDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

/**
 * The link page: an article of the link kind (doc_type 3), routed by its url /link.html?id=..., opens
 * WebLinkActivity, which loads the article from the API server replacement and opens its web link in
 * the page's web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebLinkActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer(Paths.get("stubs/api-data"));
        server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        UIUtils.init(app);
        SettingManager.getInstance().setApiHost(app, server.host());
        // Robolectric keeps static state between tests: drop the clients that an earlier test's config built.
        for (String name : new String[]{"progressClient", "foreverCacheClient", "normalCacheClient"}) {
            java.lang.reflect.Field field = OkHttpClientManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(OkHttpClientManager.INSTANCE, null);
        }
        DailyNetworkManager.init(app);
        // The database that the application opens at start (the page records the article as read).
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
        DatabaseLoader.init(app);
        // The route of the page, as its manifest entry declares it.
        ComponentName page = new ComponentName(app, WebLinkActivity.class);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataScheme("http");
        filter.addDataAuthority("www.news.test", null);
        filter.addDataPath(app.getString(com.selrovel.zjxw.detail.R.string.router_path_link_html), 0);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(page);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(page, filter);
    }

    @After
    public void stop() {
        server.stop();
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
    }

    @Test
    public void linkArticleOpensItsWebLink() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Nav.with(from).to("/link.html?id=10301");
        Intent routed = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link route resolves to no page", routed);
        assertEquals(WebLinkActivity.class.getName(), routed.getComponent().getClassName());

        ActivityController<WebLinkActivity> controller = Robolectric.buildActivity(WebLinkActivity.class, routed).setup();
        WebLinkActivity activity = controller.get();
        long end = System.currentTimeMillis() + 10_000;
        while (activity.article == null) {
            assertTrue("no article in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("省博物馆线上展厅开放 足不出户看国宝", activity.article.getTitle());
        assertEquals("https://www.example.org/museum/online-hall.html",
                shadowOf(activity.binding.webView).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }
}
