/*
 * Opens ManageChannelActivity with nav_type "normal" against the API server. What it shows is
 * compared with the stub JSON that the test reads itself: channel names in the channel list,
 * column class names as the pager's titles, and the first class's columns in topic_ids order. The
 * local waitFor drives the main looper until each asynchronous load has landed or ten seconds have
 * passed.
 */
package zjol.com.cn.news.home.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import apiserver.ApiServer
import apiserver.startApiServer
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Paths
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
import zjol.com.cn.news.home.adapter.ColumnManageAdapter
import zjol.com.cn.news.home.fragment.ColumnManageFragment

/**
 * The home's channel management (ManageChannelActivity, opened from the home's channel bar): it shows the
 * channels of the API server replacement's nav list, the column classes as tabs, and the first class's columns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManageChannelActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun items(file: String): List<JsonObject> =
        JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/api-data", file)), Charsets.UTF_8))
            .asJsonObject.getAsJsonArray("items").map { it.asJsonObject }

    /**
     * Each round checks ready first, then fails with the label once the 10 s deadline has passed.
     * It then runs what is due on the main looper and sleeps 20 ms so the server's replies can
     * arrive.
     */
    private fun waitFor(what: String, ready: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!ready()) {
            assertTrue("no $what in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun showsTheChannelsAndTheColumnClasses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ManageChannelActivity::class.java)
            .putExtra("nav_type", "normal")
        val activity = Robolectric.buildActivity(ManageChannelActivity::class.java, intent).setup().get()
        val channels = activity.findViewById<RecyclerView>(R.id.rv_channel)
        // Waits only until the adapter has any item, and the exact list is compared after layout.
        waitFor("channels") { (channels.adapter?.itemCount ?: 0) > 0 }

        val root = activity.window.decorView
        // The 20000 px height lets every channel row be laid out as a child. A shorter list would
        // create only the rows that fit, and the comparison with the whole file would fail.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 20000)
        // Children without an R.id.tv_text view are skipped by mapNotNull rather than failing the
        // lookup.
        val shown = (0 until channels.childCount)
            .mapNotNull { channels.getChildAt(it).findViewById<TextView?>(R.id.tv_text)?.text?.toString() }
        // Names must match the file's order and count exactly.
        assertEquals(items("channels.json").map { it.get("name").asString }, shown)

        val classes = items("column_classes.json")
        val pager = activity.findViewById<ViewPager>(R.id.vp_column)
        // Class names are compared with the pager's titles, page by page and in order.
        assertEquals(classes.map { it.get("name").asString },
            (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })

        // The first class's page loads its columns by the class id.
        val topics = items("topics.json").associate { it.get("id").asString to it.get("name").asString }
        // getValue throws for a topic id missing from topics.json, so broken stubs fail here. For
        // example, topic_ids ["3","1"] expects the names of topics 3 and 1, in that order.
        val expected = classes[0].getAsJsonArray("topic_ids").map { topics.getValue(it.asString) }
        var adapter: ColumnManageAdapter? = null
        waitFor("columns") {
            val page = activity.supportFragmentManager.fragments.filterIsInstance<ColumnManageFragment>().firstOrNull()
            // The adapter is kept outside the lambda so that the assertion below can read the
            // loaded data.
            adapter = page?.view?.findViewById<RecyclerView>(R.id.rv_column)?.adapter as? ColumnManageAdapter
            (adapter?.data?.size ?: 0) > 0
        }
        // Each item is cast to TopicLabelBean, and the names must follow the class's topic_ids
        // order.
        assertEquals(expected, adapter!!.data.map { (it as TopicLabelBean).name })
    }
}
