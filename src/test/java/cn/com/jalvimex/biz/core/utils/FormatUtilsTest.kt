/*
 * Checks three FormatUtils helpers. A timestamp three days old formats as its yyyy-MM-dd date. A
 * null action type gives the default view-count unit. A null action type with error code 52009
 * gives the already-liked string resource.
 */
package cn.com.jalvimex.biz.core.utils

import android.app.Application
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The list and comment times: past a day they fall back to the date in the app's comment-time pattern. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormatUtilsTest {

    @Test
    fun aTimeOlderThanADayShowsItsDate() {
        // 3 × 86,400,000 ms gives 259,200,000 ms. The 1000L makes the product a Long.
        val threeDaysAgo = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L
        // The expected text is formatted here from the same instant with the China locale, so the
        // test does not depend on today's date.
        assertEquals(
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(threeDaysAgo)),
            FormatUtils.getCommonTime(RuntimeEnvironment.getApplication(), threeDaysAgo)
        )
    }

    @Test
    fun aNullActionTypeGivesTheDefaultViewUnit() {
        assertEquals("浏览量", FormatUtils.getViewUnits(false, null))
    }

    @Test
    fun aNullActionTypeGivesTheAlreadyLikedMessage() {
        val context = RuntimeEnvironment.getApplication()
        // The expected value comes from the string resource and not from literal text, so the
        // check follows the app's strings.
        assertEquals(
            context.getString(cn.com.jalvimex.biz.core.R.string.module_biz_already_liked),
            FormatUtils.getPriseErrorMsg(context, null, 52009)
        )
    }
}
