/*
 * Seeds an approval-only group with one request from 2002, logs in to the API server, and logs in
 * to the IM SDK as owner 2001. It then opens ManageGroupActivity for that group, taps the request
 * entry once the join settings are visible, and builds ManageGroupApplyActivity from the routed
 * intent. It waits for the applicant's row, taps agree, and then taps the dialog's right button.
 * The test passes when the IM server records the single application as agreed; opened lets
 * tearDown destroy the pages newest first.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import com.tencent.imsdk.v2.LocalIMServer
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupApplication
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.TUILogin
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The join requests of a group (/group/apply), opened from group management's request entry by the owner: the
 * waiting tab lists the applicant from /api/im/group/join_record/list, and agreeing (join_record/edit) lets them in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManageGroupApplyActivityTest {
    private lateinit var server: ApiServer
    /**
     * Holds controllers in build order; tearDown walks it in reverse.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = startApiServer()
        LocalIMServer.reset()
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null)
    }

    @After
    fun tearDown() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        UserBiz.get().logout()
        server.stop()
    }

    private fun click(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the fast-click guard
        view.performClick()
    }

    @Test
    fun theOwnerSeesTheWaitingApplicantAndLetsThemIn() {
        val ownerSig = LocalIMServer.get().issueUserSig("2001")
        val applicantSig = LocalIMServer.get().issueUserSig("2002")
        LocalIMServer.get().setProfile("2002", "西湖边的李老师", null)
        val group = LocalIMServer.get().createGroup("2001", null, "Public", "西湖读书会", null, V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH)
        // The applicant joins through a bare SDK session, which the owner's TUILogin then
        // replaces; waitFor checks that switch.
        V2TIMManager.getInstance().login("2002", applicantSig, null)
        V2TIMManager.getInstance().joinGroup(group, "想加入", null as V2TIMCallback?)
        login("13800000001", "demo1234")
        TUILogin.login("2001", ownerSig, null as V2TIMCallback?)
        waitFor { V2TIMManager.getInstance().loginUser == "2001" }

        val app = RuntimeEnvironment.getApplication()
        val manage = Robolectric.buildActivity(ManageGroupActivity::class.java,
            Intent(app, ManageGroupActivity::class.java).putExtra("group_id", group)).setup().also { opened.add(it) }.get()
        // Looked up before the wait, but clicked only after the join settings section becomes
        // visible.
        val entry = manage.findViewById<View>(R.id.module_im_tv_join_group_apply)
        waitFor { manage.findViewById<View>(R.id.module_im_cl_join_group_setting).visibility == View.VISIBLE }
        click(entry)
        val routed = shadowOf(manage).nextStartedActivity
        assertEquals(ManageGroupApplyActivity::class.java.name, routed.component!!.className)

        val page = Robolectric.buildActivity(ManageGroupApplyActivity::class.java, routed).setup().also { opened.add(it) }.get()
        var row: View? = null
        waitFor {
            // Yields false while the list is not in the layout, so waitFor polls again instead of
            // failing.
            val list = page.findViewById<RecyclerView>(R.id.rv_apply) ?: return@waitFor false
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            // Searches only the rows attached within the 1080 by 2000 area; row stays null until
            // the applicant's nickname is bound.
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("西湖边的李老师") }
            row != null
        }
        click(row!!.findViewById(R.id.tv_agree))
        // Agreeing opens a confirmation dialog, and the right button of the newest dialog confirms
        // it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right))
        // Checked on the IM server: the group must hold exactly one application, and it must be
        // marked agreed.
        waitFor {
            LocalIMServer.get().groupApplications(group).single().handleResult ==
                V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE
        }
    }
}
