package cn.com.jalvimex.biz.core.utils

import android.app.Application
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A form's submit view is greyed out, not hidden, while one of its inputs is empty. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiInputHelperTest {

    @Test
    fun anEmptyInputGreysTheSubmitOut() {
        val app = RuntimeEnvironment.getApplication()
        val submit = View(app)
        MultiInputHelper(submit, true).addViews(EditText(app))
        assertFalse(submit.isEnabled)
        assertEquals(0.5f, submit.alpha)
    }
}
