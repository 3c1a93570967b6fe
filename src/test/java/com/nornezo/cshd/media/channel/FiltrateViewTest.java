package com.nornezo.cshd.media.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.common.utilcode.util.SPUtils;
import com.nornezo.cshd.R;
import com.nornezo.cshd.WSConfig;
import com.nornezo.cshd.media.channel.viewmodle.FiltrateViewModle;
import com.nornezo.cshd.media.channel.widget.FiltrateView;
import com.nornezo.cshd.net.entity.StateEntity;
import com.nornezo.cshd.net.entity.channel.LabelListBean;
import com.nornezo.cshd.net.entity.detail.DetailsBean;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.loadmore.LoadMoreStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import apiserver.ApiServer;
import apiserver.LocalApiKt;

/**
 * The channel filter narrows the film grid: the filter rows of a node come from the API server
 * replacement, and tapping an option asks for the films of the chosen options again, so the grid
 * keeps only the films that match them (wasu_labels.json / wasu_films.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FiltrateViewTest {
    private ApiServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), false);
        base = "http://" + server.host();
        // the Wasu config as the app keeps it after fetching: where films by tag are searched
        SPUtils.getInstance("WASU_SP_NAME").put("CONFIG_ENTITY", "{\"search_tag_url\":\"" + base + "/wasu/films\"}");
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

    private static void collect(View v, int id, List<String> into) {
        if (v.getId() == id && v instanceof TextView) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, into);
        }
    }

    /** The films in the grid's adapter (its item count also holds the load-more footer). */
    private static int shown(RecyclerView films) {
        return ((BaseQuickAdapter<?, ?>) films.getAdapter()).getData().size();
    }

    private static TextView option(View root, String name) {
        List<View> found = new ArrayList<>();
        root.findViewsWithText((ArrayList<View>) (List<?>) found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.getId() == R.id.tv_label_text) return (TextView) v;
        return null;
    }

    @Test
    public void choosingOptionsNarrowsTheFilms() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FiltrateView view = new FiltrateView(activity);
        activity.setContentView(view);
        FiltrateViewModle viewModel = new ViewModelProvider(activity).get(FiltrateViewModle.class);
        view.setFiltrateViewModle(viewModel);
        // as FiltrateLabelActivity joins them: the film pages go to the view
        viewModel.getFilmList().observe(activity, list -> view.setFilmData(list, null));
        RecyclerView films = (RecyclerView) view.getChildAt(1);

        viewModel.loadFiltrateList(WSConfig.getFiltrUrl("movie", "电影", base + "/wasu/labels?nodeId=12"));
        waitFor(() -> viewModel.getFiltrateList().getValue() != null);
        StateEntity<LabelListBean> labels = viewModel.getFiltrateList().getValue();
        assertNotNull(labels.getData());
        view.setNodeId(labels.getData().getNodeId());
        view.setFiltrateData(labels.getData().getList());

        // with "全部" chosen in each row, all films of the node
        waitFor(() -> shown(films) == 4);
        List<String> names = new ArrayList<>();

        option(view, "美国").performClick();
        waitFor(() -> shown(films) == 2);
        names.clear();
        collect(films, R.id.name, names);
        assertEquals(List.of("奥本海默", "沙丘"), names);

        Thread.sleep(1100); // past the click debounce (a second tap within one second is dropped)
        option(view, "2023").performClick();
        waitFor(() -> shown(films) == 1);
        names.clear();
        collect(films, R.id.name, names);
        assertEquals(List.of("奥本海默"), names);
    }

    @Test
    public void aFailedPageIsAskedForAgainOnRetry() throws Exception {
        // a node of 14 films: a full first page of 12, and 2 on the second
        Path data = LocalApiKt.copyApiData();
        Path filmsFile = data.resolve("wasu_films.json");
        JsonObject films = JsonParser.parseString(new String(Files.readAllBytes(filmsFile), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray items = films.getAsJsonArray("items");
        for (int i = 1; i <= 14; i++) {
            JsonObject film = new JsonObject();
            film.addProperty("newsId", 900 + i);
            film.addProperty("nodeId", "90");
            film.addProperty("newsType", 3);
            film.addProperty("title", "片" + i);
            items.add(film);
        }
        Files.write(filmsFile, films.toString().getBytes(StandardCharsets.UTF_8));
        ApiServer paged = LocalApiKt.startApiServer(data, false);
        String pagedBase = "http://" + paged.host();
        String tagUrl = "{\"search_tag_url\":\"" + pagedBase + "/wasu/films\"}";
        try {
            SPUtils.getInstance("WASU_SP_NAME").put("CONFIG_ENTITY", tagUrl);
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            FiltrateView view = new FiltrateView(activity);
            activity.setContentView(view);
            FiltrateViewModle viewModel = new ViewModelProvider(activity).get(FiltrateViewModle.class);
            view.setFiltrateViewModle(viewModel);
            viewModel.getFilmList().observe(activity, list -> view.setFilmData(list, null));
            RecyclerView grid = (RecyclerView) view.getChildAt(1);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();

            view.setNodeId("90");
            view.requestData();
            waitFor(() -> shown(grid) == 12);

            // the second page's request fails (the server has no such path): the footer offers a retry
            SPUtils.getInstance("WASU_SP_NAME").put("CONFIG_ENTITY", "{\"search_tag_url\":\"" + pagedBase + "/wasu/none\"}");
            adapter.getLoadMoreModule().loadMoreToLoading(); // the footer coming into view
            waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);

            // the server answers again, and the user taps the footer's retry: the second page comes
            SPUtils.getInstance("WASU_SP_NAME").put("CONFIG_ENTITY", tagUrl);
            adapter.getLoadMoreModule().loadMoreToLoading();
            waitFor(() -> shown(grid) == 14);
            assertEquals("片13", ((DetailsBean) adapter.getData().get(12)).getTitle());
        } finally {
            paged.stop();
        }
    }
}
