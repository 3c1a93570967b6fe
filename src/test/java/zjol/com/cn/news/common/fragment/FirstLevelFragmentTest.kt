/*
 * Two Robolectric tests of FirstLevelFragment. The first edits the copied channels.json so its
 * second channel carries two children. It starts MainActivity, clicks the home's second tab, and,
 * in one wait loop, lays out the FirstLevelFragment found among the home's child fragments until a
 * headline of channel 103 shows. It then expects two tabs and both child names on screen. The
 * second test mounts the fragment directly for a tab without children and expects the tab bar gone
 * and an empty pager.
 */
package zjol.com.cn.news.common.fragment

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import com.bumptech.glide.Glide
import com.google.gson.JsonParser
import com.selrovel.core.model.TabBean
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zjol.com.cn.launcher.MainActivity
import zjol.com.cn.news.R
import zjol.com.cn.news.home.fragment.HomeFragment
import zjol.com.cn.tab_layout.SlidingTabLayout

/**
 * A home channel with second-level channels (TabBean.child of /api/app_nav/list): the home's tab click makes it a
 * FirstLevelFragment, which shows the second-level channels as tabs and the first one's news (channel 103).
 */
@RunWith(RobolectricTestRunner::class)
class FirstLevelFragmentTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        val data = copyApiData()
        val file = data.resolve("channels.json")
        val channels = JsonParser.parseString(String(Files.readAllBytes(file), Charsets.UTF_8)).asJsonObject
        // items[1] matches the strip index clicked below. Its children use nav_parameter 103 and
        // 104.
        channels.getAsJsonArray("items")[1].asJsonObject.add("child", JsonParser.parseString(
            """[{"id": 21, "name": "浙江", "nav_type": "normal", "nav_parameter": "103", "nav_kind": 0},
                {"id": 22, "name": "科技", "nav_type": "normal", "nav_parameter": "104", "nav_kind": 0}]"""))
        Files.write(file, channels.toString().toByteArray(Charsets.UTF_8))
        server = startApiServer(data, passport = false)
    }

    @After
    fun tearDown() {
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun channelWithChildrenShowsTheirTabsAndNews() {
        // visible() attaches the window, so the home's tab strip can take the click.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // The cast fails the test if the fragment tagged "0" is not the home.
        val home = activity.supportFragmentManager.findFragmentByTag("0") as HomeFragment
        var first: FirstLevelFragment? = null
        var shown = emptyList<String>()
        waitFor {
            val tabs = home.view?.findViewById<SlidingTabLayout>(R.id.tab_layout)
            // The strip's first child holds the tab views. Index 1 is the channel edited in setUp.
            val tab = (tabs?.getChildAt(0) as? ViewGroup)?.getChildAt(1)
            // The tab is clicked only until the FirstLevelFragment appears, so later passes don't
            // click it again.
            if (first == null && tab != null) tab.performClick()
            first = home.childFragmentManager.fragments.filterIsInstance<FirstLevelFragment>().firstOrNull()
            // This pass returns false while the fragment or its view is still missing.
            val root = first?.view ?: return@waitFor false
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 3000)
            shown = texts(root)
            // A headline of channel 103, the first child's channel, shows that the first tab's
            // list has loaded.
            shown.contains("杭州西湖景区推出冬季夜游线路")
        }
        val rvTab = first!!.requireView().findViewById<RecyclerView>(R.id.module_news_rv_tab)
        // One tab for each of the two children added in setUp.
        assertEquals(2, rvTab.adapter!!.itemCount)
        // The message carries every shown text, so a failure tells what was on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("浙江", "科技")))
    }

    @Test
    fun channelWithoutChildrenShowsNoTabs() {
        // No child list is set, so the fragment has no second-level channels to show.
        val tab = TabBean().apply { name = "浙江"; nav_type = "normal"; nav_parameter = "103" }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FirstLevelFragment.newInstance(tab)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        assertEquals(View.GONE, root.findViewById<View>(R.id.module_news_cl_tab).visibility)
        assertEquals(0, root.findViewById<ViewPager>(R.id.module_news_view_pager).adapter!!.count)
    }
}
