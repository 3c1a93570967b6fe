/*
 * Checks that PodcastPlayActivity shows the podcast loaded into the shared AudioPlayer. The test
 * builds an ArticleBean with two subtitle rounds and a two-entry speaker map, and gives it to the
 * player before the activity exists. It then creates the activity under Robolectric, waits for the
 * subtitles list to get an adapter, and reads the title, reporter list and rounds from the
 * activity's binding. The local API server runs for each test. tearDown stops it and empties the
 * player's playlist.
 */
package cn.torvavel.news.listen.activity

import android.app.Application
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.NewsAIPodcastBean
import cn.com.jalvimex.biz.core.model.NewsAIPodcastSpeakerBean
import cn.com.jalvimex.biz.core.model.NewsAIPodcastSubtitleBean
import cn.torvavel.news.listen.adapter.PodcastSubtitlesAdapter
import cn.torvavel.news.listen.utils.AudioPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The podcast player page shows the podcast that the audio player holds: its title, its speakers and
 * the subtitle rounds named after their speakers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastPlayActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        // AudioPlayer.instance is reached statically and keeps its playlist from one test to the
        // next, so it is emptied here before the next test runs.
        AudioPlayer.instance.setPlaylist(emptyList(), -1, 0, -1)
        server.stop()
    }

    @Test
    fun showsThePlayingPodcast() {
        val podcast = ArticleBean().apply {
            id = "30001"
            list_title = "早间新闻：全省秋粮收购进度过半"
            audio_module_type = "listen_news_podcast_audio"
            ai_podcast_info = NewsAIPodcastBean(
                rounds = listOf(
                    NewsAIPodcastSubtitleBean(speaker = "a", text = "秋粮收购进度过半", startTime = 0.0, endTime = 4.0),
                    NewsAIPodcastSubtitleBean(speaker = "b", text = "收购价格保持稳定", startTime = 4.0, endTime = 8.0)
                ),
                speakerMap = listOf(NewsAIPodcastSpeakerBean(speaker = "a", name = "张记者"),
                    NewsAIPodcastSpeakerBean(speaker = "b", name = "李记者"))
            )
        }
        // The podcast goes into the player before the activity is built, and the activity is
        // started with no intent, so the page has to read what it shows from the player.
        AudioPlayer.instance.setPlaylist(listOf(podcast), 0, 4, -1)

        val activity = Robolectric.buildActivity(PodcastPlayActivity::class.java).setup().get()
        val binding = activity.mBinding
        // The subtitles adapter only appears once the page has bound the podcast, so the test
        // polls for it before it asserts anything that depends on it.
        waitFor { binding.moduleListenAudioPodcastSubtitles.adapter != null }

        assertEquals("早间新闻：全省秋粮收购进度过半", binding.moduleListenAudioPodcastTitle.text.toString())
        // The speaker map has two entries, so the reporter list is expected to hold two rows.
        assertEquals(2, binding.moduleListenAudioPodcastReporterList.adapter?.itemCount)
        val rounds = (binding.moduleListenAudioPodcastSubtitles.adapter as PodcastSubtitlesAdapter).data
        // The rounds carry only the speaker codes a and b. Each name comes from matching the code
        // against speakerMap, so a gives the first name and b the second, in round order.
        assertEquals(listOf("张记者", "李记者"), rounds.map { it.speakerName })
    }
}
