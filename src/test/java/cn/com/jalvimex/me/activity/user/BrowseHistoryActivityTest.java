/*
 * Makes the Rx io and main-thread schedulers run work on the calling thread, starts the API server
 * on its own copy of the data, and rebuilds the database session and the read-news DAO for each
 * test. The test opens the news detail page three times for two article ids, writes a row dated a
 * day back straight into the table, then opens the history page and checks its list, its counter
 * and the entry of its history map for the selected date.
 */
package cn.com.jalvimex.me.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import apiserver.LocalApiKt;

import cn.com.jalvimex.me.R;

import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.dao.ReadNewsDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;
import com.selrovel.zjxw.detail.ui.normal.NewsDetailActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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
 * The reading history of the "Me" tab: the articles read today in the news detail page (which records each read in
 * the read-news table, one row an article however often it is read) are listed with their count; one read
 * yesterday is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseHistoryActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        // With trampoline, the pages' Rx work finishes before the call that started it returns, so
        // the reads are in the table before the history page queries it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), false);
        // The session and the DAO instance are dropped so that init builds new ones for this
        // test's application instead of reusing those of an earlier test.
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
        DatabaseLoader.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
    }

    private static void read(String id) {
        Uri data = Uri.parse("https://www.news.test/news.html").buildUpon().appendQueryParameter("", id).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).setData(data);
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        NewsDetailActivity detail = controller.get();
        // The page is left only once its article has arrived from the server.
        LocalApiKt.waitFor(() -> detail.getArticle() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // the reader leaves the page (its reading-time timer, on a thread of its own, stops)
        controller.pause().stop().destroy();
    }

    @Test
    public void listsTodaysReadArticles() {
        // two published (audited) articles of the data, the first read twice
        read("10007");
        read("10602");
        // Reading 10007 again adds no second row, so three reads leave two rows.
        read("10007");
        // Saved directly with a date one day before now; only the date keeps this row out of
        // today's list.
        ReadNewsDaoHelper.getInstance().saveReadNews(ReadNewsBean.newBuilder().id("a3").title("昨日新闻")
                .url("/news/detail?id=3").date(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS).build());

        BrowseHistoryActivity activity = Robolectric.buildActivity(BrowseHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recycler);
        // Two rows: 10007 and 10602, while the row from a day back is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView count = activity.findViewById(R.id.tv_history_number);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("共浏览2篇", count.getText().toString());
        // The history map groups rows under the formatted date; the entry for the selected date
        // holds the same two rows.
        assertEquals(2, activity.historyMap.get(activity.dateFormat.format(activity.selectedDate)).size());
    }
}
