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
        Path data = Files.createTempDirectory("api-data");
        try (Stream<Path> files = Files.list(Paths.get("stubs/api-data"))) {
            for (Path f : (Iterable<Path>) files::iterator) Files.copy(f, data.resolve(f.getFileName()));
        }
        server = new ApiServer(data);
        server.start(0);
        SettingManager.getInstance().setApiHost(RuntimeEnvironment.getApplication(), server.host());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The passport's two steps, as the login screen runs them; returns the session id. */
    private String login(String phone, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingManager.getInstance().setPassport(app, server.host());
        ZbPassport.init(app);
        long end = System.currentTimeMillis() + 10_000;
        while (ZbPassport.getConfig().getSignatureKey() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        AtomicReference<String> code = new AtomicReference<>();
        ZbPassport.credentialAuth(phone, password, "", new ZbAuthListener() {
            @Override
            public void onSuccess(AuthInfo authInfo) {
                code.set(authInfo.getCode());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                code.set("");
            }
        });
        while (code.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + server.host() + "/api/account/auth_login"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("auth_token=" + code.get() + "&auth_type=1")).build();
        JsonObject login = JsonParser.parseString(HttpClient.newHttpClient().send(request,
                HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        return login.getAsJsonObject("data").getAsJsonObject("session").get("id").getAsString();
    }

    /** The app's HTTP set-up with the given session header (DailyHeaderInterceptor, which adds it, is not in the build yet). */
    private void useSession(String session) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric keeps static state between tests: drop the clients that an earlier config built.
        for (String name : new String[]{"progressClient", "foreverCacheClient", "normalCacheClient"}) {
            java.lang.reflect.Field field = OkHttpClientManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(OkHttpClientManager.INSTANCE, null);
        }
        OkHttpClientManager.init(app, ApiConfig.newBuilder()
                .setUrlTransform(new DailyUrlTransform(app))
                .setParseResponse(AccountSignTaskTest::unwrap)
                .setLazyClientLoader(() -> new OkHttpClient.Builder().addInterceptor(chain -> session == null
                        ? chain.proceed(chain.request())
                        : chain.proceed(chain.request().newBuilder().header("X-SESSION-ID", session).build()))));
    }

    /**
     * The app's envelope parser (DailyParseResponse) is not in the build yet: {code, message, data} is
     * unwrapped here in its place, data parsed to the callback's type, any code but 0 an error.
     */
    private static void unwrap(Map<String, Object> options, okhttp3.Response response, BaseTask task) {
        try {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            int code = envelope.get("code").getAsInt();
            if (code != 0) {
                task.onError(code, envelope.get("message").getAsString());
                return;
            }
            Type type = Generics.findGenericTypeInHierarchy(task.getCallback().getClass(), ApiCallback.class);
            JsonElement data = envelope.get("data");
            task.onSuccess(type == null || type == Void.class || data == null || data.isJsonNull()
                    ? null : new Gson().fromJson(data, type), false);
        } catch (IOException e) {
            task.onError(-1, e.toString());
        }
    }

    /** Runs the main looper (where the tasks answer) until the latch opens or 10 s pass. */
    private static boolean await(CountDownLatch done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.await(20, TimeUnit.MILLISECONDS)) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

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

    private static boolean todaySigned(AccountSignResponse r) {
        for (SignListBean day : r.getAccount_sign().getSign_list()) {
            if (day.getCurrent() != null && !day.getCurrent().isEmpty()) return day.isSigned();
        }
        throw new AssertionError("no current day in the sign list");
    }

    @Test
    public void loggedOutHasNoScoreAndNoSignedDay() throws Exception {
        useSession(null);
        AccountSignResponse r = query();
        assertEquals(0, r.getTotal_score());
        assertEquals(7, r.getAccount_sign().getSign_list().size());
        assertFalse(todaySigned(r));
        // Signing needs a logged-in user.
        assertEquals("请先登录", sign());
    }

    @Test
    public void loggedInUserSignsOnceADay() throws Exception {
        useSession(login("13800000001", "demo1234"));
        AccountSignResponse before = query();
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
