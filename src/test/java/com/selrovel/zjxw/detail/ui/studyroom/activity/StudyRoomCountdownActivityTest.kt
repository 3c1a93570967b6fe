/*
 * Drives the study room countdown page from a view link, with the countdown service it binds to
 * built and created by hand from the same task and durations as the link. The service's binder is
 * registered with the shadow application, so the page's bind reaches that exact instance. The test
 * then polls the main looper until the time-left text moves on, clicks the status button and
 * checks the paused label. The service is unbound in a finally block, so it is released even when
 * an assertion fails.
 */
package com.selrovel.zjxw.detail.ui.studyroom.activity

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import apiserver.ApiServer
import apiserver.startApiServer
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.ui.studyroom.service.StudyRoomCountdownService
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The study room (/study/room/countdown?task_id=..&total_duration=..&current_duration=..) shows the time left and the
 * total minutes; bound to its countdown service it counts down each second, and its button pauses it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StudyRoomCountdownActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        // Pausing reports the seconds studied (/api/red_packet/self_study_up) to the API replacement.
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun countsDownTheTimeLeft() {
        val app = RuntimeEnvironment.getApplication()
        val url = "http://www.news.test/study/room/countdown?task_id=7&total_duration=1500&current_duration=300" +
            "&study_room_slogan=" + Uri.encode("专注当下")
        val bind = Intent(app, StudyRoomCountdownService::class.java)
            .putExtra("task_id", "7").putExtra("total_duration", 1500L).putExtra("current_duration", 300L)
        val service = Robolectric.buildService(StudyRoomCountdownService::class.java, bind).create().get()
        // Without this registration, the page's bindService call would not be handed the binder of
        // the service built above.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, StudyRoomCountdownService::class.java), service.onBind(bind))
        try {
            val activity = Robolectric.buildActivity(
                StudyRoomCountdownActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
            val left = activity.findViewById<TextView>(R.id.tv_left_duration)
            // A total of 1500 s is 1500 / 60 = 25 minutes.
            assertEquals("25", activity.findViewById<TextView>(R.id.tv_finish_duration).text.toString())
            assertEquals("专注当下", activity.findViewById<TextView>(R.id.tv_slogan).text.toString())
            val end = System.currentTimeMillis() + 15_000 // the service ticks on wall-clock time; a loaded machine is slow
            // With 300 of 1500 s done, 1200 s are left, shown as 20:00, so 19:59 appears only
            // after the service has ticked once. Each pass checks the 15 s deadline, runs queued
            // main-thread work, and sleeps 20 ms so real time can pass.
            while (left.text.toString() != "19:59") {
                assertTrue("no tick: ${left.text}", System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            activity.findViewById<android.view.View>(R.id.iv_status).performClick()
            assertEquals("已暂停", activity.findViewById<TextView>(R.id.tv_status).text.toString())
        } finally {
            service.onUnbind(bind)
        }
    }
}
