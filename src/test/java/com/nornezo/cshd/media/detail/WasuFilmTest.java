package com.nornezo.cshd.media.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.common.utilcode.util.SPUtils;
import com.nornezo.cshd.R;
import com.nornezo.cshd.media.detail.activity.DetailActivity;
import com.nornezo.cshd.net.entity.search.SearchMediaEntity;
import com.nornezo.cshd.search.viewmodel.SearchActivityViewModel;
import com.selrovel.core.utils.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.nav.Nav;
import zjol.com.cn.launcher.init.AppInitializer;

/**
 * TV and film (Wasu) on the content API replacement: a film's link opens its detail page through Nav,
 * which shows the film's data and plays the episode tapped; the search page lists the films matching a
 * keyword.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WasuFilmTest {
    private ApiServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), false);
        base = "http://" + server.host();
        SPUtils.getInstance("WASU_SP_NAME").put("API_BASE_URL", base + "/wasu/");
        SPUtils.getInstance("WASU_SP_NAME").put("PLAY_URL_API", base + "/wasu/playurl");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private static void find(View v, int id, String text, List<TextView> into) {
        if (v.getId() == id && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            into.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, text, into);
        }
    }

    /** The detail page as Nav opens it from a film's link (the link's url is the film's detail request). */
    private DetailActivity openFromLink() throws Exception {
        UIUtils.init(RuntimeEnvironment.getApplication()); // as the app's start does, for Nav's user state
        AppInitializer.init(); // the start after the privacy agreement, which sets up the Wasu SDK's settings its player reads
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Nav.with(from).to("https://www.news.test/native/huashu/detail?type=4&title=" + Uri.encode("人世间")
                + "&url=" + Uri.encode(base + "/wasu/detail?newsId=11"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, started).setup().get();
        waitFor(() -> "人世间".equals(detail.getBinding().tvDetailVideoIntrodutionTitle.getText().toString()));
        return detail;
    }

    @Test
    public void filmLinkOpensItsDetail() throws Exception {
        DetailActivity detail = openFromLink();
        assertTrue(detail.getBinding().rvDetails.isShown()); // the page's content, past its loading state
        assertEquals("导演：李路", detail.getBinding().tvDetailVideoIntrodutionDirector.getText().toString());
        assertEquals("主演：雷佳音,辛柏青,宋佳", detail.getBinding().tvDetailVideoIntrodutionStarring.getText().toString());
        assertEquals("2022 · 家庭", detail.getBinding().tvDetailVideoIntrodutionType.getText().toString());
    }

    @Test
    public void tappedEpisodePlaysItsStream() throws Exception {
        DetailActivity detail = openFromLink();
        // the first episode starts by itself, in the default definition (110)
        waitFor(() -> detail.getBinding().playerDetails.mPlayItem != null);
        assertEquals(base + "/files/rsj-01-hd.mp4", detail.getBinding().playerDetails.mPlayItem.mPlayUrl);

        List<TextView> second = new ArrayList<>();
        find(detail.getBinding().rvDetails, R.id.tv_episode, "2", second);
        ((View) second.get(0).getParent()).performClick();
        waitFor(() -> detail.getBinding().playerDetails.mPlayItem.mPlayUrl.endsWith("rsj-02-hd.mp4"));
        assertEquals(base + "/files/rsj-02-hd.mp4", detail.getBinding().playerDetails.mPlayItem.mPlayUrl);
    }

    @Test
    public void searchListsTheMatchingFilms() throws Exception {
        // The screen asks only behind its signature check, which stays closed to this build: the
        // test begins behind it, with the request that the screen makes there.
        SearchActivityViewModel model = new SearchActivityViewModel(RuntimeEnvironment.getApplication());
        List<List<SearchMediaEntity>> answer = new ArrayList<>();
        model.searchMedia(base + "/wasu/search", "3,4", "山", 1, 20).observeForever(status -> {
            if (status.getValue() != null) answer.add(status.getValue());
        });
        waitFor(() -> !answer.isEmpty());
        assertEquals(1, answer.get(0).size());
        assertEquals("山海情", answer.get(0).get(0).getTitle());
    }
}
