/*
 * Drives the hot-recommend detail page under Robolectric against a local API server that is
 * started before each test and stopped after it. The test opens the page with an id in its url. It
 * then repeatedly idles the main looper, lays the window out and collects its shown texts until
 * each expected headline turns up in some text, failing after ten seconds. A second page, built
 * with no intent, must already be finishing once it is set up.
 */
package com.selrovel.zjxw.detail.ui.normal.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import java.nio.file.Files
import org.junit.After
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
 * The hot-recommend detail (?id=N) lists the articles of the article's recommend widget from /api/article/detail
 * (articles.json 10701 names 10002, 10005 and 10009); a page without an id closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HotRecommendDetailActivityTest {
    /**
     * Set in setUp and stopped in tearDown, so every test gets a server of its own.
     */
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
    fun listsTheWidgetsArticles() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/hot/recommend?id=10701"))
        val activity = Robolectric.buildActivity(HotRecommendDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val expected = listOf("冬季能源保供有序开展", "宁波舟山港年货物吞吐量", "新能源汽车冬季续航")
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        // The loop runs while any expected headline is contained in none of the shown texts, so a
        // shown title only has to contain the expected words.
        while (expected.any { e -> shown.none { it.contains(e) } }) {
            assertTrue("articles not shown in time: $shown", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            // The window is measured and laid out by hand at 1080 by 4000 pixels so the rows are
            // placed before their texts are read on each pass.
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 4000)
            shown = texts(root, true)
            Thread.sleep(20)
        }
        assertFalse(activity.isFinishing)
        // Built with no intent, the page has no url and so no id, and it must already be finishing
        // right after setup.
        val noId = Robolectric.buildActivity(HotRecommendDetailActivity::class.java).setup().get()
        assertTrue(noId.isFinishing)
    }
}
