package zjol.com.cn.list.holder

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.bumptech.glide.Glide
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The subject card with a video header and a flipper of its articles: the flipper does not turn while the page is
 * paused, and turns once the page resumes; a tap on the header of a card without a header article opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubjectVideoFlipHolderTest {

    @After
    fun tearDown() {
        Glide.tearDown()
    }

    private fun subject(withHeader: Boolean) = ArticleBean().apply {
        list_title = "专题"
        if (withHeader) subject_show_article = ArticleBean().apply { list_title = "头条视频" }
        subject_article_list = (1..3).map { i -> ArticleBean().apply { id = "${9100 + i}"; list_title = "专题稿件$i" } }
    }

    @Test
    fun flipperWaitsWhilePausedAndTurnsAfterResume() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val parent = FrameLayout(controller.get())
        controller.get().setContentView(parent)
        controller.pause()
        val holder = SubjectVideoFlipHolder(parent)
        parent.addView(holder.itemView)
        // Robolectric's window stays GONE to its views; the flipper turns only in a shown window.
        parent.dispatchWindowVisibilityChanged(View.VISIBLE)
        holder.bindData(subject(withHeader = true))
        val flipper = holder.binding.moduleListViewFlipperSubject

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals("turned while the page was paused", 0, flipper.displayedChild)

        controller.resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals("did not turn after the page resumed", 1, flipper.displayedChild)
    }

    @Test
    fun tapOnCardWithoutHeaderArticleOpensNothing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = SubjectVideoFlipHolder(parent)
        parent.addView(holder.itemView)
        holder.bindData(subject(withHeader = false))

        holder.binding.videoContainer.performClick()
        holder.binding.moduleListSubjectRelatedArticleTitle.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
