/*
 * One Robolectric test of the statistics. It runs the app's start-up through AppInitializer.init,
 * mounts NewsFragment for channel 102, and waits for the row of that channel's newest doc_type 2
 * article to be laid out. It then taps the row and checks the last event GsManager recorded: its
 * id, the article's id and the channel id. setUp clears the InitUtils.initialized flag before the
 * test calls the start.
 */
package zjol.com.cn.news.common.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.startApiServer
import apiserver.waitFor
import com.bumptech.glide.Glide
import com.getui.gs.sdk.GsManager
import com.google.gson.JsonParser
import com.selrovel.core.model.TabBean
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zjol.com.cn.launcher.init.AppInitializer
import zjol.com.cn.launcher.utils.InitUtils
import zjol.com.cn.news.R

/**
 * The start after the privacy agreement sets up the statistics; a tapped news row is then counted: its list-click
 * event, with the article and channel, reaches the GS statistics SDK.
 */
@RunWith(RobolectricTestRunner::class)
class NewsStatisticsTest {
    private lateinit var server: ApiServer
    private lateinit var data: Path

    @Before
    fun setUp() {
        data = copyApiData()
        server = startApiServer(data, passport = false)
        // Cleared before each test, so a flag left set by an earlier test does not carry into this
        // one.
        InitUtils.initialized = false
    }

    @After
    fun tearDown() {
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun aTappedRowIsCountedByTheStatistics() {
        // Called before the fragment exists, so the statistics are set up by the time the row is
        // tapped.
        AppInitializer.init()
        // The expected row is the highest sort_number among channel 102's doc_type 2 articles.
        // Only channel_id is matched here, not channel_ids.
        val article = JsonParser.parseString(String(Files.readAllBytes(data.resolve("articles.json")), Charsets.UTF_8))
            .asJsonObject.getAsJsonArray("items").map { it.asJsonObject }
            .filter { it.get("channel_id")?.asString == "102" && it.get("doc_type").asInt == 2 } // 要闻's articles
            .maxByOrNull { it.get("sort_number").asLong }!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewsFragment.newInstance(TabBean().apply { name = "要闻"; nav_parameter = "102"; nav_type = "normal" }) as NewsFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
        fun row(): View? = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(zjol.com.cn.list.R.id.tv_title)?.text == article.get("list_title").asString }
        // Only the recycler is measured, at 20000 px tall, so the row is laid out even far down
        // the list.
        waitFor {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 720, 20000)
            row() != null
        }
        row()!!.performClick()

        // last() is taken as the click's event, so no other event may be recorded between the
        // click and this read.
        val event = GsManager.getInstance().events.last()
        assertEquals("200007", event.id)
        assertEquals(article.get("id").asString, event.properties.getString("SelfObjectId"))
        assertEquals("102", event.properties.getString("EventChannelClassId"))
    }
}
