package zjol.com.cn.news.common.fragment

import android.app.Application
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.utils.AdTypeManager
import cn.com.jalvimex.biz.core.utils.InitializeResources
import cn.com.jalvimex.biz.core.utils.SettingBiz
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obribex.adapter.DecorAdapter
import com.selrovel.core.model.TabBean
import zjol.com.cn.list.adapter.NewsCommonAdapter
import com.selrovel.core.ui.widget.CommonLoadPlaceholder
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.list.holder.NewsTextHolder
import zjol.com.cn.list.bean.BusinessAdBean
import zjol.com.cn.list.holder.FeedAdImageHolder
import zjol.com.cn.list.holder.NewsTextImageHolder
import zjol.com.cn.launcher.utils.InitUtils
import zjol.com.cn.news.R

/**
 * A home channel's news page (NewsFragment) over the API server replacement: its list, newest first, the next
 * pages and the refresh, the card of each list style, a row's article opened through Nav, the error and empty pages.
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

    private fun open(tab: TabBean): Pair<FragmentActivity, NewsFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewsFragment.newInstance(tab) as NewsFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /** The titles of the rows shown, laid out on a tall screen. */
    private fun shownTitles(fragment: NewsFragment): List<String> {
        val root = fragment.requireView()
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 20000)
        val recycler = root.findViewById<RecyclerView>(R.id.recycler)
        return (0 until recycler.childCount)
            .mapNotNull { recycler.getChildAt(it).findViewById<TextView>(zjol.com.cn.list.R.id.tv_title) }
            .filter { it.visibility == View.VISIBLE }
            .map { it.text.toString() }
    }

    /** The titles of the articles that the list holds (not the ads that the home may have given the channel's slots). */
    private fun listed(fragment: NewsFragment): List<String> =
        (fragment.requireView().findViewById<RecyclerView>(R.id.recycler).adapter as? NewsCommonAdapter)?.data
            ?.filter { it is ArticleBean && it !is BusinessAdBean }?.map { (it as ArticleBean).list_title } ?: emptyList()

    private fun channelTitles(channelId: String): List<String> = items("articles.json")
        .filter { inChannel(it, channelId) }.sortedByDescending { it.get("sort_number").asLong }
        .map { it.get("list_title").asString }

    /** The "浙江" tab lists its channel's news newest first; a tapped row opens its article by its url through Nav. */
    @Test
    fun channelPageShowsTheChannelsNews() {
        val channel = items("channels.json").first { it.get("name").asString == "浙江" }
        val expected = channelTitles(channel.get("nav_parameter").asString)
        assertTrue(expected.isNotEmpty())

        val tab = TabBean()
        tab.name = channel.get("name").asString
        tab.nav_parameter = channel.get("nav_parameter").asString
        tab.nav_type = channel.get("nav_type").asString
        val (activity, fragment) = open(tab)
        waitFor { shownTitles(fragment).isNotEmpty() }
        val shown = shownTitles(fragment)
        assertEquals(expected.take(shown.size), shown)
        assertEquals(expected.size.coerceAtMost(10), shown.size)

        // an article row (doc_type 2) opens the news page
        val article = items("articles.json").filter { inChannel(it, tab.nav_parameter!!) && it.get("doc_type").asInt == 2 }
            .maxByOrNull { it.get("sort_number").asLong }!!
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(zjol.com.cn.list.R.id.tv_title)?.text == article.get("list_title").asString }
        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.selrovel.zjxw.detail.ui.normal.NewsDetailActivity", started.component?.className)
        assertTrue(started.dataString!!.endsWith(article.get("url").asString))
    }

    /** The "推荐" list pages on after its last row's sort_number, and a pull-to-refresh brings back the first page. */
    @Test
    fun listPagesOnAndRefreshesToTheFirstPage() {
        val expected = channelTitles("101")
        assertTrue(expected.size in 21..30)
        val (_, fragment) = open(TabBean().apply { name = "推荐"; nav_parameter = "101"; nav_type = "recommend" })
        waitFor { listed(fragment).isNotEmpty() }
        assertEquals(expected.take(10), listed(fragment))
        fragment.onLoadMore()
        waitFor { listed(fragment).size > 10 }
        assertEquals(expected.take(20), listed(fragment))
        fragment.onLoadMore()
        waitFor { listed(fragment).size > 20 }
        assertEquals(expected, listed(fragment))
        fragment.onRefresh()
        waitFor { listed(fragment).size == 10 }
        assertEquals(expected.take(10), listed(fragment))
    }

    /**
     * A pull on the list that the finger takes back up past where it began, in one quick move, closes the header (no
     * refresh), and from there the list follows the finger (50 px), not its distance down the screen: the list lies
     * 200 px down the screen, so its events' raw y is 200 more than their own.
     */
    @Test
    fun aPullTakenBackUpClosesTheHeader() {
        val (_, fragment) = open(TabBean().apply { name = "推荐"; nav_parameter = "101"; nav_type = "recommend" })
        waitFor { listed(fragment).isNotEmpty() }
        val root = fragment.requireView()
        fun layout() {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 720, 600)
        }
        layout()
        val recycler = root.findViewById<RecyclerView>(R.id.recycler)
        val header = fragment.refreshHeader!!
        fun firstRowTop() = recycler.findViewHolderForAdapterPosition(1)?.itemView?.top
        val top = firstRowTop()!!
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, rawY: Float) {
            recycler.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 360f, rawY, 0).apply { offsetLocation(0f, -200f) })
            layout()
        }
        touch(MotionEvent.ACTION_DOWN, 300f)
        touch(MotionEvent.ACTION_MOVE, 310f)
        touch(MotionEvent.ACTION_MOVE, 400f)
        assertTrue(header.headerHeight > 0)
        touch(MotionEvent.ACTION_MOVE, 250f)
        assertEquals(0, header.headerHeight)
        val moved = firstRowTop()?.let { top - it }
        assertTrue(moved != null && moved <= 50)
        touch(MotionEvent.ACTION_UP, 250f)
        assertFalse(header.isRefreshing)
    }

    /** A channel that the server does not know shows the error page; one without news, the empty page. */
    @Test
    fun unknownChannelShowsTheErrorPageAndAnEmptyOneTheEmptyPage() {
        val (_, unknown) = open(TabBean().apply { name = "x"; nav_parameter = "999"; nav_type = "normal" })
        val placeholder = unknown.requireView().findViewById<CommonLoadPlaceholder>(R.id.load_placeholder)
        waitFor { placeholder.isShowError }
        val empty = items("channels.json").first { it.get("nav_parameter")?.asString == "107" }
        assertTrue(channelTitles("107").isEmpty())
        val (_, none) = open(TabBean().apply { name = empty.get("name").asString; nav_parameter = "107"; nav_type = "normal" })
        waitFor { texts(none.requireView(), shownOnly = true).contains("暂无内容") }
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
        val (_, fragment) = open(tab)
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
            val (activity, fragment) = open(TabBean().apply { name = "推荐"; nav_parameter = "101"; nav_type = "recommend" })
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

    /**
     * A channel's HongZe slot (ad_spaces.json: a numeric code of ad_type 1, as the home keeps it from
     * /api/advertise/space_list), with the switch on (resource.json) and the OAID that the start sets: the list asks the
     * ad SDK's bid (/sdk/bid, hongze_ads.json) and shows its ad at the slot's position as a picture card; a tap opens
     * the ad's page.
     */
    @Test
    fun hongZeSlotShowsTheBidsAdAndATapOpensItsPage() {
        val slot = items("ad_spaces.json").first { it.get("space").asString == "104" }.getAsJsonArray("code_list")[0].asJsonObject
        startWithHongZeSlot(slot.get("position").asInt, slot.get("code").asInt)
        try {
            val (activity, fragment) = open(TabBean().apply { name = "科技"; nav_parameter = "104"; nav_type = "normal" })
            val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
            waitFor { (recycler.adapter as? DecorAdapter<*>)?.data.orEmpty().any { it is BusinessAdBean } }
            val adapter = recycler.adapter as DecorAdapter<*>
            val ad = adapter.data[2] as BusinessAdBean // the slot's position 3
            assertTrue(ad.isHzAd)
            assertEquals("冬季家电焕新 以旧换新补贴", ad.list_title)
            val card = shown(recycler, adapter.headerCount + 2)
            assertTrue(card is FeedAdImageHolder)
            card.itemView.performClick()
            assertEquals("http://${server.host()}/files/hz-2001.html", shadowOf(activity).nextStartedActivity.dataString)
        } finally {
            AdTypeManager.channelHZAdCodeListMap!!.clear()
        }
    }

    /** A HongZe slot that the bid server has no ad for (an empty seatbid): the list shows the channel's news without one. */
    @Test
    fun hongZeSlotWithoutABidShowsTheNewsAlone() {
        startWithHongZeSlot(3, 9999)
        try {
            val (_, fragment) = open(TabBean().apply { name = "科技"; nav_parameter = "104"; nav_type = "normal" })
            waitFor { listed(fragment).isNotEmpty() }
            assertEquals(channelTitles("104"), listed(fragment))
            assertTrue((fragment.requireView().findViewById<RecyclerView>(R.id.recycler).adapter as DecorAdapter<*>).data.none { it is BusinessAdBean })
        } finally {
            AdTypeManager.channelHZAdCodeListMap!!.clear()
        }
    }

    /**
     * The start after the privacy agreement (its passport asks this server too) on a device with an Android id (the bid
     * request carries it): the ad SDK, the OAID and the resource switches; then channel 104's HongZe slot as the home keeps it.
     */
    private fun startWithHongZeSlot(position: Int, code: Int) {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789")
        SettingManager.getInstance().setPassport(app, server.host())
        InitUtils.initApp(app)
        InitializeResources.getInstance().subscribe({}, {})
        waitFor { SettingBiz.get().isHzAdSwitchEnable }
        AdTypeManager.channelHZAdCodeListMap!!["104"] = hashMapOf(position to code)
    }
}
