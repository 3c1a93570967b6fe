/*
 * Tests the circle list route: Nav.to with the circle list path must start CircleListActivity,
 * whose CircleListFragment fills its RecyclerView from the local API server. The first test polls
 * the adapter's data until it has names and expects exactly one circle. The second recreates the
 * activity and expects a single CircleListFragment.
 */
package cn.com.jalvimex.biz.core.ui.activity

import android.app.Activity
import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.adapter.CircleListAdapter
import cn.com.jalvimex.biz.core.ui.fragment.CircleListFragment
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
 * The circle list (/circle/list, from the publish pages' and the feed's circle entries): with no class
 * asked for, it selects the last of the classes that /api/circle/class_list gives and lists that class's
 * circles (/api/circle/list_of_class).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CircleListActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun listsTheCirclesOfTheLastClass() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_circle_list))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(CircleListActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(CircleListActivity::class.java, routed).setup().get()
        var names: List<String?> = emptyList()
        // The fragment, its view, the list and the adapter may each be missing on early polls.
        // Every step is null-safe, so a list that is not ready gives an empty name list and the
        // wait continues.
        waitFor {
            val fragment = activity.supportFragmentManager
                .findFragmentByTag(CircleListFragment::class.simpleName) as CircleListFragment?
            val list = fragment?.view?.findViewById<RecyclerView>(R.id.rv_circle)
            // The cast is unchecked, so an element that is not CircleData would only fail when map
            // reads its name.
            @Suppress("UNCHECKED_CAST")
            names = ((list?.adapter as? CircleListAdapter)?.data as List<CircleData>?)?.map { it.name }.orEmpty()
            names.isNotEmpty()
        }
        // Comparing with a whole one-element list also fails if more circles arrive than the one
        // expected.
        assertEquals(listOf("科技爱好者"), names)
    }

    @Test
    fun aRecreatedListHoldsOneCircleList() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_circle_list))
        val routed = shadowOf(from).nextStartedActivity
        val controller = Robolectric.buildActivity(CircleListActivity::class.java, routed).setup()
        // The fragment is looked up by its simple class name as tag, and recreate waits until its
        // view exists, so the first instance is fully attached.
        waitFor { controller.get().supportFragmentManager.findFragmentByTag(CircleListFragment::class.simpleName)?.view != null }
        controller.recreate() // a configuration change: the list's fragment comes back by itself
        // Idling the main looper lets the recreated activity attach its restored fragment before
        // the count; a recreate that also added a fresh fragment would make it two.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<CircleListFragment>().size)
    }
}
