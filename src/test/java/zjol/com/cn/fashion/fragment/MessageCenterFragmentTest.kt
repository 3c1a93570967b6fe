/*
 * Logs in and adds MessageCenterFragment with the user-visible hint off, then detaches it so its
 * view is destroyed. It sets the hint on while detached, attaches the fragment again and idles the
 * main looper. The test expects the fragment to end with a view.
 */
package zjol.com.cn.fashion.fragment

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The message page (MessageCenterFragment) of a logged-in user as a pager page: its view is destroyed offscreen, and
 * the pager makes it visible before the view comes back.
 */
@RunWith(RobolectricTestRunner::class)
class MessageCenterFragmentTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        // The account logged in by the test is logged out, along with clearing Glide's singleton
        // and stopping the server.
        UserBiz.get().logout()
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun becomingVisibleWithoutAViewWaitsForTheView() {
        login("13800000001", "demo1234")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val manager = controller.get().supportFragmentManager
        val fragment = MessageCenterFragment.newInstance()
        @Suppress("DEPRECATION")
        fragment.userVisibleHint = false
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        manager.beginTransaction().detach(fragment).commitNow()

        // The hint turns on while the fragment has no view, which is the state under test.
        @Suppress("DEPRECATION")
        fragment.userVisibleHint = true
        manager.beginTransaction().attach(fragment).commitNow()
        // Runs any work posted during the attach before the view is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(fragment.view)
        controller.pause().stop().destroy()
    }
}
