/*
 * Seeds DraftStore with exactly one draft, resolves the draft-box route through Nav from a plain
 * activity, and starts the page from the routed intent. It then polls the main looper, measuring
 * and laying out the RecyclerView until it has a child or 20 s pass. Finally it checks that the
 * adapter holds the one draft, one row is shown and the manage button is visible. At the end the
 * controller is taken through pause, stop and destroy.
 */
package com.jalvimex.video.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.nav.Nav;

import com.jalvimex.video.base.DraftStore;
import com.jalvimex.video.bean.StoreBean;
import com.obribex.adapter.DecorAdapter;
import com.selrovel.core.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The short-video draft box (/video/drafts): a draft saved to the box is listed, with the manage button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DraftsActivityTest {

    @Test
    public void draftBoxListsASavedDraft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UIUtils.init(app);
        // Deleting every stored draft first keeps the expected count at one, whatever the store
        // held before.
        for (StoreBean old : DraftStore.getDrafts()) {
            DraftStore.delete(old);
        }
        StoreBean draft = new StoreBean();
        draft.title = "西湖的雨";
        // Only a path under the cache directory is set; no file is written here.
        draft.sourceVideoPath = new File(app.getCacheDir(), "rain.mp4").getPath();
        DraftStore.save(draft);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigating from an activity records the start in its shadow instead of launching
        // anything.
        Nav.with(from).toPath(from.getString(R.string.router_path_video_drafts));
        // Null here means the route path matched no page.
        Intent routed = shadowOf(from).getNextStartedActivity();
        assertNotNull("the route resolves to no page", routed);
        assertEquals(DraftsActivity.class.getName(), routed.getComponent().getClassName());

        // Building from the routed intent keeps whatever extras the route put on it.
        ActivityController<DraftsActivity> controller = Robolectric.buildActivity(DraftsActivity.class, routed).setup();
        DraftsActivity activity = controller.get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        long end = System.currentTimeMillis() + 20_000;
        // Views are measured and laid out by hand so rows get created. The loop idles the looper
        // and sleeps 50 ms per round, so 20 000 ms allow at most about 400 rounds.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (recycler.getAdapter() != null) {
                recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                recycler.layout(0, 0, 1080, 1920);
                if (recycler.getChildCount() > 0) break;
            }
            Thread.sleep(50);
        }
        // getDataSize and getData read the adapter's data, while getChildCount counts laid-out
        // rows; each must be one.
        DecorAdapter<?> adapter = (DecorAdapter<?>) recycler.getAdapter();
        assertNotNull("the drafts were not shown", adapter);
        assertEquals(1, adapter.getDataSize());
        assertEquals("西湖的雨", ((StoreBean) adapter.getData(0)).title);
        assertEquals(1, recycler.getChildCount());
        TextView manage = activity.findViewById(R.id.tv_manage);
        assertEquals(View.VISIBLE, manage.getVisibility());
        // Runs the activity's teardown before the next test starts.
        controller.pause().stop().destroy();
    }
}
