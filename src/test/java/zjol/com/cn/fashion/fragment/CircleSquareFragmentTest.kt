package zjol.com.cn.fashion.fragment

import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.startApiServer
import cn.com.jalvimex.biz.core.ui.fragment.CircleListFragment
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The community's circle square (CircleSquareFragment) asked for a circle category before its view exists, as the
 * community tab does on a link to a category.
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
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun aCategoryChosenBeforeTheViewIsShownInTheCircleList() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = CircleSquareFragment.newInstance(null)
        fragment.switchCircleCategory(2)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.childFragmentManager.executePendingTransactions()

        val list = fragment.childFragmentManager.fragments.filterIsInstance<CircleListFragment>().single()
        assertEquals(2, list.requireArguments().getInt("category_id", -1))
        controller.pause().stop().destroy()
    }
}
