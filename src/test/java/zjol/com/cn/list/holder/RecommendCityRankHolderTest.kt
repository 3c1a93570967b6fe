package zjol.com.cn.list.holder

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The city rank card flips its rows only while its page is resumed: rebound while the page is paused (a list
 * refresh behind a dialog or another screen), it stays still, and it flips again once the page resumes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendCityRankHolderTest {
    class HostFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context)
    }

    private fun card() = ProposalRecommendBean(
        articles = listOf(ArticleBean().apply { list_title = "第一名" }, ArticleBean().apply { list_title = "第二名" })
    )

    @Test
    fun reboundWhilePausedDoesNotFlipUntilResumed() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = HostFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView() as ViewGroup
        val holder = RecommendCityRankHolder(root)
        root.addView(holder.itemView)
        holder.bindData(card())
        val flipper = holder.binding.moduleListViewFlipperCityRank

        controller.pause()
        holder.bindData(card())
        // The paused page's window stays shown (a dialog or a translucent screen over it).
        root.rootView.dispatchWindowVisibilityChanged(View.VISIBLE)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(0, flipper.displayedChild)

        controller.resume()
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals(1, flipper.displayedChild)
    }
}
