/*
 * Runs the "Me" tab's sign query task and sign task against a local API server under Robolectric,
 * then checks the score and the state of the current day. Each test starts a server on its own
 * copy of the API data, and tearDown logs out and stops it. The query and sign helpers start a
 * task and wait on a CountDownLatch that its callback counts down; await keeps the main looper
 * running while they wait. todaySigned picks the day flagged as current from the returned sign
 * list.
 */
package cn.com.jalvimex.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import apiserver.ApiServer;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.network.DailyUrlTransform;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.me.bean.AccountSignResponse;
import cn.com.jalvimex.me.bean.SignListBean;
import cn.com.jalvimex.me.task.AccountSignTask;
import cn.com.jalvimex.me.task.SignTask;

import com.core.network.ApiConfig;
import com.core.network.OkHttpClientManager;
import com.core.network.BaseTask;
import com.core.network.callback.ApiCallback;
import com.core.network.utils.Generics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.Entity.AuthInfo;
import com.selrovel.passport.listener.ZbAuthListener;

import okhttp3.OkHttpClient;

import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

/**
 * The daily sign-in of the "Me" tab, through the tab's own tasks against the API server replacement:
 * logged out the score is 0 and no day is signed; logged in the user's score comes from the server,
 * signing adds the day's points and marks today, and a second sign on the same day is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountSignTaskTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        // copyApiData gives each test its own data files, so a sign recorded here stays in this
        // test's copy.
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), true);
    }

    @After
    public void stop() {
        // Logging out after each test lets the next test start logged out, which the logged-out
        // test relies on.
        UserBiz.get().logout();
        server.stop();
    }

    /** Runs the main looper (where the tasks answer) until the latch opens or 10 s pass. */
    private static boolean await(CountDownLatch done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Each round first waits up to 20 ms on the latch and only then idles the looper. A
        // callback that has already fired ends the wait at once; false comes back only after 10 s
        // without the latch opening.
        while (!done.await(20, TimeUnit.MILLISECONDS)) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    /**
     * Success and error both count down the latch, so a failed request ends the wait at once and
     * then fails assertNull with its code and message. The same query runs again after a sign and
     * must show the changed score, with cacheMode "force_network" set on each run.
     */
    private AccountSignResponse query() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<AccountSignResponse> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        new AccountSignTask(new APIExpandCallBack<AccountSignResponse>() {
            @Override
            public void onSuccess(AccountSignResponse data) {
                result.set(data);
                done.countDown();
            }

            @Override
            public void onError(String errMsg, int errCode) {
                error.set(errCode + " " + errMsg);
                done.countDown();
            }
        }).setTag(this).cacheMode("force_network").exe();
        assertTrue("no answer to the sign query in time", await(done));
        assertNull(error.get());
        return result.get();
    }

    /** Signs in for today; returns the error message, or null when the sign went through. */
    private String sign() throws Exception {
        // Unlike query, an error here is returned rather than asserted, so a test can check the
        // refusal message; a null result means onSuccess ran.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> error = new AtomicReference<>();
        new SignTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                done.countDown();
            }

            @Override
            public void onError(String errMsg, int errCode) {
                error.set(errMsg);
                done.countDown();
            }
        }).setTag(this).exe();
        assertTrue("no answer to the sign in time", await(done));
        return error.get();
    }

    /**
     * The current day is the first entry whose current field is non-null and non-empty, and its
     * isSigned is the answer. If no entry has that field, AssertionError is thrown instead of
     * returning false, so a list without today cannot pass as unsigned.
     */
    private static boolean todaySigned(AccountSignResponse r) {
        for (SignListBean day : r.getAccount_sign().getSign_list()) {
            if (day.getCurrent() != null && !day.getCurrent().isEmpty()) return day.isSigned();
        }
        throw new AssertionError("no current day in the sign list");
    }

    @Test
    public void loggedOutHasNoScoreAndNoSignedDay() throws Exception {
        AccountSignResponse r = query();
        // Logged out, the answer still holds a full list: score 0, seven days, and the current day
        // is not signed.
        assertEquals(0, r.getTotal_score());
        assertEquals(7, r.getAccount_sign().getSign_list().size());
        assertFalse(todaySigned(r));
    }

    @Test
    public void loggedInUserSignsOnceADay() throws Exception {
        LocalApiKt.login("13800000001", "demo1234");
        AccountSignResponse before = query();
        // Worked numbers: the account starts at 120, one sign brings it to 125, so the day is
        // worth 5 points; continue_days is 1 after this first sign.
        assertEquals(120, before.getTotal_score());
        assertFalse(todaySigned(before));

        assertNull(sign());
        AccountSignResponse after = query();
        assertEquals(125, after.getTotal_score());
        assertTrue(todaySigned(after));
        assertEquals(1, after.getAccount_sign().getContinue_days());

        // The error path: a second sign on the same day is refused and adds nothing.
        assertEquals("今日已签到", sign());
        assertEquals(125, query().getTotal_score());
    }
}
