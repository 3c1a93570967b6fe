/*
 * Robolectric test that a horizontal topic card binds data with style 31 and no columns list
 * without throwing, leaving its column list empty.
 */
package zjol.com.cn.list.holder

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zjol.com.cn.list.R

/**
 * A horizontal topic card whose data has no columns list binds without throwing, and shows no columns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendTopicListHorizontalHolderTest {
    @Test
    fun bindsACardWithoutColumns() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Initialised before the holder is created, so any UIUtils call during construction or
        // binding finds the application set.
        UIUtils.init(activity.application)
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val holder = RecommendTopicListHorizontalHolder(root)
        root.addView(holder.itemView)

        holder.bindData(ProposalRecommendBean(style = 31, title = "推荐话题", round_carousel = true))

        // Looks up recycler_column in the item view; both !! make a missing view or adapter fail
        // the test before the count is read.
        assertEquals(0, holder.itemView.findViewById<RecyclerView>(R.id.recycler_column)!!.adapter!!.itemCount)
    }
}
