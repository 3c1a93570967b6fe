package zjol.com.cn.list.adapter

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.startApiServer
import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selrovel.core.model.TabBean
import java.nio.file.Files
import java.nio.file.Path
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
import zjol.com.cn.list.R
import zjol.com.cn.list.holder.RecommendCirclesHolder
import zjol.com.cn.list.holder.RecommendCirclesStyleTwoHolder
import zjol.com.cn.list.holder.RecommendVoteHolder
import zjol.com.cn.news.common.fragment.NewsFragment

/**
 * A news channel whose list (from the API replacement) holds recommend widgets (doc_type -1 items) of the types
 * that the community lists show, circles (ref_type 30; style 111 the second style) and vote (46): the channel shows
 * them in the circles cards, with their titles and circles, and the vote card, with the vote's description (before,
 * they fell back to the article card, which threw on the widget); a goods card (40), which only the community
 * lists show, is left out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsChannelRecommendCardTest {
    private lateinit var server: ApiServer
    private lateinit var data: Path

    @Before
    fun setUp() {
        data = copyApiData()
        server = startApiServer(data, passport = false)
        val file = data.resolve("articles.json")
        val root = JsonParser.parseString(String(Files.readAllBytes(file), Charsets.UTF_8)).asJsonObject
        val circles = JsonArray()
        for (i in 1..4) circles.add(JsonObject().apply {
            addProperty("id", i)
            addProperty("name", "圈子$i")
            addProperty("url", "/circle.html?id=$i")
        })
        val items = root.getAsJsonArray("items")
        val article = items.first { it.asJsonObject.get("channel_id")?.asString == "103" }
        items.add(widget("widget-circles", 99_999_999_999L, JsonObject().apply {
            addProperty("id", 9001)
            addProperty("ref_type", 30)
            addProperty("title", "推荐圈子")
            add("circles", circles)
        }))
        items.add(widget("widget-circles-2", 99_999_999_997L, JsonObject().apply {
            addProperty("id", 9003)
            addProperty("ref_type", 30)
            addProperty("style", 111)
            addProperty("title", "热门圈子")
            add("circles", circles)
        }))
        items.add(widget("widget-vote", 99_999_999_998L, JsonObject().apply {
            addProperty("id", 9002)
            addProperty("ref_type", 46)
            add("articles", JsonArray().apply { add(article) })
            add("vote", JsonObject().apply {
                addProperty("vote_desc", "你支持哪一个方案")
                addProperty("vote_url", "http://${server.host()}/files/vote.html")
            })
        }))
        // A community card type (goods, 40) that the news channels' adapter has no holder for: left out of the channel.
        items.add(widget("widget-goods", 99_999_999_996L, JsonObject().apply {
            addProperty("id", 9004)
            addProperty("ref_type", 40)
            add("articles", JsonArray().apply { add(article) })
        }))
        Files.write(file, root.toString().toByteArray(Charsets.UTF_8))
    }

    private fun widget(id: String, sortNumber: Long, recommendWidget: JsonObject) = JsonObject().apply {
        addProperty("id", id)
        addProperty("doc_type", -1)
        addProperty("channel_id", "103")
        addProperty("sort_number", sortNumber)
        add("recommend_widget", recommendWidget)
    }

    @After
    fun tearDown() {
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun channelShowsTheCirclesAndVoteCards() {
        val tab = TabBean()
        tab.name = "浙江"
        tab.nav_parameter = "103"
        tab.nav_type = "normal"
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewsFragment.newInstance(tab)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val recycler = fragment.requireView().findViewById<RecyclerView>(zjol.com.cn.news.R.id.recycler)

        val end = System.currentTimeMillis() + 10_000
        val holders = mutableSetOf<RecyclerView.ViewHolder>()
        var next = 0
        while (holders.none { it is RecommendCirclesHolder } || holders.none { it is RecommendVoteHolder } ||
            holders.none { it is RecommendCirclesStyleTwoHolder }) {
            assertTrue("no circles and vote cards in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            val root = fragment.requireView()
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 720, 20000)
            (0 until recycler.childCount).mapTo(holders) { recycler.getChildViewHolder(recycler.getChildAt(it)) }
            // The widgets come after the channel's articles: bring each row into view in turn.
            val count = recycler.adapter?.itemCount ?: 0
            if (count > 0) recycler.scrollToPosition(next++ % count)
        }
        // Every row binds (the goods card fell back to the article card, which threw on the widget).
        for (i in 0 until recycler.adapter!!.itemCount) {
            recycler.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            fragment.requireView().layout(0, 0, 720, 20000)
        }
        val circles = holders.filterIsInstance<RecommendCirclesHolder>().single()
        assertEquals(View.VISIBLE, circles.binding.tvCircleTitle.visibility)
        assertEquals("推荐圈子", circles.binding.tvCircleTitle.text.toString())
        val circlesTwo = holders.filterIsInstance<RecommendCirclesStyleTwoHolder>().single()
        assertEquals("热门圈子", circlesTwo.binding.tvCircleTitle.text.toString())
        assertEquals(4, circlesTwo.binding.rvCircles.adapter?.itemCount)
        val vote = holders.filterIsInstance<RecommendVoteHolder>().single()
        val subtitle = vote.itemView.findViewById<TextView>(R.id.module_list_tv_subtitle)
        assertEquals(View.VISIBLE, subtitle.visibility)
        assertEquals("你支持哪一个方案", subtitle.text.toString())
    }
}
