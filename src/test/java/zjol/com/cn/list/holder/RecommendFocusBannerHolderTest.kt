package zjol.com.cn.list.holder

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ArticleBean
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A focus banner page counting down to a live that starts within the hour, rebound while attached to a live that
 * starts later: the page shows the new live's notice, and the old countdown must not write over it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendFocusBannerHolderTest {
    @Test
    fun rebindKeepsTheNewLivesNotice() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val holder = RecommendFocusBannerHolder(root)
        root.addView(holder.itemView)

        holder.bind(ArticleBean().apply {
            list_title = "半小时后开始的直播"
            doc_type = 8
            live_status = 2
            live_start = System.currentTimeMillis() + 30 * 60_000L
        })
        holder.bind(ArticleBean().apply {
            list_title = "明天的直播"
            doc_type = 8
            live_status = 2
            live_start = System.currentTimeMillis() + 24 * 3600_000L
            live_notice = "明天上午九点开播"
        })
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)

        assertEquals("明天上午九点开播", holder.leftTimeView.text.toString())
    }
}
