package com.selrovel.zjxw.detail.ui.browser.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cn.com.jalvimex.biz.core.nav.Nav
import com.selrovel.core.utils.UIUtils
import com.selrovel.zjxw.detail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The official document page (/load.html), as the GPT chat's document link opens it: the extras title, data
 * (the document's HTML), url and type; the page shows the title over the document.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HtmlBrowserActivityTest {
    @Test
    fun loadRouteShowsTheDocument() {
        UIUtils.init(RuntimeEnvironment.getApplication()) // Nav's login check reads UserBiz, whose preferences it opens
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val extras = Bundle().apply {
            putString("title", "关于加强城市治理的通知")
            putString("data", "<p>各区县人民政府：</p>")
            putString("url", "https://www.news.test/doc/1")
            putString("type", "网站")
        }
        Nav.with(from).setExtras(extras).to(from.getString(R.string.router_path_load_html))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(HtmlBrowserActivity::class.java.name, routed.component!!.className)
        val page = Robolectric.buildActivity(HtmlBrowserActivity::class.java, routed).setup().get()
        assertEquals("关于加强城市治理的通知", page.findViewById<android.widget.TextView>(R.id.module_detail_tv_title).text)
        val web = page.findViewById<android.webkit.WebView>(R.id.module_detail_web_view)
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<p>各区县人民政府：</p>"))
        assertFalse(page.isFinishing)
    }
}
