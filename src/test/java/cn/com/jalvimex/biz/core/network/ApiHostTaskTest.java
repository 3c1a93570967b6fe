package cn.com.jalvimex.biz.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.AccountDetailBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.AccountDetailTask;

import com.core.network.ApiConfig;
import com.core.network.OkHttpClientManager;
import com.core.network.option.impl.ParseResponseImpl;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The API host is a setting: pointed at a server on this machine, a request task of the app sends
 * its request there (DailyUrlTransform puts the task's path on SettingManager's host) and the
 * answer comes back parsed into the callback's bean.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiHostTaskTest {

    private HttpServer server;
    private final AtomicReference<String> path = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/account/account_detail", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            byte[] body = "{\"account\":{\"nick_name\":\"潮客\"},\"expired_score\":12}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void taskReachesTheApiHostOfTheSetting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String host = server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        SettingManager.getInstance().setApiHost(app, host);
        assertEquals(host, SettingManager.getInstance().getApiHost(app));
        OkHttpClientManager.init(app, ApiConfig.newBuilder()
                .setUrlTransform(new DailyUrlTransform(app))
                .setParseResponse(new ParseResponseImpl()));

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<AccountDetailBean> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        assertNotNull(new AccountDetailTask(new APIExpandCallBack<AccountDetailBean>() {
            @Override
            public void onSuccess(AccountDetailBean data) {
                result.set(data);
                done.countDown();
            }

            @Override
            public void onError(String errMsg, int errCode) {
                error.set(errCode + " " + errMsg);
                done.countDown();
            }
        }).setTag(this).cacheAge(0).exe());
        assertTrue("no answer in time", done.await(10, TimeUnit.SECONDS));

        assertNull(error.get());
        assertEquals("/api/account/account_detail", path.get());
        assertEquals("潮客", result.get().getAccount().getNick_name());
        assertEquals(Long.valueOf(12), result.get().getExpired_score());
    }
}
