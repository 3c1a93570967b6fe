package com.nornezo.cshd.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.nornezo.cbn.common.utilcode.util.SPUtils;
import com.nornezo.cbn.network.base.callback.RequestCallback;
import com.nornezo.cbn.network.base.entity.RequestStatus;
import com.nornezo.cbn.network.base.entity.ResultStatus;
import com.nornezo.cbn.network.base.exception.BaseException;
import com.nornezo.cshd.net.api.datasource.DetailsDataApiDataSource;
import com.nornezo.cshd.net.api.datasource.SearchApiDataSource;
import com.nornezo.cshd.net.entity.detail.DetailsResponseBean;
import com.nornezo.cshd.net.entity.search.SearchMediaEntity;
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
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A film's detail from its content link, and a search, against a server on this machine; the
 * x-sign header stays empty while the configuration holds no interface key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContentRequestTest {
    private HttpServer server;
    private String base;
    private String lastBody;
    private String lastSign;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            lastSign = exchange.getRequestHeaders().getFirst("x-sign");
            String path = exchange.getRequestURI().getPath();
            String answer = path.endsWith("/detail")
                    ? "{\"code\":200,\"data\":{\"title\":\"山海情\",\"newsId\":42,\"director\":\"孔笙\",\"actor\":\"黄轩,张嘉益\","
                    + "\"vodList\":[{\"title\":\"第1集\"},{\"title\":\"第2集\"}]}}"
                    : "{\"code\":200,\"data\":[{\"title\":\"山海情\",\"newsType\":2,\"selfReqUrl\":\"" + "/cshd/detail?id=42\"}]}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        // the API's base URL is a setting, pointed here
        SPUtils.getInstance("WASU_SP_NAME").put("API_BASE_URL", base + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void detailOfAContentLinkIsParsed() throws Exception {
        AtomicReference<DetailsResponseBean> result = new AtomicReference<>();
        new DetailsDataApiDataSource().getVideoDetailsForUrl(base + "/cshd/detail?id=42&type=2",
                new RequestCallback<DetailsResponseBean>() {
                    @Override
                    public void onSuccess(DetailsResponseBean bean) {
                        result.set(bean);
                    }

                    @Override
                    public void onFail(BaseException e) {
                        throw new AssertionError(e);
                    }
                });
        idleUntil(() -> result.get() != null);

        DetailsResponseBean bean = result.get();
        assertNotNull(bean);
        assertEquals(200, bean.getCode());
        assertEquals("山海情", bean.getData().getTitle());
        assertEquals(2, bean.getData().getVodList().size());
        // the link's query is what the body carries
        assertEquals(true, lastBody.contains("\"id\":\"42\"") && lastBody.contains("\"type\":\"2\""));
        assertEquals("", lastSign);
    }

    @Test
    public void searchGoesThroughLoadingToItsResults() throws Exception {
        LiveData<ResultStatus<List<SearchMediaEntity>>> data =
                new SearchApiDataSource().searchMedia(base + "/cshd/search", "1,2", "山海", 1, 20);
        idleUntil(() -> data.getValue() != null && data.getValue().getRequestStatus() != RequestStatus.LOADING);

        ResultStatus<List<SearchMediaEntity>> status = data.getValue();
        assertEquals(RequestStatus.SUCCESS, status.getRequestStatus());
        assertNull(status.getError());
        assertEquals("山海情", status.getValue().get(0).getTitle());
        assertEquals(true, lastBody.contains("\"keyword\":\"山海\""));
        assertEquals(true, lastBody.contains("\"pageSize\":\"20\""));
        assertEquals(true, lastBody.contains("\"searchNewsType\":\"1,2\""));
    }
}
