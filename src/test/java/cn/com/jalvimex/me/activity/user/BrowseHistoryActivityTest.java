package cn.com.jalvimex.me.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.me.R;

import com.selrovel.core.utils.UIUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.dao.ReadNewsDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;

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
import org.robolectric.annotation.Config;

/**
 * The reading history of the "Me" tab: the articles read today (from the read-news table) are listed
 * with their count; one read yesterday is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowseHistoryActivityTest {

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        UIUtils.init(app);
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
        DatabaseLoader.init(app);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
    }

    @Test
    public void listsTodaysReadArticles() {
        long now = System.currentTimeMillis();
        ReadNewsDaoHelper helper = ReadNewsDaoHelper.getInstance();
        helper.saveReadNews(ReadNewsBean.newBuilder().id("a1").title("早间新闻").url("/news/detail?id=1").date(now).build());
        helper.saveReadNews(ReadNewsBean.newBuilder().id("a2").title("午间新闻").url("/news/detail?id=2").date(now).build());
        helper.saveReadNews(ReadNewsBean.newBuilder().id("a3").title("昨日新闻").url("/news/detail?id=3")
                .date(now - DateUtils.DAY_IN_MILLIS).build());

        BrowseHistoryActivity activity = Robolectric.buildActivity(BrowseHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView count = activity.findViewById(R.id.tv_history_number);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("共浏览2篇", count.getText().toString());
        assertEquals(2, activity.historyMap.get(activity.dateFormat.format(activity.selectedDate)).size());
    }
}
