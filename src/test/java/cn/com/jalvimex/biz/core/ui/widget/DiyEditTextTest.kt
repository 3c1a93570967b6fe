/*
 * Builds the input with its clear icon enabled through an attribute set, and gives it text and a
 * 200×50 px frame. It then sends an ACTION_UP near the right edge while the input is not focused,
 * and checks that the text is kept.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.app.Application
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The underlined input with a clear icon on its right. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiyEditTextTest {
    @Test
    fun aTapWhereTheHiddenClearIconWouldBeKeepsTheText() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // buildAttributeSet supplies the attributes a layout file would. ic_delete points at a
        // drawable resource.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.delete_enabled, "true")
            .addAttribute(R.attr.ic_delete, "@drawable/art__close_back")
            .build()
        val edit = DiyEditText(activity, attrs)
        edit.setText("abc")
        // Zero padding puts the icon's area flush with the right edge, so x = 195 of 200 falls
        // where a right-side icon sits.
        edit.setPadding(0, 0, 0, 0)
        // layout sets the view's size directly without attaching it or giving it focus.
        edit.layout(0, 0, 200, 50)
        // Not focused: the clear icon is not shown.
        edit.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 195f, 25f, 0))
        assertEquals("abc", edit.text.toString())
    }
}
