/*
 * Robolectric test that a horizontal columns card, built with style 31, binds a card whose data
 * leaves out the columns list and ends with an empty column list.
 */
package zjol.com.cn.list.holder

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A horizontal columns card whose data has no columns list binds without throwing, and shows no columns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendColumnHorizontalHolderTest {
    @Test
    fun bindsACardWithoutColumns() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val holder = RecommendColumnHorizontalHolder(root, 31)
        root.addView(holder.itemView)

        holder.bindData(ProposalRecommendBean(style = 31, title = "推荐栏目", round_carousel = true))

        // The !! makes the test fail unless the holder has an adapter set by now; zero items means
        // no column was shown.
        assertEquals(0, holder.recyclerView.adapter!!.itemCount)
    }
}
