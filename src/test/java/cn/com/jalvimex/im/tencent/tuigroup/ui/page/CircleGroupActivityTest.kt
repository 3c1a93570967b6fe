package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.TUIUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.tencent.tuigroup.ui.fragment.CircleGroupDialogFragment
import cn.com.jalvimex.im.tencent.tuichat.ui.page.TUIGroupChatActivity
import com.google.gson.JsonParser
import com.tencent.imsdk.v2.LocalIMServer
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUILogin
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
import org.robolectric.shadows.ShadowDialog
import zjol.com.cn.topic.activity.CircleActivity
import zjol.com.cn.topic.activity.CircleGotoCircleGroupCallback

/**
 * A circle's group chats (/native/circle/group), opened from the circle home's group entry (shown when the circle
 * has groups) as the entry does once the account is in the IM: the page lists the
 * circle's groups from the IM cloud; a reader outside the circle taps a group, then join, agrees to join the circle
 * too, and is in the group, whose chat opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CircleGroupActivityTest {
    private lateinit var server: ApiServer
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = startApiServer()
        LocalIMServer.reset()
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null)
    }

    @After
    fun tearDown() {
        // the pages drop their receivers and IM listeners only when destroyed
        opened.reversed().forEach { it.pause().stop().destroy() }
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun aReaderJoinsACircleGroupFromTheCircleHome() {
        login("13800000001", "demo1234")
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(CircleActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/circle.html?id=1")).setClass(app, CircleActivity::class.java))
            .setup().also { opened.add(it) }.get()
        val entry = home.findViewById<View>(zjol.com.cn.topic.R.id.cl_group)
        waitFor { entry.visibility == View.VISIBLE }
        // the entry's way on once the account is in the IM (what a tap does after its IM login)
        waitFor { TUIUtils.isUserLogin() }
        // the login's broadcast reloads the circle: go on with a detail that holds its groups
        waitFor { home.getCircleDetailOf()?.chat_groups?.isNotEmpty() == true }
        CircleGotoCircleGroupCallback(home).onSuccess()
        val routed = shadowOf(home).nextStartedActivity
        assertEquals(CircleGroupActivity::class.java.name, routed.component!!.className)

        val page = Robolectric.buildActivity(CircleGroupActivity::class.java, routed).setup().also { opened.add(it) }.get()
        val list = page.findViewById<RecyclerView>(R.id.rv_group)
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 2000)
            texts(list).contains("浙里生活圈友群")
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var dialog: CircleGroupDialogFragment? = null
        waitFor {
            dialog = page.supportFragmentManager.findFragmentByTag("CircleGroupDialogFragment") as CircleGroupDialogFragment?
            dialog?.view?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "浙里生活圈友群"
        }
        dialog!!.requireView().findViewById<View>(R.id.tv_join).performClick()
        // outside the circle: asked to join it first
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_right)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()

        var chat: Intent? = null
        waitFor { chat = shadowOf(page).nextStartedActivity; chat != null }
        assertEquals(TUIGroupChatActivity::class.java.name, chat!!.component!!.className)
        assertEquals("@TGS#circle1", chat!!.getStringExtra("chatId"))
        var joined: List<V2TIMGroupInfo>? = null
        V2TIMManager.getGroupManager().getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo>> {
            override fun onSuccess(groups: List<V2TIMGroupInfo>) {
                joined = groups
            }

            override fun onError(code: Int, desc: String?) = Unit
        })
        waitFor { joined != null }
        assertEquals(listOf("@TGS#circle1"), joined!!.map { it.groupID })
        // the circle itself is joined on the server
        val detail = java.net.URL("http://${server.host()}/api/circle/home_detail?id=1").openConnection()
            .apply { setRequestProperty("X-SESSION-ID", UserBiz.get().sessionId) }.getInputStream().reader().readText()
        assertTrue(JsonParser.parseString(detail).asJsonObject.getAsJsonObject("data").getAsJsonObject("detail").get("circle_join").asBoolean)
    }
}
