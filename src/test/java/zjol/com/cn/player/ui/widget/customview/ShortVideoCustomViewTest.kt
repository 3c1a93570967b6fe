/*
 * Fetches article 10202 from a local API server and builds ShortVideoCustomView inside a plain
 * FragmentActivity to check what setData shows. Each test first runs ArticleDetailTask and polls
 * until its success callback has stored the article, then changes one field of that article before
 * binding. The first test checks the author name, the link widget placed from its ViewStub, and
 * the red packet's Lottie composition. The second test drives the vs widget's page-finished
 * callback by hand.
 */
package zjol.com.cn.player.ui.widget.customview

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.startApiServer
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ArticleDetailBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask
import cn.com.jalvimex.biz.core.ui.widget.RedPacketView
import com.airbnb.lottie.LottieAnimationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.player.R

/**
 * The overlay of a short-video page: it binds an article of the API server replacement (author, text,
 * right-side actions) and brings the buy-link widget in from its ViewStub when the article has one;
 * the red packet's animation loads from its asset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortVideoCustomViewTest {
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
     * Polls done for up to 60 seconds, running every pending main-looper task between checks and
     * sleeping 20 ms so background work can move on; once the deadline has passed, the assert
     * fails the test.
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
    fun bindsTheArticleAndItsLinkWidget() {
        var article: ArticleBean? = null
        ArticleDetailTask(object : APIExpandCallBack<ArticleDetailBean>() {
            override fun onSuccess(bean: ArticleDetailBean?) {
                article = bean?.article
            }
        }).exe("10202")
        waitFor { article != null }
        val bean = article!!
        // Set before setData, because the link widget's tv_link is expected to show exactly this
        // text.
        bean.recommend_text = "同款好物"

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val view = ShortVideoCustomView(activity)
        root.addView(view)
        view.setData(bean)
        // Idling runs the work posted during setData before any view is read.
        shadowOf(Looper.getMainLooper()).idle()

        // articles.json 10202 is by account 2003 of users.json.
        assertEquals("@科技观察员", view.tvUserName.text.toString())
        assertNotNull(view.linkWidget)
        // The identity check requires the widget to sit directly in contentView, which confirms it
        // was brought in from the stub at that place.
        assertTrue(view.linkWidget.parent === view.contentView)
        assertEquals("同款好物", view.linkWidget.findViewById<TextView>(R.id.tv_link).text.toString())

        // A separate RedPacketView is enough to check that the animation asset loads; the wait
        // ends once the composition is set.
        val redPacket = RedPacketView(activity)
        val lottie = redPacket.findViewById<LottieAnimationView>(R.id.module_biz_lav_red_packet)
        waitFor { lottie.composition != null }
    }

    @Test
    fun showsTheVsPageOnceItHasLoaded() {
        var article: ArticleBean? = null
        ArticleDetailTask(object : APIExpandCallBack<ArticleDetailBean>() {
            override fun onSuccess(bean: ArticleDetailBean?) {
                article = bean?.article
            }
        }).exe("10202")
        waitFor { article != null }
        // A loopback url is set so the vs widget has a page to handle before setData.
        article!!.h5_activity_url = "http://127.0.0.1/vs.html"

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ShortVideoCustomView(activity)
        activity.setContentView(view)
        view.setData(article)
        val web = view.vsWidget.webView
        // onPageFinished is called directly on the web view's strategy, so no page is actually
        // fetched; the test checks only that this call makes the web view visible.
        web.strategy.onPageFinished("http://127.0.0.1/vs.html")

        assertEquals(View.VISIBLE, web.visibility)
    }
}
