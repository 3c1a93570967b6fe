package zjol.com.cn.news.other.fragment

import android.view.View
import android.view.ViewGroup
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.torvavel.news.listen.fragment.AudioSquareFragment
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zjol.com.cn.launcher.MainActivity
import zjol.com.cn.launcher.R
import zjol.com.cn.launcher.widget.OnlineRadioGroup

/**
 * The main screen's read/listen tab (the fourth of the bottom bar): ReadVisionListenFragment shows its listen page,
 * the audio square, with the selected columns' audios of /api/article/audio_home_list.
 */
@RunWith(RobolectricTestRunner::class)
class ReadVisionListenFragmentTest {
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
    fun listenTabShowsTheAudioSquare() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // the bar's fourth cell holds the tab that its click selects
        (activity.findViewById<OnlineRadioGroup>(R.id.launcher_bottom).getChildAt(3) as ViewGroup).getChildAt(0).performClick()
        var shown = emptyList<String>()
        waitFor {
            val tab = activity.supportFragmentManager.findFragmentByTag("3") as? ReadVisionListenFragment
            val square = tab?.childFragmentManager?.findFragmentByTag("audio") as? AudioSquareFragment
            val root = square?.view ?: return@waitFor false
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 6000)
            shown = texts(root)
            shown.contains("听见乡村：茶园里的新农人")
        }
        assertTrue(shown.toString(), shown.contains("早间新闻：全省秋粮收购进度过半"))
    }

    /**
     * A deep link handled in MainActivity's onCreate (/native/homepage/torch?type=...) selects this tab with its
     * type before the activity starts, so switchTab reaches the fragment before its view exists: the type is kept
     * and the listen page shows once the activity runs.
     */
    @Test
    fun tabTypeGivenBeforeTheViewExistsIsKept() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val bar = controller.get().findViewById<OnlineRadioGroup>(R.id.launcher_bottom)
        bar.pendingArg = "audio"
        bar.setChildSelected(3)
        val activity = controller.start().postCreate(null).resume().visible().get()
        var shown = emptyList<String>()
        waitFor {
            val tab = activity.supportFragmentManager.findFragmentByTag("3") as? ReadVisionListenFragment
            val square = tab?.childFragmentManager?.findFragmentByTag("audio") as? AudioSquareFragment
            val root = square?.view ?: return@waitFor false
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 6000)
            shown = texts(root)
            shown.contains("听见乡村：茶园里的新农人")
        }
        assertTrue(shown.toString(), shown.contains("早间新闻：全省秋粮收购进度过半"))
    }
}
