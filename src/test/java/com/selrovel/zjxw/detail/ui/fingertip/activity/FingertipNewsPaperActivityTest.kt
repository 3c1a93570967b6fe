/*
 * Starts the local API server replacement without passport, opens the fingertip paper activity
 * directly on a view intent carrying its url, then polls the main looper until the share button
 * turns visible, which here marks that the paper's detail answer has come. Only after that wait
 * does it check the web view's last loaded url, the calendar text and that the page is still open.
 * The server is started before and stopped after each test, so each test talks to its own
 * instance.
 */
package com.selrovel.zjxw.detail.ui.fingertip.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import apiserver.ApiServer
import apiserver.startApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The fingertip paper (/fingertip/newspaper?pub_date=..): the page shows its own url in the web view with the day
 * in the calendar button, and offers sharing once /api/finger_paper/detail has answered with that day's paper.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FingertipNewsPaperActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun pageLoadsItsUrlAndOffersSharing() {
        val url = "http://www.news.test/fingertip/newspaper?pub_date=20261215"
        val activity = Robolectric.buildActivity(FingertipNewsPaperActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
        val share = activity.findViewById<View>(com.selrovel.zjxw.detail.R.id.module_detail_iv_share)
        // Ten-second deadline; each pass idles the main looper so callbacks posted by the network
        // answer run, then sleeps 20 ms to give the server thread time.
        val end = System.currentTimeMillis() + 10_000
        while (share.visibility != View.VISIBLE) {
            assertTrue("the paper did not load in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val page = activity.findViewById<WebView>(com.selrovel.zjxw.detail.R.id.module_detail_web_view)
        assertEquals(url, shadowOf(page).lastLoadedUrl)
        // The calendar button holds the day of pub_date, its last two digits, which is 15 for this
        // url.
        assertEquals("15", activity.findViewById<TextView>(com.selrovel.zjxw.detail.R.id.module_detail_tv_calendar).text.toString())
        // Checks that the page did not start finishing while it loaded.
        assertFalse(activity.isFinishing)
    }
}
