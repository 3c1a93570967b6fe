package zjol.com.cn.player.activity.live

import android.app.Application
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.tap
import cn.com.jalvimex.biz.core.share.ShareDialogFragment
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.google.gson.JsonParser
import com.tencent.imsdk.v2.AnotherDevice
import com.tencent.imsdk.v2.LocalIMServer
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUILogin
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import zjol.com.cn.player.R
import zjol.com.cn.player.manager.live.ListHorizontalLivePlayerView
import zjol.com.cn.player.ui.adapter.LiveMessageAdapter

/**
 * The horizontal live room (/native/horizontal/live?id=..): the page loads the live article from the API server
 * replacement, plays the stream url of its stream on the player stand-in, and its chat shows the article's
 * comment barrage (/api/comment/barrage_list), each line with the commenter's name, oldest first; the chat's heart
 * likes a likeable live; logged in, the room joins the live's chat group (/api/social_group/query_im_id) in the IM stand-in,
 * where it hears of another member who enters (not named when he leaves before the tip), another member's comment (which the API server sends to the group) and
 * the like count after another member's like (the server's notice).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HorizontalLiveActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // The page records the live in the read history: a fresh database for this test.
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
        DatabaseLoader.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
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

    private val stream = "https://live.news.test/xihu/stage.m3u8"

    /** Opens the live 10802 by its url, as its card does, until its player has come. */
    private fun open(): ActivityController<HorizontalLiveActivity> {
        val app = RuntimeEnvironment.getApplication()
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(stream)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val intent = Intent(app, HorizontalLiveActivity::class.java)
            .setData(Uri.parse("https://www.news.test/native/horizontal/live?id=10802"))
        val controller = Robolectric.buildActivity(HorizontalLiveActivity::class.java, intent).create().start().resume()
        waitFor("the live did not load") { controller.get().playerManager?.mediaController != null }
        return controller
    }

    @Test
    fun playsTheStreamAndShowsTheChat() {
        val controller = open()
        val page = controller.get()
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

    @Test
    fun theChatsHeartLikesTheLive() {
        login("13800000003", "demo0000")
        val controller = open()
        val heart = controller.get().chatView.findViewById<View>(R.id.module_im_view_heart_container)
        waitFor("the heart did not show") { heart.visibility == View.VISIBLE }
        heart.performClick()
        val relevant = HttpRequest.newBuilder(URI.create("http://${server.host()}/api/article/get_article_relevant?article_id=10802"))
            .header("X-SESSION-ID", UserBiz.get().sessionId).build()
        waitFor("the like did not reach the server") {
            JsonParser.parseString(HttpClient.newHttpClient().send(relevant, HttpResponse.BodyHandlers.ofString()).body())
                .asJsonObject.getAsJsonObject("data").getAsJsonObject("article").get("liked").asBoolean
        }
        controller.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the start's screen
    fun theChatsShareTappedWhereItShowsOpensTheSharePanel() {
        val controller = open().visible()
        val page = controller.get()
        val share = page.chatView.findViewById<View>(R.id.module_im_iv_share)
        val at = IntArray(2).also { share.getLocationInWindow(it) }
        assertTrue("share shows on the screen", share.isShown && at[1] + share.height <= page.window.decorView.height)
        tap(page, share)
        waitFor("the share panel did not open") {
            page.supportFragmentManager.findFragmentByTag(ShareDialogFragment::class.java.simpleName) != null
        }
        controller.pause().stop().destroy()
    }

    /** Logs 科技观察员 (2003) in and opens the live until the room has joined its chat group in the IM stand-in. */
    private fun openInTheGroup(): ActivityController<HorizontalLiveActivity> {
        LocalIMServer.reset()
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null)
        login("13800000003", "demo0000")
        val controller = open()
        var members: List<String>? = null
        waitFor("the chat group was not joined") {
            // (an AVChatRoom is not in the joined group list: its members are asked)
            V2TIMManager.getGroupManager().getGroupMemberList("@TGS#live10802", 0, 0,
                object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                    override fun onSuccess(t: V2TIMGroupMemberInfoResult?) { members = t?.memberInfoList?.map { it.userID } }
                    override fun onError(code: Int, desc: String?) {}
                })
            members?.contains("2003") == true
        }
        return controller
    }

    /** Asks the API server [path] in the session [session] (another user's phone). */
    private fun call(path: String, session: String) {
        val request = HttpRequest.newBuilder(URI.create("http://${server.host()}$path")).header("X-SESSION-ID", session).build()
        assertEquals(200, HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).statusCode())
    }

    @Test
    fun joinsTheLivesChatGroup() {
        openInTheGroup().pause().stop().destroy()
    }

    @Test
    fun anotherMemberEnteringIsShown() {
        val controller = openInTheGroup()
        AnotherDevice("2001", "潮友小张").join("@TGS#live10802")
        val tip = controller.get().chatView.findViewById<TextView>(R.id.module_im_tv_tip)
        waitFor("the entering was not shown") { tip.text.toString() == "潮友小张来了" }
        assertEquals(View.VISIBLE, controller.get().chatView.findViewById<View>(R.id.module_im_tip).visibility)
        controller.pause().stop().destroy()
    }

    @Test
    fun aMemberWhoLeavesBeforeTheTipIsNotNamed() {
        val controller = openInTheGroup()
        val other = AnotherDevice("2001", "潮友小张")
        other.join("@TGS#live10802")
        other.quit("@TGS#live10802")
        val end = System.currentTimeMillis() + 3_000 // the tip comes 2 s after the first entering
        waitFor("the tip's time") { System.currentTimeMillis() > end }
        assertEquals("", controller.get().chatView.findViewById<TextView>(R.id.module_im_tv_tip).text.toString())
        controller.pause().stop().destroy()
    }

    @Test
    fun anotherMembersCommentShowsInTheChat() {
        login("13800000001", "demo1234")
        val other = UserBiz.get().sessionId!!
        val controller = openInTheGroup()
        call("/api/comment/create?channel_article_id=10802&content=" + URLEncoder.encode("主唱状态真好", "UTF-8"), other)
        val list = controller.get().chatView.findViewById<RecyclerView>(R.id.module_im_barrage_list)
        waitFor("the comment did not come") { (list.adapter as LiveMessageAdapter).data.any { it.message == "主唱状态真好" } }
        assertEquals("潮友小张", (list.adapter as LiveMessageAdapter).data.last().name)
        controller.pause().stop().destroy()
    }

    @Test
    fun anotherMembersLikeUpdatesTheCount() {
        login("13800000001", "demo1234")
        val other = UserBiz.get().sessionId!!
        val controller = openInTheGroup()
        val count = controller.get().chatView.findViewById<TextView>(R.id.module_im_tv_like_count)
        call("/api/favorite/like?id=10802", other)
        waitFor("the like count did not come") { count.text.toString() == "13" }
        controller.pause().stop().destroy()
    }
}
