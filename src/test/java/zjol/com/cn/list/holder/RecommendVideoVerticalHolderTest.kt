package zjol.com.cn.list.holder

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The vertical video recommend card binds a card whose articles list is null (canAutoScroll treats it as a normal
 * case) as an empty row of videos; before, binding threw a NullPointerException.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendVideoVerticalHolderTest {

    @After
    fun tearDown() {
        Glide.tearDown()
    }

    @Test
    fun cardWithoutArticlesBindsEmpty() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = RecommendVideoVerticalHolder(parent)
        parent.addView(holder.itemView)

        holder.bindData(ProposalRecommendBean(title = "竖视频推荐"))

        assertEquals(0, holder.recyclerView.adapter!!.itemCount)
    }
}
