/*
 * Starts the API server replacement with passport = false and opens the series player from a deep
 * link whose ids query is 10103,10101,10102 and whose id is 10101. It then polls the main looper
 * until the page's articles arrive. The checks confirm that the page keeps the order of the ids
 * query, not a sorted order, and that currentPosition is the tapped id's index in that order.
 */
package zjol.com.cn.player.activity.shortvideo

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import apiserver.ApiServer
import apiserver.startApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A short-video series (/short/video/series/play/activity?ids=..&id=..): the page loads the series'
 * articles from the API server replacement in the order of its ids and starts at the tapped one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayShortVideoSeriesActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Polls [done] every 20 ms for up to 60 s. Each round idles the main looper so callbacks
     * posted from the network thread can reach the page, and the assert fails the test once the
     * deadline passes.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun loadsTheSeriesInItsOrderAndStartsAtTheTappedVideo() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PlayShortVideoSeriesActivity::class.java)
            .setData(Uri.parse("https://www.news.test/short/video/series/play/activity?ids=10103,10101,10102&id=10101"))
        val controller = Robolectric.buildActivity(PlayShortVideoSeriesActivity::class.java, intent).create().start().resume()
        val page = controller.get()
        waitFor { page.articles.isNotEmpty() }

        assertEquals(listOf("10103", "10101", "10102"), page.articles.map { it.id })
        // 10101 is the second entry in ids=10103,10101,10102, so the start index is 1.
        assertEquals(1, page.currentPosition)
        assertEquals(3, page.binding.recycler.adapter!!.itemCount)
        controller.pause().stop().destroy()
    }
}
