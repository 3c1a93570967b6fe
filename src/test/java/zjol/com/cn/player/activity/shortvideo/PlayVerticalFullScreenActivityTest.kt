/*
 * Opens the vertical player from a channel deep link (id=10102, from_channel=101) against the API
 * server replacement, using a freshly initialised database. open() builds and resumes the
 * activity, then polls until its article list arrives. The tests check the list's order and its
 * order after a refresh, then use the first row's comment input, like button and right-side
 * column. Tests that use these controls log in before opening the page. They lay out or show the
 * recycler so its first row exists, then confirm the result by querying the server over HTTP or by
 * waiting for a toast. tearDown logs out, stops the server and clears the database statics.
 */
package zjol.com.cn.player.activity.shortvideo

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.tap
import apiserver.waitFor
import com.google.gson.JsonParser
import cn.com.jalvimex.biz.core.share.ShareDialogFragment
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog
import cn.com.jalvimex.comment.dialog.ShortVideoCommentDialogFragment
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import zjol.com.cn.player.R

/**
 * The vertical video player opened from a channel's video card (/normal/vertical/video?id=..&from_channel=..):
 * it opens on that video and goes on with the channel's other videos, newest first, from the API server
 * replacement (a pull-down starts it again at the channel's newest); a video open to comments takes a comment from
 * its comment input.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayVerticalFullScreenActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // The player records the video shown as read: a fresh database for this test.
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
        // The database is initialised only after the session and DAO holder are cleared, so this
        // class does not see rows written by another test.
        DatabaseLoader.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
    }

    /** Opens the player as a channel's video card does, on the video 10102, until its list has come. */
    private fun open(): ActivityController<PlayVerticalFullScreenActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PlayVerticalFullScreenActivity::class.java)
            .setData(Uri.parse("https://www.news.test/normal/vertical/video?id=10102&from_channel=101"))
        val controller = Robolectric.buildActivity(PlayVerticalFullScreenActivity::class.java, intent).create().start().resume()
        val page = controller.get()
        // This is the same 60 s polling as waitFor, inlined, and it ends as soon as the page has
        // any articles.
        val end = System.currentTimeMillis() + 60_000
        while (page.articles.isEmpty()) {
            assertTrue("no videos in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return controller
    }

    @Test
    fun opensOnTheVideoThenTheChannelsOthers() {
        val controller = open()
        val page = controller.get()
        assertEquals("10102", page.articles[0].id)
        // Only ids starting with 101 are kept, so entries from other sources in the list don't
        // affect the check. After the tapped 10102, that leaves 10101 and then 10103.
        assertEquals(listOf("10101", "10103"), page.articles.drop(1).map { it.id }.filter { it.startsWith("101") })
        assertEquals(page.articles.size, page.binding.recycler.adapter!!.itemCount)
        controller.pause().stop().destroy()
    }

    @Test
    fun pullingDownStartsTheListAtTheChannelsNewest() {
        val controller = open()
        val page = controller.get()
        // refreshList() does what a pull-down would. The wait ends once the first article is no
        // longer the tapped 10102.
        page.refreshList()
        waitFor { page.articles[0].id != "10102" }
        // After the refresh, 10102 drops to index 2 and the list mixes 101xx and 102xx ids.
        assertEquals(listOf("10101", "10201", "10102", "10103", "10202", "10203"), page.articles.map { it.id })
        controller.pause().stop().destroy()
    }

    @Test
    fun theCommentInputPostsACommentOnTheVideo() {
        // The account logs in before the page opens, so the page starts with its session.
        login("13800000003", "demo0000")
        val controller = open()
        val page = controller.get()
        val list = page.binding.recycler
        var input: TextView? = null
        // Each round lays out the recycler at 1080×1920 and looks for the comment input in the
        // first child. The loop ends once that row is bound.
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            input = list.getChildAt(0)?.findViewById(R.id.module_player_comment_input)
            input != null
        }
        // The input must not show the forbid-comment text, which confirms that 10102 is open to
        // comments before the click.
        assertNotEquals(page.getString(R.string.module_player_forbid_comment), input!!.text.toString())
        input!!.performClick()
        var dialog: CommentOnWindowDialog? = null
        waitFor {
            // The loop waits until the dialog is added and its view created, because the text can
            // only be set on an existing view.
            dialog = page.supportFragmentManager.fragments.filterIsInstance<CommentOnWindowDialog>().firstOrNull()
            dialog?.view != null
        }
        val text = "排练很用心，期待正式演出"
        dialog!!.requireView().findViewById<EditText>(R.id.module_comment_et_input_comment).setText(text)
        dialog!!.requireView().findViewById<View>(R.id.module_comment_tv_send_comment).performClick()
        // The comment list for 10102 is read without a session header.
        val comments = HttpRequest.newBuilder(URI.create("http://${server.host()}/api/comment/list?channel_article_id=10102")).build()
        waitFor { HttpClient.newHttpClient().send(comments, HttpResponse.BodyHandlers.ofString()).body().contains(text) }
        controller.pause().stop().destroy()
    }

    /** Whether the server counts the article as liked by the session. */
    private fun liked(id: String): Boolean {
        // Reads data.article.liked from get_article_relevant, sending the session header so the
        // answer is for this account.
        val request = HttpRequest.newBuilder(URI.create("http://${server.host()}/api/article/get_article_relevant?article_id=$id"))
            .header("X-SESSION-ID", UserBiz.get().sessionId).build()
        return JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body())
            .asJsonObject.getAsJsonObject("data").getAsJsonObject("article").get("liked").asBoolean
    }

    @Test
    fun theLikeButtonLikesTheVideo() {
        login("13800000003", "demo0000")
        val controller = open()
        val page = controller.get()
        val list = page.binding.recycler
        var like: View? = null
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // the like container shows only on a video open to likes
            val row = list.getChildAt(0)
            like = row?.findViewById<View>(R.id.zan_view)?.findViewById(R.id.iv_not_prise)
            // Both the ll_zan container and the iv_not_prise view must be visible. A video not
            // open to likes then ends in a timeout rather than a click on a hidden view.
            row?.findViewById<View>(R.id.ll_zan)?.visibility == View.VISIBLE && like?.visibility == View.VISIBLE
        }
        // The server reports the video as not liked before the tap, so a later true can only come
        // from this click.
        assertFalse(liked("10102"))
        like!!.performClick()
        waitFor { liked("10102") }
        controller.pause().stop().destroy()
    }

    /** The right-side column's comment, share and collect, tapped where they show on the page. */
    @Test
    fun commentShareAndCollectAreTappedWhereTheyShow() {
        login("13800000003", "demo0000")
        // visible() attaches the window, which isShown below needs before it can return true.
        val controller = open().visible()
        val page = controller.get()
        var row: View? = null
        // The first child is taken as the row once its comment entry is shown.
        waitFor { row = page.binding.recycler.getChildAt(0); row?.findViewById<View>(R.id.ll_comment)?.isShown == true }

        tap(page, row!!.findViewById(R.id.ll_comment))
        // single() fails if the tap opened no ShortVideoCommentDialogFragment or more than one.
        // Dismissing it clears the page for the next tap.
        page.supportFragmentManager.fragments.filterIsInstance<ShortVideoCommentDialogFragment>().single().dismiss()
        tap(page, row!!.findViewById(R.id.ll_share))
        page.supportFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().single().dismiss()
        // Earlier toasts are cleared so that the wait below only sees a toast shown after the
        // collect tap.
        ShadowToast.reset()
        tap(page, row!!.findViewById(R.id.module_player_collect_container))
        // the collect request is sent and its answer shown (the source names the id under a hidden key: README)
        waitFor { ShadowToast.getLatestToast() != null }
        controller.pause().stop().destroy()
    }
}
