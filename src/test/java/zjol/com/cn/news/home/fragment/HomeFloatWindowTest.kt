/*
 * Writes a one-item float_windows.json into the directory copyApiData returns, then starts the API
 * server on it and MainActivity on top. The home fragment is polled until its float item is
 * visible and holds its picture view. The clock is then advanced, the picture is tapped, and the
 * started intent's data must be the window's link_url exactly. tearDown ends the activity, resets
 * Glide and stops the server.
 */
package zjol.com.cn.news.home.fragment

import android.view.View
import android.widget.ImageView
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.startApiServer
import apiserver.waitFor
import com.bumptech.glide.Glide
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import zjol.com.cn.launcher.MainActivity
import zjol.com.cn.news.R

/**
 * The home's float window (/api/channel_recommend/float_window, float_windows.json): the home tab shows it as a small
 * banner of the window's picture (HomeFloatBannerAdapter's row), and a tap on the picture opens the window's link.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFloatWindowTest {
    private lateinit var server: ApiServer
    /**
     * This is nullable so that tearDown only winds down an activity the test actually built.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        val data = copyApiData()
        // The item's image_url points at a file path and its link_url is the value the final
        // assertion expects.
        Files.write(data.resolve("float_windows.json"), """{"items": [{"id": 7, "title": "冬季夜游",
            "image_url": "/files/theme-101-cover.png", "link_url": "http://www.news.test/news.html?id=10001"}]}"""
            .toByteArray(Charsets.UTF_8))
        // The file is written before the server starts, so the home's first request already gets
        // this window.
        server = startApiServer(data, passport = false)
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy() // a live home changes how later tests' push entries route
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun theHomeShowsTheFloatWindowAndItsTapOpensTheLink() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val activity = main!!.get()
        // The home fragment is looked up by its tag "0". The cast fails at once if another
        // fragment holds that tag.
        val home = activity.supportFragmentManager.findFragmentByTag("0") as HomeFragment
        var picture: ImageView? = null
        // Waits until the float item is visible and its ivIcon exists, since the window arrives
        // asynchronously after the home loads.
        waitFor {
            val float = home.view?.findViewById<View>(R.id.float_item)
            picture = float?.findViewById(R.id.ivIcon)
            float?.visibility == View.VISIBLE && picture != null
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the fast-click guard
        picture!!.performClick()
        // The tap only records the intent, and dataString must equal the link_url written in
        // setUp.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("http://www.news.test/news.html?id=10001", opened.dataString)
    }
}
