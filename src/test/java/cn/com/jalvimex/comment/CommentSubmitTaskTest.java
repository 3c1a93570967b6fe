/*
 * Logs a reader in against a local API server, posts a comment on one article through
 * CommentSubmitTask, and waits on a latch that either callback releases. It then fetches that
 * article's comment floor over plain HTTP to confirm the stored content and author nickname. Each
 * test gets its own server from start() and logs out in stop() before the server goes down.
 */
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

import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.utils.UserBiz;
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
    /**
     * The server for the current test, set in start() and stopped in stop().
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), true);
    }

    @After
    public void stop() {
        // UserBiz.get() returns one shared holder, so logging out here keeps this test's session
        // from carrying into tests that run after it.
        UserBiz.get().logout();
        server.stop();
    }

    @Test
    public void postedCommentIsOnTheArticlesFloor() throws Exception {
        // The login must come first so the task sends this account's session; the nickname checked
        // at the end is this account's.
        LocalApiKt.login("13800000002", "demo5678");

        // The latch is released by success and by error alike, so the wait below ends either way;
        // error keeps the reason for the assertion.
        CountDownLatch sent = new CountDownLatch(1);
        AtomicReference<String> error = new AtomicReference<>();
        // exe sends the article id and the comment text; the callbacks report how the request
        // ended.
        new CommentSubmitTask(new APIExpandCallBack<BaseScoreBean>() {
            @Override
            public void onSuccess(BaseScoreBean data) {
                sent.countDown();
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // The message is stored before the latch is counted down, so the waiting thread
                // sees it as soon as the count reaches zero.
                error.set(errCode + " " + errMsg);
                sent.countDown();
            }
        }).setTag(this).exe("10005", "港口越来越忙了");
        // Polls until one of the callbacks has run.
        LocalApiKt.waitFor(() -> sent.getCount() == 0);
        // A null here means onError never ran, so the post succeeded.
        assertNull(error.get());

        // The server now lists it on the article's comment floor, under the logged-in author.
        HttpRequest floorRequest = HttpRequest.newBuilder(URI.create("http://" + server.host()
                + "/api/comment/floor_list?channel_article_id=10005")).build();
        // The floor request carries no session header, so it reads the list as an anonymous client
        // and checks what the server stored, not what the client cached.
        JsonObject floor = JsonParser.parseString(HttpClient.newHttpClient().send(floorRequest,
                HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject().getAsJsonObject("data");
        // A count of 1 means the floor holds exactly the comment posted above.
        assertEquals(1, floor.get("comment_count").getAsInt());
        // The only entry is the new comment, so its content and nick_name must match the posted
        // text and the logged-in author.
        JsonObject comment = floor.getAsJsonArray("comment_list").get(0).getAsJsonObject();
        assertEquals("港口越来越忙了", comment.get("content").getAsString());
        assertEquals("西湖边的李老师", comment.get("nick_name").getAsString());
    }
}
