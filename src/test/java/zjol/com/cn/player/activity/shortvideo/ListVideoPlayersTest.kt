package zjol.com.cn.player.activity.shortvideo

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask
import com.google.gson.JsonParser
import com.obribex.adapter.RecyclerViewHolder
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.player.R
import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity
import zjol.com.cn.player.utils.FeedCache

/**
 * The video players that a list opens on one of its videos: each is routed as its list routes it, with the list's
 * videos under "data" (the tapped one at "position") or, for the topic and subject players, with the tapped video
 * only; laid out, it plays and, near the end of what it holds, loads the next videos of its own list from the API
 * replacement (the user's works, a search, a circle, the collects, the org accounts' videos, a topic, a subject group,
 * the tianmu video rank, the followed accounts' videos of the community focus feed, handed through FeedCache).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListVideoPlayersTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // The players record the video shown as read: a fresh database for this test.
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
        DatabaseLoader.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
    }

    private fun video(id: String, sortNumber: Long) = ArticleBean().apply {
        this.id = id
        doc_type = 10
        sort_number = sortNumber
        sort_number_double = sortNumber.toDouble()
        create_date = sortNumber
    }

    /**
     * Routes [url] with [extras] (and the [handed] videos, if any) from a plain page to [page], lays its pager out
     * until it holds more than [handed], loads [pages] - 1 further pages, and gives the ids it then holds.
     */
    private fun <T : AbsScrollPlayVideoActivity> play(url: String, page: Class<T>, extras: Bundle, handed: List<ArticleBean> = emptyList(), pages: Int = 1): List<String> {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        if (handed.isNotEmpty()) extras.putBinder("data", BigDataWrapper(handed))
        Nav.with(from).setExtras(extras).to(url)
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(page.name, routed.component!!.className)
        val controller = Robolectric.buildActivity(page, routed).setup()
        val player = controller.get()
        val pager = player.binding.recycler
        waitFor {
            pager.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
            )
            pager.layout(0, 0, 1080, 1920)
            player.articles.size > handed.size.coerceAtLeast(1)
        }
        repeat(pages - 1) { val had = player.articles.size; player.loadMore(); waitFor { player.articles.size > had } }
        val ids = player.articles.map { it.id }
        // the page shown is bound to the video it plays
        val shown = pager.findViewHolderForAdapterPosition(player.currentPosition) as RecyclerViewHolder<*>
        assertEquals(player.articles[player.currentPosition].id, (shown.data as ArticleBean).id)
        controller.pause().stop().destroy()
        return ids
    }

    private fun route(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun userWorksGoOnWithTheAccountsNextWorks() {
        // account 2001's work 10203, as its works list holds it; the list's cursor is that work's date
        val extras = Bundle().apply {
            putString("account_id", "2001")
            putLong("start", 1765685600000)
        }
        val ids = play(route(R.string.router_path_player_mine_short_video_play_activity), PlayMineActivity::class.java,
            extras, listOf(video("10203", 1765685600000)))
        assertEquals(listOf("10203", "10204", "10205", "10601"), ids)
    }

    @Test
    fun searchVideosGoOnWithTheSearchsNextHits() {
        val extras = Bundle().apply {
            putString("keyword", "西湖")
            putLong("timestamp", 1765685600000)
            putInt("list_count", 1)
        }
        val ids = play(route(R.string.router_path_short_video_search_play_activity), PlaySearchShortVideoActivity::class.java,
            extras, listOf(video("10203", 1765685600000)))
        assertEquals(listOf("10203", "10802"), ids)
    }

    @Test
    fun circleVideosGoOnWithTheCirclesNextPosts() {
        val extras = Bundle().apply {
            putLong("circleId", 1)
            putLong("board_id", 0)
            putInt("list_count", 1)
            putDouble("start", 1765695200000.0)
        }
        val ids = play(route(R.string.router_path_circle_short_video), PlayCircleVideoActivity::class.java,
            extras, listOf(video("10201", 1765695200000)))
        assertEquals(listOf("10201", "10203", "10204", "10205"), ids)
    }

    @Test
    fun circleVideosGoOnAfterTheLastPostOfEachPage() {
        // twelve more videos in circle 1 after its 10203, 10204, 10205: two pages of ten after the tapped 10201
        val file = server.store().dir().resolve("articles.json")
        val root = JsonParser.parseString(String(Files.readAllBytes(file))).asJsonObject
        val more = (1..12).map { (90000 + it).toString() }
        more.forEach { root.getAsJsonArray("items").add(JsonParser.parseString("{id: '$it', doc_type: 10, circle_id: 1, list_title: 'v$it', sort_number: ${1765600000000 - it.toLong()}}")) }
        Files.write(file, root.toString().toByteArray())
        val extras = Bundle().apply {
            putLong("circleId", 1)
            putLong("board_id", 0)
            putInt("list_count", 1)
            putDouble("start", 1765695200000.0)
        }
        val ids = play(route(R.string.router_path_circle_short_video), PlayCircleVideoActivity::class.java,
            extras, listOf(video("10201", 1765695200000)), pages = 2)
        assertEquals(listOf("10201", "10203", "10204", "10205") + more, ids)
    }

    @Test
    fun collectedVideosGoOnWithTheNextCollects() {
        // account 2002 collected 10201, 10202 and 10203, in that order; its list shows the newest and pages on by place
        login("13800000002", "demo5678")
        val extras = Bundle().apply { putLong("start", 1) }
        val ids = play(route(R.string.router_path_short_video_collect_play_activity), PlayCollectActivity::class.java,
            extras, listOf(video("10203", 1).apply { audit_status = 1 }))
        assertEquals(listOf("10203", "10202", "10201"), ids)
    }

    @Test
    fun orgVideosGoOnWithTheNextOrgVideos() {
        val ids = play(route(R.string.router_path_short_video_tianmu_play_activity), PlayTianMuVideoActivity::class.java,
            Bundle(), listOf(video("10101", 1765698200000).apply { doc_type = 9 }))
        assertEquals(listOf("10101", "10102", "10103", "10205"), ids)
    }

    @Test
    fun ugcTopicVideosGoOnWithTheTopicsNextVideos() {
        val extras = Bundle().apply {
            putString("topic_id", "1")
            putInt("sort_by", 1)
            putDouble("start", 1765695200000.0)
        }
        val ids = play(route(R.string.router_path_topic_short_video), PlayUGCTopicActivity::class.java,
            extras, listOf(video("10201", 1765695200000)))
        assertEquals(listOf("10201", "10204"), ids)
    }

    @Test
    fun topicVideoStartsAtTheTappedVideoOfItsTopic() {
        val extras = Bundle().apply {
            putString("id", "10201")
            putString("topic_id", "1")
            putLong("start", 1765695200000)
            putLong("group_id", 0)
        }
        val ids = play(route(R.string.router_path_normal_topic_video), PlayNormalTopicActivity::class.java, extras)
        assertEquals(listOf("10201", "10204"), ids)
    }

    @Test
    fun subjectVideoStartsAtTheTappedVideoOfItsGroup() {
        // a video of subject 10401's group 2, linked from the subject page
        val ids = play("/video.html?id=10102&channel_article_id=10401&group_id=2", PlaySubjectVideoActivity::class.java, Bundle())
        assertEquals(listOf("10102", "10101"), ids)
    }

    @Test
    fun rankVideosGoOnWithTheRanksNextVideos() {
        // the video rank's first two rows, as the rank page hands them on a tap of the first
        val extras = Bundle().apply {
            putInt("position", 0)
            putLong("start", 1)
            putString("key_begin_date", "2026-12-07")
            putInt("key_max_size", 4)
        }
        val ids = play(route(R.string.router_path_tianmu_rank_play), PlayTianMuRankVideoActivity::class.java,
            extras, listOf(video("10101", 1765698200000).apply { doc_type = 9 }, video("10102", 1765694600000).apply { doc_type = 9 }))
        assertEquals(listOf("10101", "10102", "10103"), ids)
    }

    @Test
    fun focusVideosGoOnWithTheFollowedAccountsNextVideos() {
        // 2002 follows 2001; the focus feed hands its list through FeedCache, as a tap on its video 10203 does
        login("13800000002", "demo5678")
        var followed = false
        UserFollowTask(object : APIExpandCallBack<UserFollowResponse>() {
            override fun onSuccess(data: UserFollowResponse?) { followed = true }
        }).exe("2001")
        waitFor { followed }
        FeedCache.getInstance().setData(listOf(video("10203", 1765685600000)))
        val extras = Bundle().apply {
            putString("uuid", "")
            putLong("position", 0)
        }
        val ids = play("/player/FashionFocusPlayActivity", PlayFashionFocusActivity::class.java, extras)
        assertEquals(listOf("10203", "10204", "10205", "10601"), ids)
    }
}
