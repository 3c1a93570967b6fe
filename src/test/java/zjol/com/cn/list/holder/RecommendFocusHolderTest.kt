package zjol.com.cn.list.holder

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ArticleBean
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zjol.com.cn.list.bean.RecommendArticleFocusBean

/**
 * A focus card that showed two banner pages, rebound to data with marquee rows and no banner pages: it has no
 * current banner article any more, and its hidden banner keeps no old pages to scroll when the page resumes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendFocusHolderTest {
    private fun article(title: String) = ArticleBean().apply { list_title = title }

    @Test
    fun rebindWithoutBannerPagesDropsTheOldPages() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val holder = RecommendFocusHolder(root)
        root.addView(holder.itemView)
        val marquee = listOf(listOf(article("快讯一"), article("快讯二")))

        holder.bindData(RecommendArticleFocusBean().apply {
            elements = mutableListOf(article("焦点一"), article("焦点二"))
            marquee_list = marquee
            isFocus_carousel = true
        })
        holder.bindData(RecommendArticleFocusBean().apply {
            elements = mutableListOf()
            marquee_list = marquee
            isFocus_carousel = true
        })
        holder.onResume(activity)

        assertNull(holder.article)
        // resumePlayback starts the banner's auto play; with no pages left it has nothing to scroll.
        assertNull(holder.banner.adapter)
    }
}
