/*
 * Runs two scenarios against a per-test API server and the local IM server, each with a group that
 * needs approval to join. The first walks the full path: it routes to the message centre, finds
 * the group-notice row, builds GroupNotifyActivity from the intent that row started, checks that
 * the group row opens the request page with the group id, and checks that the row's button
 * approves the request. The second opens the notice page directly, with one refused request and
 * one waiting request. Every activity built is recorded in opened, so tearDown can destroy them
 * newest first before it logs out and stops the server.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.activity.MessageCenterActivity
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
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The group notices (GroupNotifyActivity), opened from the message centre's (/user/message/notification) group
 * notice row, which /api/message/list gives a manager whose group has a waiting join request: the page lists the
 * group with its waiting request; the row opens the group's requests page (ManageGroupApplyActivity, which reads the
 * group under "group_id"), and its button lets the applicant in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupNotifyActivityTest {
    private lateinit var server: ApiServer
    /**
     * Holds controllers in build order; tearDown walks it backwards so a page is destroyed before
     * the page that started it.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = startApiServer()
        // The tests expect exactly one application per group, so requests left by another test
        // must be cleared first.
        LocalIMServer.reset()
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null)
    }

    @After
    fun tearDown() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        UserBiz.get().logout()
        server.stop()
        // Cleared again so that requests made here do not carry over into the next test class.
        LocalIMServer.reset()
    }

    private fun click(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the fast-click guard
        view.performClick()
    }

    /**
     * Lays the list out at exactly 1080 by 4000 so the RecyclerView attaches child rows. It
     * returns the first attached row whose texts include the given text, or null if no such row is
     * attached yet.
     */
    private fun rowWith(list: RecyclerView, text: String): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it, true).contains(text) }
    }

    @Test
    fun theGroupNoticeRowOpensTheWaitingRequestAndItsButtonLetsTheApplicantIn() {
        // V2TIM_GROUP_ADD_AUTH makes the join below leave a waiting request instead of a
        // membership.
        val ownerSig = LocalIMServer.get().issueUserSig("2001")
        val applicantSig = LocalIMServer.get().issueUserSig("2002")
        LocalIMServer.get().setProfile("2002", "西湖边的李老师", null)
        val group = LocalIMServer.get().createGroup("2001", null, "Public", "西湖读书会", null, V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH)
        // The applicant asks to join through a bare SDK session, which the owner's TUILogin then
        // replaces; waitFor confirms the switch before any page opens.
        V2TIMManager.getInstance().login("2002", applicantSig, null)
        V2TIMManager.getInstance().joinGroup(group, "想加入", null as V2TIMCallback?)
        // Logs the app account in to the API server, which the message centre fetches its rows
        // from.
        login("13800000001", "demo1234")
        TUILogin.login("2001", ownerSig, null as V2TIMCallback?)
        waitFor { V2TIMManager.getInstance().loginUser == "2001" }

        // A plain Activity is the starting point for Nav; the routed intent is read from its
        // shadow rather than launched.
        val from = Robolectric.buildActivity(Activity::class.java).setup().also { opened.add(it) }.get()
        Nav.with(from).to(from.getString(R.string.router_path_user_message_notification))
        val routed = shadowOf(from).nextStartedActivity
        val centre = Robolectric.buildActivity(MessageCenterActivity::class.java, routed).setup().also { opened.add(it) }.get()
        waitFor { centre.adapter.dataSize == 3 }
        // The centre must hold three entries whose models are 3, 4 and 10, in that order.
        assertEquals(listOf(3, 4, 10), (0 until 3).map { centre.adapter.getData(it).model })
        val list = centre.binding.messageView
        // Scrolls by adapter position, which counts the header rows first: with one header,
        // position 3 is the third data entry.
        list.scrollToPosition(centre.adapter.headerCount + 2)
        var row: View? = null
        // Retries until layout has attached the group-notice row, because the scroll only settles
        // as the main looper runs.
        waitFor { row = rowWith(list, "群通知"); row != null }
        click(row!!)
        val page = shadowOf(centre).nextStartedActivity
        assertEquals(GroupNotifyActivity::class.java.name, page.component!!.className)

        val notify = Robolectric.buildActivity(GroupNotifyActivity::class.java, page).setup().also { opened.add(it) }.get()
        var groupRow: View? = null
        waitFor {
            groupRow = rowWith(notify.binding.recycleView, "西湖读书会")
            // The row counts only waiting requests, which is one here before approval.
            groupRow != null && texts(groupRow!!, true).contains("有1个用户申请加入群聊")
        }
        click(groupRow!!)
        val requests = shadowOf(notify).nextStartedActivity
        assertEquals(ManageGroupApplyActivity::class.java.name, requests.component!!.className)
        assertEquals(group, requests.getStringExtra("group_id"))
        // The row click only records the request page and never builds it, so the same notice row
        // is still there for its button.
        click(groupRow!!.findViewById(R.id.btnNext))
        // Approval is read from the server's record, not from the screen: the group's single
        // application must be marked agreed.
        waitFor {
            LocalIMServer.get().groupApplications(group).single().handleResult ==
                V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE
        }
        // Looks the row up again because the list may rebind after approval; with no waiting
        // request left, the row shows the empty text.
        waitFor { texts(rowWith(notify.binding.recycleView, "西湖读书会")!!, true).contains("暂无用户申请加入群聊") }
    }

    @Test
    fun theButtonLetsInTheWaitingApplicantBehindAnAlreadyRefusedRequest() {
        val ownerSig = LocalIMServer.get().issueUserSig("2001")
        val group = LocalIMServer.get().createGroup("2001", null, "Public", "西湖读书会", null, V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH)
        for (user in listOf("2002", "2003")) {
            V2TIMManager.getInstance().login(user, LocalIMServer.get().issueUserSig(user), null)
            V2TIMManager.getInstance().joinGroup(group, "想加入", null as V2TIMCallback?)
        }
        // The owner refuses 2002's request before logging in, so the group holds one handled
        // request and one waiting request.
        LocalIMServer.get().handleApplications(group, "2001", listOf("2002"), false) // the first request, refused before
        TUILogin.login("2001", ownerSig, null as V2TIMCallback?)
        waitFor { V2TIMManager.getInstance().loginUser == "2001" }

        // Built without an intent, unlike the routed page in the first test.
        val notify = Robolectric.buildActivity(GroupNotifyActivity::class.java).setup().also { opened.add(it) }.get()
        var groupRow: View? = null
        waitFor {
            groupRow = rowWith(notify.binding.recycleView, "西湖读书会")
            // The refused request is not counted: two applications exist, and one is shown as
            // waiting.
            groupRow != null && texts(groupRow!!, true).contains("有1个用户申请加入群聊")
        }
        click(groupRow!!.findViewById(R.id.btnNext))
        waitFor {
            // With its predicate, single fails if 2003 has no application or has more than one, so
            // the button must act on the waiting request and not on 2002's refused one.
            LocalIMServer.get().groupApplications(group).single { it.fromUser == "2003" }.handleResult ==
                V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE
        }
    }
}
