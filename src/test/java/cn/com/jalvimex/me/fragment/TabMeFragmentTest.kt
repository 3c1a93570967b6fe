package cn.com.jalvimex.me.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The "Me" tab of the main screen: logged out it shows the login prompt; after the password login of
 * the login screen (passport code, LoginValidateTask, UserBiz) it loads the account from the API server
 * replacement and shows the user's nickname.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabMeFragmentTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun showTab(): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TabMeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    @Test
    fun loggedOutShowsLoginPromptThenLoginShowsName() {
        val loggedOut = showTab()
        assertEquals(View.VISIBLE, loggedOut.findViewById<View>(R.id.group_logout).visibility)
        assertEquals(View.GONE, loggedOut.findViewById<View>(R.id.group_login).visibility)

        login("13800000001", "demo1234")
        val loggedIn = showTab()
        val name = loggedIn.findViewById<TextView>(R.id.tv_name_login)
        waitFor { name.text.toString() == "潮友小张" }
        assertEquals(View.VISIBLE, loggedIn.findViewById<View>(R.id.group_login).visibility)
        assertEquals(View.GONE, loggedIn.findViewById<View>(R.id.group_logout).visibility)
    }
}
