package com.selrovel.daily.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.format.DateUtils;

import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.dao.ReadNewsDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;
import com.selrovel.daily.db.utils.ReadNewsHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReadNewsDaoHelperTest {

    @Before
    public void setUp() {
        // The helper works on Schedulers.io(); run it on the calling thread so the test sees the result.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
        DatabaseLoader.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
    }

    /**
     * The application's start drops the reads older than 90 days (ZjolApplication: cleanExpired); a test's
     * application starts with an empty table, so the rule is checked here. Recording a read goes through the
     * detail page (BrowseHistoryActivityTest).
     */
    @Test
    public void cleanExpiredRemovesOnlyExpired() {
        ReadNewsDaoHelper helper = ReadNewsDaoHelper.getInstance();
        long now = System.currentTimeMillis();
        helper.saveReadNews(ReadNewsBean.newBuilder().id("fresh").title("t1").url("u1").date(now).build());
        helper.saveReadNews(ReadNewsBean.newBuilder().id("old").title("t2").url("u2")
                .date(now - DateUtils.DAY_IN_MILLIS * 91).build());

        helper.cleanExpired();

        helper.getDao().detachAll();
        assertNotNull(helper.load("fresh"));
        assertNull(helper.load("old"));
        assertTrue(ReadNewsHelper.getInstance().isRead("fresh"));
        assertFalse(ReadNewsHelper.getInstance().isRead("old"));
    }
}
