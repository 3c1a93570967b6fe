/*
 * Measures a CustomFlexboxLayout holding one topic tag twice through a vertical LinearLayout:
 * first at 1 pixel wide, then at 1000. The row is expected to end up visible and at least as wide
 * as its own tagsWidth. The narrow-then-wide order is the point of the test: the second measure
 * must undo whatever the first one decided.
 */
package zjol.com.cn.list.widget

import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A tag row first measured too narrow shows its tags once its parent measures it wide enough.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomFlexboxLayoutTest {
    @Test
    fun showsTheTagsWhenMeasuredWideAfterNarrow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = LinearLayout(activity)
        parent.orientation = LinearLayout.VERTICAL
        val row = CustomFlexboxLayout(activity)
        parent.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        row.setTopicTag(ArticleBean().apply { topic_labels = listOf(TopicLabelBean().apply { name = "话题" }) })
        // Size 0 with UNSPECIFIED lets the row take any height its tag needs, so only the width
        // differs between the two passes.
        val height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        // One pixel is narrower than any tag, so this pass may leave the row hidden.
        parent.measure(MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY), height)
        parent.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), height)

        assertEquals(View.VISIBLE, row.visibility)
        // tagsWidth is read from the row itself, so the check holds whatever width the tag's text
        // measures.
        assertTrue(row.measuredWidth >= row.tagsWidth)
    }
}
