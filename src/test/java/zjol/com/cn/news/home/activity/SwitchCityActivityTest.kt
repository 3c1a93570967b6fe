/*
 * Copies the stub data into a fresh temporary directory and adds an "area" channel with three
 * provinces. The API server is then started on that copy, and SwitchCityActivity is driven through
 * it. One test checks which provinces and cities are listed, that the city handed in is selected,
 * and the result that a tapped city returns. The other draws the list's SwitchCityDivider onto a
 * recording canvas and checks the one rectangle it draws. The rows and click helpers share the
 * lay-out-then-find-by-name steps, and each test polls until the recycler has an adapter.
 */
package zjol.com.cn.news.home.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selrovel.core.model.TabBean
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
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
import zjol.com.cn.news.R
import zjol.com.cn.news.common.widget.SwitchCityDivider

/**
 * The city channel's city picker (SwitchCityActivity, opened from CityFragment's header): it lists the
 * provinces of the "area" channel from the API server replacement, a tap on a province opens its cities,
 * and a tap on a city hands that city back to the channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwitchCityActivityTest {
    private lateinit var server: ApiServer
    private lateinit var data: Path

    @Before
    fun setUp() {
        // A new directory for each test keeps the edited channels.json away from the
        // stubs/api-data files.
        data = Files.createTempDirectory("api-data")
        // use closes the directory listing. Files.copy would fail on an existing target, which a
        // fresh directory cannot have.
        Files.list(Paths.get("stubs/api-data")).use { files ->
            files.forEach { Files.copy(it, data.resolve(it.fileName)) }
        }
        // The shipped channels have no "area" channel: give this copy one with two provinces.
        val channels = JsonParser.parseString(String(Files.readAllBytes(data.resolve("channels.json")), Charsets.UTF_8)).asJsonObject
        // The tests rely on these values: 浙江 has three cities, one of them with show_status 0; 江苏
        // has one city; 安徽 has none. The lists expected below leave out 安徽 and 温州.
        channels.getAsJsonArray("items").add(JsonParser.parseString(
            """{"id": 900, "name": "本地", "nav_type": "area", "nav_parameter": "900", "child": [
                 {"id": 910, "name": "浙江", "show_status": 1, "children": [
                   {"id": 911, "name": "杭州", "show_status": 1}, {"id": 912, "name": "宁波", "show_status": 1},
                   {"id": 913, "name": "温州", "show_status": 0}]},
                 {"id": 920, "name": "江苏", "show_status": 1, "children": [{"id": 921, "name": "南京", "show_status": 1}]},
                 {"id": 930, "name": "安徽", "show_status": 1, "children": []}]}"""))
        // The edited list is written before the server starts, so the server only ever sees the
        // added channel.
        Files.write(data.resolve("channels.json"), channels.toString().toByteArray(Charsets.UTF_8))
        server = startApiServer(data, passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Lays the recycler out 20000 px tall so every row is a child, then reads each row's province
     * name, or its city name if it has none. Rows with neither are dropped.
     */
    private fun rows(recycler: RecyclerView): List<String> {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 720, 20000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .mapNotNull { it.findViewById<TextView?>(R.id.module_news_tv_province_name) ?: it.findViewById<TextView?>(R.id.module_news_tv_city_name) }
            .map { it.text.toString() }
    }

    /**
     * idleFor moves the main looper's clock one second ahead and runs what is due, so two taps in
     * a test are never closer than a second. first throws if no laid-out row has that name.
     */
    private fun click(recycler: RecyclerView, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { child ->
            (child.findViewById<TextView?>(R.id.module_news_tv_province_name) ?: child.findViewById<TextView?>(R.id.module_news_tv_city_name))
                ?.text?.toString() == name
        }
        row.performClick()
        // Runs the work the tap posted, so the next rows call sees the updated list.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun picksACityOfTheAreaChannel() {
        // 杭州 is handed in as the current city, and the list must mark it selected once its
        // province opens.
        val intent = Intent(RuntimeEnvironment.getApplication(), SwitchCityActivity::class.java)
            .putExtra("city", "杭州").putExtra("task_type", 1)
        val controller = Robolectric.buildActivity(SwitchCityActivity::class.java, intent).setup()
        val activity = controller.get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        val end = System.currentTimeMillis() + 10_000
        // The adapter is only set once the areas arrive. Polling the main looper with a 10 s
        // deadline avoids a fixed wait.
        while (recycler.adapter == null) {
            assertTrue("no areas in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Provinces without a city to show stay out.
        assertEquals(listOf("浙江", "江苏"), rows(recycler))

        // Tapping a province shows its visible cities right under it: 浙江 becomes 浙江, 杭州, 宁波, while
        // 江苏 stays closed.
        click(recycler, "浙江")
        // The hidden city stays out; the city handed in is the selected one.
        assertEquals(listOf("浙江", "杭州", "宁波", "江苏"), rows(recycler))
        assertTrue((0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.module_news_tv_city_name)?.text?.toString() == "杭州" }
            .findViewById<TextView>(R.id.module_news_tv_city_name).isSelected)

        click(recycler, "宁波")
        // A tapped city sets a RESULT_OK result holding a TabBean under "local_switch_city". Id
        // 912 is the one setUp gave 宁波.
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val city = result.getParcelableExtra("local_switch_city", TabBean::class.java)
        assertEquals("宁波", city?.name)
        assertEquals(912L, city?.id)
    }

    @Test
    fun dividerFillsTheGapAboveAProvince() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SwitchCityActivity::class.java).putExtra("task_type", 1)
        val activity = Robolectric.buildActivity(SwitchCityActivity::class.java, intent).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        val end = System.currentTimeMillis() + 10_000
        while (recycler.adapter == null) {
            assertTrue("no areas in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("浙江", "江苏"), rows(recycler))
        // Only province rows are searched, because the divider is checked against them.
        val rowOf = { name: String ->
            (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .first { it.findViewById<TextView?>(R.id.module_news_tv_province_name)?.text?.toString() == name }
        }
        val drawn = mutableListOf<RectF>()
        // Each drawRect is recorded, not drawn, so the divider's rectangles can be compared with
        // row positions. Other draw calls go unrecorded.
        val canvas = object : Canvas() {
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
                drawn.add(RectF(left, top, right, bottom))
            }
        }
        // single fails if the recycler has no SwitchCityDivider or more than one.
        val divider = (0 until recycler.itemDecorationCount).map { recycler.getItemDecorationAt(it) }
            .filterIsInstance<SwitchCityDivider>().single()
        // Calling onDraw directly with a fresh State records only this decoration's rectangles,
        // without drawing the whole recycler.
        divider.onDraw(canvas, recycler, RecyclerView.State())
        // one line, above 江苏: in the gap between the two provinces, not over 江苏's row
        assertEquals(1, drawn.size)
        // The rectangle must start at 浙江's bottom and end at 江苏's top, so it fills exactly the gap
        // between them.
        assertEquals(rowOf("浙江").bottom.toFloat(), drawn[0].top)
        assertEquals(rowOf("江苏").top.toFloat(), drawn[0].bottom)
    }
}
