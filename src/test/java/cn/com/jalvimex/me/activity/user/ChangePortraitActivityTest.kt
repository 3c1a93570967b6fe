/*
 * Logs in, has the profile page open the portrait choice for a result and builds that page from
 * the recorded intent. After the four portraits load, the list is measured and laid out so that
 * its rows exist, the third row is tapped and confirmed, and the page must end with RESULT_OK and
 * the portrait's address. The server's stored portrait for the account is read through reflection.
 */
package cn.com.jalvimex.me.activity.user

import android.app.Activity
import android.app.Application
import android.view.View
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.adapter.PortraitAdapter
import java.time.Duration
import android.os.Looper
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
 * The portrait choice (/user/portrait/edit, as the profile page opens it for a result) against the API replacement:
 * it lists the portraits of /api/account/portrait_list; a tapped one is saved (/api/account/update_portrait) and
 * handed back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangePortraitActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun choosingAPortraitSavesIt() {
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        profile.openPortraitEdit()
        // The profile page opens the choice for a result, so the intent is taken from the
        // for-result queue.
        val routed = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(ChangePortraitActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(ChangePortraitActivity::class.java, routed).setup().get()
        val recycler = activity.mBinding.recycler
        waitFor { (recycler.adapter as PortraitAdapter).dataSize == 4 }
        // Without an exact measure and layout the list has no child views, and getChildAt(2) would
        // find none.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 2000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        // Child 2 is the third portrait, which is why the result is portrait-3.png and the stored
        // value is "3".
        recycler.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.mBinding.tvConfirm.performClick()
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(server.host().let { "http://$it/files/portrait-3.png" }, shadowOf(activity).resultIntent.getStringExtra("portrait_url"))
        // The store is reached through reflection: its store() method and its private portraits
        // map, keyed by the account's id.
        val store = server.javaClass.getMethod("store").invoke(server)
        assertEquals("3", (store.javaClass.getDeclaredField("portraits").apply { isAccessible = true }.get(store) as Map<*, *>)["2001"])
    }
}
