package cn.com.jalvimex.biz.core.shortcut

import android.app.Application
import android.content.Intent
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
}
