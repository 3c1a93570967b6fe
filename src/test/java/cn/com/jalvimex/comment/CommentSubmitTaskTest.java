package cn.com.jalvimex.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import apiserver.ApiServer;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.BaseScoreBean;
import cn.com.jalvimex.biz.core.network.DailyUrlTransform;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.comment.task.CommentSubmitTask;

import com.core.network.ApiConfig;
import com.core.network.OkHttpClientManager;
import com.core.network.option.impl.ParseResponseImpl;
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

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

/**
 * Posting a comment the way the comment dialog does (CommentSubmitTask with the article id and the
 * text, sent with the session of the logged-in user) reaches the API server replacement, which then
 * lists it on the article's comment floor with the author's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentSubmitTaskTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        Path data = Files.createTempDirectory("api-data");
        try (Stream<Path> files = Files.list(Paths.get("stubs/api-data"))) {
            for (Path f : (Iterable<Path>) files::iterator) Files.copy(f, data.resolve(f.getFileName()));
        }
        server = new ApiServer(data);
        server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The passport's two steps, as the login screen runs them (the passport client signs its calls); returns the session id. */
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
        HttpClient http = HttpClient.newHttpClient();
        JsonObject login = post(http, "/api/account/auth_login", "auth_token=" + code.get() + "&auth_type=1");
        return login.getAsJsonObject("data").getAsJsonObject("session").get("id").getAsString();
    }

    private JsonObject post(HttpClient http, String path, String form) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + server.host() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        return JsonParser.parseString(http.send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    @Test
    public void postedCommentIsOnTheArticlesFloor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingManager.getInstance().setApiHost(app, server.host());
        String session = login("13800000002", "demo5678");
        // The session header is what the app's DailyHeaderInterceptor adds (not in the build yet).
        // Robolectric keeps static state between tests: drop the clients that an earlier test's config built.
        for (String name : new String[]{"progressClient", "foreverCacheClient", "normalCacheClient"}) {
            java.lang.reflect.Field field = OkHttpClientManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(OkHttpClientManager.INSTANCE, null);
        }
        OkHttpClientManager.init(app, ApiConfig.newBuilder()
                .setUrlTransform(new DailyUrlTransform(app))
                .setParseResponse(new ParseResponseImpl())
                .setLazyClientLoader(() -> new OkHttpClient.Builder().addInterceptor(chain ->
                        chain.proceed(chain.request().newBuilder().header("X-SESSION-ID", session).build()))));

        CountDownLatch sent = new CountDownLatch(1);
        AtomicReference<String> error = new AtomicReference<>();
        new CommentSubmitTask(new APIExpandCallBack<BaseScoreBean>() {
            @Override
            public void onSuccess(BaseScoreBean data) {
                sent.countDown();
            }

            @Override
            public void onError(String errMsg, int errCode) {
                error.set(errCode + " " + errMsg);
                sent.countDown();
            }
        }).setTag(this).exe("10005", "港口越来越忙了");
        assertTrue("no answer to the comment in time", sent.await(10, TimeUnit.SECONDS));
        assertNull(error.get());

        // The server now lists it on the article's comment floor, under the logged-in author.
        HttpRequest floorRequest = HttpRequest.newBuilder(URI.create("http://" + server.host()
                + "/api/comment/floor_list?channel_article_id=10005")).build();
        JsonObject floor = JsonParser.parseString(HttpClient.newHttpClient().send(floorRequest,
                HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject().getAsJsonObject("data");
        assertEquals(1, floor.get("comment_count").getAsInt());
        JsonObject comment = floor.getAsJsonArray("comment_list").get(0).getAsJsonObject();
        assertEquals("港口越来越忙了", comment.get("content").getAsString());
        assertEquals("西湖边的李老师", comment.get("nick_name").getAsString());
    }
}
