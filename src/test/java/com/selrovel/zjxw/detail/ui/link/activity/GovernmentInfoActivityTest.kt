package com.selrovel.zjxw.detail.ui.link.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.selrovel.core.utils.UIUtils
import com.selrovel.zjxw.detail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The government info page (opened by class with the page's url as its data) loads that url in its web view; its
 * share button waits for the page's share data, and back without web history closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GovernmentInfoActivityTest {

    @Test
    fun loadsItsPage() {
        UIUtils.init(RuntimeEnvironment.getApplication())
        val url = "http://www.news.test/files/sample.txt"
        val activity = Robolectric.buildActivity(
            GovernmentInfoActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
        val web = activity.findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_share).visibility)
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
