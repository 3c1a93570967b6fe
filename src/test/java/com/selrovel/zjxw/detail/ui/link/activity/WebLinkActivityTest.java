package com.selrovel.zjxw.detail.ui.link.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import apiserver.ApiServer;
import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.nav.Nav;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.SpecialGroupBean;

import com.google.gson.JsonParser;
import com.selrovel.daily.db.dao.ReadNewsDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;
import com.selrovel.zjxw.detail.ui.topbar.SubjectTopBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

/**
 * The link pages, routed by an article's url: a link article (doc_type 3, /link.html?id=...) opens
 * WebLinkActivity, which loads the article from the API server replacement and opens its web link in the
 * page's web view; a subject (doc_type 5, /subject.html?id=...) opens SubjectActivity with its groups; a live's
 * link (/live.html) opens LiveLinkActivity on the live's web page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebLinkActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), false);
        Application app = RuntimeEnvironment.getApplication();
        // The database that the application opens at start (the page records the article as read).
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
        DatabaseLoader.init(app);
    }

    /** Routes the url from a plain page and returns the intent of the page it opens. */
    private static Intent open(String url, Class<? extends Activity> expected) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Nav.with(from).to(url);
        Intent routed = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route resolves to no page", routed);
        assertEquals(expected.getName(), routed.getComponent().getClassName());
        return routed;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.stop();
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
    }

    @Test
    public void linkArticleOpensItsWebLink() throws Exception {
        Intent routed = open("/link.html?id=10301", WebLinkActivity.class);
        ActivityController<WebLinkActivity> controller = Robolectric.buildActivity(WebLinkActivity.class, routed).setup();
        WebLinkActivity activity = controller.get();
        waitFor(() -> activity.article != null);
        assertEquals("省博物馆线上展厅开放 足不出户看国宝", activity.article.getTitle());
        assertEquals("https://www.example.org/museum/online-hall.html",
                shadowOf(activity.binding.webView).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    /** A live article's link (/live.html), as the API replacement gives it, opens the live's web page. */
    @Test
    public void liveLinkOpensTheLivesWebPage() throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + server.host() + "/api/article/detail?id=10801")).build();
        String url = JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body())
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("article").get("url").getAsString();
        Intent routed = open(url, LiveLinkActivity.class);
        ActivityController<LiveLinkActivity> controller = Robolectric.buildActivity(LiveLinkActivity.class, routed).setup();
        LiveLinkActivity activity = controller.get();
        waitFor(() -> activity.article != null);
        assertEquals("直播｜钱塘江观潮", activity.article.getTitle());
        assertEquals("https://live.news.test/h5/qiantang.html", shadowOf(activity.binding.webView).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    /** The subject page (special): its top bar shows the subject article, and its groups load for the share card. */
    @Test
    public void subjectArticleOpensWithItsGroups() throws Exception {
        Intent routed = open("/subject.html?id=10401", SubjectActivity.class);
        ActivityController<SubjectActivity> controller = Robolectric.buildActivity(SubjectActivity.class, routed).setup();
        SubjectActivity activity = controller.get();
        SubjectTopBar topBar = activity.findViewById(com.selrovel.zjxw.detail.R.id.module_detail_topbar);
        java.lang.reflect.Field groups = SubjectActivity.class.getDeclaredField("subjectGroupData");
        groups.setAccessible(true);
        waitFor(() -> SubjectTopBar.getArticle(topBar) != null && get(groups, activity) != null);
        assertEquals("专题：数字浙江建设进行时", SubjectTopBar.getArticle(topBar).getTitle());
        List<SpecialGroupBean> loaded = ((ArticleBean) get(groups, activity)).getSubject_groups();
        assertEquals(2, loaded.size());
        assertEquals("政务服务", loaded.get(0).getGroup_name());
        assertEquals(2, loaded.get(0).getGroup_articles().size());
        WebView page = activity.findViewById(com.selrovel.zjxw.detail.R.id.web_view);
        assertEquals(routed.getData().toString(), shadowOf(page).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    private static Object get(java.lang.reflect.Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
