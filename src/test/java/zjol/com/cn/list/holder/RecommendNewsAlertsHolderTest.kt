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
 * The news alerts card flips its articles only while its page is resumed: bound while the page is paused (a list
 * refresh behind a dialog or another screen), it does not flip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendNewsAlertsHolderTest {
    class HostFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context)
    }

    private fun card() = ProposalRecommendBean(
        title = "快讯",
        articles = listOf(ArticleBean().apply { list_title = "快讯一" }, ArticleBean().apply { list_title = "快讯二" })
    )

    @Test
    fun boundWhilePausedDoesNotFlip() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = HostFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView() as ViewGroup
        controller.pause()
        val holder = RecommendNewsAlertsHolder(root)
        root.addView(holder.itemView)

        holder.bindData(card())
        // The paused page's window stays shown (a dialog or a translucent screen over it).
        root.rootView.dispatchWindowVisibilityChanged(View.VISIBLE)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

        assertEquals(0, holder.itemView.findViewById<com.selrovel.core.ui.widget.CustomViewFlipper>(zjol.com.cn.list.R.id.module_list_view_flipper).displayedChild)
    }
}
