/*
 * Robolectric test that an H5 card's container ratio, built from the card's width and height
 * strings, uses a point as decimal separator even when the default locale writes a comma.
 */
package zjol.com.cn.list.holder

import android.app.Application
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An H5 card with its page's width and height, on a device whose language writes decimals with a comma: the
 * container still takes the page's width-to-height ratio.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendH5HolderTest {
    /**
     * Read when the test instance is built, before the test changes it, so restoreLocale can put
     * it back for later tests.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun containerTakesThePageRatioUnderACommaLocale() {
        // Under this locale a six-digit %f would print 750,000000 rather than the 750.000000 the
        // assertion expects.
        Locale.setDefault(Locale.GERMANY)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val holder = RecommendH5Holder(root)
        root.addView(holder.itemView)

        holder.bindData(ProposalRecommendBean(title = "专题活动", url = "https://example.com/h5", width = "750", height = "300"))

        val params = holder.binding.flContainer.layoutParams as ConstraintLayout.LayoutParams
        // The H prefix makes ConstraintLayout derive the height from the width; 750:300 keeps a
        // 2.5 to 1 shape.
        assertEquals("H,750.000000:300.000000", params.dimensionRatio)
    }
}
