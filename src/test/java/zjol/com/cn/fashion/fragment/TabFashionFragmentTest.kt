/*
 * Robolectric test that adds TabFashionFragment to the content view of a bare FragmentActivity,
 * then detaches and reattaches it, and counts the pages of the ViewPager in the rebuilt view. A
 * local API server runs for the whole test and is stopped in finally, even when the assertion
 * fails.
 */
package zjol.com.cn.fashion.fragment

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import apiserver.startApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zjol.com.cn.fashion.R

/** The community tab's pages come back when its view is made again (detached, then attached). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabFashionFragmentTest {
    @Test
    fun aRecreatedViewHasItsPages() {
        val server = startApiServer(passport = false)
        try {
            val fm = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
            val fragment = TabFashionFragment.newInstance(1)
            fm.beginTransaction().add(android.R.id.content, fragment).commitNow()
            // commitNow runs each transaction at once, so detach destroys the first view before
            // attach builds a new one, and the count below is read from that new view.
            fm.beginTransaction().detach(fragment).commitNow()
            fm.beginTransaction().attach(fragment).commitNow()
            assertEquals(4, fragment.requireView().findViewById<ViewPager>(R.id.view_pager)!!.adapter?.count)
        } finally {
            server.stop()
        }
    }
}
