package com.selrovel.zjxw.detail.ui.longnews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import apiserver.ApiServer;
import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;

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

import java.util.Arrays;

/**
 * The long-news detail page loads a reader's audited long article and offers a reader who is not its
 * author the report entry and the shared entries in its menu (no edit, delete or top).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LongNewsDetailActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), false);
        Application app = RuntimeEnvironment.getApplication();
        // The page records the article as read in the database that the application opens at start.
        DatabaseLoader.session = null;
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
    public void readerMenuOfAnAuditedLongArticle() throws Exception {
        // The page reads the article id from its data uri under the key that parseIntent reads.
        Uri data = Uri.parse("https://www.news.test/news.html").buildUpon()
                .appendQueryParameter("", "10602").build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LongNewsDetailActivity.class).setData(data);
        ActivityController<LongNewsDetailActivity> controller = Robolectric.buildActivity(LongNewsDetailActivity.class, intent).setup();
        LongNewsDetailActivity activity = controller.get();
        long end = System.currentTimeMillis() + 10_000;
        while (activity.getArticle() == null) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("运河边的老茶馆：一位读者的长文投稿", activity.getArticle().getList_title());
        assertEquals(Arrays.asList(CUSTOM_SHARE_MEDIA.REPORT, CUSTOM_SHARE_MEDIA.FAVORITE, CUSTOM_SHARE_MEDIA.TEXT_SIZE,
                        CUSTOM_SHARE_MEDIA.HELP_FEEDBACK, CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_ARTICLE),
                activity.getShareMediaList());
        controller.pause().stop().destroy();
    }
}
