/*
 * Makes the logged-in account follow a second account through UserFollowTask, then logs it into a
 * local IM server. It opens ShareToFriendActivity with the share wrapped as a binder, waits for
 * the followed account's row, and taps its share button. It then waits for the shared label and
 * reads the chat history with that account to check the card. The local waitFor and laidOut
 * helpers stand in for frames that the test never draws.
 */
package cn.com.jalvimex.im.activity

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask
import cn.com.jalvimex.biz.core.share.UmengShareBean
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import com.tencent.imsdk.v2.LocalIMServer
import com.tencent.imsdk.v2.V2TIMCallback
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
 * Sharing to a friend (ShareToFriendActivity, given the share as a BigDataWrapper binder): the accounts the logged-in
 * one follows are listed (search by name, empty); tapping one's share button sends it the article card as a chat
 * message and marks the row shared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareToFriendActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // Resetting the IM server clears messages from earlier tests, so the history read at the
        // end holds only this share.
        LocalIMServer.reset()
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 20 ms between checks. The state
     * lambda adds context, such as the visible texts, to the timeout message.
     */
    private fun waitFor(state: () -> String = { "" }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("no answer in time " + state(), System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * A measure spec of 0 is UNSPECIFIED, so the list can size to its content. The 4000-pixel-tall
     * layout then attaches enough rows for their texts to be read.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return list
    }

    @Test
    fun anArticleIsSharedToAFollowedAccount() {
        login("13800000001", "demo1234")
        val followed = AtomicReference<UserFollowResponse>()
        // The follow must finish first, because the share page lists only followed accounts.
        UserFollowTask(object : APIExpandCallBack<UserFollowResponse>() {
            override fun onSuccess(data: UserFollowResponse?) = followed.set(data)
        }).exe("2002")
        waitFor { followed.get() != null }
        // The sender's sig is used for the login below; the receiver also gets a sig on the IM
        // server.
        val sig = LocalIMServer.get().issueUserSig("2001")
        LocalIMServer.get().issueUserSig("2002")
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null)
        TUILogin.login("2001", sig, null as V2TIMCallback?)
        // Idling delivers the IM login result on the main looper before the page opens.
        shadowOf(Looper.getMainLooper()).idle()

        val share = UmengShareBean(title = "西湖边的新书店", targetUrl = "http://www.news.test/article/1001")
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareToFriendActivity::class.java)
            .putExtras(Bundle().apply { putBinder("data", BigDataWrapper(share)) })
        val activity = Robolectric.buildActivity(ShareToFriendActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_friend)
        waitFor({ "shown: " + texts(activity.window.decorView) }) { texts(laidOut(list)).contains("西湖边的李老师") }

        // findViewById returns the first share button in the list, which is the followed account's
        // row.
        list.findViewById<View>(R.id.module_biz_tv_share_friend).performClick()
        waitFor({ "shown: " + texts(activity.window.decorView) }) {
            // The row's label switching to the shared string marks the send as done.
            texts(laidOut(list)).contains(activity.getString(R.string.module_biz_shared))
        }

        val sent = AtomicReference<List<V2TIMMessage>>()
        // onError stores an empty list, so the wait ends and single() below fails instead of
        // timing out.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("2002", 20, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) = sent.set(t)
            override fun onError(code: Int, desc: String?) = sent.set(emptyList())
        })
        waitFor { sent.get() != null }
        // single() requires exactly one message; its custom element bytes are decoded as UTF-8 and
        // parsed as the JSON card.
        val card = org.json.JSONObject(String(sent.get().single().customElem.data))
        // The card's title and link come from the share's title and targetUrl.
        assertEquals("西湖边的新书店", card.getString("title"))
        assertEquals("http://www.news.test/article/1001", card.getString("link"))
    }
}
