/*
 * Starts a live broadcast item through AudioPlayerCompat, with a media duration of -1 registered
 * for its URL. It then builds BroadcastPlayActivity and checks that the title view shows the
 * item's name. The reporter view must be visible and show the item's source. The player singleton
 * is released after the test.
 */
package cn.torvavel.news.listen.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import com.selrovel.core.utils.UIUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The broadcast player page (/broadcast/play) shows the broadcast that the app's audio player is
 * playing: its name and source.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BroadcastPlayActivityTest {

    @After
    fun tearDown() {
        // Released so the broadcast does not keep playing into later tests that share the
        // singleton.
        AudioPlayer.getInstance().release()
    }

    @Test
    fun showsThePlayingBroadcast() {
        UIUtils.init(RuntimeEnvironment.getApplication())
        val broadcast = ArticleBean().apply {
            id = "880"
            list_title = "浙江之声"
            source = "浙江广播电视集团"
            audio_url = "http://localhost/live/880.m3u8"
            audio_play_id = "audio_square_broadcast_880"
            audio_player_type = 1
        }
        // Registers the stream with a duration of -1. Without any media info, the shadow player
        // would not load the URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(broadcast.audio_url),
            ShadowMediaPlayer.MediaInfo(-1, 0))
        AudioPlayerCompat.playAudio(listOf(broadcast), 0, AudioPlayerCompat.TYPE_ARTICLE)
        // Idling runs the queued preparation and start, so a playing item exists when the page is
        // built.
        shadowOf(Looper.getMainLooper()).idle()

        val activity = Robolectric.buildActivity(BroadcastPlayActivity::class.java).setup().get()
        // A second idle runs the page's own posted updates before its views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val title = activity.findViewById<TextView>(R.id.module_listen_audio_article_title)
        val source = activity.findViewById<TextView>(R.id.module_listen_audio_article_reporter)
        assertEquals("浙江之声", title.text.toString())
        assertEquals(View.VISIBLE, source.visibility)
        assertEquals("浙江广播电视集团", source.text.toString())
    }
}
