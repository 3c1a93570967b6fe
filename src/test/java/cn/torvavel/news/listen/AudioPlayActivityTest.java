/*
 * Tests the audio play page against the app's AudioPlayer singleton. Robolectric's
 * ShadowMediaPlayer is given fixed durations for the audio URLs, so playback can start without
 * real files. Two tests start playback through AudioPlayerCompat, then either build the page or
 * call playArticle, and check the playing state, the title and the play button. The third goes
 * through the audio square route the way a user would, using tap for real touch events and find to
 * locate a row by its text. The player is released after each test because its state outlives any
 * one page.
 */
package cn.torvavel.news.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import apiserver.LocalApiKt;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.DailyExceptionTransformImpl;
import cn.com.jalvimex.biz.core.network.DailyUrlTransform;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.listen.activity.AudioPlayActivity;
import cn.torvavel.news.listen.activity.AudioSquareActivity;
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
 * play button pauses that player; opened from the audio square, its play and next work by taps.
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
        // The player is a singleton, so it is released before the server stops. Otherwise the next
        // test would begin with audio already loaded.
        AudioPlayer.getInstance().release();
        server.stop();
    }

    @Test
    public void pageShowsThePlayingAudioAndPausesIt() throws Exception {
        ArticleBean audio = new ArticleBean();
        audio.setId("30001");
        audio.setList_title("早间新闻：全省秋粮收购进度过半");
        audio.setAudio_url("http://" + server.host() + "/media/audio/30001.mp3");
        // Registers a 180-second duration for this URL. Without media info for a source, the
        // shadow media player does not load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAudio_url()),
                new ShadowMediaPlayer.MediaInfo(180_000, 0));
        AudioPlayerCompat.playAudio(Collections.singletonList(audio), 0, AudioPlayerCompat.TYPE_ARTICLE);
        // Idling the main looper runs the player's posted preparation and start before its state
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.getInstance().isPlaying());

        ActivityController<AudioPlayActivity> controller = Robolectric.buildActivity(AudioPlayActivity.class).setup();
        AudioPlayActivity page = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("早间新闻：全省秋粮收购进度过半", page.titleView.getText().toString());
        // A selected play view marks the playing state, and the click below must clear it along
        // with the player's state.
        assertTrue(page.playView.isSelected());

        page.playView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AudioPlayer.getInstance().isPlaying());
        assertFalse(page.playView.isSelected());

        // the speed button opens the speed choice (a tap soon after another is dropped)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.speedContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Showing a dialog fragment is committed through the looper, which is why it is idled
        // before the lookup by the tag "AudioSpeedDialog".
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("AudioSpeedDialog").isAdded());
        // The page is taken through pause, stop and destroy so it does not stay alive into the
        // next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void listeningToThePlayingArticleKeepsItPlaying() {
        ArticleBean audio = new ArticleBean();
        audio.setId("30001");
        audio.setAudio_url("http://" + server.host() + "/media/audio/30001.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAudio_url()),
                new ShadowMediaPlayer.MediaInfo(180_000, 0));
        AudioPlayerCompat.playAudio(Collections.singletonList(audio), 0, AudioPlayerCompat.TYPE_ARTICLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.getInstance().isPlaying());

        // the article page's listen button
        AudioPlayerCompat.playArticle(audio, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Calling playArticle for the article that is already playing must leave playback running,
        // not switch it off.
        assertTrue(AudioPlayer.getInstance().isPlaying());
    }

    /** A user's tap at the view's centre on its screen, after the app's guard against quick taps (500 ms) has passed. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        int[] at = new int[2];
        // The window location plus half the size gives the centre. For example, a 200 by 80 view
        // at (40, 300) is touched at (140, 340).
        view.getLocationInWindow(at);
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one event time and are sent to the root view, so the normal touch
            // dispatch, not performClick, decides which view handles them.
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first for the first TextView whose text equals the given string, checking a
     * view before its children. It returns null when nothing in the subtree matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void playAndNextWorkByTaps() {
        // the audio files, which the API replacement does not serve: a minute each
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Nav.with(from).to(from.getString(R.string.router_path_audio_square));
        AudioSquareActivity square = Robolectric.buildActivity(AudioSquareActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        View[] row = new View[1];
        // The one-element array lets the lambda store the found view, since a Java lambda cannot
        // assign a local variable.
        LocalApiKt.waitFor(() -> (row[0] = find(square.getWindow().getDecorView(), "早间新闻：全省秋粮收购进度过半")) != null);
        while (!(row[0].getParent() instanceof RecyclerView)) row[0] = (View) row[0].getParent();
        tap(row[0]);
        // Built from the intent that the tapped row started, and made visible so its views have a
        // layout for touches.
        AudioPlayActivity page = Robolectric.buildActivity(AudioPlayActivity.class, shadowOf(square).getNextStartedActivity()).setup().visible().get();
        LocalApiKt.waitFor(() -> AudioPlayer.getInstance().isPlaying());

        tap(page.playView);
        assertFalse(AudioPlayer.getInstance().isPlaying());
        tap(page.nextView);
        LocalApiKt.waitFor(() -> AudioPlayer.getInstance().isPlaying());
        // After next, the title must be the audio that follows in the square's order.
        assertEquals("午间快讯：城市地铁新线开通试运营", page.titleView.getText().toString());
    }
}
