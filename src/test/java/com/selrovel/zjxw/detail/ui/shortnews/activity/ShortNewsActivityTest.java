/*
 * Tests the short-news detail page under Robolectric against a local API server, with the
 * read-news database opened before each test and its static handles cleared after. The test builds
 * the page from a news url that carries the post id. It then loops: it idles the main looper,
 * waits briefly, lays the detail list out by hand at 1080 by 6000 pixels and looks up the title
 * view and the picture pager, until both are found or ten seconds pass. Last it checks the title's
 * text and that the pager's adapter holds two pictures, then runs the page to its end.
 */
package com.selrovel.zjxw.detail.ui.shortnews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import apiserver.LocalApiKt;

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
 * The short-news (UGC picture and text) detail page: it loads the post by the id of its url from the
 * API server replacement and shows its text under a pager of its pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortNewsActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), false);
        Application app = RuntimeEnvironment.getApplication();
        // The page records the post as read in the database that the application opens at start.
        DatabaseLoader.session = null;
        // Both static fields are nulled before init, and again in stop, so each test starts with
        // neither of them set.
        ReadNewsDaoHelper.instanceRef = null;
        DatabaseLoader.init(app);
    }

    @After
    public void stop() {
        server.stop();
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
    }

    @Test
    public void shortNewsShowsItsTextAndPictures() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/news.html?id=10601"));
        // setClass points the intent at this activity while keeping the url as its data, which the
        // page reads the post id from.
        intent.setClass(RuntimeEnvironment.getApplication(), ShortNewsActivity.class);
        ActivityController<ShortNewsActivity> controller = Robolectric.buildActivity(ShortNewsActivity.class, intent).setup();
        ShortNewsActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.detail_recycler_view);
        TextView title = null;
        ViewPager pictures = null;
        long end = System.currentTimeMillis() + 10_000;
        while (title == null || pictures == null) {
            assertTrue("the post did not show in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            // findViewById searches only the rows the list has laid out, so each lookup returns
            // null until the row holding that view has been bound.
            title = list.findViewById(R.id.module_detail_tv_title);
            pictures = list.findViewById(R.id.viewPager);
        }
        assertEquals("龙井村采茶记：清明前的第一批嫩芽已经上市。", title.getText().toString());
        assertNotNull(pictures.getAdapter());
        assertEquals(2, pictures.getAdapter().getCount());
        // pause, stop and destroy take the page through the rest of its lifecycle before stop()
        // shuts the server down.
        controller.pause().stop().destroy();
    }
}
