/*
 * Adds FashionFocusFragment with an empty TabBean and waits until its private fansHelper has been
 * created. It then stops the server so the refresh request cannot succeed, and polls until the
 * helper no longer reports refreshing.
 */
package zjol.com.cn.fashion.fragment

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import apiserver.startApiServer
import apiserver.waitFor
import com.selrovel.core.model.TabBean
import com.selrovel.core.recycleView.RecyclerRefreshHelper
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The focus page (logged out: the accounts to follow) ends a pull-to-refresh whose request fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FashionFocusFragmentTest {
    @Test
    fun aFailedRefreshStopsTheSpinner() {
        val server = startApiServer(passport = false)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FashionFocusFragment.newInstance(TabBean())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val helper = FashionFocusFragment::class.java.getDeclaredField("fansHelper").apply { isAccessible = true }
        // the page waits a second for its load to end
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); helper.get(fragment) != null }
        // Stopping the server before notifyRefresh is what makes the refresh request fail.
        server.stop()
        fragment.notifyRefresh()
        waitFor { !(helper.get(fragment) as RecyclerRefreshHelper).isRefreshing }
    }
}
