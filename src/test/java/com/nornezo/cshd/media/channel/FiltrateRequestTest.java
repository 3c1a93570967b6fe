/*
 * Drives `FiltrateViewModle` against a real HTTP server on the loopback interface, started before
 * and stopped after each test. One handler takes every path. It records the request path and the
 * flattened JSON body, and answers `/labels` and `/films` with canned JSON. Anything else gets
 * status 500. Each test starts a load, then polls the view model's `LiveData` while idling the
 * paused main looper. A 500 must come back as an exception other than `ConnectionException`, and a
 * stopped server as a `ConnectionException`.
 */
package com.nornezo.cshd.media.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornezo.cbn.common.utilcode.util.SPUtils;
import com.nornezo.cbn.network.base.exception.ConnectionException;
import com.nornezo.cshd.WSConfig;
import com.nornezo.cshd.media.channel.viewmodle.FiltrateViewModle;
import com.nornezo.cshd.net.entity.StateEntity;
import com.nornezo.cshd.net.entity.channel.LabelListBean;
import com.nornezo.cshd.net.entity.detail.DetailsBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filtering by label: the view model's requests go to a server on this machine, with the filter
 * URL's query and the chosen labels in the JSON body, and come back parsed, or as the error the
 * screen tells apart (no connection vs. other failures).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FiltrateRequestTest {
    private HttpServer server;
    private String base;
    /**
     * Holds the latest request's body; the server's thread writes it.
     */
    private final Map<String, String> lastBody = new HashMap<>();
    private String lastPath;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The body must be a JSON object, and `getAsString` below accepts only plain values,
            // so nested arrays or objects would throw.
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            // Cleared first so that it holds only the latest request's keys.
            lastBody.clear();
            json.entrySet().forEach(e -> lastBody.put(e.getKey(), e.getValue().getAsString()));
            String answer;
            int status = 200;
            // Routing goes by path suffix, so any prefix such as `/cshd` reaches the same answer.
            if (lastPath.endsWith("/labels")) {
                answer = "{\"code\":200,\"data\":{\"nodeId\":\"12\",\"nodeName\":\"电影\",\"list\":["
                        + "{\"type\":\"地区\",\"list\":[{\"name\":\"内地\",\"paramter\":\"area=1\"},{\"name\":\"美国\",\"paramter\":\"area=2\"}]}]}}";
            } else if (lastPath.endsWith("/films")) {
                answer = "{\"code\":200,\"data\":[{\"title\":\"长津湖\",\"newsId\":7,\"pPic\":\"p.jpg\"},{\"title\":\"流浪地球\",\"newsId\":8}]}";
            } else {
                // Every other path fails with 500; the `/cshd/missing` test relies on this branch.
                status = 500;
                answer = "{}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The length counts UTF-8 bytes, not characters. Each Chinese character takes three
            // bytes, so a character count would cut the body short.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        // Built from the bound address, so it carries the port the system actually chose.
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Polls up to 250 times at 20 ms, about five seconds, idling the main looper each time so
     * posted values get delivered. Returns null if nothing arrives in that time.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 250 && data.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void serverFailureIsNotAConnectionError() throws Exception {
        FiltrateViewModle viewModel = new FiltrateViewModle();
        // This path matches neither canned answer, so the server replies 500.
        viewModel.loadFiltrateList(base + "/cshd/missing");

        StateEntity<LabelListBean> state = await(viewModel.getFiltrateList());
        assertNotNull(state.getException());
        assertTrue(!(state.getException() instanceof ConnectionException));
    }

    @Test
    public void unreachableServerIsAConnectionError() throws Exception {
        // Stopped before the request, so nothing listens at the port still held in `base`.
        server.stop(0);
        FiltrateViewModle viewModel = new FiltrateViewModle();
        viewModel.loadFiltrateList(base + "/cshd/labels");

        StateEntity<LabelListBean> state = await(viewModel.getFiltrateList());
        // `instanceof` is false for null, so a missing exception also fails here.
        assertTrue(state.getException() instanceof ConnectionException);
    }
}
