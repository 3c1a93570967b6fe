package zjol.com.cn.player.activity.en

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity

/**
 * The English video players: a video link of an English page carries language=en, so Nav's video rewrite (a
 * series' ids, a subject group, a vertical video) or the holder's player path goes out in the English category,
 * which only the English players serve. Each runs in English and plays its videos from the API replacement as its
 * Chinese player does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnglishPlayersTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
        // The players record the video shown as read: a fresh database for this test.
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
        DatabaseLoader.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server.stop()
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
    }

    /** Routes [url] from a plain page, checks it opens [page] in English, and gives the ids the page then holds. */
    private fun <T : AbsScrollPlayVideoActivity> play(url: String, page: Class<T>, extras: Bundle = Bundle(), atLeast: Int = 1): List<String> {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).setExtras(extras).to(url)
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(page.name, routed.component!!.className)
        val controller = Robolectric.buildActivity(page, routed).setup()
        val player = controller.get()
        assertEquals("en", player.resources.configuration.locales[0].language)
        val pager = player.binding.recycler
        waitFor {
            pager.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
            )
            pager.layout(0, 0, 1080, 1920)
            player.articles.size >= atLeast
        }
        val ids = player.articles.map { it.id }
        controller.pause().stop().destroy()
        return ids
    }

    @Test
    fun seriesLinkOpensTheEnglishSeriesPlayer() {
        val ids = play("/video.html?id=10101&ids=10103,10101,10102&language=en", EnPlayShortVideoSeriesActivity::class.java, atLeast = 3)
        assertEquals(listOf("10103", "10101", "10102"), ids)
    }

    @Test
    fun subjectVideoLinkOpensTheEnglishSingleVideoPlayer() {
        // the subject page's video rows keep the link's query and put the single-video path on it
        val ids = play("/play/single/video?id=10102&language=en", EnPlaySingleVideoActivity::class.java)
        assertEquals(listOf("10102"), ids)
    }

    @Test
    fun subjectGroupLinkOpensTheEnglishSubjectPlayer() {
        val ids = play("/video.html?id=10102&channel_article_id=10401&group_id=2&language=en", EnPlaySubjectVideoActivity::class.java, atLeast = 2)
        assertEquals(listOf("10102", "10101"), ids)
    }

    @Test
    fun verticalVideoLinkOpensTheEnglishVerticalPlayer() {
        val ids = play("/video.html?id=10102&from_channel=101&isVertical=1&language=en", EnPlayVerticalFullScreenActivity::class.java, atLeast = 2)
        assertEquals("10102", ids[0])
        assertEquals(listOf("10101", "10103"), ids.drop(1).filter { it.startsWith("101") })
    }

    @Test
    fun topicVideoLinkOpensTheEnglishTopicPlayer() {
        // the topic list's extras, on an English link (no built list adds language=en to this route)
        val extras = Bundle().apply {
            putString("id", "10201")
            putString("topic_id", "1")
            putLong("start", 1765695200000)
            putLong("group_id", 0)
        }
        val ids = play("/normal/topic/video?language=en", EnPlayNormalTopicActivity::class.java, extras, atLeast = 2)
        assertEquals(listOf("10201", "10204"), ids)
    }
}
