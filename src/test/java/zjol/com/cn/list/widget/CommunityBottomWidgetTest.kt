/*
 * Runs CommunityBottomWidget against the local API server. The row likes one article and is
 * rebound to a second article before the reply arrives. The test then expects the refused like to
 * be undone on the first article only, with the second article untouched. Gson builds both
 * articles as plain beans, so the assertions read their isLiked and like_count fields directly
 * once waitFor ends.
 */
package zjol.com.cn.list.widget

import android.app.Application
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A community row's like is shown at once and taken back when the server refuses it (here: the post was deleted meanwhile).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityBottomWidgetTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        // Each test starts its own server, and tearDown stops it.
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun refusedLikeIsTakenBackFromTheLikedArticleAfterTheRowIsRebound() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val widget = CommunityBottomWidget(activity)
        activity.setContentView(widget)
        val liked = Gson().fromJson("""{"id":"20999","like_enabled":true,"like_count":7}""", ArticleBean::class.java)
        val next = Gson().fromJson("""{"id":"10015","like_enabled":true,"like_count":3}""", ArticleBean::class.java)
        widget.setData(liked)

        widget.praise()
        // The list recycles the row for another article before the answer comes.
        widget.setData(next)
        // Stops waiting once the first article's like is undone or the second article's count
        // moves. The second condition lets a reply applied to the rebound article end the wait, so
        // the assertions below fail on it rather than timing out.
        waitFor { !liked.isLiked || next.like_count != 3L }

        assertFalse(liked.isLiked)
        // 7 and 3 are the counts each article's JSON gave, so the refused like left both counts as
        // they started.
        assertEquals(7L, liked.like_count)
        assertFalse(next.isLiked)
        assertEquals(3L, next.like_count)
    }
}
