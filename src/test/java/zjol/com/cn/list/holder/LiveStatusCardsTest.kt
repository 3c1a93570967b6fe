package zjol.com.cn.list.holder

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.list.R

/**
 * The cards that carry a live's state take it from the live-status layout (module_player_view_stub_live_status):
 * the live cards and the follow feed's live rows inflate it through their stub and show "living" for a live on air;
 * the subject cards of lives hold it in their own layout. Before, those stubs named no layout and those layouts held
 * neither it nor all their bound views, so the cards threw when created or bound.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveStatusCardsTest {
    /** The list page that the cards stand in, as the live channel's. */
    class Page : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = FrameLayout(requireContext())
    }

    private fun parent(): FrameLayout {
        UIUtils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page.requireView() as FrameLayout
    }

    @Test
    fun liveCardsShowALiveOnAir() {
        val parent = parent()
        val holders: List<BaseRecyclerViewHolder<ArticleBean>> = listOf(
            RecommendLiveItemHolder(parent, false, parent),
            RecommendLiveItemHolder(parent, true, parent),
            FollowTextImageHolder(parent),
            FollowHorizontalVideoHolder(parent),
        )
        for (holder in holders) {
            parent.addView(holder.itemView)
            holder.setData(ArticleBean().apply {
                id = "live-1"
                doc_type = 8
                live_status = 1
                list_title = "直播"
            })
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(holder.javaClass.simpleName, View.VISIBLE,
                holder.itemView.findViewById<View>(R.id.module_player_ll_living).visibility)
        }
    }

    @Test
    fun subjectLiveCardsHoldTheLiveStatus() {
        val parent = parent()
        for (holder in listOf(SubjectLiveFlipHolder(parent), SubjectLiveListHolder(parent), SubjectLiveTimelineHolder(parent))) {
            assertNotNull(holder.javaClass.simpleName, holder.itemView.findViewById(R.id.module_player_ll_living))
        }
    }
}
