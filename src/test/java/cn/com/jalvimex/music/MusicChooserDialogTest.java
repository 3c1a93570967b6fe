package cn.com.jalvimex.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;

import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.network.DailyNetworkManager;

import com.core.network.OkHttpClientManager;
import com.selrovel.core.utils.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.nio.file.Paths;

/**
 * The short-video music chooser: its tabs are the music classes of the API replacement, and the first
 * tab lists that class's tracks with their singers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicChooserDialogTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer(Paths.get("stubs/api-data"));
        server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        UIUtils.init(app);
        SettingManager.getInstance().setApiHost(app, server.host());
        // Robolectric keeps static state between tests: drop the clients that an earlier test's config built.
        for (String name : new String[]{"progressClient", "foreverCacheClient", "normalCacheClient"}) {
            Field field = OkHttpClientManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(OkHttpClientManager.INSTANCE, null);
        }
        DailyNetworkManager.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsAreTheMusicClassesAndTheFirstListsItsTracks() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MusicChooserDialog dialog = new MusicChooserDialog();
        dialog.show(activity.getSupportFragmentManager(), "music");
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();
        assertNotNull(root);
        ViewPager pager = root.findViewById(R.id.view_pager);
        RecyclerView list = null;
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pager.getAdapter() != null && pager.getChildCount() > 0) {
                list = pager.getChildAt(0).findViewById(R.id.recycler);
                if (list != null && list.getAdapter() != null) {
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 1080, 1920);
                    if (list.getChildCount() >= 2) break;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull("the music classes did not come", pager.getAdapter());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("热门", pager.getAdapter().getPageTitle(0));
        assertEquals("轻快", pager.getAdapter().getPageTitle(1));
        assertNotNull("the first class's tracks did not come", list);
        assertEquals(2, list.getChildCount());
        TextView singer = list.getChildAt(1).findViewById(R.id.tv_singer);
        assertEquals("拱宸桥", singer.getText().toString());
        dialog.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
