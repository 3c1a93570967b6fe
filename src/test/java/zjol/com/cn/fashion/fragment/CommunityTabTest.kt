/*
 * Both tests build FollowFragment for a follow-type TabBean through followPage, which waits until
 * the list's FollowAdapter holds data and returns it. The logged-out test compares the shown
 * ArticleBeans with ids read from the API data file. The logged-in test first follows account 2002
 * through UserFollowTask and waits for the success callback, then expects the first article to
 * belong to that account.
 */
package zjol.com.cn.fashion.fragment

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask
import com.google.gson.JsonParser
import com.selrovel.core.model.TabBean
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
import org.robolectric.annotation.Config
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.FollowAdapter

/**
 * The community tab's follow page: logged out, it shows the recommended feed that the API server
 * replacement answers (/api/recommend/content, the recommend channel's articles).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityTabTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Ids of the recommend channel's articles in the API data. */
    private fun recommendIds(): Set<String> {
        val items = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/api-data/articles.json"))))
            .asJsonObject.getAsJsonArray("items")
        // An article is in channel 101 when its single channel_id or any entry of its channel_ids
        // array equals it. The safe calls treat a missing field as no match.
        return items.map { it.asJsonObject }.filter { a ->
            a.get("channel_id")?.asString == "101" || a.getAsJsonArray("channel_ids")?.any { it.asString == "101" } == true
        }.map { it.get("id").asString }.toSet()
    }

    private fun followPage(): FollowAdapter {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = TabBean().apply {
            id = 1001L
            name = "关注"
            nav_type = "follow"
        }
        val fragment = FollowFragment.newInstance(tab)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.module_news_rv_follow)
        // A missing adapter or one of another type reads as size 0, so the wait keeps polling
        // until the first answer is bound.
        waitFor { ((list.adapter as? FollowAdapter)?.dataSize ?: 0) > 0 }
        return list.adapter as FollowAdapter
    }

    @Test
    fun followPageShowsRecommendedFeed() {
        val shown = followPage().data.filterIsInstance<ArticleBean>()
        val expected = recommendIds()
        assertTrue("shows articles", shown.isNotEmpty())
        // Counting the matches and comparing with the size fails on any article outside the set.
        // Order and missing articles are not checked.
        assertEquals(shown.size, shown.count { it.id in expected })
    }

    /** Logged in, after following an account the page opens on that account's posts. */
    @Test
    fun aFollowedAccountsPostsLeadTheFollowPage() {
        login("13800000003", "demo0000")
        // Set from the callback and read by waitFor's polling, so the follow completes before the
        // page is built.
        var followed = false
        UserFollowTask(object : APIExpandCallBack<UserFollowResponse>() {
            override fun onSuccess(data: UserFollowResponse?) { followed = true }
        }).exe("2002")
        waitFor { followed }
        assertEquals("2002", followPage().data.filterIsInstance<ArticleBean>().first().account_id)
    }
}
