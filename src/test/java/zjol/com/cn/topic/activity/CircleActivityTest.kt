package zjol.com.cn.topic.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.login
import apiserver.startApiServer
import apiserver.tap
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.google.gson.JsonParser
import com.selrovel.core.ui.widget.CommonLoadPlaceholder
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import zjol.com.cn.topic.R

/**
 * The circle home, opened by its url as a circle card links it: it loads the circle from the API server
 * replacement, shows its name, and its "all" board lists the circle's posts; a post's card likes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CircleActivityTest {
    private lateinit var server: ApiServer
    private val data = copyApiData()

    @Before
    fun setUp() {
        server = startApiServer(data)
    }

    private val opened = mutableListOf<ActivityController<CircleActivity>>()

    @After
    fun tearDown() {
        // its receiver stays in the shared LocalBroadcastManager until the page is destroyed
        opened.forEach { it.pause().stop().destroy() }
        UserBiz.get().logout()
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

    /** Opens the circle by its url and lays its board's rows out until [ready] holds for the texts they show. */
    private fun openCircle(ready: (CircleActivity, List<String>) -> Boolean): Pair<CircleActivity, List<String>> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/circle.html?id=1"))
            .setClass(RuntimeEnvironment.getApplication(), CircleActivity::class.java)
        val activity = Robolectric.buildActivity(CircleActivity::class.java, intent).setup().also { opened.add(it) }.get()
        val shown = mutableListOf<String>()
        for (i in 0 until 300) {
            if (ready(activity, shown)) break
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
        return activity to shown
    }

    @Test
    fun showsTheCircleAndItsPosts() {
        val post = "周末带孩子去良渚遗址公园做了模拟考古，孩子说比课本有意思多了。"
        // a short video whose cover is wider than high, and a video of list style 7, get the horizontal video cards
        val video = "钱塘江边航拍日落，一分钟看完江面的光。"
        val styled = "运河边的早市：拱宸桥下的一碗片儿川。"
        val (activity, shown) = openCircle { a, shown ->
            a.findViewById<TextView>(R.id.module_topic_tv_circles_name).text.toString() == "浙里生活" &&
                shown.contains(post) && shown.contains(video) && shown.contains(styled)
        }
        val name = activity.findViewById<TextView>(R.id.module_topic_tv_circles_name)
        assertEquals("浙里生活", name.text.toString())
        assertTrue(shown.toString(), shown.contains(post))
        assertTrue(shown.toString(), shown.contains(video))
        assertTrue(shown.toString(), shown.contains(styled))
        assertTrue(shown.toString(), shown.contains("西湖夜游线路实测：断桥到雷峰塔一路灯光很美，建议穿厚一点。"))
        assertTrue(shown.toString(), !shown.contains("试了几款国产大模型写周报，效率提升明显，大家都在用哪些？"))
    }

    /** The post's like state as the server reports it to the session. */
    private fun relevant(id: String) = JsonParser.parseString(HttpClient.newHttpClient().send(
        HttpRequest.newBuilder(URI.create("http://${server.host()}/api/article/get_article_relevant?article_id=$id"))
            .header("X-SESSION-ID", UserBiz.get().sessionId).build(), HttpResponse.BodyHandlers.ofString()).body())
        .asJsonObject.getAsJsonObject("data").getAsJsonObject("article")

    @Test
    fun likesAPostFromItsCard() {
        login("13800000003", "demo0000")
        val post = "周末带孩子去良渚遗址公园做了模拟考古，孩子说比课本有意思多了。"
        val before = relevant("10201").get("like_count").asLong
        val (activity, _) = openCircle { _, shown -> shown.contains(post) }
        val list = boardList(activity.window.decorView)!!
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf { p ->
            list.scrollToPosition(p)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { mutableListOf<String>().also { t -> texts(it, t) }.contains(post) }
        }
        val count = row.findViewById<TextView>(R.id.module_list_bottom_praise_num)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.module_list_bottom_praise_container).visibility)
        row.findViewById<View>(R.id.iv_not_prise).performClick()
        waitFor { relevant("10201").get("liked").asBoolean }
        assertEquals(before + 1, relevant("10201").get("like_count").asLong)
        assertEquals((before + 1).toString(), count.text.toString())
    }

    /** The join button, tapped where it shows, joins the circle, and the circle opened again shows it joined. */
    @Test
    fun joiningTheCircleIsKept() {
        login("13800000003", "demo0000")
        val (activity, _) = openCircle { a, _ -> a.findViewById<TextView>(R.id.tv_join).text.toString() == "加入" }
        tap(activity, activity.findViewById(R.id.cl_join))
        waitFor { activity.findViewById<TextView>(R.id.tv_join).text.toString() == "已加入" }
        val (again, _) = openCircle { a, _ -> a.findViewById<TextView>(R.id.tv_join).text.toString() == "已加入" }
        assertEquals("已加入", again.findViewById<TextView>(R.id.tv_join).text.toString())
    }

    /** A circle whose first load failed and that a login loads again shares from its share icon. */
    @Test
    fun sharesAfterALoginLoadsAFailedCircle() {
        val circles = data.resolve("circles.json")
        val good = Files.readAllBytes(circles)
        Files.write(circles, "{".toByteArray())
        val (activity, _) = openCircle { a, _ -> a.findViewById<CommonLoadPlaceholder>(R.id.load_placeholder).isShowError }
        Files.write(circles, good)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("user_login"))
        waitFor { activity.findViewById<TextView>(R.id.module_topic_tv_circles_name).text.toString() == "浙里生活" }
        activity.findViewById<View>(R.id.module_topic_iv_share).performClick()
    }
}
