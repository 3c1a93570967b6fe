package zjol.com.cn.player.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import apiserver.ApiServer;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.network.DailyUrlTransform;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.comment.model.CommentResponse;

import com.core.network.ApiConfig;
import com.core.network.OkHttpClientManager;
import com.core.network.BaseTask;
import com.core.network.callback.ApiCallback;
import com.core.network.option.ParseResponse;
import com.core.network.utils.Generics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrovel.core.utils.UIUtils;

import okhttp3.Response;

import cn.com.jalvimex.biz.core.network.DailyNetworkManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Paths;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The comments shown over a live video (the bullet screen): LiveCommentListTask asks the API server
 * replacement for an article's comments and gets the ones its data holds for that article.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveCommentListTaskTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer(Paths.get("stubs/api-data"));
        server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void liveCommentsOfAnArticleComeFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UIUtils.init(app);
        SettingManager.getInstance().setApiHost(app, server.host());
        // A Wi-Fi connection, so the GET goes to the network rather than to the (empty) cache.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        // Robolectric keeps static state between tests: drop the clients that an earlier test's config built.
        for (String name : new String[]{"progressClient", "foreverCacheClient", "normalCacheClient"}) {
            java.lang.reflect.Field field = OkHttpClientManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(OkHttpClientManager.INSTANCE, null);
        }
        DailyNetworkManager.init(app);

        CountDownLatch answered = new CountDownLatch(1);
        AtomicReference<CommentResponse> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        new LiveCommentListTask(new APIExpandCallBack<CommentResponse>() {
            @Override
            public void onSuccess(CommentResponse data) {
                result.set(data);
                answered.countDown();
            }

            @Override
            public void onError(String errMsg, int errCode) {
                error.set(errCode + " " + errMsg);
                answered.countDown();
            }
        }).setTag(this).exe("10001");
        // The answer is handed to the callback on the main thread.
        long end = System.currentTimeMillis() + 10_000;
        while (answered.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer in time", answered.await(0, TimeUnit.SECONDS));
        assertNull(error.get());

        // Article 10001 has two comments and one reply to the second: the list holds the two.
        assertEquals(3, result.get().getComment_count());
        Set<String> contents = new HashSet<>();
        for (CommentBean comment : result.get().getComments()) contents.add(comment.getContent());
        assertEquals(2, contents.size());
        assertTrue(contents.contains("办事确实方便多了，手机上就能搞定。"));
    }
}
