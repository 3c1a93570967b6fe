package zjol.com.cn.fashion.fragment

import android.view.View
import android.view.ViewGroup
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zjol.com.cn.launcher.MainActivity
import zjol.com.cn.launcher.R
import zjol.com.cn.launcher.widget.OnlineRadioGroup
import zjol.com.cn.player.ui.widget.MediaPlayerRecyclerView

/**
 * The main screen's video tab (the third of the bottom bar): its first page, FashionSelectFragment, shows the
 * short videos of /api/article/slide_list, newest first (its placeholder layout held the list outside the refresh
 * layout, which makes its header only around a child: the first answer threw).
 */
@RunWith(RobolectricTestRunner::class)
class FashionSelectFragmentTest {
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
    fun videoTabShowsTheShortVideos() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val activity = main.get()
        // the bar's third cell holds the tab that its click selects
        (activity.findViewById<OnlineRadioGroup>(R.id.launcher_bottom).getChildAt(2) as ViewGroup).getChildAt(0).performClick()
        var select: FashionSelectFragment? = null
        waitFor {
            val tab = activity.supportFragmentManager.findFragmentByTag("2") as? FashionVideoContainerFragment
            select = tab?.childFragmentManager?.fragments?.filterIsInstance<FashionSelectFragment>()?.firstOrNull()
            val list = select?.view?.findViewById<MediaPlayerRecyclerView>(zjol.com.cn.fashion.R.id.recycler)
                ?: return@waitFor false
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            texts(list).contains("视频｜无人机配送首飞现场")
        }
        // the videos and posts with video (doc_type 9, 10), newest first
        assertEquals(listOf("10101", "10201", "10102", "10103", "10202", "10203", "10204", "10205", "10601"),
            select!!.articles.map { it.id })
        main.destroy()
    }
}
