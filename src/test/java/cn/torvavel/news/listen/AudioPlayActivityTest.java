package cn.torvavel.news.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import apiserver.ApiServer;
import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.DailyExceptionTransformImpl;
import cn.com.jalvimex.biz.core.network.DailyUrlTransform;
import cn.torvavel.news.listen.activity.AudioPlayActivity;
import cn.torvavel.news.listen.utils.AudioPlayer;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import com.core.network.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;

/**
 * The audio play page (/audio/play): it shows the audio that the app's player is playing, and its
 * play button pauses that player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioPlayActivityTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalApiKt.startApiServer(LocalApiKt.copyApiData(), false);
    }

    @After
    public void stopServer() {
        AudioPlayer.getInstance().release();
        server.stop();
    }

    @Test
    public void pageShowsThePlayingAudioAndPausesIt() throws Exception {
        ArticleBean audio = new ArticleBean();
        audio.setId("30001");
        audio.setList_title("早间新闻：全省秋粮收购进度过半");
        audio.setAudio_url("http://" + server.host() + "/media/audio/30001.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAudio_url()),
                new ShadowMediaPlayer.MediaInfo(180_000, 0));
        AudioPlayerCompat.playAudio(Collections.singletonList(audio), 0, AudioPlayerCompat.TYPE_ARTICLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.getInstance().isPlaying());

        ActivityController<AudioPlayActivity> controller = Robolectric.buildActivity(AudioPlayActivity.class).setup();
        AudioPlayActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("早间新闻：全省秋粮收购进度过半", page.titleView.getText().toString());
        assertTrue(page.playView.isSelected());

        page.playView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AudioPlayer.getInstance().isPlaying());
        assertFalse(page.playView.isSelected());

        // the speed button opens the speed choice (a tap soon after another is dropped)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.speedContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("AudioSpeedDialog").isAdded());
        controller.pause().stop().destroy();
    }
}
