/*
 * Routes to the short news display page with Nav.toPath and builds the page from the started
 * intent. Before the page exists, a local receiver is registered that records the "data" int of
 * every display_update broadcast. The test clicks the list style and runs the main looper. It then
 * expects the selection to move from grid to list, the value 1 to be stored under the preference
 * key, and exactly one broadcast carrying 1.
 */
package cn.com.jalvimex.me.activity.common

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.me.R
import com.selrovel.core.prefs.PreferenceHelper
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The short news display style page (/user/short/news/display): choosing the list style selects it, keeps it in
 * the preferences and tells the short news page (action.short.news.display_update).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortNewsDisplayStyleChooseActivityTest {
    @Test
    fun choosingTheListStyleKeepsAndBroadcastsIt() {
        // UIUtils gets the application before any activity is built.
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).toPath(from.getString(R.string.router_path_user_short_news_display))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(ShortNewsDisplayStyleChooseActivity::class.java.name, routed.component!!.className)

        // Each broadcast's "data" extra; -1 marks a broadcast without that extra.
        val sent = mutableListOf<Int>()
        // Registered before the page is built, so no broadcast sent during setup or on the click
        // is missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                sent.add(intent.getIntExtra("data", -1))
            }
        }, IntentFilter("action.short.news.display_update"))
        val activity = Robolectric.buildActivity(ShortNewsDisplayStyleChooseActivity::class.java, routed).setup().get()
        val grid = activity.findViewById<View>(R.id.module_me_short_news_display_grid)
        val list = activity.findViewById<View>(R.id.module_me_short_news_display_linear)
        // With nothing stored under the key, the grid style starts selected.
        assertTrue(grid.isSelected)

        list.performClick()
        // LocalBroadcastManager delivers through the main looper, so idling it runs the receiver
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.isSelected)
        assertFalse(grid.isSelected)
        // The default 0 passed to getInt makes a missing value fail the check.
        assertEquals(1, PreferenceHelper.getInstance().getInt("sp_key_short_news_display_style", 0))
        // Exactly one broadcast carrying 1; a repeated or missing send fails here.
        assertEquals(listOf(1), sent)
        PreferenceHelper.getInstance().remove("sp_key_short_news_display_style") // a static: later tests start at the default
    }
}
