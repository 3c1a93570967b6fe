/*
 * Shows MusicChooserDialog in a bare FragmentActivity against a local API server started on the
 * stubs/api-data folder. It checks the class tabs, the first tab's track rows and a singer, and
 * then what a tapped track becomes. The first loop polls by hand, idling the main looper, until
 * the pager has a page whose RecyclerView has at least two laid-out rows or 20 seconds pass. The
 * asserts after the loop then say which part did not arrive. After the tap, LocalApiKt.waitFor
 * polls until the row's edit area is visible.
 */
package cn.com.jalvimex.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;

import apiserver.LocalApiKt;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The short-video music chooser: its tabs are the music classes of the API replacement, and the first
 * tab lists that class's tracks with their singers; a tapped track is fetched from the server and, once
 * on disk, chosen: its row opens the edit row and its icon turns to playing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicChooserDialogTest {

    private ApiServer server;

    @Before
    public void setUp() {
        // the data folder itself, with its files/ (the tracks' downloads)
        server = LocalApiKt.startApiServer(Paths.get("stubs/api-data"), false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsAreTheMusicClassesAndATappedTrackIsFetchedAndChosen() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MusicChooserDialog dialog = new MusicChooserDialog();
        dialog.show(activity.getSupportFragmentManager(), "music");
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();
        assertNotNull(root);
        ViewPager pager = root.findViewById(R.id.view_pager);
        RecyclerView list = null;
        // This is a 20-second deadline. The loop leaves early only when two rows are laid out;
        // otherwise list keeps the last value found, which may be null.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The pager's first child view is taken as the first class's page, once the adapter is
            // set and at least one page has been built.
            if (pager.getAdapter() != null && pager.getChildCount() > 0) {
                list = pager.getChildAt(0).findViewById(R.id.recycler);
                if (list != null && list.getAdapter() != null) {
                    // Exact 1080 by 1920 specs give the list a real size so it creates row views;
                    // before a layout its child count stays 0.
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 1080, 1920);
                    if (list.getChildCount() >= 2) break;
                }
            }
            // The sleep gives the server's answers time to arrive between looper idles.
            Thread.sleep(50);
        }
        assertNotNull("the music classes did not come", pager.getAdapter());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("热门", pager.getAdapter().getPageTitle(0));
        assertEquals("轻快", pager.getAdapter().getPageTitle(1));
        assertNotNull("the first class's tracks did not come", list);
        // Exactly two rows: the first class's data has two tracks, and the 1920-pixel height fits
        // both.
        assertEquals(2, list.getChildCount());
        TextView singer = list.getChildAt(1).findViewById(R.id.tv_singer);
        assertEquals("拱宸桥", singer.getText().toString());

        // The edit area starts GONE; after the tap it should show only once the track has been
        // fetched.
        View row = list.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.ll_music_edit).getVisibility());
        row.performClick();
        // Copied into an effectively final local so the lambda can capture it, since list is
        // reassigned inside the loop.
        RecyclerView tracks = list;
        LocalApiKt.waitFor(() -> {
            tracks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            tracks.layout(0, 0, 1080, 1920);
            return tracks.getChildAt(0).findViewById(R.id.ll_music_edit).getVisibility() == View.VISIBLE;
        });
        ImageView icon = tracks.getChildAt(0).findViewById(R.id.iv_playing);
        // getCreatedFromResId reports which resource the icon's drawable came from, so this checks
        // that the playing image was set.
        assertEquals(R.mipmap.module_video_music_ic_play, shadowOf(icon.getDrawable()).getCreatedFromResId());
        dialog.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
