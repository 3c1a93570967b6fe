/*
 * The activity is only created, never resumed. The fragment is added under tag "2" and hidden in
 * one commit, so its view is still null when a second commit shows it. The test passes if that
 * show completes and the fragment is no longer hidden.
 */
package zjol.com.cn.fashion.fragment

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The community's video tab (FashionVideoContainerFragment) is shown by its host before its view exists.
 */
@RunWith(RobolectricTestRunner::class)
class FashionVideoContainerFragmentTest {

    @Test
    fun showingTheTabBeforeItsViewExistsKeepsRunning() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val fragment = FashionVideoContainerFragment()
        val manager = controller.get().supportFragmentManager
        manager.beginTransaction().add(android.R.id.content, fragment, "2").hide(fragment).commitNow()
        assertNull(fragment.view)

        manager.beginTransaction().show(fragment).commitNow()

        assertFalse(fragment.isHidden)
        controller.destroy()
    }
}
