/*
 * Drives the group-share page under Robolectric against a local API server and an in-process IM
 * server (LocalIMServer). Each test gets a fresh API server and a reset IM server, and tearDown
 * logs the app user out and stops the server. The sharing test logs into both the app and the IM
 * service, creates a group, opens the page with the share as a binder extra, and polls the main
 * looper until the list shows the group and then the shared label. It then reads the group's
 * history and checks the JSON of the sent custom message.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.share.UmengShareBean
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

/**
 * Sharing to a group (ShareToGroupActivity, given the share as a BigDataWrapper binder): the groups the account has
 * joined are listed; tapping a group's share button sends the article card to the group and marks it shared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareToGroupActivityTest {
    /**
     * Set in setUp before each test and stopped in tearDown; being lateinit, it must not be read
     * before setUp has run.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // Called before each test, so each one starts from the IM server's reset state rather than
        // from the groups and users of an earlier test.
        LocalIMServer.reset()
    }

    @After
    fun tearDown() {
        // The login held by UserBiz.get() is dropped after each test, before the server it came
        // from is stopped.
        UserBiz.get().logout()
        server.stop()
    }

    /**
     * Polls done for up to 10 s. Between polls it idles the main looper, so posted callbacks run,
     * and sleeps 20 ms, so background work can progress; that is at most about 500 rounds. On
     * timeout the assertion fails with state() appended, which is empty unless the caller passes
     * one.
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
     * Spec 0 is UNSPECIFIED with size 0; the layout then places the list in a 1080 x 4000 box.
     * That pass makes the adapter's rows child views, so texts can find them; it is redone on each
     * poll so rebound rows are seen.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return list
    }

    @Test
    fun anArticleIsSharedToAJoinedGroup() {
        // The app login and the IM login are separate. The app account comes from the API server,
        // while the IM user id, its signature and the group come from LocalIMServer. The group is
        // created for the same id, 2001, that then logs into TUILogin.
        login("13800000001", "demo1234")
        val sig = LocalIMServer.get().issueUserSig("2001")
        val groupId = LocalIMServer.get().createGroup("2001", null, "Public", "读书会", null, V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY)
        // init comes before login; the idle afterwards runs the login callbacks posted to the main
        // looper before the page is opened.
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null)
        TUILogin.login("2001", sig, null as V2TIMCallback?)
        shadowOf(Looper.getMainLooper()).idle()

        val share = UmengShareBean(title = "西湖边的新书店", targetUrl = "http://www.news.test/article/1001")
        // The share travels as a binder under the key "data", wrapped in BigDataWrapper, and the
        // intent is built with these extras.
        val extras = Bundle().apply { putBinder("data", BigDataWrapper(share)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareToGroupActivity::class.java).putExtras(extras)
        // setup runs the page through create, start and resume, and visible attaches its window so
        // the rows can be clicked.
        val activity = Robolectric.buildActivity(ShareToGroupActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_group)
        // The group list loads asynchronously, so the test waits until a laid-out row shows the
        // group name; on timeout the message dumps every text in the window.
        waitFor({ "shown: " + texts(activity.window.decorView) }) { texts(laidOut(list)).contains("读书会") }

        // findViewById on the list returns the first share button, which belongs to the one group
        // this test created.
        val button = list.findViewById<TextView>(R.id.module_biz_tv_share_friend)
        button.performClick()
        waitFor({ "shown: " + texts(activity.window.decorView) }) {
            texts(laidOut(list)).contains(activity.getString(R.string.module_biz_shared))
        }

        // The history is read through the IM SDK afterwards. onError stores an empty list so that
        // waitFor ends instead of timing out, and first{} then fails because no message matches.
        val sent = AtomicReference<List<V2TIMMessage>>()
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupId, 20, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) = sent.set(t)
            override fun onError(code: Int, desc: String?) = sent.set(emptyList())
        })
        waitFor { sent.get() != null }
        // The card is the first message that has a custom element; its data bytes are read as JSON
        // whose title and link must equal the share's title and targetUrl.
        val card = org.json.JSONObject(String(sent.get().first { it.customElem != null }.customElem.data))
        assertEquals("西湖边的新书店", card.getString("title"))
        assertEquals("http://www.news.test/article/1001", card.getString("link"))
    }

    /** Keeps the result code that Activity.finish hands on: a device delivers the result then, not later. */
    @Implements(Activity::class)
    class ResultAtFinish : ShadowActivity() {
        @Implementation
        override fun finish() {
            // resultCode is read before super.finish runs, so the value recorded is the one set at
            // the moment finish was called.
            codeAtFinish = resultCode
            super.finish()
        }

        companion object {
            /**
             * Kept in the companion so the test can read it after the activity is gone; the test
             * sets it to null first, so a value left by an earlier run cannot pass.
             */
            var codeAtFinish: Int? = null
        }
    }

    @Test
    @Config(shadows = [ResultAtFinish::class])
    fun aFailedIMLoginClosesThePageWithAnOkResult() {
        ResultAtFinish.codeAtFinish = null
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareToGroupActivity::class.java)
        // The intent has no extras and no IM login was made in this test; create() alone must end
        // in finish, and the check is that finish saw RESULT_OK.
        Robolectric.buildActivity(ShareToGroupActivity::class.java, intent).create()
        assertEquals(Activity.RESULT_OK, ResultAtFinish.codeAtFinish)
    }
}
