/*
 * Each test logs in before it starts and logs out before the server stops. Two activities share
 * the name MessageCenterActivity: the routed centre is the one in the im package, and the hot push
 * page is the one in this package. route fires a Nav path and returns the intent it recorded.
 * shown lays a view out at a fixed 1080 by 4000 and collects its visible texts. Rows are found
 * only after layout, so tests scroll, lay out and poll with waitFor before reading view holders.
 */
package cn.com.jalvimex.me.activity.message

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.tap
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The "Me" tab's messages (/user/message/notification, the message centre of /api/message/list): its hot push row
 * opens the hot push page (/user/message/center), which lists the pushes of /api/push_notify/list, newest first; a push's
 * title, tapped, opens its article.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageCenterActivityTest {
    /**
     * A new server for each test, set in setUp.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // The message lists belong to the account, so the user is logged in before any screen
        // opens.
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    /**
     * A RecyclerView creates child views only during layout, so this measures and lays out root
     * before reading its texts.
     */
    private fun shown(root: View): List<String> {
        // EXACTLY specs fix the size at 1080 by 4000, whatever the view's own layout params say.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return texts(root, true)
    }

    /**
     * Returns the started intent, failing with the path in the message when Nav starts nothing.
     */
    private fun route(from: Activity, path: String): android.content.Intent {
        Nav.with(from).to(path)
        // nextStartedActivity removes the intent from the recorded queue, so each route call sees
        // only its own.
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("$path resolves to no page", routed)
        return routed
    }

    @Test
    fun hotPushRowOpensThePushes() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val routed = route(from, from.getString(R.string.router_path_user_message_notification))
        // The notification route resolves to the im package's centre, not to this package's class
        // of the same name.
        assertEquals(cn.com.jalvimex.im.activity.MessageCenterActivity::class.java.name, routed.component!!.className)
        val centre = Robolectric.buildActivity(cn.com.jalvimex.im.activity.MessageCenterActivity::class.java, routed).setup().get()
        val list = centre.binding.messageView
        // Two entries arrive from the server, with models 3 and 4 in that order.
        waitFor { centre.adapter.dataSize == 2 }
        assertEquals(listOf(3, 4), (0 until 2).map { centre.adapter.getData(it).model })
        // each row is as tall as the list: the hot push row (after the head and the notices) is brought into view
        val position = centre.adapter.headerCount + 1
        // The hot push row sits one past the header count in adapter positions.
        list.scrollToPosition(position)
        // Scrolling takes effect on the next layout, so each poll lays the list out again until
        // the hot push text shows.
        waitFor { shown(list).contains("热点推送") }
        // The view holder exists only because the poll above laid out that position.
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertTrue(texts(row, true).contains("热点推送"))

        // Tapping immediately after setup could be taken as a repeat tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        row.performClick()
        // The row click starts the page synchronously, so its intent is already queued.
        val page = shadowOf(centre).nextStartedActivity
        assertNotNull("the hot push row opens no page", page)
        // The started page is this package's activity, the hot push list.
        assertEquals(MessageCenterActivity::class.java.name, page.component!!.className)

        val activity = Robolectric.buildActivity(MessageCenterActivity::class.java, page).setup().get()
        // adapter is checked with ?. since it may not exist until the first answer arrives.
        waitFor { activity.adapter?.dataSize == 3 }
        // Three pushes in server order; the class comment calls this newest first.
        assertEquals(listOf("全省推进数字政府建设", "今日要闻", "视频推荐"), (0 until 3).map { activity.adapter.getData(it).title })
        // The first push carries one article; the tap below relies on that.
        assertEquals(listOf(1, 2, 1), (0 until 3).map { activity.adapter.getData(it).article_list.size })
        waitFor { shown(activity.binding.messageView).contains("全省推进数字政府建设") }

        // a push's title lies in its card: tapped where it shows (the list laid out on the screen again), it opens the push's one article
        activity.binding.messageView.requestLayout()
        // Idling runs the requested layout pass, so the title view has its final position before
        // the tap.
        shadowOf(Looper.getMainLooper()).idle()
        // The shared tap helper taps the title view as it is laid out on screen.
        tap(activity, activity.binding.messageView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.module_me_tv_title))
        // The path and the query are joined and cut at the first '&'. For example, path
        // "/news.html" with query "id=10001&x=1" becomes "/news.html?id=10001"; only the leading
        // id parameter is checked.
        assertEquals("/news.html?id=10001", shadowOf(activity).nextStartedActivity?.data?.let { "${it.path}?${it.query}" }?.substringBefore('&'))
    }

    @Test
    fun laterPushesAreSpacedByTheirHeaders() {
        // Opened without an intent, straight onto the pushes list.
        val activity = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        waitFor { activity.adapter?.dataSize == 3 }
        // Called only for its layout pass, so view holders exist for every position.
        shown(activity.binding.messageView)
        // Position 0 is skipped; rows 1 and 2 are checked.
        for (i in 1 until 3) {
            val top = activity.binding.messageView.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.module_me_view_divider_top)
            // A row whose data has isShow_day set expects a 25dp top divider, otherwise 15dp; each
            // value is converted to pixels for this device.
            val want = if (activity.adapter.getData(i).isShow_day) R.dimen.dp_25 else R.dimen.dp_15
            assertEquals(activity.resources.getDimensionPixelSize(want), top.layoutParams.height)
        }
    }
}
