/*
 * Runs the single-video player against the API server replacement. The first test opens a link
 * with id=10102 and checks that the page holds just that article, with the url from its detail.
 * The second test restarts the server on copied data in which article 10201 gets a video_url,
 * reopens a fresh local database and logs in. It registers the video with ShadowMediaPlayer as 60
 * s long, lays out the recycler by hand and gives the row's TextureView a SurfaceTexture so
 * playback can begin. It then advances the looper clock until the score endpoint reports
 * duration_progress 1/5. tearDown logs out if needed, stops the server and clears the database
 * statics shared between tests.
 */
package zjol.com.cn.player.activity.shortvideo

import android.app.Application
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.login
import apiserver.startApiServer
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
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
 * A single video (/play/single/video?id=..): the page loads the article's detail from the API server
 * replacement and plays it as its only page; a short video watched past 10 s adds to the viewer's score.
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
        // The logout is guarded because, in this class, only the scoring test logs in.
        if (UserBiz.get().isLoginUser) UserBiz.get().logout()
        server.stop()
        // Clearing the session and the DAO holder means the next test cannot reuse a database
        // opened here.
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
    }

    /**
     * Polls [done] for up to 60 s, with 20 ms sleeps. Each round idles the main looper so that
     * results from the network client are delivered to the page.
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
    fun playsTheArticleOfTheLink() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PlaySingleVideoActivity::class.java)
            .setData(Uri.parse("https://www.news.test/play/single/video?id=10102"))
        val controller = Robolectric.buildActivity(PlaySingleVideoActivity::class.java, intent).create().start().resume()
        val page = controller.get()
        waitFor { page.articles.isNotEmpty() }

        assertEquals(listOf("10102"), page.articles.map { it.id })
        // This url comes from the article detail the server returns for 10102.
        assertEquals("/video.html?id=10102", page.articles[0].url)
        assertEquals(1, page.binding.recycler.adapter!!.itemCount)
        controller.pause().stop().destroy()
    }

    /** A short video watched past its first 10 s gives the viewer the score task's score (watch_short_video) once. */
    @Test
    fun watchingAShortVideoPastTenSecondsAddsScore() {
        // The default server is stopped so that a new one can be started on modified data.
        server.stop()
        val data = copyApiData() // short video 10201 with a file to play
        val articles = data.resolve("articles.json")
        // replaceFirst inserts video_url right after the first entry with "id": "10201", so only
        // that article gets a playable address. The match depends on the exact spacing used in
        // articles.json.
        Files.writeString(articles, Files.readString(articles).replaceFirst("\"id\": \"10201\",", "\"id\": \"10201\", \"video_url\": \"$VIDEO\","))
        server = startApiServer(data)
        DatabaseLoader.session = null // the player records the video as read: a fresh database
        ReadNewsDaoHelper.instanceRef = null
        DatabaseLoader.init(RuntimeEnvironment.getApplication())
        login("13800000001", "demo1234")
        val app = RuntimeEnvironment.getApplication()
        // MediaInfo(60_000, 0) makes the shadow player report a 60 000 ms duration and prepare
        // with no delay, which is long enough to pass the 10 s mark.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(VIDEO)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val intent = Intent(app, PlaySingleVideoActivity::class.java).setData(Uri.parse("https://www.news.test/play/single/video?id=10201"))
        // visible() attaches the window, so the recycler's row can be laid out and later receive a
        // surface.
        val controller = Robolectric.buildActivity(PlaySingleVideoActivity::class.java, intent).create().start().resume().visible()
        val page = controller.get()
        // Robolectric does not run layout passes here, so each round measures and lays out the
        // recycler at 1080×1920 by hand. The loop ends once the player manager has a media
        // controller.
        waitFor {
            page.binding.recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            page.binding.recycler.layout(0, 0, 1080, 1920)
            page.playerManager?.mediaController != null
        }
        // the video's texture comes up as the display draws it; Robolectric does not draw, so it is handed one
        val texture = page.binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView.findTexture()!!
        val surface = SurfaceTexture(0)
        texture.setSurfaceTexture(surface)
        // Calling onSurfaceTextureAvailable with 720×1280 triggers what a real display would do
        // when the texture becomes ready.
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, 720, 1280)
        // The score detail is requested with the logged-in session's id in X-SESSION-ID, so it
        // shows this viewer's progress.
        val score = HttpRequest.newBuilder(URI.create("http://${server.host()}/api/account_score/my_score_detail"))
            .header("X-SESSION-ID", UserBiz.get().sessionId).build()
        waitFor {
            // Each round moves the looper clock forward 500 ms, so about 20 rounds carry playback
            // past 10 s. Each round also sends a new request and ends once the body contains
            // duration_progress 1/5.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the video plays on; the score is asked after 10 s
            HttpClient.newHttpClient().send(score, HttpResponse.BodyHandlers.ofString()).body().contains("\"duration_progress\":\"1/5\"")
        }
        controller.pause().stop().destroy()
    }

    /**
     * Depth-first search that returns the first TextureView in this view's subtree, or null if
     * there is none.
     */
    private fun View.findTexture(): TextureView? = when (this) {
        is TextureView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findTexture() }
        else -> null
    }

    private companion object {
        const val VIDEO = "https://video.news.test/short/10201.mp4"
    }
}
