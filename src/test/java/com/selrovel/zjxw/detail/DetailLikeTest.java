package com.selrovel.zjxw.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import apiserver.ApiServer;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.NewsPraiseBean;
import cn.com.jalvimex.biz.core.network.DailyUrlTransform;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.task.PraiseTask;

import com.core.network.ApiConfig;
import com.core.network.OkHttpClientManager;
import com.core.network.option.impl.ParseResponseImpl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
 * The like of a detail page (PraiseTask with the article's like id and action true, which the
 * pages' PraiseTaskWrapper and LikeUtils send) reaches the API server replacement: the article then
 * counts one like more and is liked for the session that sent it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailLikeTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), true);
    }

    @After
    public void stop() {
        UserBiz.get().logout();
        server.stop();
    }

    /** The article's like state as the server reports it to the session. */
    private JsonObject relevant(String id) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + server.host()
                + "/api/article/get_article_relevant?article_id=" + id)).header("X-SESSION-ID", UserBiz.get().getSessionId()).build();
        return JsonParser.parseString(HttpClient.newHttpClient().send(request,
                HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("article");
    }

    @Test
    public void likedArticleCountsTheLike() throws Exception {
        LocalApiKt.login("13800000003", "demo0000");

        long before = relevant("10002").get("like_count").getAsLong();
        CountDownLatch sent = new CountDownLatch(1);
        AtomicReference<String> error = new AtomicReference<>();
        new PraiseTask(new APICallBack<NewsPraiseBean>() {
            @Override
            public void onSuccess(NewsPraiseBean data) {
                sent.countDown();
            }

            @Override
            public void onError(String message, int code) {
                error.set(code + " " + message);
                sent.countDown();
            }
        }).setTag(this).exe("10002", true, null, null);
        LocalApiKt.waitFor(() -> sent.getCount() == 0);
        assertNull(error.get());

        JsonObject after = relevant("10002");
        assertTrue(after.get("liked").getAsBoolean());
        assertEquals(before + 1, after.get("like_count").getAsLong());
    }
}
