/*
 * Tests the group profile page as reached from the group chat, against the API server and
 * LocalIMServer. setUp creates a group owned by user 2001 with user 2002 as a member and a notice
 * set, then logs an account in. openProfile opens the chat, waits for its title, taps the title
 * bar's right icon and opens the profile that this starts. The tests then edit the name, notice or
 * introduction and read the group back from the IM with groupInIm, or search the group's messages.
 * editText and withText find views by walking a view tree.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.tencent.tuichat.ui.page.TUIGroupChatActivity
import com.tencent.imsdk.v2.LocalIMServer
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.component.TitleBarLayout
import com.tencent.qcloud.tuikit.tuisearch.ui.page.SearchMessageActivity
import java.time.Duration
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

/**
 * The group's profile page (GroupInfoActivity), opened from the group chat's title-bar button: it shows the group of
 * the IM cloud (name, notice, members); the owner renames the group in its input card, and the notice and
 * introduction rows open their pages, whose edits the app's server saves in the group; the chat-history row opens the
 * group's message search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupInfoActivityTest {
    private lateinit var server: ApiServer
    private lateinit var groupId: String
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * A getter, so the application is read again on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = startApiServer()
        LocalIMServer.reset()
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null)
        LocalIMServer.get().issueUserSig("2001")
        LocalIMServer.get().issueUserSig("2002")
        // The member list is expected to show this profile name for 2002 rather than the id.
        LocalIMServer.get().setProfile("2002", "西湖边的李老师", null)
        groupId = LocalIMServer.get().createGroup("2001", null, "Public", "读书会", "每月共读一本书", V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY)
        LocalIMServer.get().addGroupMembers(groupId, listOf("2002"))
        // Sets a notice as the owner, so the profile has one to show and the notice page has text
        // to edit.
        LocalIMServer.get().modifyGroup(V2TIMGroupInfo().apply {
            groupID = groupId
            notification = "周六下午三点见"
        }, "2001")
        // The login comes last, after the group and its members exist.
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        // Destroys the pages newest first, including the chat opened by openProfile.
        opened.reversed().forEach { it.pause().stop().destroy() }
        UserBiz.get().logout()
        server.stop()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }.get()

    /**
     * Unlike a tap that idles, this one does not idle the main looper itself; callers either read
     * the started intent at once or follow with waitFor.
     */
    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the fast-click guard
        view.performClick()
    }

    /** The group chat, then its title-bar button: the profile page, once it shows the group. */
    private fun openProfile(): GroupInfoActivity {
        // as the message centre opens a group's chat (TUICore.startActivity with the chat id)
        val chat = open(TUIGroupChatActivity::class.java, Intent(app, TUIGroupChatActivity::class.java).putExtra("chatId", groupId))
        // The title bar is read again on each round and kept for the tap below.
        var title: TitleBarLayout? = null
        waitFor {
            title = chat.findViewById(R.id.chat_title_bar)
            title?.middleTitle?.text?.toString() == "读书会"
        }
        // The right icon of the chat's title bar starts the profile page.
        tap(title!!.rightIcon)
        val started = shadowOf(chat).nextStartedActivity
        assertEquals(GroupInfoActivity::class.java.name, started.component!!.className)
        val profile = open(GroupInfoActivity::class.java, started)
        // The profile fills in asynchronously, so the test waits for the group name before
        // returning.
        waitFor { profile.findViewById<TextView>(R.id.group_name).text.toString() == "读书会" }
        return profile
    }

    /**
     * Asks the IM SDK for this group and returns the first result's groupInfo. onError is ignored,
     * which leaves info null, so on a failure the wait does not end.
     */
    private fun groupInIm(): V2TIMGroupInfo {
        var info: V2TIMGroupInfo? = null
        V2TIMManager.getGroupManager().getGroupsInfo(listOf(groupId), object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
            override fun onSuccess(results: List<V2TIMGroupInfoResult>) {
                info = results[0].groupInfo
            }

            override fun onError(code: Int, desc: String?) = Unit
        })
        waitFor { info != null }
        return info!!
    }

    @Test
    fun theGroupChatsTitleBarOpensTheGroupsProfile() {
        val profile = openProfile()
        assertEquals("周六下午三点见", profile.findViewById<TextView>(R.id.module_im_tv_group_notice_text).text.toString())
        // Two members: the owner and user 2002.
        assertEquals("2人", profile.findViewById<TextView>(R.id.module_im_tv_group_member_count).text.toString())
        val members = profile.findViewById<RecyclerView>(R.id.module_im_rv_group_member)
        // Measuring with 0 specs (unspecified) and laying out on each round makes rows for the
        // loaded members into children.
        waitFor {
            members.measure(0, 0)
            members.layout(0, 0, 1080, 600)
            // Three texts are expected, among them the profile name set for 2002 in setUp.
            texts(members).containsAll(listOf("潮友小张", "群主", "西湖边的李老师"))
        }

        // the owner renames the group in the name's input card
        tap(profile.findViewById(R.id.group_name))
        // The name tap shows a popup, whose content view holds the input card.
        val card = shadowOf(app).latestPopupWindow.contentView
        // editText returns the first EditText in the card; !! fails the test if there is none.
        val input = card.editText()!!
        input.setText("读书会·春")
        // The confirm button is found by the platform's OK string rather than by id.
        tap(card.withText(card.context.getString(android.R.string.ok))!!)
        // Checks the saved name in the IM first, then the page's own label, so both the save and
        // the refreshed view are covered.
        waitFor { groupInIm().groupName == "读书会·春" }
        waitFor { profile.findViewById<TextView>(R.id.group_name).text.toString() == "读书会·春" }
    }

    @Test
    fun theNoticeEditIsSavedInTheGroup() {
        val profile = openProfile()
        tap(profile.findViewById(R.id.module_im_tv_group_notice_text))
        // This start is read from the application's queue of started activities, not from the
        // profile's.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(GroupNotificationActivity::class.java.name, started.component!!.className)
        val page = open(GroupNotificationActivity::class.java, started)
        val notice = page.findViewById<EditText>(R.id.et_notice)
        assertEquals("周六下午三点见", notice.text.toString())
        notice.setText("改到周日上午十点")
        // The title bar's right text submits the edit; the page finishes once the save returns.
        tap(page.findViewById(R.id.module_core_ct_tv_right))
        waitFor { page.isFinishing }
        // Read back from the IM, so the test checks the stored group and not only the page.
        assertEquals("改到周日上午十点", groupInIm().notification)
    }

    @Test
    fun theIntroductionEditIsSavedInTheGroup() {
        val profile = openProfile()
        tap(profile.findViewById(R.id.group_introduce))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(GroupIntroductionActivity::class.java.name, started.component!!.className)
        val page = open(GroupIntroductionActivity::class.java, started)
        val introduction = page.findViewById<EditText>(R.id.et_introduction)
        assertEquals("每月共读一本书", introduction.text.toString())
        introduction.setText("每月共读两本书")
        tap(page.findViewById(R.id.module_core_ct_tv_right))
        waitFor { page.isFinishing }
        assertEquals("每月共读两本书", groupInIm().introduction)
    }

    @Test
    fun theChatHistoryRowSearchesTheGroupsMessages() {
        val profile = openProfile()
        var sent = false
        // Sent into the group by the logged-in account, with a null receiver; the callback only
        // marks it sent.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("这个月读《围城》"),
            null, groupId, 0, false, null, object : com.tencent.imsdk.v2.V2TIMSendCallback<com.tencent.imsdk.v2.V2TIMMessage> {
                override fun onSuccess(message: com.tencent.imsdk.v2.V2TIMMessage) {
                    sent = true
                }

                override fun onError(code: Int, desc: String?) = Unit
            })
        waitFor { sent }
        tap(profile.findViewById(R.id.module_im_tv_group_message))
        // This start is read from the profile activity itself, unlike the notice and introduction
        // rows.
        val started = shadowOf(profile).nextStartedActivity
        assertEquals(SearchMessageActivity::class.java.name, started.component!!.className)
        val search = open(SearchMessageActivity::class.java, started)
        val keyword = search.findViewById<EditText>(com.tencent.qcloud.tuikit.tuisearch.R.id.et_search)
        keyword.setText("围城")
        // Fires the search editor action directly rather than typing an enter key.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val list = search.findViewById<RecyclerView>(com.tencent.qcloud.tuikit.tuisearch.R.id.rv_message)
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 2000)
            // Uses contains, because a row's text may hold the message together with other text.
            texts(list).any { it.contains("这个月读《围城》") }
        }
    }

    /**
     * Depth-first: returns the view itself if it is an EditText, otherwise the first EditText
     * found among its children in order, or null.
     */
    private fun View.editText(): EditText? =
        this as? EditText ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() } }

    /**
     * Depth-first search for a TextView whose whole text equals text; a view that only contains it
     * does not match.
     */
    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }
}
