/*
 * Checks that the /audio/square route reaches AudioSquareActivity and that, against the local API
 * server, the page comes to show the columns' audio titles. A second test checks that recreating
 * the activity leaves exactly one AudioSquareFragment rather than adding another.
 */
package cn.torvavel.news.listen.activity

import android.app.Activity
import android.app.Application
import android.view.View
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.fragment.AudioSquareFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The audio square, opened by its route /audio/square: its fragment shows a card for each selected column of
 * /api/article/audio_home_list (audio_columns.json) with the column's audios.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioSquareActivityTest {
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
    fun squareRouteListsTheColumnsAndTheirAudios() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_audio_square))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(AudioSquareActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(AudioSquareActivity::class.java, routed).setup().get()
        // Declared outside the wait so the last assertion can print what was seen on the final
        // poll.
        var shown = emptyList<String>()
        waitFor {
            val root = activity.window.decorView
            // The whole window is laid out at 1080 by 6000 on each poll. That is tall enough for
            // cards below the first screen to be bound once the data arrives.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 6000)
            shown = texts(root, true)
            // The wait ends on one column's title. The other title is checked only afterwards,
            // with the shown texts as the failure message.
            shown.contains("听见乡村：茶园里的新农人")
        }
        assertTrue(shown.toString(), shown.contains("早间新闻：全省秋粮收购进度过半"))
    }

    @Test
    fun recreatedSquareShowsOneList() {
        val controller = Robolectric.buildActivity(AudioSquareActivity::class.java).setup()
        // recreate rebuilds the activity the way a rotation does. If the page added its fragment
        // again beside the restored one, two would be found.
        controller.recreate()
        val squares = controller.get().supportFragmentManager.fragments.filterIsInstance<AudioSquareFragment>()
        assertEquals(1, squares.size)
    }
}
