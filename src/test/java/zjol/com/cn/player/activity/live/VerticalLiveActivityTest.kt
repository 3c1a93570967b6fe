package zjol.com.cn.player.activity.live

import android.app.Application
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.tap
import apiserver.texts
import cn.com.jalvimex.biz.core.model.CommentBean
import com.selrovel.daily.db.utils.DatabaseLoader
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import java.time.Duration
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

/**
 * The vertical live room (/player/vertical/live?id=..): the page loads the live article from the API server
 * replacement and plays the stream url of its first stream (status 1, pushing) on the player stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerticalLiveActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
        val app = RuntimeEnvironment.getApplication()
        // The page records the live in the read history: a fresh database for this test.
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
        DatabaseLoader.init(app)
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
    fun playsTheStreamOfTheLive() {
        val app = RuntimeEnvironment.getApplication()
        val stream = "https://live.news.test/qiantang/main.m3u8"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(stream)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val intent = Intent(app, VerticalLiveActivity::class.java)
            .setData(Uri.parse("https://www.news.test/player/vertical/live?id=10801"))
        val controller = Robolectric.buildActivity(VerticalLiveActivity::class.java, intent).create().start().resume()
        val page = controller.get()
        waitFor("the live did not load") { page.playerManager?.mediaController != null }
        // The player view's texture comes up as the display draws it; Robolectric does not draw, so it is handed one.
        val texture = page.playerView.textureView
        val surface = SurfaceTexture(0)
        texture.setSurfaceTexture(surface)
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, 720, 1280)
        waitFor("the live did not play") { page.playerManager.mediaController!!.isPlaying }

        assertEquals("10801", page.article.id)
        val player = page.playerManager.mediaController!!
        assertEquals(stream, player.sourceUrl)
        assertTrue(player.isDirectUrl)
        controller.pause().stop().destroy()
    }

    /** The recovery button shows only once the screen is cleared, and its touch brings the room's views back. */
    @Test
    fun theRecoveryButtonShowsOnlyOnACleanedScreen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, VerticalLiveActivity::class.java)
            .setData(Uri.parse("https://www.news.test/player/vertical/live?id=10801"))
        val controller = Robolectric.buildActivity(VerticalLiveActivity::class.java, intent).setup().visible()
        val page = controller.get()
        waitFor("the live did not load") { page.customView?.liveContent?.article != null }
        assertEquals(View.GONE, page.recoveryButton.visibility)
        page.onClearScreen() // the share panel's 清屏
        assertTrue(page.recoveryButton.isShown)
        tap(page, page.recoveryButton)
        assertEquals(View.GONE, page.recoveryButton.visibility)
        assertTrue(page.customView.isShown)
        controller.pause().stop().destroy()
    }

    /**
     * The live's comments (/api/comment/list of the live, LiveCommentListTask) come up over the video, each row
     * reading "nick content".
     */
    @Test
    fun showsTheCommentsOfTheLive() {
        val app = RuntimeEnvironment.getApplication()
        val stream = "https://live.news.test/xihu/stage.m3u8"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(stream)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val intent = Intent(app, VerticalLiveActivity::class.java)
            .setData(Uri.parse("https://www.news.test/player/vertical/live?id=10802"))
        val controller = Robolectric.buildActivity(VerticalLiveActivity::class.java, intent).create().start().resume()
        val page = controller.get()
        waitFor("the live did not load") { page.customView?.liveContent?.article != null }
        val content = page.customView.liveContent
        // the first load is 3 s after the live is set
        waitFor("the comments did not come") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            content.adapter.dataSize >= 2
        }
        val comments = (0 until content.adapter.dataSize).map { (content.adapter.getData(it) as CommentBean).content }
        assertEquals(setOf("开场这首歌太好听了！", "在现场的朋友，人多吗？"), comments.toSet())
        content.recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
        )
        content.recyclerView.layout(0, 0, 720, 2000)
        assertTrue(texts(content.recyclerView).any { it.endsWith(" 开场这首歌太好听了！") || it.endsWith(" 在现场的朋友，人多吗？") })
        controller.pause().stop().destroy()
    }
}
