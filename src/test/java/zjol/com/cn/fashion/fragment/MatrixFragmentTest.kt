/*
 * Opens MainActivity, taps the bottom bar's third cell to reach the video tab, and polls until
 * MatrixFragment, the container's pager page 2, has a view. It then reads both lists' DecorAdapter
 * data through names and expects the first class's accounts. Last, it clicks the second class and
 * waits for the account list to change.
 */
package zjol.com.cn.fashion.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.bumptech.glide.Glide
import com.obribex.adapter.DecorAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zjol.com.cn.fashion.bean.MatrixCategoryBean
import zjol.com.cn.launcher.MainActivity
import zjol.com.cn.launcher.R
import zjol.com.cn.launcher.widget.OnlineRadioGroup

/**
 * The video tab's third page, the 潮鸣号 matrix (MatrixFragment): the classes of /api/cmh_class/list and the accounts
 * of the chosen class (/api/cmh_class/account/list), the first class chosen first.
 */
@RunWith(RobolectricTestRunner::class)
class MatrixFragmentTest {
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

    /**
     * Maps each item to a display name, whichever list it comes from: a UserInfoBean's nick_name,
     * a MatrixCategoryBean's class_name, or null for anything else. It returns an empty list while
     * no DecorAdapter is set.
     */
    private fun names(list: RecyclerView): List<String?> =
        (list.adapter as? DecorAdapter<*>)?.data?.map { (it as? UserInfoBean)?.nick_name ?: (it as? MatrixCategoryBean)?.class_name }
            ?: emptyList()

    @Test
    fun showsTheClassesAndTheirAccounts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val activity = main.get()
        (activity.findViewById<OnlineRadioGroup>(R.id.launcher_bottom).getChildAt(2) as ViewGroup).getChildAt(0).performClick()
        var matrix: MatrixFragment? = null
        waitFor {
            val tab = activity.supportFragmentManager.findFragmentByTag("2") as? FashionVideoContainerFragment
            // The pager item is set on every poll because the tab's view may not exist yet on the
            // first passes.
            tab?.view?.findViewById<ViewPager>(zjol.com.cn.fashion.R.id.mViewPager)?.currentItem = 2 // as a swipe to it does
            matrix = tab?.childFragmentManager?.fragments?.filterIsInstance<MatrixFragment>()?.firstOrNull()
            matrix?.view != null
        }
        val view = matrix!!.requireView()
        val classes = view.findViewById<RecyclerView>(zjol.com.cn.fashion.R.id.module_tianmu_rv_category)
        val users = view.findViewById<RecyclerView>(zjol.com.cn.fashion.R.id.module_tianmu_rv_user)
        waitFor { names(users).isNotEmpty() }
        assertEquals(listOf("生活", "科技", "教育"), names(classes))
        assertEquals(listOf("潮友小张", "西湖边的李老师"), names(users))

        // Scrolled to position 1 and laid out at 200×1920 so a holder exists there. Otherwise
        // findViewHolderForAdapterPosition returns null and the !! fails.
        classes.scrollToPosition(1)
        classes.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        classes.layout(0, 0, 200, 1920)
        classes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { names(users) == listOf("科技观察员") }
        main.destroy()
    }
}
