package zjol.com.cn.news.ai.fragment

import android.view.View
import android.view.ViewGroup
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import com.bumptech.glide.Glide
import org.junit.After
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
 * The home's AI channel (nav_type ai of /api/app_nav/list): the home's tab click makes it an AIFragment, which
 * shows the cards of /api/channel/ai/list (the first: the AI assistant's questions).
 */
@RunWith(RobolectricTestRunner::class)
class AIFragmentTest {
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
    fun aiTabShowsItsCards() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val home = main.get().supportFragmentManager.findFragmentByTag("0") as HomeFragment
        var shown = emptyList<String>()
        waitFor {
            val tabs = home.view?.findViewById<SlidingTabLayout>(R.id.tab_layout)
            val tab = home.childFragmentManager.fragments.filterIsInstance<AIFragment>().firstOrNull()
            if (tab?.userVisibleHint != true) (tabs?.getChildAt(0) as? ViewGroup)?.getChildAt(7)?.performClick()
            val root = tab?.view ?: return@waitFor false
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            shown = texts(root)
            shown.contains("社保卡丢了怎么补办")
        }
        // the first card, the AI assistant: its subtitle and first question with its reason
        assertTrue(shown.toString(), shown.containsAll(listOf("问政策 查服务", "·热门")))
        main.destroy()
    }
}
