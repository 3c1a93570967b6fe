package zjol.com.cn.topic.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import zjol.com.cn.topic.R

/**
 * The circle home, opened by its url as a circle card links it: it loads the circle from the API server
 * replacement, shows its name, and its "all" board lists the circle's posts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CircleActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun texts(v: View, into: MutableList<String>) {
        if (v is TextView) into.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
    }

    private fun boardList(v: View): RecyclerView? {
        if (v is RecyclerView && v.id == R.id.module_topic_rv_board) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) boardList(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun showsTheCircleAndItsPosts() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/circle.html?id=1"))
            .setClass(RuntimeEnvironment.getApplication(), CircleActivity::class.java)
        val activity = Robolectric.buildActivity(CircleActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.module_topic_tv_circles_name)
        val shown = mutableListOf<String>()
        val post = "周末带孩子去良渚遗址公园做了模拟考古，孩子说比课本有意思多了。"
        // a short video whose cover is wider than high, and a video of list style 7, get the horizontal video cards
        val video = "钱塘江边航拍日落，一分钟看完江面的光。"
        val styled = "运河边的早市：拱宸桥下的一碗片儿川。"
        for (i in 0 until 300) {
            if (name.text.toString() == "浙里生活" && shown.contains(post) && shown.contains(video) && shown.contains(styled)) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
            shown.clear()
            val list = boardList(activity.window.decorView) ?: continue
            // the rows lay out one by one (a paused looper draws no frames by itself)
            for (p in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(p)
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                texts(list, shown)
            }
        }
        assertEquals("浙里生活", name.text.toString())
        assertTrue(shown.toString(), shown.contains(post))
        assertTrue(shown.toString(), shown.contains(video))
        assertTrue(shown.toString(), shown.contains(styled))
        assertTrue(shown.toString(), shown.contains("西湖夜游线路实测：断桥到雷峰塔一路灯光很美，建议穿厚一点。"))
        assertTrue(shown.toString(), !shown.contains("试了几款国产大模型写周报，效率提升明显，大家都在用哪些？"))
    }
}
