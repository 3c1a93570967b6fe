/*
 * Seeds a local IM server with a group owner and a group whose join type requires approval, then
 * logs the applicant into the API and into IM. It opens ApplyGroupChatActivity for that group and
 * files the request. The test then checks that the IM server holds a pending application and that
 * the started activity is the result page showing the owner's nickname.
 */
package cn.com.jalvimex.im.activity

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.TUIUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import com.tencent.imsdk.v2.LocalIMServer
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.qcloud.tuicore.TUILogin
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The join application of a group that needs approval (ApplyGroupChatActivity): once the request is filed it routes
 * to the waiting page (/native/im/apply/join/group/result), which shows the group's owner, whom it offers to chat with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplyGroupChatResultActivityTest {
    /**
     * The API server for the current test.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // Resetting the IM server clears groups and applications left by earlier tests.
        LocalIMServer.reset()
        // TUILogin must be initialised before loginIM in the test can sign in.
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null)
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun aFiledRequestOpensTheWaitingPageWithTheOwner() {
        // The owner gets a user sig and a profile so the result page can resolve the owner's
        // nickname.
        LocalIMServer.get().issueUserSig("2002")
        LocalIMServer.get().setProfile("2002", "西湖边的李老师", "")
        // V2TIM_GROUP_ADD_AUTH makes joining need the owner's approval, so filing creates a
        // pending application instead of a membership.
        val groupId = LocalIMServer.get().createGroup("2002", null, "Public", "西湖读书会", "每周读一本书",
            V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH)
        // The applicant is the logged-in account; the check below expects its IM id to be 2001.
        login("13800000001", "demo1234")
        // the IM login, as the app's IM entries make it before their pages
        val imIn = AtomicBoolean()
        TUIUtils.loginIM(RuntimeEnvironment.getApplication(), object : V2TIMCallback {
            override fun onSuccess() = imIn.set(true)
            // A failed IM login fails the test at once instead of timing out.
            override fun onError(code: Int, desc: String?) = fail("IM login: $code $desc")
        })
        waitFor { imIn.get() }

        val intent = Intent(RuntimeEnvironment.getApplication(), ApplyGroupChatActivity::class.java).putExtra("group_id", groupId)
        val apply = Robolectric.buildActivity(ApplyGroupChatActivity::class.java, intent).setup().get()
        val name = apply.findViewById<TextView>(R.id.module_im_tv_apply_group_name)
        // Waiting for the group name ensures the group info has loaded before the apply button is
        // tapped.
        waitFor { name.text.toString() == "西湖读书会" }
        apply.findViewById<View>(R.id.module_im_btn_apply_group).performClick()
        waitFor { apply.isFinishing }
        assertTrue(LocalIMServer.get().hasPendingApplication(groupId, "2001"))

        // The intent the apply page started is reused to build the result page, so the result page
        // gets the same extras.
        val routed = shadowOf(apply).nextStartedActivity
        assertEquals(ApplyGroupChatResultActivity::class.java.name, routed.component!!.className)
        val result = Robolectric.buildActivity(ApplyGroupChatResultActivity::class.java, routed).setup().get()
        assertEquals("西湖边的李老师", result.findViewById<TextView>(R.id.module_im_tv_apply_result_owner_nickname).text.toString())
    }
}
