/*
 * Books a live that has not begun, through its trailer button, while signed in against the local
 * API server. reserveButton opens a new live page on each call and waits for its article, so a
 * later call shows the booking state as the server reports it. The database singletons are reset
 * around each test, and the user is logged out in tearDown. The second test sends a real touch
 * while the first booking is still in flight.
 */
package com.selrovel.zjxw.detail.widget

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.ui.video.activity.LiveNativeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/**
 * The live detail of a live that has not begun (/native/horizontal/live/detail?id=10803, live_start ahead) shows its
 * trailer; its button books the live (/api/account_reservation/reserve), and the live opened again shows it booked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveTrailerViewTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
        DatabaseLoader.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // The signed-in user is shared state; logging out keeps it from reaching later tests.
        UserBiz.get().logout()
        server.stop()
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
    }

    /**
     * Each call builds a new page, so a second call reads the booking state afresh instead of from
     * the first page.
     */
    private fun reserveButton(): TextView {
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveNativeActivity::class.java)
            .setData(Uri.parse("https://www.news.test/native/horizontal/live/detail?id=10803"))
        val page = Robolectric.buildActivity(LiveNativeActivity::class.java, intent).setup().get()
        waitFor { page.article != null }
        return page.findViewById(R.id.module_detail_btn_reverse)
    }

    @Test
    fun trailerBooksTheLive() {
        login("13800000001", "demo1234")
        val button = reserveButton()
        assertEquals("预约", button.text.toString())
        button.performClick()
        waitFor { button.text.toString() == "已预约" }
        assertEquals("已预约", reserveButton().text.toString())
    }

    /** A second tap on the button while its booking is on its way leaves the live booked, and shown booked. */
    @Test
    fun secondTapWhileBookingKeepsTheLiveBooked() {
        login("13800000001", "demo1234")
        val button = reserveButton()
        button.performClick()
        // Moves the shadow clock on by a second, so the second tap does not land at the same
        // instant as the first click.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        // The touch is sent through the root view at the button's centre in window coordinates, so
        // it follows the normal dispatch path instead of calling performClick.
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50)) {
            button.rootView.dispatchTouchEvent(MotionEvent.obtain(t, time, action, at[0] + button.width / 2f, at[1] + button.height / 2f, 0))
        }
        // Waits until the button accepts clicks again.
        waitFor { button.isEnabled }
        // A further 25 × 20 ms, about half a second of idling, lets any late response land before
        // the text is checked.
        repeat(25) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("已预约", button.text.toString())
        assertEquals("已预约", reserveButton().text.toString())
    }
}
