package com.selrovel.zjxw.detail.ui.longnews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import apiserver.ApiServer;
import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.ShareDialogFragment;
import cn.com.jalvimex.biz.core.ui.activity.ReportActivity;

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
 * author the report entry and the shared entries in its menu (no edit, delete or top); the top bar's share panel
 * shows those entries only, and its 举报 opens the report page on the article.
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

    /** Opens the page on the reader's audited long article 10602, until the article has come. */
    private static ActivityController<LongNewsDetailActivity> open() throws InterruptedException {
        // The page reads the article id from its data uri under the key that parseIntent reads.
        Uri data = Uri.parse("https://www.news.test/news.html").buildUpon()
                .appendQueryParameter("", "10602").build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LongNewsDetailActivity.class).setData(data);
        ActivityController<LongNewsDetailActivity> controller = Robolectric.buildActivity(LongNewsDetailActivity.class, intent).setup();
        long end = System.currentTimeMillis() + 10_000;
        while (controller.get().getArticle() == null) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return controller;
    }

    @Test
    public void readerMenuOfAnAuditedLongArticle() throws Exception {
        ActivityController<LongNewsDetailActivity> controller = open();
        LongNewsDetailActivity activity = controller.get();
        assertEquals("运河边的老茶馆：一位读者的长文投稿", activity.getArticle().getList_title());
        assertEquals(Arrays.asList(CUSTOM_SHARE_MEDIA.REPORT, CUSTOM_SHARE_MEDIA.FAVORITE, CUSTOM_SHARE_MEDIA.TEXT_SIZE,
                        CUSTOM_SHARE_MEDIA.HELP_FEEDBACK, CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_ARTICLE),
                activity.getShareMediaList());
        controller.pause().stop().destroy();
    }

    /** The top bar's share panel shows the menu's 举报 but no entry the menu leaves out; a touch on 举报 opens the report page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theTopBarsShareShowsTheMenuOnlyAndItsReportOpensTheReportPage() throws Exception {
        ActivityController<LongNewsDetailActivity> controller = open();
        LocalApiKt.tap(controller.get(), controller.get().findViewById(com.selrovel.zjxw.detail.R.id.iv_top_share));
        LocalApiKt.waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getSimpleName()) != null);
        View panel = ((DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(ShareDialogFragment.class.getSimpleName())).getDialog().getWindow().getDecorView();
        for (int notListed : new int[]{R.id.custom_module_biz_delete, R.id.custom_module_biz_edit, R.id.custom_module_biz_top,
                R.id.custom_module_biz_save_pic, R.id.module_biz_refresh, R.id.module_biz_exit_circle}) {
            assertTrue(panel.getResources().getResourceEntryName(notListed), !panel.findViewById(notListed).isShown());
        }
        View report = panel.findViewById(R.id.custom_module_biz_report);
        assertTrue(report.isShown() && report.getWidth() > 0);
        LocalApiKt.tap(controller.get(), report);
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("10602", ((ArticleBean) ((BigDataWrapper<?>) started.getExtras().getBinder("data")).getData()).getId());
        controller.pause().stop().destroy();
    }
}
