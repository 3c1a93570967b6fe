package zjol.com.cn.player.activity.shortvideo

import android.app.Application
import android.content.Intent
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
 * The circle discovery video player (/tide/circles/discovery/video): opened on a post of the discovery
 * list, it loads the list from the API server replacement and puts the circles' videos from that post on,
 * newest first, into its pager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayCircleDiscoveryActivityTest {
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
    fun showsTheCircleVideosFromTheTappedPostOn() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PlayCircleDiscoveryActivity::class.java)
            .putExtra("refresh_times", 1)
            .putExtra("id", "10202")
        // Not made visible: the pages' item layouts are still placeholders, so the pager is checked
        // through its adapter rather than through laid-out pages.
        val controller = Robolectric.buildActivity(PlayCircleDiscoveryActivity::class.java, intent).create().start().resume()
        val page = controller.get()
        waitFor { page.articles.isNotEmpty() }

        // the circle posts 10201..10204 are newest first; the page begins at the tapped one.
        assertEquals(listOf("10202", "10203", "10204"), page.articles.map { it.id })
        assertEquals(3, page.binding.recycler.adapter!!.itemCount)
        controller.pause().stop().destroy()
    }
}
