/*
 * Builds the refresh layout with one plain content view and attaches it as the activity's content.
 * It then checks the header view that attaching added: top gravity, and a height equal to the
 * dp_40 dimension in pixels.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.app.Application
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The pull-to-refresh wrapper of the video lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomSwipeRefreshLayoutTest {
    @Test
    fun theHeaderAddedOnAttachStartsAtTheTopWithItsMinimumHeight() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val layout = CustomSwipeRefreshLayout(activity)
        layout.addView(View(activity))
        // Attaching the layout to the window is what adds the header, so the child lookup below
        // must come after this call.
        activity.setContentView(layout)
        // Index 1 is used because the content view added above sits at index 0. The cast assumes
        // the header carries FrameLayout params.
        val params = layout.getChildAt(1).layoutParams as FrameLayout.LayoutParams
        assertEquals(Gravity.TOP, params.gravity)
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.dp_40), params.height)
    }
}
