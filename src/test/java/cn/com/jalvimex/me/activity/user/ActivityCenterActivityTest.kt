/*
 * Starts the local API server without the passport, opens and shows the activity centre, and keeps
 * rebuilding the list's rows one position at a time, gathering the texts of each bound row until
 * both titles appear. The same gathered list then settles the order check, so a title seen earlier
 * in it sits higher in the list.
 */
package cn.com.jalvimex.me.activity.user

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.me.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The activity centre of the "Me" tab (ActivityCenterActivity, /my/activity/center): it lists the API replacement's
 * activities, newest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityCenterActivityTest {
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
    fun activitiesAreListed() {
        val activity = Robolectric.buildActivity(ActivityCenterActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.module_me_rv_activity)
        val shown = mutableListOf<String>()
        waitFor {
            // Emptied on each try so that texts from an earlier pass are not counted twice.
            shown.clear()
            // A row may fill the list's height: each one is brought in by scrolling to it.
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(i)
                // A spec of 0 measures the list with no size limit; the layout that follows fixes
                // a 1080 by 4000 box, in which the row scrolled to is bound.
                list.measure(0, 0)
                list.layout(0, 0, 1080, 4000)
                list.findViewHolderForAdapterPosition(i)?.let { shown.addAll(texts(it.itemView)) }
            }
            shown.contains("西湖冬日摄影大赛") && shown.contains("新年阅读打卡挑战")
        }
        // Both titles are known to be present here, so neither index is -1; the first occurrence
        // of each is compared, and the message prints every text gathered.
        assertTrue("$shown", shown.indexOf("西湖冬日摄影大赛") < shown.indexOf("新年阅读打卡挑战"))
    }
}
