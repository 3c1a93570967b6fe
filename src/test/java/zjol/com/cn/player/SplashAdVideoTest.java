/*
 * One Robolectric test builds an AdVideoManager around a LivePlayerBuilder that targets a bare
 * RelativeLayout, with the active network set to Wi-Fi. A fake clip is registered for the URL
 * first. The callback records prepare and error outcomes in atomic holders. The test then prepares
 * and plays the clip and idles the main looper. It checks the callbacks, the playing state, the
 * duration and the single view added to the container, and that release removes that view.
 */
package zjol.com.cn.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.ss.ttvideoengine.TTVideoEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import zjol.com.cn.player.impl.LivePlayerBuilder;
import zjol.com.cn.player.manager.ad.AdVideoManager;
import zjol.com.cn.player.utils.MobileNetPolicy;

/**
 * The splash screen's video ad, set up as AdTypeFragment does: on Wi-Fi the player opens the URL
 * through the video engine, reports it prepared and plays; the texture view sits in the ad's container.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdVideoTest {

    @Test
    public void videoAdPlaysThroughTheEngine() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The active network's capabilities are replaced with a Wi-Fi transport, the network case
        // this test covers.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);

        String url = "https://ads.example/splash.mp4";
        // ShadowMediaPlayer only accepts data sources it has MediaInfo for. MediaInfo(5000, 0)
        // registers a 5000 ms clip that prepares with no delay, which is why getDuration is later
        // expected to return 5000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));

        ArticleBean videoBean = new ArticleBean();
        videoBean.setVideo_url(url);
        videoBean.setLocalData(true);
        AdVideoManager adPlayer = new AdVideoManager();
        adPlayer.setup(new LivePlayerBuilder(activity)
                .setContainer(container)
                .setArticle(videoBean)
                .setControllerVisible(false)
                .setVideoUrl(url));
        // Atomic holders let the anonymous callback write results into locals that Java requires
        // to be effectively final.
        AtomicBoolean prepared = new AtomicBoolean();
        AtomicReference<String> error = new AtomicReference<>();
        adPlayer.setCallback(new AdVideoManager.AdPlayCallback() {
            @Override
            public void onPrepared() {
                prepared.set(true);
            }

            @Override
            public void onError(String message) {
                error.set(message);
            }

            @Override
            public void onComplete() {
            }
        });
        // Prepare comes first; looping is turned off and the mobile network policy is set before
        // play is called.
        adPlayer.getPlayer().prepare();
        adPlayer.getPlayer().setLooping(false);
        adPlayer.getPlayer().setNetPolicy(MobileNetPolicy.getPolicy());
        adPlayer.getPlayer().play();
        // Idling runs the callbacks posted to the main thread, so onPrepared and any onError have
        // been delivered before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // The error is checked first, so a failing run shows the message the player reported.
        assertNull(error.get());
        assertTrue(prepared.get());
        assertTrue(adPlayer.getPlayer().isPlaying());
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PLAYING, adPlayer.getPlayer().getEngine().getPlaybackState());
        assertEquals(5000, adPlayer.getPlayer().getDuration());
        // The player's view is expected as the container's only child.
        assertEquals(1, container.getChildCount());

        adPlayer.release();
        // After release the container must be empty again.
        assertEquals(0, container.getChildCount());
    }
}
