package zjol.com.cn.list.holder

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A live card whose live starts in half an hour counts down while its page runs: pausing the page stops the
 * countdown and resuming it starts it again (before, the card never followed the page's lifecycle, as the
 * one-hour check ruled out the upcoming state, so the timer kept ticking behind a paused page).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsLiveHolderTest {
    @Test
    fun upcomingLiveCountdownFollowsPauseAndResume() {
        UIUtils.init(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = NewsLiveHolder(parent)
        parent.addView(holder.itemView)

        holder.setData(ArticleBean().apply {
            id = "live-1"
            doc_type = 8
            live_status = 2
            live_start = System.currentTimeMillis() + 30 * 60 * 1000L
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(holder.countDownTimer)

        controller.pause()
        assertNull(holder.countDownTimer)

        controller.resume()
        assertNotNull(holder.countDownTimer)
    }
}
