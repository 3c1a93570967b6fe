/*
 * One Robolectric test calls LandFullScreenActivity.launch from a plain activity twice. With the
 * last argument 90 it expects ReverseLandFullScreenActivity to start; with 0 it expects
 * LandFullScreenActivity, started for a result. The test builds that page, waits for the page's
 * player controller and checks its source URL. Pressing back must finish the page with a
 * key_is_playing result extra.
 */
package zjol.com.cn.player.activity

import android.app.Activity
import android.app.Application
import android.net.Uri
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The landscape full screen that a video page opens on turning the phone (LandFullScreenActivity.launch): it plays
 * the handed video and, on back, tells the page whether it was playing; a reverse turn opens the reverse screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LandFullScreenActivityTest {

    @Test
    fun playsTheHandedVideoAndAnswersWhetherItPlays() {
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        val url = "https://video.news.test/yueju/rehearsal.mp4"
        // Registers a 180000 ms clip for the video URL with ShadowMediaPlayer, which accepts only
        // sources it has info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), ShadowMediaPlayer.MediaInfo(180_000, 0))
        val video = ArticleBean().apply {
            id = "10102"
            doc_type = 9
            video_url = url
        }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LandFullScreenActivity.launch(from, video, 0, true, 90)
        // nextStartedActivity removes the first recorded start, so the next lookup sees the intent
        // of the second launch.
        assertEquals(ReverseLandFullScreenActivity::class.java.name, shadowOf(from).nextStartedActivity.component!!.className)
        LandFullScreenActivity.launch(from, video, 0, true, 0)
        val started = shadowOf(from).nextStartedActivityForResult
        // The normal screen is started for a result with request code 500.
        assertEquals(500, started.requestCode)
        assertEquals(LandFullScreenActivity::class.java.name, started.intent.component!!.className)

        val controller = Robolectric.buildActivity(LandFullScreenActivity::class.java, started.intent).setup()
        val page = controller.get()
        // The controller appears only once the page has set up its player, which happens after
        // setup returns.
        waitFor { page.playerManager?.mediaController != null }
        assertEquals(url, page.playerManager.mediaController!!.sourceUrl)
        page.onBackPressed()
        assertTrue(page.isFinishing)
        // Only the extra's presence is checked, not whether it is true or false.
        assertTrue(shadowOf(page).resultIntent.extras!!.containsKey("key_is_playing"))
    }
}
