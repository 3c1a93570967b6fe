/*
 * Drives the album page end to end under Robolectric. Before each test a local API server is
 * started and the database singletons are reset. The test resolves the album route through Nav
 * from a plain host activity and builds AlbumDetailActivity from the captured intent. It then
 * pumps the main looper until the server's title arrives, checks the first picture's index, total
 * and caption, and moves the pager to the second picture to check them again. The database
 * references are cleared again after the test.
 */
package com.selrovel.zjxw.detail.ui.album.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.nav.Nav;

import com.selrovel.daily.db.dao.ReadNewsDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;
import com.selrovel.zjxw.detail.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/**
 * The album page (doc_type 4, /album.html?id=...): it loads the album from the API server replacement
 * and pages through its pictures, each with its caption.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumDetailActivityTest {
    /**
     * One server per test, started in start() over the data that copyApiData() returns and stopped
     * in stop().
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        // The second argument is the passport flag, which the Kotlin tests pass by name.
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), false);
        Application app = RuntimeEnvironment.getApplication();
        // The database that the application opens at start (the page records the album as read).
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
        // Both static references are cleared before init, so nothing left from an earlier test's
        // application is in them when this test's database opens.
        DatabaseLoader.init(app);
    }

    @After
    public void stop() {
        server.stop();
        // Cleared again so the next test starts from the same empty state.
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
    }

    @Test
    public void albumShowsItsPicturesWithCaptions() throws Exception {
        // The host activity only gives Nav a context to start from; its shadow captures the routed
        // intent without launching anything.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Nav.with(from).to("/album.html?id=10501");
        Intent routed = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route resolves to no page", routed);
        assertEquals(AlbumDetailActivity.class.getName(), routed.getComponent().getClassName());

        ActivityController<AlbumDetailActivity> controller = Robolectric.buildActivity(AlbumDetailActivity.class, routed).setup();
        AlbumDetailActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.tv_title);
        long end = System.currentTimeMillis() + 10_000;
        // The album loads asynchronously from the local server. The loop alternates draining the
        // main looper with short real sleeps until the title matches, and fails after ten seconds.
        while (!"西湖初雪".contentEquals(title.getText())) {
            assertTrue("the album did not load in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Runs tasks still queued after the title appeared, before the index, total and caption
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView index = activity.findViewById(R.id.tv_index);
        TextView total = activity.findViewById(R.id.tv_total_num);
        TextView caption = activity.findViewById(R.id.tv_content);
        // Index and total are separate views: "1/" and "3" mean the first of three pictures.
        assertEquals("1/", index.getText().toString());
        assertEquals("3", total.getText().toString());
        assertEquals("清晨的断桥，游人踏雪而来。", caption.getText().toString());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Passing false jumps to page 1 without animation; the idle then delivers the page change
        // that sets "2/" and the second caption.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/", index.getText().toString());
        assertEquals("苏堤六桥覆上一层薄雪。", caption.getText().toString());
        // Finishes the lifecycle so the activity is torn down before stop() shuts the server.
        controller.pause().stop().destroy();
    }
}
