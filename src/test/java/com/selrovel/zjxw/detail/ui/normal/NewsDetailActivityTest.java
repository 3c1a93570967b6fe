package com.selrovel.zjxw.detail.ui.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.model.NewsAICommonBean;
import cn.com.jalvimex.biz.core.share.ShareDialogFragment;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog;

import com.bumptech.glide.Glide;
import com.common.bridge.widget.CommonWebView;
import com.google.gson.JsonParser;
import com.selrovel.daily.db.dao.ReadNewsDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;
import com.selrovel.core.model.TabBean;
import com.selrovel.zjxw.detail.R;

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
import java.time.Duration;

import zjol.com.cn.news.common.fragment.NewsFragment;

/**
 * The news detail page loads its article from the API server replacement and shows the article's
 * title and body (the web row) in its list, then its related news; its bottom bar likes a published, likeable article
 * and opens the comment dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsDetailActivityTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), true);
        Application app = RuntimeEnvironment.getApplication();
        // The page records the article as read in the database that the application opens at start.
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
        DatabaseLoader.init(app);
    }

    @After
    public void stop() {
        // the list's image loads would otherwise finish inside the next test class's activities
        Glide.tearDown();
        UserBiz.get().logout();
        server.stop();
        DatabaseLoader.session = null;
        ReadNewsDaoHelper.instanceRef = null;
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

    private static <T extends View> T find(View view, int id, Class<T> type) {
        if (view.getId() == id && type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), id, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the page as a tap on the card of the article 10001 in its channel's list (要闻) does, until the article has come. */
    private static ActivityController<NewsDetailActivity> open() throws InterruptedException {
        TabBean tab = new TabBean();
        tab.setName("要闻");
        tab.setNav_parameter("102");
        tab.setNav_type("normal");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = NewsFragment.newInstance(tab);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView cards = fragment.requireView().findViewById(zjol.com.cn.news.R.id.recycler);
        waitFor(() -> row(cards, "全省推进数字政府建设 一网通办事项再扩容") != null);
        row(cards, "全省推进数字政府建设 一网通办事项再扩容").performClick();
        Intent tapped = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), tapped.getComponent().getClassName());
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, tapped).setup();
        waitFor(() -> controller.get().article != null);
        return controller;
    }

    @Test
    public void showsTheArticleFromTheServer() throws Exception {
        ActivityController<NewsDetailActivity> controller = open();
        NewsDetailActivity activity = controller.get();
        assertEquals("全省推进数字政府建设 一网通办事项再扩容", activity.getArticle().getList_title());

        RecyclerView list = activity.findViewById(R.id.detail_recycler_view);
        // The rows come in as the page binds them (and are bound again when the page's later answers come), so the
        // list is laid out again until the title and the loaded body stand, and those rows are kept as found.
        java.util.concurrent.atomic.AtomicReference<TextView> title = new java.util.concurrent.atomic.AtomicReference<>();
        java.util.concurrent.atomic.AtomicReference<WebView> body = new java.util.concurrent.atomic.AtomicReference<>();
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            title.set(find(list, R.id.tv_title, TextView.class));
            body.set(find(list, R.id.web_view, WebView.class));
            return title.get() != null && body.get() != null && shadowOf(body.get()).getLastLoadDataWithBaseURL() != null;
        });

        assertEquals("全省推进数字政府建设 一网通办事项再扩容", title.get().getText().toString());
        String html = shadowOf(body.get()).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("省政务服务平台本周新增上线一百二十项高频事项"));
        controller.pause().stop().destroy();
    }

    /** Whether the server counts the article as liked by the session. */
    private boolean liked(String id) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + server.host()
                + "/api/article/get_article_relevant?article_id=" + id)).header("X-SESSION-ID", UserBiz.get().getSessionId()).build();
        return JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body())
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("article").get("liked").getAsBoolean();
    }

    @Test
    public void theBottomBarLikesTheArticle() throws Exception {
        LocalApiKt.login("13800000003", "demo0000");
        ActivityController<NewsDetailActivity> controller = open();
        View bottom = controller.get().findViewById(R.id.detail_bottom_container);
        waitFor(() -> bottom.findViewById(R.id.ly_prise).getVisibility() == View.VISIBLE);
        bottom.findViewById(R.id.iv_not_prise).performClick();
        waitFor(() -> {
            try {
                return liked("10001");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        controller.pause().stop().destroy();
    }

    /** A tap on the bottom bar's comment box opens the comment dialog on the article, before the body's page has finished. */
    @Test
    public void theCommentBoxOpensTheCommentDialog() throws Exception {
        ActivityController<NewsDetailActivity> controller = open();
        View bottom = controller.get().findViewById(R.id.detail_bottom_container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap within 500 ms counts as a repeat
        bottom.findViewById(R.id.tv_comment).performClick();
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag(CommentOnWindowDialog.class.getSimpleName()) != null);
        CommentOnWindowDialog dialog = (CommentOnWindowDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag(CommentOnWindowDialog.class.getSimpleName());
        assertTrue(dialog.getDialog().isShowing());
        TextView input = dialog.getDialog().findViewById(R.id.module_comment_et_input_comment);
        assertEquals("说说你对《全省推进数字政府建设 一网通办事项再扩容》的看法", input.getHint().toString());
        controller.pause().stop().destroy();
    }

    /** The list's row (as now laid out) whose title reads so, or null. */
    private static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = find(list.getChildAt(i), zjol.com.cn.list.R.id.tv_title, TextView.class);
            if (text != null && title.equals(text.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** After the body has loaded, the article's related news stand as rows; a tapped row opens that article by its url. */
    @Test
    public void relatedNewsRowsOpenTheirArticle() throws Exception {
        ActivityController<NewsDetailActivity> controller = open();
        RecyclerView list = controller.get().findViewById(R.id.detail_recycler_view);
        waitFor(() -> row(list, "全省推进数字政府建设 一网通办事项再扩容") != null && find(list, R.id.web_view, WebView.class) != null);
        // the body's page has finished (the web holder tells the page so when a device's engine reaches 100%; Robolectric's
        // web view has no progress): the page adds its related rows
        controller.get().onPageLoaded();
        waitFor(() -> row(list, "全省中小学推广课后服务 五点半难题缓解") != null);
        row(list, "新一批重大项目集中开工 总投资超千亿元").performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getDataString(), started.getDataString().endsWith("/news.html?id=10003&=10003"));
        controller.pause().stop().destroy();
    }

    /** A finger's tap where the view shows on its window (after 600 ms: the app drops a tap within 500 ms of the last). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue("nothing to tap: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue("off the screen: " + view, x < view.getRootView().getWidth() && y < view.getRootView().getHeight());
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown views under [view] that take a tap, depth first. */
    private static void tappable(View view, java.util.List<View> out) {
        if (view.isShown() && view.hasOnClickListeners()) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tappable(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** An article with no associated activity: its top bar shows no 活动 box, and a tap on each shown view of the bar but back leaves the page open. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theTopBarShowsNoActivityBoxAndNoTapEndsThePage() throws Exception {
        LocalApiKt.login("13800000001", "demo1234");
        ActivityController<NewsDetailActivity> controller = open();
        NewsDetailActivity activity = controller.get();
        assertFalse(activity.findViewById(R.id.module_detail_top_bar_activity_container).isShown());
        java.util.List<View> views = new java.util.ArrayList<>();
        tappable(activity.findViewById(R.id.module_detail_topbar), views);
        views.remove(activity.findViewById(R.id.iv_top_back));
        assertFalse(views.isEmpty());
        for (View view : views) {
            tap(view);
            assertFalse("a tap on " + activity.getResources().getResourceEntryName(view.getId()) + " ended the page", activity.isFinishing());
        }
        controller.pause().stop().destroy();
    }

    /** The top bar's share panel shows the page's four entries beside the platforms; a touch on 复制链接 puts the article's link on the clipboard. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theTopBarsShareShowsItsFourEntriesAndCopiesTheLink() throws Exception {
        ActivityController<NewsDetailActivity> controller = open();
        NewsDetailActivity activity = controller.get();
        tap(activity.findViewById(R.id.iv_top_share));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getSimpleName()) != null);
        View panel = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ShareDialogFragment.class.getSimpleName())).getDialog().getWindow().getDecorView();
        for (int listed : new int[]{R.id.custom_module_biz_copy_link, R.id.custom_module_biz_favorite,
                R.id.custom_module_biz_text_size, R.id.custom_module_biz_help_feedback}) {
            assertTrue(panel.getResources().getResourceEntryName(listed), panel.findViewById(listed).isShown());
        }
        assertFalse(panel.findViewById(R.id.custom_module_biz_report).isShown());
        tap(panel.findViewById(R.id.custom_module_biz_copy_link));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(activity.getArticle().getUrl().endsWith("/news.html?id=10001&=10001"));
        assertEquals(activity.getArticle().getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        controller.pause().stop().destroy();
    }

    /** The bottom bar's 分享 (this page sets no refresh listener) offers 复制链接, which puts the article's link on the clipboard. */
    @Test
    public void theBottomShareCopiesTheLink() throws Exception {
        ActivityController<NewsDetailActivity> controller = open();
        tap(controller.get().findViewById(R.id.detail_bottom_container).findViewById(R.id.ly_share));
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("ShareDialogFragment") != null);
        View sheet = ((DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("ShareDialogFragment")).getDialog().getWindow().getDecorView();
        View copy = sheet.findViewById(R.id.custom_module_biz_copy_link);
        assertTrue(copy.isShown());
        tap(copy);
        ClipboardManager clipboard = (ClipboardManager)
                controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/news.html?id=10001&=10001"));
        controller.pause().stop().destroy();
    }

    /** Back while the body's web video plays full screen only leaves full screen: the page stays open. */
    @Test
    public void backLeavesAWebVideosFullScreenAndKeepsThePage() throws Exception {
        ActivityController<NewsDetailActivity> controller = open();
        RecyclerView list = controller.get().findViewById(R.id.detail_recycler_view);
        CommonWebView[] body = new CommonWebView[1];
        waitFor(() -> row(list, "全省推进数字政府建设 一网通办事项再扩容") != null
                && (body[0] = (CommonWebView) find(list, R.id.web_view, WebView.class)) != null);
        CommonWebView web = body[0];
        web.getChromeClientWrapper().onShowCustomView(new View(controller.get()), () -> { });
        assertTrue(web.isVideoFullScreen());
        controller.get().onBackPressed();
        assertFalse(web.isVideoFullScreen());
        assertFalse(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void theAiBlockSurvivesAParcel() {
        NewsAICommonBean bean = new NewsAICommonBean();
        bean.setAi_flash_info(JsonParser.parseString("{\"title\":\"AI快讯\"}"));
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NewsAICommonBean copy = NewsAICommonBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("AI快讯", copy.getAi_flash_info().getAsJsonObject().get("title").getAsString());
    }
}
