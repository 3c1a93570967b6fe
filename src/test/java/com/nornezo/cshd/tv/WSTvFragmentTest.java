package com.nornezo.cshd.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.EmptyDataCallback;
import com.nornezo.cbn.common.utilcode.util.SPUtils;
import com.nornezo.cshd.R;
import com.nornezo.cshd.WSConfig;
import com.nornezo.cshd.tv.ui.fragment.WSTvFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.ui.activity.HuashuActivity;

/**
 * The TV page (HuashuActivity with its WSTvFragment) first fetches the SDK config from the content
 * server (the API replacement, where the API_BASE_URL setting points) and keeps it; the feed is
 * then asked for only when the app's signature equals the config's key. The config holds no key,
 * so the page shows the empty-data page and no feed items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WSTvFragmentTest {
    private ApiServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), false);
        base = "http://" + server.host();
        SPUtils.getInstance("WASU_SP_NAME").put("API_BASE_URL", base + "/wasu/");
        // no config left by an earlier test: the page's own request fills it
        SPUtils.getInstance("WASU_SP_NAME").put("CONFIG_ENTITY", "");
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

    @Test
    public void withoutAMatchingSignatureTheFeedStaysClosed() throws Exception {
        HuashuActivity activity = Robolectric.buildActivity(HuashuActivity.class).setup().get();
        WSTvFragment fragment = (WSTvFragment) activity.getSupportFragmentManager().findFragmentByTag("WSTvFragment");

        waitFor(() -> !SPUtils.getInstance("WASU_SP_NAME").getString("CONFIG_ENTITY", "").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // the config kept is the server's, its feed on this server
        assertEquals(base + "/wasu/recommend", WSConfig.getConfigRecommendUrl());
        assertEquals(EmptyDataCallback.class, fragment.getLoadSir().getLoadLayout().getCurrentCallback());
        RecyclerView feed = fragment.requireView().findViewById(R.id.rv_list);
        assertEquals(0, feed.getAdapter().getItemCount());
    }
}
