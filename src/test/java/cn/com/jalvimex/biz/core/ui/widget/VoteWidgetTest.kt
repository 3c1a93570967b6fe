package cn.com.jalvimex.biz.core.ui.widget

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.VoteBean
import cn.com.jalvimex.biz.core.model.VoteOptionBean
import cn.com.jalvimex.biz.core.network.task.ApiInit
import cn.com.jalvimex.biz.core.utils.UserBiz
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The vote card of a community post: it shows the counts of the API server replacement, and a vote
 * for an option counts one more participant and one more vote for that option, which the server
 * then answers too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoteWidgetTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
        val app = RuntimeEnvironment.getApplication()
        UserBiz.get().logout()
        // An anonymous session, as the app gets at its start: the server counts its vote.
        ApiInit.createSession()
        waitFor { !UserBiz.get().sessionId.isNullOrEmpty() }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Post 10202 of articles.json as a list gives it: its vote with the option ids, counts still unknown. */
    private fun post(): ArticleBean {
        val article = ArticleBean()
        article.id = "10202"
        article.audit_status = 1
        article.ugc_vote_dto = VoteBean(
            ugc_article_id = "10202",
            vote_title = "你写周报最常用哪款大模型？",
            option_list = listOf("5011", "5012", "5013").map { VoteOptionBean(ugc_vote_option_id = it) }
        )
        return article
    }

    private fun show(article: ArticleBean): VoteWidget {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val widget = VoteWidget(activity)
        activity.setContentView(widget)
        widget.setData(article)
        return widget
    }

    private fun total(widget: VoteWidget): String =
        widget.findViewById<android.widget.TextView>(cn.com.jalvimex.biz.core.R.id.tv_total_count).text.toString()

    @Test
    fun voteCountsOneMoreParticipantAndOption() {
        val article = post()
        val widget = show(article)
        waitFor { total(widget) == "35人已参与" }
        val vote = article.ugc_vote_dto!!
        assertEquals(listOf(12L, 8L, 15L), vote.option_list!!.map { it!!.vote_option_count })

        widget.onItemClick(View(widget.context), 0)
        waitFor { total(widget) == "36人已参与" }
        assertEquals("5011", vote.selected_option_id)
        assertEquals(listOf(13L, 8L, 15L), vote.option_list!!.map { it!!.vote_option_count })
        assertTrue(vote.option_list!!.all { it!!.total_vote_count == 36L && it.selected_option_id == "5011" })

        // The server kept the vote: a fresh card of the same post shows it.
        val again = post()
        val second = show(again)
        waitFor { total(second) == "36人已参与" }
        assertEquals("5011", again.ugc_vote_dto!!.selected_option_id)
        assertEquals(listOf(13L, 8L, 15L), again.ugc_vote_dto!!.option_list!!.map { it!!.vote_option_count })
    }

    @Test
    fun anEarlierPostsAnswerLeavesTheNextPostsCounts() {
        val widget = show(post())
        // The card is bound again to another post before the first post's counts arrive: a post whose
        // vote the server does not know keeps the counts it came with.
        val next = ArticleBean()
        next.id = "10999"
        next.audit_status = 1
        next.ugc_vote_dto = VoteBean(
            ugc_article_id = "10999",
            vote_title = "另一个投票",
            participant_count = 3L,
            option_list = listOf("5991", "5992").map { VoteOptionBean(ugc_vote_option_id = it) }
        )
        widget.setData(next)
        // A second card of the first post gets its answer after the first card's request.
        val other = show(post())
        waitFor { total(other) == "35人已参与" }
        repeat(20) {
            Thread.sleep(25)
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
        }
        assertEquals("3人已参与", total(widget))
        assertEquals(3L, next.ugc_vote_dto!!.participant_count)
        assertEquals(null, next.ugc_vote_dto!!.selected_option_id)
    }
}
