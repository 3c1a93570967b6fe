/*
 * Points the ads library's network layer at an HttpServer on the loopback address and requests a
 * splash ad through AdsHelper. The server records each request's path and body and answers every
 * request with one fixed bid response. setUp starts the server, switches AdsManager to debug mode
 * and then replaces MainHost's API services with ones built on the server's URL, all before any
 * request is made. The test waits for either callback and checks the JSON the library sent. It
 * then checks the fields mapped into AdsData, opens the click URL, and checks that WebActivity
 * starts and loads it.
 */
package com.ads.adscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.ads.adscore.callback.AdsCallBack;
import com.ads.adscore.callback.LoadAdsEventListener;
import com.ads.adscore.config.AdsConfig;
import com.ads.adscore.manager.AdsHelper;
import com.ads.adscore.manager.AdsManager;
import com.ads.adscore.model.AdsData;
import com.ads.adscore.model.AdsType;
import com.ads.adscore.network.APIServices;
import com.ads.adscore.network.HttpLoader;
import com.ads.adscore.network.MainHost;
import com.ads.adscore.web.WebActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The splash ad is asked for at a bid server on this machine; the answer becomes an AdsData, and a
 * click on it opens the ad's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdRequestTest {
    /**
     * A bid response with one seat and one bid. It holds a title, a description, one image, a
     * click URL and one tracking entry. The asserts compare against these values.
     */
    private static final String BID_ANSWER = "{\"id\":\"req-1\",\"bidid\":\"bid-1\",\"seatbid\":[{\"bid\":[{"
            + "\"impid\":\"imp-1\",\"adid\":\"ad-7\",\"crid\":\"cr-7\",\"title\":\"Spring sale\","
            + "\"desc\":\"Everything half price\",\"images\":[{\"url\":\"https://cdn.example/ad.jpg\"}],"
            + "\"clickurl\":\"https://shop.example/landing\","
            + "\"tracking\":[{\"event\":\"IMP\",\"urls\":[\"https://track.example/imp\"]}]}]}]}";

    private HttpServer server;
    /**
     * Atomic holders, because the HttpServer handler runs on a server thread while the test thread
     * reads them. A later request overwrites the values of an earlier one.
     */
    private final AtomicReference<String> requestBody = new AtomicReference<>();
    private final AtomicReference<String> requestPath = new AtomicReference<>();

    @Before
    public void startBidServer() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick a free port, which is read back later through getAddress. A
        // backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        // The root context catches every path, so the path is recorded and checked in the test
        // rather than routed here.
        server.createContext("/", exchange -> {
            requestPath.set(exchange.getRequestURI().getPath());
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                // The whole body is read before answering, so the test can parse it as JSON
                // afterwards.
                in.transferTo(buf);
                requestBody.set(buf.toString(StandardCharsets.UTF_8.name()));
            }
            byte[] answer = BID_ANSWER.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The content length is the byte count of the UTF-8 answer, which is written in full
            // below.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // DeviceUtils reads the Android ID through Settings.System; the test device gets one there
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
        // Debug mode is switched on before the API services are replaced.
        AdsManager.initDebug(app, true);
        String baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        // Replaces the library's API services with ones built for this server's base URL, so the
        // bid request goes to the loopback host.
        MainHost.INSTANCE.setApiServices(HttpLoader.INSTANCE.createService(baseUrl, APIServices.class));
    }

    @After
    public void stopBidServer() {
        server.stop(0);
    }

    @Test
    public void splashAdLoadsFromBidServerAndClickOpensItsPage() throws Exception {
        AtomicReference<AdsData> loaded = new AtomicReference<>();
        AtomicBoolean noAd = new AtomicBoolean();
        AdsConfig config = new AdsConfig().setPosId("splash-pos").setAppId("app-1");
        AdsHelper.getInstance().loadSplashAds(config, new AdsCallBack() {
            @Override
            public void onAdLoaded(AdsData adsData, LoadAdsEventListener event) {
                loaded.set(adsData);
            }

            @Override
            public void onAdNo() {
                noAd.set(true);
            }
        });
        long end = System.currentTimeMillis() + 15000;
        // Polls for up to 15 s, running main-looper work on each pass, until onAdLoaded or onAdNo
        // has been called. The asserts below run even after a timeout. In that case the
        // assertNotNull message reports whether onAdNo was called.
        while (loaded.get() == null && !noAd.get() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        // The request checks come first. If no ad loaded, they show whether the request reached
        // the server at all, since the path would still be null.
        assertEquals("/sdk/bid", requestPath.get());
        JSONObject sent = JSON.parseObject(requestBody.get());
        assertEquals("splash-pos", sent.getJSONObject("app_publisher").getString("id"));
        // The impression type sent must equal the value of AdsType.SPLASH_ADS.
        assertEquals(AdsType.SPLASH_ADS.getValue(), sent.getJSONArray("imp").getJSONObject(0).getIntValue("type"));
        assertEquals("ANDROID", sent.getJSONObject("device").getString("os"));

        AdsData ad = loaded.get();
        assertNotNull("no ad loaded (onAdNo=" + noAd.get() + ")", ad);
        assertEquals("Spring sale", ad.getTitle());
        assertEquals("https://cdn.example/ad.jpg", ad.getImageUrl());
        assertEquals("https://shop.example/landing", ad.getClickUrl());
        // The answer holds one tracking entry, so AdsData is expected to hold one.
        assertEquals(1, ad.getTracking().size());

        Application app = RuntimeEnvironment.getApplication();
        // The deeplink is read from AdsData. The answer has no deeplink field, and WebActivity is
        // still what gets started.
        AdsHelper.getInstance().openWebActivity(app, ad.getClickUrl(), ad.getDeeplink());
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://shop.example/landing", started.getStringExtra(WebActivity.ARG_URL));
        // Checked on the raw request body text: the request must have carried is_test set to 1.
        assertTrue(requestBody.get().contains("\"is_test\":1"));

        // the ad page opens and loads the click URL in its web view
        WebActivity page = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        // setup() runs the activity through to resume. The WebView's shadow records the last URL
        // it loaded, which is compared with the click URL.
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals("https://shop.example/landing", Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}
