/*
 * Robolectric tests of the video tab's "recommend" child against a local API server started from a
 * copied data set. setUp edits the copy's articles.json before the server starts, so that article
 * 10001 carries a list picture. openRecommend mounts VideoChannelFragment in a bare
 * FragmentActivity and lays out its window until rv_news holds three children. One test maps each
 * card's title to its holder class. The other logs in, reads the server's like state for 10002
 * over HTTP, taps the card's like icon, and checks that both the server's count and the shown
 * count rose by one.
 */
package zjol.com.cn.news.common.fragment

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.selrovel.core.model.TabBean
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zjol.com.cn.list.holder.DoubleColumnImageTextHolder
import zjol.com.cn.list.holder.DoubleColumnTextHolder
import zjol.com.cn.news.R

/**
 * A home video tab (VideoChannelFragment, as HomePagerAdapter makes it for a tab with children) shows its
 * "recommend" child channel in two columns (DoubleColumnChannelFragment): an article with a list picture as an
 * image-text card, one without as a text card, each with its list title; a card's like button likes its article.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DoubleColumnChannelFragmentTest {
    private lateinit var server: ApiServer
    /**
     * JUnit makes a new instance for each test, so each test gets its own copy and its own edits.
     */
    private val data = copyApiData()

    @Before
    fun setUp() {
        // the channel's newest article gets a list picture (the data's recommend channel has none)
        val file = data.resolve("articles.json")
        val json = JsonParser.parseString(String(Files.readAllBytes(file), Charsets.UTF_8)).asJsonObject
        // first throws if no item has id 10001, so setup fails instead of the test running without
        // a picture.
        json.getAsJsonArray("items").map { it.asJsonObject }.first { it.get("id").asString == "10001" }
            .add("list_pics", JsonArray().apply { add("/files/portrait-1.png") })
        // Written back before startApiServer, so the server serves the edited list.
        Files.write(file, json.toString().toByteArray(Charsets.UTF_8))
        server = startApiServer(data)
    }

    @After
    fun tearDown() {
        // Glide is cleared before the server stops, and logout drops the session that
        // aCardLikesItsArticle opens.
        Glide.tearDown()
        UserBiz.get().logout()
        server.stop()
    }

    /** Opens the video tab's "recommend" child as HomePagerAdapter does and lays out its list until it shows three cards. */
    private fun openRecommend(): RecyclerView {
        // A parent tab with one child. VideoChannelFragment gets the parent, and the child's
        // nav_parameter 101 names the channel whose list is shown.
        val tab = TabBean().apply {
            name = "视频"
            nav_type = "video"
            child = listOf(TabBean().apply {
                name = "推荐"
                nav_type = "recommend"
                nav_parameter = "101"
            })
        }
        // setup() brings the activity to resumed, so commitNow can attach the fragment at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, VideoChannelFragment.newInstance(tab)).commitNow()
        val root = activity.window.decorView
        // Each pass measures and lays out the whole window at 1080x6000 before counting rows,
        // because the list's child count is only meaningful after a layout pass.
        waitFor {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 6000)
            (root.findViewById<RecyclerView>(R.id.rv_news)?.childCount ?: 0) >= 3
        }
        // This lookup is non-null, because the wait ended only after the list was found with three
        // children.
        return root.findViewById(R.id.rv_news)
    }

    @Test
    fun recommendChildShowsImageTextAndTextCards() {
        val list = openRecommend()
        // The title id comes from the list module's R, not this module's.
        val title = zjol.com.cn.list.R.id.module_list_tv_title
        // Children without a title view are dropped. associate keeps the last child for a repeated
        // title.
        val cards = (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<TextView>(title) != null }
            .associate { it.findViewById<TextView>(title).text.toString() to list.getChildViewHolder(it).javaClass }
        // Article 10001 was given a picture in setUp, so it must bind as the image-text holder.
        assertEquals(DoubleColumnImageTextHolder::class.java, cards["全省推进数字政府建设 一网通办事项再扩容"])
        assertEquals(DoubleColumnTextHolder::class.java, cards["冬季能源保供有序开展 多地储备充足"])
    }

    /** The article's like state as the server reports it to the session. */
    private fun relevant(id: String) = JsonParser.parseString(HttpClient.newHttpClient().send(
        HttpRequest.newBuilder(URI.create("http://${server.host()}/api/article/get_article_relevant?article_id=$id"))
            .header("X-SESSION-ID", UserBiz.get().sessionId).build(), HttpResponse.BodyHandlers.ofString()).body())
        .asJsonObject.getAsJsonObject("data").getAsJsonObject("article")

    @Test
    fun aCardLikesItsArticle() {
        // Logs in first, so relevant() sends a session id and the server reports this account's
        // like state.
        login("13800000003", "demo0000")
        // The baseline is read before the UI opens, so the expected value is before + 1 whatever
        // the data's starting count.
        val before = relevant("10002").get("like_count").asLong
        val list = openRecommend()
        val title = zjol.com.cn.list.R.id.module_list_tv_title
        val card = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(title)?.text.toString() == "冬季能源保供有序开展 多地储备充足" }
        assertEquals(View.VISIBLE, card.findViewById<View>(zjol.com.cn.list.R.id.module_list_praise_view).visibility)
        // The click is followed by a wait on the server's liked flag before the counts are
        // compared.
        card.findViewById<View>(zjol.com.cn.list.R.id.iv_not_prise).performClick()
        waitFor { relevant("10002").get("liked").asBoolean }
        assertEquals(before + 1, relevant("10002").get("like_count").asLong)
        // The card's label must match the server, e.g. a count of 5 must show as "6".
        assertEquals((before + 1).toString(), card.findViewById<TextView>(zjol.com.cn.list.R.id.module_list_tv_praise_num).text.toString())
    }
}
