package zjol.com.cn.news.common.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.AdTypeManager
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obribex.adapter.DecorAdapter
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
import zjol.com.cn.list.holder.NewsTextHolder
import zjol.com.cn.list.bean.BusinessAdBean
import zjol.com.cn.list.holder.FeedAdImageHolder
import zjol.com.cn.list.holder.NewsTextImageHolder
import zjol.com.cn.news.R

/**
 * A home channel's news page: NewsFragment for the "浙江" tab loads that channel's list from the API
 * server replacement and shows the articles' titles, newest first, as rows of its RecyclerView.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsFragmentTest {
    private lateinit var server: ApiServer
    private lateinit var data: Path

    @Before
    fun setUp() {
        data = copyApiData()
        server = startApiServer(data, passport = false)
    }

    @After
    fun tearDown() {
        // The list's image loads would otherwise finish inside the next test class's activities.
        Glide.tearDown()
        server.stop()
    }

    private fun items(file: String): List<JsonObject> =
        JsonParser.parseString(String(Files.readAllBytes(data.resolve(file)), Charsets.UTF_8))
            .asJsonObject.getAsJsonArray("items").map { it.asJsonObject }

    private fun inChannel(article: JsonObject, channelId: String): Boolean =
        article.get("channel_id")?.asString == channelId ||
            article.getAsJsonArray("channel_ids")?.any { it.asString == channelId } == true

    @Test
    fun channelPageShowsTheChannelsNews() {
        val channel = items("channels.json").first { it.get("name").asString == "浙江" }
        val expected = items("articles.json").filter { inChannel(it, channel.get("nav_parameter").asString) }
            .sortedByDescending { it.get("sort_number").asLong }
            .map { it.get("list_title").asString }
        assertTrue(expected.isNotEmpty())

        val tab = TabBean()
        tab.name = channel.get("name").asString
        tab.nav_parameter = channel.get("nav_parameter").asString
        tab.nav_type = channel.get("nav_type").asString
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewsFragment.newInstance(tab)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler)

        val end = System.currentTimeMillis() + 10_000
        while ((recycler.adapter?.itemCount ?: 0) == 0) {
            assertTrue("no news in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val root = fragment.requireView()
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 20000)

        val shown = (0 until recycler.childCount)
            .mapNotNull { recycler.getChildAt(it).findViewById<TextView>(zjol.com.cn.list.R.id.tv_title) }
            .filter { it.visibility == View.VISIBLE }
            .map { it.text.toString() }
        assertEquals(expected.take(shown.size), shown)
        assertEquals(expected.size.coerceAtMost(10), shown.size)
    }

    /**
     * The "推荐" channel's list gives list_style 1 (text articles) and 2 (videos): NewsCommonAdapter shows the
     * first as text cards and the second as text+image cards, each with its list title.
     */
    @Test
    fun recommendChannelShowsACardForEachListStyle() {
        val tab = TabBean().apply {
            name = "推荐"
            nav_parameter = "101"
            nav_type = "recommend"
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewsFragment.newInstance(tab)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val recycler = root.findViewById<RecyclerView>(R.id.recycler)
        val title = zjol.com.cn.list.R.id.tv_title
        fun cards(): Map<String, Class<*>> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 720, 20000)
            return (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .filter { it.findViewById<TextView>(title)?.visibility == View.VISIBLE }
                .associate { it.findViewById<TextView>(title).text.toString() to recycler.getChildViewHolder(it).javaClass }
        }
        waitFor { cards().size >= 2 }
        val shown = cards()
        assertEquals(NewsTextHolder::class.java, shown["全省推进数字政府建设 一网通办事项再扩容"])
        assertEquals(NewsTextImageHolder::class.java, shown["视频｜无人机配送首飞现场"])
    }

    /**
     * The channel's next pages: a load-more asks for the articles after the last one shown and appends them, until
     * the channel has none left; a card of a later page opens its article through Nav.
     */
    @Test
    fun loadMoreAppendsTheNextPagesAndACardOpensItsArticle() {
        val articles = items("articles.json").filter { inChannel(it, "101") }.sortedByDescending { it.get("sort_number").asLong }
        val expected = articles.map { it.get("list_title").asString }
        assertTrue(expected.size in 21..30)
        val tab = TabBean().apply {
            name = "推荐"
            nav_parameter = "101"
            nav_type = "recommend"
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewsFragment.newInstance(tab) as NewsFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
        fun titles() = (recycler.adapter as? DecorAdapter<*>)?.data.orEmpty()
            .filter { it is ArticleBean && it !is BusinessAdBean }.map { (it as ArticleBean).list_title }
        waitFor { titles().isNotEmpty() }
        assertEquals(expected.take(10), titles())
        fragment.onLoadMore()
        waitFor { titles().size > 10 }
        assertEquals(expected.take(20), titles())
        fragment.onLoadMore()
        waitFor { titles().size > 20 }
        assertEquals(expected, titles())

        val article = articles[15]
        val adapter = recycler.adapter as DecorAdapter<*>
        val position = adapter.headerCount + adapter.data.indexOfFirst { (it as? ArticleBean)?.id == article.get("id").asString }
        shown(recycler, position).itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("/news.html", opened.data!!.path)
        assertEquals(article.get("id").asString, opened.data!!.getQueryParameter("id"))
    }

    /** The list's row at [position], scrolled to and laid out. */
    private fun shown(recycler: RecyclerView, position: Int): RecyclerView.ViewHolder {
        recycler.scrollToPosition(position)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 720, 1280)
        return recycler.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * The channel's business ad slot, as the home keeps it from /api/advertise/space_list (ad_spaces.json), is filled
     * from the ad server (/api/advertise/ads, business_ads.json): the list shows the ad at the slot's position as a
     * picture card, and a tap on it opens the ad's page.
     */
    @Test
    fun adSlotShowsTheAdServersAdAndATapOpensItsPage() {
        val space = items("ad_spaces.json").first { it.get("space").asString == "101" }
        AdTypeManager.channelAdCodeListMap!!["101"] = space.getAsJsonArray("code_list").map { it.asJsonObject.get("code").asString }
        try {
            val tab = TabBean().apply {
                name = "推荐"
                nav_parameter = "101"
                nav_type = "recommend"
            }
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = NewsFragment.newInstance(tab) as NewsFragment
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
            waitFor { (recycler.adapter as? DecorAdapter<*>)?.data.orEmpty().any { it is BusinessAdBean } }
            val adapter = recycler.adapter as DecorAdapter<*>
            val ad = adapter.data[2] as BusinessAdBean // the slot's position 3
            assertEquals("浙里办 一网通办", ad.list_title)
            val card = shown(recycler, adapter.headerCount + 2)
            assertTrue(card is FeedAdImageHolder)
            card.itemView.performClick()
            assertEquals("http://${server.host()}/files/ad-3001.html", shadowOf(activity).nextStartedActivity.dataString)
        } finally {
            AdTypeManager.channelAdCodeListMap!!.clear()
        }
    }
}
