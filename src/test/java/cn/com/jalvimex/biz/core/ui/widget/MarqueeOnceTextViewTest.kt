package cn.com.jalvimex.biz.core.ui.widget

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The one-pass marquee of the news lists' text switcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarqueeOnceTextViewTest {
    @Test
    fun buildsInAThemedContext() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A view inflated under an android:theme gets its activity wrapped in a ContextThemeWrapper.
        val themed = ContextThemeWrapper(activity, activity.theme)
        assertNotNull(MarqueeOnceTextView(themed, null))
    }
}
