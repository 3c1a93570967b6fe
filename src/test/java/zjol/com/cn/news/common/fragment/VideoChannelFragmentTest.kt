package zjol.com.cn.news.common.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.bumptech.glide.Glide
import com.obribex.adapter.DecorAdapter
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zjol.com.cn.launcher.MainActivity
import zjol.com.cn.news.R
import zjol.com.cn.news.common.activity.VideoChannelActivity
import zjol.com.cn.news.home.fragment.HomeFragment
import zjol.com.cn.tab_layout.SlidingTabLayout

/**
 * The home's video channel (nav_type video of /api/app_nav/list): the home's tab click makes it a
 * VideoChannelFragment, which opens the video channel page (/video/channel) on its child channels; the page's
 * recommend channel shows its videos (channel 106) in two columns, its latest channel all videos, newest first.
 */
@RunWith(RobolectricTestRunner::class)
class VideoChannelFragmentTest {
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
    fun videoTabOpensTheVideoChannelWithItsVideos() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val activity = main.get()
        val home = activity.supportFragmentManager.findFragmentByTag("0") as HomeFragment
        var started: android.content.Intent? = null
        waitFor {
            val tabs = home.view?.findViewById<SlidingTabLayout>(R.id.tab_layout)
            (tabs?.getChildAt(0) as? ViewGroup)?.getChildAt(6)?.performClick()
            started = shadowOf(activity).nextStartedActivity
            started?.component?.className == VideoChannelActivity::class.java.name
        }
        val page = Robolectric.buildActivity(VideoChannelActivity::class.java, started).setup().visible().get()
        val root = page.window.decorView
        var shown = emptyList<String>()
        waitFor {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 3000)
            shown = texts(root)
            shown.contains("视频｜无人机配送首飞现场")
        }
        assertEquals(listOf("视频｜无人机配送首飞现场", "视频｜越剧新编剧目幕后排练", "视频｜千岛湖巨网捕鱼"),
            shown.filter { it.startsWith("视频｜") })
        // the second channel: the latest videos of /api/article/recommend_video_list, newest first
        val tabs = page.findViewById<SlidingTabLayout>(R.id.tab_layout)
        var latest = emptyList<String?>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tab tap within 500 ms of the home's counts as a repeat
        waitFor {
            (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
            val videos = page.supportFragmentManager.fragments.filterIsInstance<LatestVideoFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.module_list_rv_video)
            latest = (videos?.adapter as? DecorAdapter<*>)?.data.orEmpty().map { (it as? ArticleBean)?.id }
            latest.isNotEmpty()
        }
        assertEquals(listOf("10101", "10102", "10103", "10205"), latest)
        main.destroy()
    }
}
