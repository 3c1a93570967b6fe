package com.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.Nullable;

import com.core.network.callback.ApiCallback;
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
 * A com.core.network task sends its GET request, with its parameters and headers, to a server on
 * this machine, and the configured parser turns the JSON answer into the callback's type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseTaskTest {

    public static class Answer {
        public int code;
        public String title;
    }

    static class AnswerTask extends BaseTask {
        private final String api;

        AnswerTask(ApiCallback<Answer> callback, String api) {
            super(callback, null);
            this.api = api;
        }

        @Override
        public String getApi() {
            return api;
        }

        @Override
        public void onSetupParams(@Nullable Object[] params) {
            put("id", params[0]);
        }
    }

    private HttpServer server;
    private final AtomicReference<String> query = new AtomicReference<>();
    private final AtomicReference<String> header = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/answer", exchange -> {
            query.set(exchange.getRequestURI().getRawQuery());
            header.set(exchange.getRequestHeaders().getFirst("X-Client"));
            byte[] body = "{\"code\":0,\"title\":\"hello\"}".getBytes(StandardCharsets.UTF_8);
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
    public void taskSendsRequestAndParsesAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OkHttpClientManager.init(app, ApiConfig.newBuilder().setParseResponse(new ParseResponseImpl()));

        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort()
                + "/api/answer";
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Answer> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        AnswerTask task = new AnswerTask(new ApiCallback<Answer>() {
            @Override
            public void onSuccess(@Nullable Answer data) {
                result.set(data);
                done.countDown();
            }

            @Override
            public void onError(int code, @Nullable String errorMsg) {
                error.set(code + " " + errorMsg);
                done.countDown();
            }
        }, url);
        task.cacheAge(0).addHeader("X-Client", "test");

        assertNotNull(task.exe(7));
        assertTrue("no answer in time", done.await(10, TimeUnit.SECONDS));

        assertNull(error.get());
        assertEquals("hello", result.get().title);
        assertEquals(0, result.get().code);
        assertEquals("id=7", query.get());
        assertEquals("test", header.get());
    }
}
