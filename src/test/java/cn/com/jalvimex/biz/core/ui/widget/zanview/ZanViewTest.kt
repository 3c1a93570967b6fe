package cn.com.jalvimex.biz.core.ui.widget.zanview

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The like button of the cards and details: an article without a like type shows the plain like icons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZanViewTest {
    @Test
    fun anArticleWithoutLikeTypeGetsThePlainLike() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val zan = ZanView(activity)
        root.addView(zan)
        // ArticleBean.like_type is null when the server leaves it out.
        zan.setLikeType(null)
        assertEquals(0, zan.likeType)
    }
}
