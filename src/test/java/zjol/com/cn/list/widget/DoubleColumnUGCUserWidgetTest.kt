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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A two-column community card's like is shown at once and taken back when the server refuses it (here: the post
 * was deleted meanwhile).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DoubleColumnUGCUserWidgetTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun refusedLikeIsTakenBackAfterThePageIsLeft() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val widget = DoubleColumnUGCUserWidget(controller.get())
        controller.get().setContentView(widget)
        val post = Gson().fromJson("""{"id":"20999","like_enabled":true,"audited":true,"like_count":7}""", ArticleBean::class.java)
        widget.setData(post)

        widget.onNotPriseClick()
        assertTrue(post.isLiked)
        // The user leaves the page before the answer comes.
        controller.pause().stop().destroy()
        waitFor { !post.isLiked }

        assertEquals(7L, post.like_count)
    }
}
