/*
 * Calls TranslucentBehavior.onDependentViewChanged directly with a header 2000 pixels tall. At the
 * header's resting position the child's alpha must be 0. After the header moves up by its full
 * height (y = -2000), the alpha must be 1, within 0.001.
 */
package cn.com.jalvimex.userhome.widget.behavior

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The view under this behavior fades in as its dependency (the user home's header) scrolls away. */
@RunWith(RobolectricTestRunner::class)
class TranslucentBehaviorTest {

    @Test
    fun theChildIsClearAtRestAndOpaqueOnceTheHeaderIsScrolledAway() {
        val context = RuntimeEnvironment.getApplication()
        val behavior = TranslucentBehavior(context, null)
        val child = View(context)
        val header = View(context).apply { layout(0, 0, 720, 2000) }

        behavior.onDependentViewChanged(CoordinatorLayout(context), child, header)
        assertEquals(0f, child.alpha, 0.001f)

        // Moving the header up by its whole height is the fully scrolled-away case.
        header.y = -2000f
        behavior.onDependentViewChanged(CoordinatorLayout(context), child, header)
        assertEquals(1f, child.alpha, 0.001f)
    }
}
