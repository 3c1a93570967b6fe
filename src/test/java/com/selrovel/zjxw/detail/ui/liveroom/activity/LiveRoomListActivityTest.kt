/*
 * Logs a demo account in against the local API server, opens the live-room list by class with a
 * view intent, and polls until both expected room titles appear in the laid-out view tree. Each
 * poll idles the main looper, forces a measure and layout of the whole decor view so the list
 * binds its rows, and gathers the texts shown. Once both titles show, it checks that the replay
 * label 回放 is present and that a title of an article that is not a live room is absent.
 */
package com.selrovel.zjxw.detail.ui.liveroom.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The live-room list, logged in, shows the live rooms (the doc_type 8 articles of the data) from /api/live_room/list
 * through LiveRoomHolder, and no other article.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveRoomListActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        // Started with its default passport argument, unlike the tests that pass passport = false,
        // and before login, which needs the server running.
        server = startApiServer()
        login("13800000003", "demo0000")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun showsTheLiveRooms() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.test/live/room/list"))
            .setClass(RuntimeEnvironment.getApplication(), LiveRoomListActivity::class.java)
        val activity = Robolectric.buildActivity(LiveRoomListActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val expected = listOf("直播｜钱塘江观潮", "直播｜西湖音乐节")
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        // Loops while any expected title is contained in no shown text; containment rather than
        // equality lets a row's text carry more around the title.
        while (expected.any { e -> shown.none { it.contains(e) } }) {
            assertTrue("rooms not shown in time: $shown", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            // A tall exact size of 1080 by 4000 lets many rows fit and bind in one layout pass,
            // since a paused looper lays out nothing by itself.
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 4000)
            shown = texts(root, true)
            Thread.sleep(20)
        }
        assertTrue(shown.toString(), shown.contains("回放"))
        assertFalse(shown.toString(), shown.any { it.contains("全省推进数字政府建设") })
    }
}
