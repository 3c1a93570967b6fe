package zjol.com.cn.list.holder.community

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home's single-picture community card (type 30), recycled from a post with a picture to a post without one:
 * the card shows no picture (before, the previous post's picture stayed on the card at its size).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeCommunityTextSingleImageHolderTest {
    @Test
    fun recycledCardWithoutPictureHidesTheOldOne() {
        UIUtils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = HomeCommunityTextSingleImageHolder(parent)
        parent.addView(holder.itemView)

        holder.setData(ArticleBean().apply {
            id = "post-1"
            list_title = "有图的帖子"
            list_pics = listOf("http://localhost:1/pic.jpg?width=800&height=600")
        })
        shadowOf(Looper.getMainLooper()).idle()
        holder.setData(ArticleBean().apply {
            id = "post-2"
            list_title = "没有图的帖子"
        })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, holder.imageView.visibility)
    }
}
