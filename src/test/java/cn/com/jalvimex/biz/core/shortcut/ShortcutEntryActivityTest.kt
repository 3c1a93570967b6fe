package cn.com.jalvimex.biz.core.shortcut

import android.app.Application
import android.content.Intent
import android.content.pm.ShortcutManager
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import cn.com.jalvimex.biz.core.R
import com.selrovel.core.utils.AppManager
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A pinned shortcut's entry (ShortcutEntryActivity with its url, as ShortcutUtils pins it): with no main screen
 * running it starts the launcher's main route with the url and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortcutEntryActivityTest {
    @Test
    fun startsTheMainScreenWithTheUrl() {
        // The activity stack is static: drop the activities (a main screen among them) that earlier test classes left.
        AppManager.getInstance().activityStack.clear()
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app) // the app's preferences, which the routing reads
        val url = "http://www.news.test/native/news/channel?channel_id=3"
        val intent = Intent(app, ShortcutEntryActivity::class.java).putExtra("url", url).setAction(Intent.ACTION_VIEW)
        val activity = Robolectric.buildActivity(ShortcutEntryActivity::class.java, intent).setup().get()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(app.getString(R.string.router_path_launcher_main), started.data!!.path)
        assertEquals(url, started.getStringExtra("url"))
        assertTrue(activity.isFinishing)
    }

    /** A shortcut pinned under its temporary label ("label.") gets its real title when the pin's callback arrives. */
    @Test
    fun pinnedShortcutIsRenamedToItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        val url = "http://www.news.test/native/news/channel?channel_id=3"
        val info = ShortcutInfoCompat.Builder(app, "news_3")
            .setShortLabel("新闻.")
            .setIntent(Intent(app, ShortcutEntryActivity::class.java).putExtra("url", url).setAction(Intent.ACTION_VIEW))
            .build()
        assertTrue(ShortcutManagerCompat.requestPinShortcut(app, info, null))

        AutoCreateBroadcastReceiver().onReceive(app, Intent("action_update_shortcut")
            .putExtra("id", "news_3").putExtra("title", "新闻").putExtra("tip", "已添加"))

        val pinned = app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single { it.id == "news_3" }
        assertEquals("新闻", pinned.shortLabel.toString())
    }
}
