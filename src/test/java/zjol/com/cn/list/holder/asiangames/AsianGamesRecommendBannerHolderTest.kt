package zjol.com.cn.list.holder.asiangames

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.list.bean.RecommendAsianGamesBannerBean

/**
 * The Asian Games banner of the recommend list, bound to a banner whose element list is missing (the auto-scroll
 * gate and the click handler already take a null list as empty): the bind finishes and leaves the banner without
 * pages (before, it threw a NullPointerException on `elements!!`, which took the list down).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AsianGamesRecommendBannerHolderTest {
    @Test
    fun bannerWithoutElementsBindsEmpty() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = AsianGamesRecommendBannerHolder(parent)

        holder.setData(RecommendAsianGamesBannerBean())
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(holder.itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(
            zjol.com.cn.list.R.id.module_list_rv_banner).adapter)
    }
}
