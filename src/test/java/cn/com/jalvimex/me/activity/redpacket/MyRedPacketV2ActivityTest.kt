/*
 * Each test gets a new server and logs out before it is stopped. The first test logs in, opens the
 * page and waits until the adapter holds three tasks. Because each row fills the list's height, it
 * scrolls to every row and lays the list out to reach its view holder. The second test needs no
 * server data. It binds two holder classes of the same name, from two packages, to one task parsed
 * from JSON, and checks that each one's attend button starts an activity.
 */
package cn.com.jalvimex.me.activity.redpacket

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.bean.PacketListBean
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The red packet page of the "Me" tab (MyRedPacketV2Activity over MyRedPacketTask, /native/red/envelope): it
 * lists the reward tasks of the API replacement, each with its rules notice only where it has rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyRedPacketV2ActivityTest {
    /**
     * Started in setUp and stopped in tearDown, once per test.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        // Logging out comes before stopping the server; only the first test logs in, but tearDown
        // does this for every test.
        UserBiz.get().logout()
        server.stop()
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, then layout fixes the bounds at 1080 by 4000, which
     * creates the holders for the scrolled-to position.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return list
    }

    @Test
    fun rewardTasksAreListed() {
        // The task list belongs to the account, so the login comes before the activity opens.
        login("13800000001", "demo1234")
        val activity = Robolectric.buildActivity(MyRedPacketV2Activity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        // adapter is read with ?. because the list may not have an adapter until the server
        // answers.
        waitFor { list.adapter?.itemCount == 3 }
        // A row fills the list's height: each one is brought in by scrolling to it.
        val rows = (0 until 3).map { i ->
            list.scrollToPosition(i)
            // scrollToPosition only takes effect on the next layout, so the list is laid out after
            // each scroll.
            laidOut(list)
            // This holder exists only because the list was just laid out at position i.
            list.findViewHolderForAdapterPosition(i)!!.itemView
        }
        assertEquals(listOf("每日阅读新闻", "邀请好友注册", "新用户红包"),
            rows.map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
        // The first task has rules, so its notice shows.
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.view_notice).visibility)
        // The second task has none, so its notice is GONE rather than INVISIBLE.
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.view_notice).visibility)
    }

    @Test
    fun attendOpensTheSchemeOfATaskWithAnId() {
        // A bare Activity gives the holders a context whose started intents Robolectric records.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The task carries only an id and a scheme; other fields keep Gson's defaults.
        val task = Gson().fromJson("""{"id": "rp1", "scheme": "/news/search"}""", PacketListBean::class.java)
        // Both holder classes are checked with the same task and the same activity.
        for (holder in listOf(RedPacketItemV2Holder(FrameLayout(activity)), cn.com.jalvimex.me.holder.RedPacketItemV2Holder(FrameLayout(activity)))) {
            holder.bindData(task)
            holder.itemView.findViewById<View>(R.id.btn_go_attend).performClick()
            // nextStartedActivity takes the intent off the queue, so the second holder must start
            // its own.
            assertNotNull(shadowOf(activity).nextStartedActivity)
        }
    }
}
