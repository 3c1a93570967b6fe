/*
 * Hosts TabMeFragment in a bare FragmentActivity against the local API server and checks what the
 * tab shows in each account state. The cases are: the logged-out group and login entry, the
 * nickname once logged in, the AI nickname dialog, the switch back after a logout in the settings
 * screen, the report entry's web page, and a tab removed while its unread counts are pending.
 * showTab replaces the activity and fragment fields on each call, so later checks of started
 * activities act on the latest tab. Teardown logs out and stops the server.
 */
package cn.com.jalvimex.me.fragment

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask
import cn.com.jalvimex.biz.core.ui.activity.BrowserActivity
import cn.com.jalvimex.biz.core.utils.MessageManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.activity.common.SettingActivity
import cn.com.jalvimex.me.activity.login.LoginDispatchActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The "Me" tab of the main screen: logged out it shows the login prompt; after the password login of
 * the login screen (passport code, LoginValidateTask, UserBiz) it loads the account from the API server
 * replacement and shows the user's nickname.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabMeFragmentTest {
    private lateinit var server: ApiServer
    /**
     * Set by showTab, or directly by a test that builds its own tab; read when checking which
     * activity a tap started.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var fragment: TabMeFragment

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    /**
     * Builds a new host and tab on every call, so a tab made after a login reads the new state.
     * Idling the main looper runs what was posted during attach before the view is returned.
     */
    private fun showTab(): View {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = TabMeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    @Test
    fun loggedOutShowsLoginPromptThenLoginShowsName() {
        val loggedOut = showTab()
        assertEquals(View.VISIBLE, loggedOut.findViewById<View>(R.id.group_logout).visibility)
        assertEquals(View.GONE, loggedOut.findViewById<View>(R.id.group_login).visibility)

        // The login comes after the first tab, and a second tab is built, so this checks what a
        // newly created tab shows, not that the first one updates.
        login("13800000001", "demo1234")
        val loggedIn = showTab()
        val name = loggedIn.findViewById<TextView>(R.id.tv_name_login)
        waitFor { name.text.toString() == "潮友小张" }
        assertEquals(View.VISIBLE, loggedIn.findViewById<View>(R.id.group_login).visibility)
        assertEquals(View.GONE, loggedIn.findViewById<View>(R.id.group_logout).visibility)
    }

    @Test
    fun loggedOutLoginEntryOpensTheLoginPage() {
        val login = showTab().findViewById<TextView>(R.id.tv_login)
        assertEquals("登录", login.text.toString())
        // isShown and a positive width confirm the entry is visible and laid out, not merely
        // present in the view tree.
        assertTrue(login.isShown && login.width > 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        login.performClick()
        assertEquals(LoginDispatchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAccountOfferedAnAiNicknameIsAskedAndConfirmingMakesItItsName() {
        login("13800000003", "demo0000")
        val tab = showTab()
        var dialog: AINicknameDialogFragment? = null
        // The dialog is searched for by tag among the tab's child fragments and kept once its view
        // exists, since it appears only after the account data arrives.
        waitFor { (fragment.childFragmentManager.findFragmentByTag("AINicknameDialogFragment") as? AINicknameDialogFragment)?.also { dialog = it }?.view != null }
        val view = dialog!!.requireView()
        assertEquals("科技观察员", view.findViewById<TextView>(R.id.tv_old_nickname).text.toString())
        assertEquals("数码潮客", view.findViewById<TextView>(R.id.tv_new_nickname).text.toString())
        // The same one-second wait as before the login tap, so the confirm tap is not taken as a
        // repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.findViewById<View>(R.id.tv_confirm).performClick()
        // The name changes only after the confirmation has been handled and the tab refreshed, so
        // the new nickname is polled for.
        waitFor { tab.findViewById<TextView>(R.id.tv_name_login).text.toString() == "数码潮客" }
    }

    @Test
    fun loggingOutInTheSettingsTurnsTheTabToTheLoginEntry() {
        login("13800000001", "demo1234")
        val tab = showTab()
        waitFor { tab.findViewById<TextView>(R.id.tv_name_login).text.toString() == "潮友小张" }

        // SettingActivity is built apart from the tab's host, so the tab has to pick up the logout
        // while it stays alive.
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.findViewById<View>(R.id.btn_logout).performClick()
        // The logout button opens a confirm dialog, and its right button confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        waitFor { tab.findViewById<View>(R.id.group_logout).visibility == View.VISIBLE }
        assertEquals(View.GONE, tab.findViewById<View>(R.id.group_login).visibility)
        assertEquals(null, shadowOf(setting.application).nextStartedActivity) // no login page pushed on the reader
    }

    /** 举报, tapped where it shows at the foot of the tab: the account's config_item gives its page, the server's report.html, which the web page opens. */
    @Test
    fun reportEntryOpensTheServersReportPage() {
        login("13800000001", "demo1234")
        val tab = showTab()
        waitFor { tab.findViewById<TextView>(R.id.tv_number_phrase).text.isNotEmpty() } // config_item has answered
        val report = tab.findViewById<TextView>(R.id.tv_report)
        assertEquals("举报", report.text.toString())
        var page: Intent? = null
        waitFor { // the counts may come before the config item's page: tapped again until it opens
            report.requestRectangleOnScreen(Rect(0, 0, report.width, report.height), true) // scrolled to it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
            // The tap lands at the view's centre in window coordinates and goes through the decor
            // view, so the normal touch dispatch decides which view gets it.
            val at = IntArray(2).also { report.getLocationInWindow(it) }
            val x = at[0] + report.width / 2f
            val y = at[1] + report.height / 2f
            val t = SystemClock.uptimeMillis()
            // A DOWN and an UP at the same point and time make up one tap; a click needs both.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle() // the click is posted
            // nextStartedActivity removes the intent it returns, so null means nothing started in
            // this round and the loop taps again.
            page = shadowOf(activity).nextStartedActivity
            page != null
        }
        assertEquals(BrowserActivity::class.java.name, page!!.component!!.className)
        // The expected URL is built from the local server's host, so the page address has to come
        // from the server's answer.
        assertEquals("http://${server.host()}/files/report.html", page!!.dataString)
    }

    @Test
    fun leavingTheTabBeforeTheUnreadCountsAnswerDoesNotCrash() {
        login("13800000001", "demo1234")
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = TabMeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow() // asks for the unread counts
        // Removed at once, so the answer to the tab's unread-count request arrives after the
        // fragment is gone.
        activity.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        var answered = false // a later ask, answered after the tab's own
        // The test passes only if this later callback runs, which happens once the earlier answer
        // for the removed tab has been delivered without a crash.
        MessageManager.getInstance().getTotalUnreadMessageCount(activity) { answered = true }
        waitFor { answered }
    }
}
