/*
 * Gives the folding title an article whose title starts with a topic that is also in its topic
 * labels. It checks that the text set on the view carries exactly one clickable span, covering
 * that whole topic with both hash signs.
 */
package cn.com.jalvimex.biz.core.ui.widget.span

import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The short video's folding title: its topics are tappable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShowAllTextViewTest {
    @Test
    fun theWholeTopicIsTappable() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ShowAllTextView(activity)
        val article = ArticleBean()
        article.doc_title = "#亚运# 今晚开幕"
        article.topic_labels = listOf(TopicLabelBean().apply { name = "#亚运#" })
        view.setPlayerTitle(article, 1000)
        val text = view.text as Spanned
        // Collects every ClickableSpan over the full text. More than one would mean the topic was
        // split or other words were made tappable.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals(0, text.getSpanStart(spans[0]))
        // The topic opens the title, so its span must run from 0 to 4, the length of "#亚运#".
        assertEquals("#亚运#".length, text.getSpanEnd(spans[0]))
    }
}
