/*
 * Shows the notice dialog in a bare FragmentActivity under a known tag. It checks the title and
 * content views against the strings given to newInstance, then clicks confirm and checks that the
 * fragment is gone from the manager.
 */
package com.selrovel.zjxw.detail.ui.community.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selrovel.core.utils.UIUtils
import com.selrovel.zjxw.detail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The neighbourhood community's notice dialog shows its title and content; its button closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityNotificationDialogFragmentTest {

    @Test
    fun showsTheNoticeAndCloses() {
        UIUtils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommunityNotificationDialogFragment.newInstance("社区通知", "本周六上午小区停水检修")
            .show(activity.supportFragmentManager, "notice")
        // show() commits its transaction asynchronously; idling runs it, so the fragment and its
        // view exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("notice") as CommunityNotificationDialogFragment
        val root = dialog.requireView()
        assertEquals("社区通知", root.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("本周六上午小区停水检修", root.findViewById<TextView>(R.id.tv_content).text.toString())
        root.findViewById<View>(R.id.tv_confirm).performClick()
        // The dismissal is also a queued transaction, so the manager is queried only after the
        // idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("notice"))
    }
}
