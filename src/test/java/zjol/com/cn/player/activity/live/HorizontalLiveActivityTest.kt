package zjol.com.cn.player.activity.live

import android.app.Application
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import com.core.network.OkHttpClientManager
import com.selrovel.core.utils.UIUtils
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import zjol.com.cn.player.R
import zjol.com.cn.player.manager.live.ListHorizontalLivePlayerView
import zjol.com.cn.player.ui.adapter.LiveMessageAdapter

/**
 * The horizontal live room (/native/horizontal/live?id=..): the page loads the live article from the API server
 * replacement, plays the stream url of its stream on the player stand-in, and its chat shows the article's
 * comment barrage (/api/comment/barrage_list), each line with the commenter's name, oldest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HorizontalLiveActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer(Paths.get("stubs/api-data"))
        server.start(0)
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        // The page records the live in the read history: a fresh database for this test.
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
        DatabaseLoader.init(app)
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
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("$what in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun playsTheStreamAndShowsTheChat() {
        val app = RuntimeEnvironment.getApplication()
        val stream = "https://live.news.test/xihu/stage.m3u8"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(stream)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val intent = Intent(app, HorizontalLiveActivity::class.java)
            .setData(Uri.parse("https://www.news.test/native/horizontal/live?id=10802"))
        val controller = Robolectric.buildActivity(HorizontalLiveActivity::class.java, intent).create().start().resume()
        val page = controller.get()
        waitFor("the live did not load") { page.playerManager?.mediaController != null }
        // The texture comes up as the display draws it; Robolectric does not draw, so it is handed one.
        val texture = page.findViewById<ListHorizontalLivePlayerView>(R.id.module_player_horizontal_live_container).textureView
        val surface = SurfaceTexture(0)
        texture.setSurfaceTexture(surface)
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, 1280, 720)
        waitFor("the live did not play") { page.playerManager.mediaController!!.isPlaying }
        assertEquals(stream, page.playerManager.mediaController!!.sourceUrl)

        val list = page.chatView.findViewById<RecyclerView>(R.id.module_im_barrage_list)
        waitFor("the chat did not show the barrage") { (list.adapter as? LiveMessageAdapter)?.data?.size == 2 }
        val lines = (list.adapter as LiveMessageAdapter).data
        assertEquals("开场这首歌太好听了！", lines[0].message)
        assertEquals("在现场的朋友，人多吗？", lines[1].message)
        assertEquals(listOf("潮友小张", "科技观察员"), lines.map { it.name })
        controller.pause().stop().destroy()
    }
}
