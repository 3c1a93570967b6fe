package zjol.com.cn.player.activity.shortvideo

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import apiserver.ApiServer
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import com.core.network.OkHttpClientManager
import com.selrovel.core.utils.UIUtils
import java.nio.file.Paths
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
 * The vertical video player opened from a channel's video card (/normal/vertical/video?id=..&from_channel=..):
 * it opens on that video and goes on with the channel's other videos, newest first, from the API server
 * replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayVerticalFullScreenActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer(Paths.get("stubs/api-data"))
        server.start(0)
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        SettingManager.getInstance().setApiHost(app, server.host())
        // Robolectric keeps static state between tests: drop the clients that an earlier test's config built.
        for (name in arrayOf("progressClient", "foreverCacheClient", "normalCacheClient")) {
            val field = OkHttpClientManager::class.java.getDeclaredField(name)
            field.isAccessible = true
            field.set(OkHttpClientManager, null)
        }
        DailyNetworkManager.init(app)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun opensOnTheVideoThenTheChannelsOthers() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PlayVerticalFullScreenActivity::class.java)
            .setData(Uri.parse("https://www.news.test/normal/vertical/video?id=10102&from_channel=101"))
        val controller = Robolectric.buildActivity(PlayVerticalFullScreenActivity::class.java, intent).create().start().resume()
        val page = controller.get()
        val end = System.currentTimeMillis() + 60_000
        while (page.articles.isEmpty()) {
            assertTrue("no videos in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("10102", page.articles[0].id)
        assertEquals(listOf("10101", "10103"), page.articles.drop(1).map { it.id }.filter { it.startsWith("101") })
        assertEquals(page.articles.size, page.binding.recycler.adapter!!.itemCount)
        controller.pause().stop().destroy()
    }
}
