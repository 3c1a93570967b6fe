/*
 * Hosts `ProviderListFragment` in an AppCompat activity with the main looper paused, then reads
 * what the rows show. Each test builds its component list with the helpers, or with Gson for
 * server-shaped JSON. It commits the fragment synchronously and idles the looper several times so
 * binding and layout finish. It then gathers the text of every `TextView` with a given id from the
 * fragment's `RecyclerView`. The third test replaces a bound component through the adapter and
 * checks the banner's subtitle after a page change.
 */
package com.nornezo.cbn.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.widget.banner.Banner;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.cshd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A provider list page shows each component of its data through the provider of the component's
 * type: a row of three posters (type 122) shows the first three films' names, a list component
 * (type 130) one row per entry in the look of the entry's show type (7: plain text), and a row of
 * three posters with only two films is left out. A topic whose child list the server sends as
 * null still shows its title. A banner row refreshed with more entries shows, under each page, the
 * subtitle of the refreshed entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProviderListFragmentTest {

    /**
     * Builds one entry; the show type chooses the row look inside a list component, where 7 gives
     * the plain-text row.
     */
    private static ManualEntity entry(String title, int showType) {
        ManualEntity e = new ManualEntity();
        e.setTitle(title);
        e.setShowType(showType);
        return e;
    }

    /**
     * Banner entries use show type 0 and add the subtitle that the banner shows under its current
     * page.
     */
    private static ManualEntity bannerEntry(String title, String subTitle) {
        ManualEntity e = entry(title, 0);
        e.setSubTitle(subTitle);
        return e;
    }

    /**
     * The size is set to the number of entries, so the declared size and the list length always
     * agree.
     */
    private static ProviderMultiEntity component(int type, ManualEntity... entries) {
        ProviderMultiEntity c = new ProviderMultiEntity();
        c.setType(type);
        c.setSize(entries.length);
        for (ManualEntity e : entries) c.getManualList().add(e);
        return c;
    }

    /**
     * Walks the view tree depth-first in child order, so texts come out in the order the views sit
     * in the tree. Only views that exist in the tree are seen.
     */
    private static void collect(View v, int id, List<String> into) {
        if (v.getId() == id && v instanceof TextView) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, into);
        }
    }

    @Test
    public void showsEachComponentByItsType() {
        List<ProviderMultiEntity> data = new ArrayList<>();
        // Four films in a three-poster row: the fourth is not shown.
        data.add(component(122, entry("长津湖", 0), entry("流浪地球2", 0), entry("奥本海默", 0), entry("沙丘", 0)));
        data.add(component(130, entry("华数新闻一", 7), entry("华数新闻二", 7)));
        // Only two films for a three-poster row, so this component drops out and the adapter ends
        // with 2 items.
        data.add(component(122, entry("只有一部", 0), entry("只有两部", 0)));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before the fragment inflates its views, since AppCompat widgets need an
        // AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        ProviderListFragment fragment = new ProviderListFragment(data);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // With a paused looper, posted work runs only when the main looper is idled. Several
        // passes let work that posts more work finish.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();

        // The fragment's root view is the list itself.
        RecyclerView list = (RecyclerView) fragment.requireView();
        List<String> posters = new ArrayList<>();
        collect(list, R.id.name, posters);
        assertEquals(List.of("长津湖", "流浪地球2", "奥本海默"), posters);
        List<String> rows = new ArrayList<>();
        collect(list, R.id.tv_text_title, rows);
        assertEquals(List.of("华数新闻一", "华数新闻二"), rows);
        // the short poster row removed itself
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void topicsWithANullChildListShowTheirTitles() {
        Gson gson = new Gson();
        List<ProviderMultiEntity> data = new ArrayList<>();
        // Gson sets a field to null for an explicit JSON null, so `childModels` is really null
        // here, whatever the constructor put there.
        data.add(gson.fromJson("{\"type\":150,\"manualList\":[{\"title\":\"热播剧场\"}],\"childModels\":null}", ProviderMultiEntity.class));
        data.add(gson.fromJson("{\"type\":151,\"manualList\":[{\"title\":\"院线大片\"}],\"childModels\":null}", ProviderMultiEntity.class));
        // This topic has show type 1. Collecting both title ids below covers whichever layout it
        // ends up in.
        data.add(gson.fromJson("{\"type\":152,\"manualList\":[{\"title\":\"纪录精选\",\"showType\":1}],\"childModels\":null}", ProviderMultiEntity.class));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        ProviderListFragment fragment = new ProviderListFragment(data);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) fragment.requireView();
        List<String> titles = new ArrayList<>();
        collect(list, R.id.tv_topic_single, titles);
        collect(list, R.id.tv_topic_single_one, titles);
        assertEquals(List.of("热播剧场", "院线大片", "纪录精选"), titles);
        // All three topics keep their rows despite the null children.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refreshedBannerShowsTheSubtitleOfEachNewPage() {
        List<ProviderMultiEntity> data = new ArrayList<>();
        // The banner first binds two entries.
        data.add(component(101, bannerEntry("长津湖", "战争史诗"), bannerEntry("沙丘", "科幻巨制")));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        ProviderListFragment fragment = new ProviderListFragment(data);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) fragment.requireView();
        // no change animation, so the refreshed row is bound again on the same views
        list.setItemAnimator(null);
        ((BaseQuickAdapter<ProviderMultiEntity, ?>) list.getAdapter()).setData(0,
                component(101, bannerEntry("长津湖", "战争史诗"), bannerEntry("沙丘", "科幻巨制"), bannerEntry("奥本海默", "传记电影")));
        // Lets the adapter rebind row 0 with the three-entry component.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();

        // Row 0 is the banner row, the only component in the list.
        Banner banner = list.getChildAt(0).findViewById(R.id.banner);
        // pages 1 to 3 show the three entries; 0 and 4 are the loop's copies
        banner.getViewPager2().setCurrentItem(3, false);
        // Lets the page-change handling run before the subtitle is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView subtitle = list.getChildAt(0).findViewById(R.id.tv_type_banner);
        // Page 3 is the third entry, which exists only in the refreshed data. Seeing its subtitle
        // proves the banner picked up the new list.
        assertEquals("传记电影", subtitle.getText().toString());
    }
}
