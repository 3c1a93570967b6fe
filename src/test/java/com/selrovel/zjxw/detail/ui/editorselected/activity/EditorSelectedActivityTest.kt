/*
 * Runs the editor-selected page against a local API server. In the server's data copy,
 * editor_selected.json is rewritten before start: today's date maps to three article ids and an
 * old date to another. The first test waits for the three titles and checks that a title outside
 * today's selection is absent. The second rewrites the file while the page is open and calls the
 * fragment's onRefresh. It then expects the new title for today, with the same unwanted title
 * still absent. Both poll by idling, laying out at 1080x4000 and collecting texts, with a
 * ten-second limit.
 */
package com.selrovel.zjxw.detail.ui.editorselected.activity

import android.app.Application
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.startApiServer
import apiserver.texts
import com.selrovel.zjxw.detail.ui.editorselected.fragment.EditorSelectedFragment
import java.nio.file.Files
import java.nio.file.Path
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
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
 * The editor-selected page opens on today and lists the editor's selection of the day from /api/drawer/article/list
 * (editor_selected.json of the data; the test adds today's day, as the page asks for the current date).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorSelectedActivityTest {
    private lateinit var server: ApiServer
    private lateinit var data: Path
    /**
     * Formatted once per test instance. The yyyyMMdd digits go into the JSON unquoted, so the date
     * is a number like 20000101.
     */
    private val today = SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(Date())

    @Before
    fun setUp() {
        // The copy is the directory the server serves from, so rewriting a file in it changes the
        // server's answers.
        data = copyApiData()
        // Written before the server starts, so today's entry is present from the first request.
        Files.write(data.resolve("editor_selected.json"), """{"items": [
            {"date": $today, "article_ids": ["10001", "10004", "10010"]},
            {"date": 20000101, "article_ids": ["10002"]}]}""".toByteArray())
        server = startApiServer(data, passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun listsTodaysSelection() {
        // Built without an intent, so the page starts on its default day, today.
        val activity = Robolectric.buildActivity(EditorSelectedActivity::class.java).setup().get()
        val root = activity.window.decorView
        val expected = listOf("全省推进数字政府建设", "杭州西湖景区推出冬季夜游线路", "低空经济试点启动")
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (expected.any { e -> shown.none { it.contains(e) } }) {
            assertTrue("selection not shown in time: $shown", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 4000)
            shown = texts(root, true)
            Thread.sleep(20)
        }
        // Checked against the texts of the same pass that found all three titles.
        assertFalse(shown.toString(), shown.any { it.contains("冬季能源保供有序开展") })
    }

    @Test
    fun aRefreshListsTheChosenDaysSelection() {
        val activity = Robolectric.buildActivity(EditorSelectedActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The refresh is only started once the first selection is on screen.
        shownWhen(root) { it.any { text -> text.contains("全省推进数字政府建设") } }
        // The day's selection changes, and a later day, the newest, comes in; the pull's refresh (which a tapped day
        // also goes through) asks again for the chosen day.
        Files.write(data.resolve("editor_selected.json"), """{"items": [
            {"date": $today, "article_ids": ["10003"]},
            {"date": 20991231, "article_ids": ["10002"]}]}""".toByteArray())
        (activity.supportFragmentManager.fragments.first { it is EditorSelectedFragment } as EditorSelectedFragment).onRefresh()
        // The wait also ends if the unwanted title appears, so the assertion below fails at once
        // instead of timing out.
        val shown = shownWhen(root) { it.any { text -> text.contains("新一批重大项目集中开工") || text.contains("冬季能源保供有序开展") } }
        assertFalse(shown.toString(), shown.any { it.contains("冬季能源保供有序开展") })
    }

    /**
     * The polling loop with a caller-given end condition. It returns the last collected texts so
     * the caller can assert on them.
     */
    private fun shownWhen(root: View, done: (List<String>) -> Boolean): List<String> {
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (!done(shown)) {
            assertTrue("not shown in time: $shown", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 4000)
            shown = texts(root, true)
            Thread.sleep(20)
        }
        return shown
    }
}
