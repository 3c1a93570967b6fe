package cn.com.jalvimex.me.activity.common

import apiserver.tap
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.MotionEvent
import android.widget.SeekBar
import android.widget.TextView
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.me.R
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.UIUtils
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The font size page (FontSizeActivity, /user/font/size): tapping a size where its word shows moves the bar to its stop, keeps
 * the article font scale in SettingBiz (and its storage) and scales the preview text by it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FontSizeActivityTest {
    @After
    fun tearDown() {
        // SettingBiz and the preferences helper outlive the test: a kept 1.1 scale would scale later tests' pages
        SettingBiz.get().htmlFontScale = 1f
        SPHelper.getInstance().remove("fontsize")
    }

    @Test
    fun tappingASizeKeepsTheScaleAndScalesThePreview() {
        UIUtils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FontSizeActivity::class.java).setup().get()
        tap(activity, activity.findViewById(R.id.module_font_text_size_small)) // a size with no word (0 px) takes no touch
        tap(activity, activity.findViewById(R.id.module_font_text_size_big))

        assertEquals(63, activity.findViewById<SeekBar>(R.id.module_font_seek_bar).progress)
        assertEquals(1.1f, SettingBiz.get().htmlFontScale)
        assertEquals(1.1f, SPHelper.getInstance().getFloat("fontsize", 0f))
        val preview = activity.findViewById<TextView>(R.id.tv_content).text as Spanned
        val span = preview.getSpans(0, preview.length, RelativeSizeSpan::class.java).single()
        assertEquals(1.1f, span.sizeChange)
    }
}
