/*
 * Two tests drive CircleSquareFragment inside a bare FragmentActivity. The first calls
 * switchCircleCategory before the fragment is added, then commits, flushes child transactions and
 * reads the category_id argument of the single CircleListFragment. The second routes RxJava's
 * computation and io schedulers to one TestScheduler. That way the carousel's timed steps run only
 * when the test advances virtual time, after which the test checks which item is first fully
 * visible.
 */
package zjol.com.cn.fashion.fragment

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.ui.fragment.CircleListFragment
import com.bumptech.glide.Glide
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The community's circle square (CircleSquareFragment): a circle category asked for before its view exists, as the
 * community tab does on a link to a category; the recommended circles' carousel, wider than the screen.
 */
@RunWith(RobolectricTestRunner::class)
class CircleSquareFragmentTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        // The scheduler handlers set in the carousel test are global, and resetting them returns
        // later tests to the real schedulers.
        RxJavaPlugins.reset()
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun aCategoryChosenBeforeTheViewIsShownInTheCircleList() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = CircleSquareFragment.newInstance(null)
        fragment.switchCircleCategory(2)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs any queued child transaction, so the child list fragment exists before the lookup
        // below.
        fragment.childFragmentManager.executePendingTransactions()

        val list = fragment.childFragmentManager.fragments.filterIsInstance<CircleListFragment>().single()
        // A default of -1 makes a missing argument fail distinctly from a wrong category.
        assertEquals(2, list.requireArguments().getInt("category_id", -1))
        controller.pause().stop().destroy()
    }

    @Test
    fun theRecommendedCirclesKeepScrollingOnTheirOwn() {
        val timers = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { timers }
        RxJavaPlugins.setIoSchedulerHandler { timers }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible()
        val fragment = CircleSquareFragment.newInstance(null)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val carousel = fragment.requireView().findViewById<RecyclerView>(zjol.com.cn.fashion.R.id.rv_recommend_circle)
        // More than one item is needed for an automatic step to have somewhere to move.
        waitFor { (carousel.adapter?.itemCount ?: 0) > 1 }
        val layout = carousel.layoutManager as LinearLayoutManager

        // Each round advances virtual time 3 s for the timers, then runs 2 s of main-looper time
        // so the resulting scroll settles. After three rounds the first fully visible item is
        // expected at position 3.
        for (step in 1..3) {
            timers.advanceTimeBy(3, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }

        assertEquals(3, layout.findFirstCompletelyVisibleItemPosition())
        controller.pause().stop().destroy()
    }
}
