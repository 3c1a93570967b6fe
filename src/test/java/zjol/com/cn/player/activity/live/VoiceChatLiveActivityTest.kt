package zjol.com.cn.player.activity.live

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import com.tencent.imsdk.v2.AnotherDevice
import com.tencent.imsdk.v2.LocalIMServer
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUILogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import zjol.com.cn.player.R
import zjol.com.cn.player.ui.adapter.LiveMessageAdapter
import zjol.com.cn.player.ui.widget.VoiceChatLiveView

/**
 * The voice-chat live room (/native/horizontal/live/chat/room?id=..): opened through Nav, it loads the room's live
 * article from the API server replacement and shows its host and introduction; it joins the room's IM group, and a
 * chat line typed in the comment box goes to that group through the IM stand-in and shows in the room's chat. In a
 * raise-hand room a listener signs in (/api/live_room/sign/in_out); the button then offers the sign-out. A listener who
 * raises his hand is taken onto the microphone by the room's host (the API replacement's answer to the IM apply message).
 * Another listener who enters the room shows in its banner, and his chat line in its chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceChatLiveActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        LocalIMServer.reset()
        server = startApiServer()
        // the IM SDK, as the app's start initialises it
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null)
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

    @Test
    fun showsTheRoomAndSendsAChatLineToItsGroup() {
        login("13800000003", "demo0000")
        val app = RuntimeEnvironment.getApplication()
        // A live room asks for the microphone before it shows; the user has granted it.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val stream = "https://live.news.test/yunhe/night.m3u8"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(stream)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to("https://www.news.test/native/horizontal/live/chat/room?id=10804")
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(VoiceChatLiveActivity::class.java.name, routed.component!!.className)
        val controller = Robolectric.buildActivity(VoiceChatLiveActivity::class.java, routed).setup()
        val page = controller.get()

        val host = page.findViewById<View>(R.id.voice_chat_live_top_view)
        waitFor { "西湖边的李老师" in texts(host) }
        val chat = page.findViewById<View>(R.id.voice_chat_live_chat_view)
        val list = chat.findViewById<RecyclerView>(R.id.rv_barrage_list)
        // the chat opens with the room's introduction
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1200)
            "简介每周五晚，听众举手连麦讲运河故事。" in texts(list)
        }
        // the room's group is joined (the IM login and join go through the API replacement's user sig)
        waitFor { V2TIMManager.getInstance().loginUser == "2003" && LocalIMServer.get().hasGroup("@TGS#voice10804") }

        val line = "小时候就在拱宸桥边长大"
        chat.findViewById<TextView>(R.id.et_barrage).performClick()
        var dialog: CommentOnWindowDialog? = null
        waitFor {
            dialog = page.supportFragmentManager.fragments.filterIsInstance<CommentOnWindowDialog>().firstOrNull()
            dialog?.view != null
        }
        dialog!!.requireView().findViewById<EditText>(R.id.module_comment_et_input_comment).setText(line)
        dialog!!.requireView().findViewById<View>(R.id.module_comment_tv_send_comment).performClick()
        waitFor { (list.adapter as LiveMessageAdapter).data.any { it.message == line } }
        val sent = (list.adapter as LiveMessageAdapter).data.first { it.message == line }
        assertEquals("科技观察员", sent.name)
        // the line is in the group's history in the IM stand-in
        var history: List<V2TIMMessage>? = null
        V2TIMManager.getMessageManager().getGroupHistoryMessageList("@TGS#voice10804", 20, null,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(t: List<V2TIMMessage>?) { history = t }
                override fun onError(code: Int, desc: String?) { history = emptyList() }
            })
        waitFor { history != null }
        assertEquals(listOf(line), history!!.mapNotNull { it.textElem?.text })
        controller.pause().stop().destroy()
    }

    @Test
    fun aListenerSignsIn() {
        val controller = openRoom()
        val page = controller.get()
        val entry = page.findViewById<View>(R.id.voice_chat_live_chat_view).findViewById<View>(R.id.tv_sign)
        // a raise-hand room with the sign entry
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        var sign: TextView? = null
        waitFor {
            sign = page.supportFragmentManager.findFragmentByTag("LiveRoomSignDialogFragment")?.view?.findViewById(R.id.tv_sign)
            sign?.text?.toString() == "签到"
        }
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        sign!!.performClick()
        waitFor { sign!!.text.toString() == "签退" }
        controller.pause().stop().destroy()
    }

    @Test
    fun anotherListenersEnteringAndChatLineShow() {
        val controller = openRoom()
        val chat = controller.get().findViewById<VoiceChatLiveView>(R.id.voice_chat_live_chat_view)
        waitFor { V2TIMManager.getInstance().loginUser == "2003" }
        var members: List<String>? = null
        waitFor { // the room joins its group
            V2TIMManager.getGroupManager().getGroupMemberList("@TGS#voice10804", 0, 0,
                object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                    override fun onSuccess(t: V2TIMGroupMemberInfoResult?) { members = t?.memberInfoList?.map { it.userID } }
                    override fun onError(code: Int, desc: String?) {}
                })
            members?.contains("2003") == true
        }
        val other = AnotherDevice("2001", "潮友小张")
        other.join("@TGS#voice10804")
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("潮友小张来了", chat.findViewById<TextView>(R.id.tv_join_group).text.toString())
        other.sendText("@TGS#voice10804", "运河边的灯真好看")
        val list = chat.findViewById<RecyclerView>(R.id.rv_barrage_list)
        waitFor { (list.adapter as LiveMessageAdapter).data.any { it.message == "运河边的灯真好看" } }
        assertEquals("潮友小张", (list.adapter as LiveMessageAdapter).data.last().name)
        controller.pause().stop().destroy()
    }

    @Test
    fun aRaisedHandIsTakenOntoTheMicrophone() {
        val controller = openRoom()
        val chat = controller.get().findViewById<VoiceChatLiveView>(R.id.voice_chat_live_chat_view)
        val button = chat.findViewById<TextView>(R.id.tv_voice_chat)
        waitFor { button.visibility == View.VISIBLE && V2TIMManager.getInstance().loginUser == "2003" }
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        button.performClick()
        var join: View? = null
        waitFor {
            join = controller.get().supportFragmentManager.findFragmentByTag("RaiseHandDialogFragment")?.view?.findViewById(R.id.tv_join)
            join != null
        }
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        join!!.performClick()
        waitFor { button.text.toString() == "已举手" }
        // the host answers the application: the listener speaks
        waitFor { chat.getVoiceChatStatus() == VoiceChatLiveView.STATUS_CONNECTED }
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.voice_chat_user).visibility)
        assertEquals("连线中", button.text.toString())
        controller.pause().stop().destroy()
    }

    /** A listener who logs in while in the room (the login's user_login broadcast) joins the room's IM group. */
    @Test
    fun aListenerWhoLogsInInTheRoomJoinsItsGroup() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val intent = Intent(app, VoiceChatLiveActivity::class.java)
            .setData(Uri.parse("https://www.news.test/native/horizontal/live/chat/room?id=10804"))
        val controller = Robolectric.buildActivity(VoiceChatLiveActivity::class.java, intent).setup()
        waitFor { "西湖边的李老师" in texts(controller.get().findViewById(R.id.voice_chat_live_top_view)) }
        login("13800000003", "demo0000")
        var members: List<String>? = null
        waitFor {
            V2TIMManager.getGroupManager().getGroupMemberList("@TGS#voice10804", 0, 0,
                object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                    override fun onSuccess(t: V2TIMGroupMemberInfoResult?) { members = t?.memberInfoList?.map { it.userID } }
                    override fun onError(code: Int, desc: String?) {}
                })
            members?.contains("2003") == true
        }
        controller.pause().stop().destroy()
    }

    /** Opens the room logged in, with the microphone granted, once its article has come (the room view takes no tap before). */
    private fun openRoom(): ActivityController<VoiceChatLiveActivity> {
        login("13800000003", "demo0000")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val intent = Intent(app, VoiceChatLiveActivity::class.java)
            .setData(Uri.parse("https://www.news.test/native/horizontal/live/chat/room?id=10804"))
        val controller = Robolectric.buildActivity(VoiceChatLiveActivity::class.java, intent).setup()
        waitFor { "西湖边的李老师" in texts(controller.get().findViewById(R.id.voice_chat_live_top_view)) }
        return controller
    }
}
