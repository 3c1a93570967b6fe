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
 * A single video (/play/single/video?id=..): the page loads the article's detail from the API server
 * replacement and plays it as its only page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaySingleVideoActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun playsTheArticleOfTheLink() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PlaySingleVideoActivity::class.java)
            .setData(Uri.parse("https://www.news.test/play/single/video?id=10102"))
        val controller = Robolectric.buildActivity(PlaySingleVideoActivity::class.java, intent).create().start().resume()
        val page = controller.get()
        waitFor { page.articles.isNotEmpty() }

        assertEquals(listOf("10102"), page.articles.map { it.id })
        assertEquals("/video.html?id=10102", page.articles[0].url)
        assertEquals(1, page.binding.recycler.adapter!!.itemCount)
        controller.pause().stop().destroy()
    }
}
