/*
 * Picks the expected first video from the API data file: the item with doc_type 9 and the highest
 * sort_number. It then attaches ChaoMingVideoFragment to a bare FragmentActivity and polls until
 * the fragment's adapter exists. Finally it lays the recycler out by hand so holders are created,
 * and compares the first adapter item and the first FashionHolder's title with that item.
 */
package zjol.com.cn.fashion.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.list.holder.FashionHolder

/**
 * The 潮鸣号 "latest" page of the video tab: opened, it loads the short videos from the API server
 * replacement and shows them as FashionHolder items, the newest video first with its list title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChaoMingVideoFragmentTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun showsLatestVideosNewestFirst() {
        val root = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/api-data/articles.json"))))
        // The data file may be a bare array or an object holding an items array, and both shapes
        // are accepted.
        val items = if (root.isJsonArray) root.asJsonArray else root.asJsonObject.getAsJsonArray("items")
        // Items without doc_type are dropped before the comparison. The !! fails the test at once
        // if the data holds no doc_type 9 item.
        val newest = items.map { it.asJsonObject }
            .filter { it.has("doc_type") && it.get("doc_type").asInt == 9 }
            .maxByOrNull { it.get("sort_number").asLong }!!

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ChaoMingVideoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Ten-second deadline. Each pass idles the main looper so posted results are delivered,
        // then sleeps 20 ms so the network thread can answer between passes.
        val end = System.currentTimeMillis() + 10_000
        while (fragment.adapter == null) {
            assertTrue("no videos shown in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val recycler: RecyclerView = fragment.mBinding.recycler
        // The activity is never made visible, so the recycler is measured and laid out here at
        // 720×4000. Without this it has no child views to inspect.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 720, 4000)

        assertEquals(newest.get("id").asString, fragment.adapter!!.getData(0).id)
        // Only FashionHolder rows count, and holders[0] is the first of them, expected to show the
        // newest item's list_title.
        val holders = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
            .filterIsInstance<FashionHolder>()
        assertTrue("no video items laid out", holders.isNotEmpty())
        val title = holders[0].itemView.findViewById<TextView>(zjol.com.cn.list.R.id.tv_title)
        assertEquals(newest.get("list_title").asString, title.text.toString())
    }
}
