/*
 * Binds a DigitalJournalistHolder to two details: first a video article, then a link with no
 * article. It calls onItemClick for position 0 directly and checks the extras of the activity that
 * was started. The link detail makes sure the holder copes with an entry that has no article while
 * it handles the video tap.
 */
package zjol.com.cn.news.ai.holder

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zjol.com.cn.news.ai.model.AIChannelItemBean
import zjol.com.cn.news.ai.model.AIChannelItemDetailBean

/**
 * The AI channel's digital-journalist card (DigitalJournalistHolder): a tap on a video of a row that also holds a
 * detail without an article.
 */
@RunWith(RobolectricTestRunner::class)
class DigitalJournalistHolderTest {
    @Test
    fun tappingAVideoBesideADetailWithoutArticleOpensThePlayer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = DigitalJournalistHolder(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) })
        val video = ArticleBean().apply { id = "10001"; doc_type = 9; list_title = "视频一" }
        holder.bindData(AIChannelItemBean(title = "数字记者", details = mutableListOf(
            AIChannelItemDetailBean(title = "视频一", article = video),
            AIChannelItemDetailBean(title = "链接", url = "https://example.com/a.html"))))
        // Position 0 is the video detail; calling onItemClick directly needs no layout or touch
        // events.
        holder.onItemClick(holder.itemView, 0)
        val opened = shadowOf(activity).nextStartedActivity
        // The position extra must be 0. A null intent or missing extras fails the test with an
        // exception instead.
        assertEquals(0, opened.extras!!.getInt("position"))
    }
}
