package zjol.com.cn.list.holder

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.selrovel.core.utils.UIUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.list.R

/**
 * A banner cell showing the countdown of a live that starts within the hour, rebound in place to another upcoming
 * live that is hours away: the cell shows the new live's notice, and it stays (before, the first live's timer kept
 * ticking and wrote its remaining time over the new item's notice).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerItemHolderTest {
    private fun upcomingLive(startsIn: Long, notice: String?) = ArticleBean().apply {
        doc_type = 8
        live_status = 2
        live_start = System.currentTimeMillis() + startsIn
        live_notice = notice
    }

    @Test
    fun reboundCellShowsTheNewLivesNotice() {
        UIUtils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = BannerItemHolder(parent)
        parent.addView(holder.itemView)

        holder.bind(upcomingLive(30 * 60 * 1000L, null))
        holder.bind(upcomingLive(3 * 60 * 60 * 1000L, "明晚八点开播"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val leftTime = holder.itemView.findViewById<TextView>(R.id.module_player_tv_left_time)
        assertEquals("明晚八点开播", leftTime.text.toString())
    }
}
