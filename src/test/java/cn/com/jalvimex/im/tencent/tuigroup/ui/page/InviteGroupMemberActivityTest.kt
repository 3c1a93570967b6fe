/*
 * Logs in to the API server, follows account 2002 through UserFollowTask, and creates a public
 * group owned by 2001, who is logged in to the IM SDK. It then opens InviteGroupMemberActivity
 * with a view intent that carries the group id. After switching to the follow tab it waits for the
 * followed account's nickname, picks that row, confirms, and waits for the invited mark. Finally
 * it reads 2002's one-to-one history and checks that the custom message body is JSON whose link
 * points to the join path with the same group id.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import com.tencent.imsdk.v2.LocalIMServer
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUILogin
import java.util.concurrent.atomic.AtomicReference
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

/**
 * The invite-to-group screen (/native/im/invite/group/member, opened from the group's member list): its follow tab
 * lists the accounts the logged-in one follows; picking one and confirming sends it the group's join link as a chat
 * message (a Public group), and the row then shows it as invited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteGroupMemberActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // tearDown stops only the API server; the IM server is cleared here at the start of each
        // test instead.
        LocalIMServer.reset()
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    /**
     * Polls done every 20 ms while idling the main looper, and fails after ten seconds with the
     * state text appended to the message. state defaults to an empty string, so callers can leave
     * it out.
     */
    private fun waitFor(state: () -> String = { "" }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Reached only after done has returned false, so a condition met on the last pass
            // still succeeds.
            assertTrue("no answer in time " + state(), System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Measures with zero specs, which mean UNSPECIFIED, and lays out at 1080 by 4000 so rows are
     * attached before texts reads them. It returns the same list so the call can nest inside
     * texts.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return list
    }

    @Test
    fun followedAccountIsInvitedWithTheJoinLink() {
        login("13800000001", "demo1234")
        // Follows 2002 before the page opens so the follow tab has an entry; a null response keeps
        // waitFor polling until it times out.
        val followed = AtomicReference<UserFollowResponse>()
        UserFollowTask(object : APIExpandCallBack<UserFollowResponse>() {
            override fun onSuccess(data: UserFollowResponse?) = followed.set(data)
        }).exe("2002")
        waitFor { followed.get() != null }
        val sig = LocalIMServer.get().issueUserSig("2001")
        // 2002 needs an IM account to receive the invite, even though it never logs in.
        LocalIMServer.get().issueUserSig("2002")
        val groupId = LocalIMServer.get().createGroup("2001", null, "Public", "读书会", null, V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY)
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null)
        TUILogin.login("2001", sig, null as V2TIMCallback?)
        shadowOf(Looper.getMainLooper()).idle()

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/im/invite/group/member"))
            .setClass(RuntimeEnvironment.getApplication(), InviteGroupMemberActivity::class.java)
            .putExtra("group_id", groupId)
        // visible() attaches the window, so clicks and layout behave as they would on screen.
        val activity = Robolectric.buildActivity(InviteGroupMemberActivity::class.java, intent).setup().visible().get()
        activity.findViewById<View>(R.id.module_im_rb_invite_follow).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.module_im_rv_invite_member)
        // On timeout the message shows the whole window's texts and the adapter's item count,
        // which tells an empty list apart from one that is not laid out.
        waitFor({ "shown: " + texts(activity.window.decorView) + " items " + list.adapter?.itemCount }) { texts(laidOut(list)).contains("西湖边的李老师") }

        // Clicks the parent of the first nickname view found, which is that account's row.
        list.findViewById<View>(R.id.module_im_tv_friend_nickname).let { (it.parent as View).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = activity.findViewById<TextView>(R.id.module_core_ct_tv_right)
        assertTrue(confirm.text.isNotEmpty())
        confirm.performClick()
        waitFor { texts(laidOut(list)).contains("已邀请") }

        // Stays null until the history callback runs; an error stores an empty list, which then
        // fails at single() instead of leaving waitFor to time out.
        val sent = AtomicReference<List<V2TIMMessage>>()
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("2002", 20, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) = sent.set(t)
            override fun onError(code: Int, desc: String?) = sent.set(emptyList())
        })
        waitFor { sent.get() != null }
        // single() requires exactly one message in 2002's history; its custom element bytes are
        // read as a JSON string.
        val share = org.json.JSONObject(String(sent.get().single().customElem.data))
        val link = Uri.parse(share.getString("link"))
        assertEquals("share_text_image", share.getString("businessID"))
        assertEquals("/native/apply/join/group", link.path)
        assertEquals(groupId, link.getQueryParameter("group_id"))
    }
}
