/*
 * Robolectric tests that start the local API server, open each community topic or
 * circle-management screen, and check which texts it ends up showing. setUp starts the server
 * before any activity is built, and tearDown stops it after each test. Each test builds its
 * activity from an intent carrying a URL or extras, then calls shows, which keeps running the main
 * looper and laying out the window. On each round shows gathers the visible text of every
 * TextView, scrolling each RecyclerView row by row, until every expected string appears or the
 * rounds run out.
 */
package zjol.com.cn.topic.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import java.time.Duration
import org.junit.After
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
 * The community's topic and circle-management screens over the API server replacement: the UGC topic home
 * (/topic.html?id=), the PGC topic home (/native/pgc/topic/label?id=), a circle's board management (/native/manage/circles/board), its content management
 * (/native/manage/circles/content) and the IP studios' page (/ip/column/collection).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopicAndCircleManageTest {
    /**
     * Holds the server started in setUp, so each test runs against a server of its own.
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

    /**
     * Depth-first walk that checks only each TextView's own visibility flag, so a VISIBLE child
     * inside a GONE parent is still collected.
     */
    private fun texts(v: View, into: MutableList<String>) {
        if (v is TextView && v.visibility == View.VISIBLE) into.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
    }

    /**
     * Collects every RecyclerView in the tree, nested ones included, in depth-first order.
     */
    private fun lists(v: View, into: MutableList<RecyclerView>) {
        if (v is RecyclerView) into.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) lists(v.getChildAt(i), into)
    }

    /** Waits until every expected text shows; the screen and its lists are laid out again on each round. */
    private fun shows(activity: Activity, vararg expected: String): List<String> {
        val shown = mutableListOf<String>()
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        // Gives up after 500 rounds of 20 ms looper time each. The 10 ms real sleep gives work on
        // other threads, such as the server's answers, time to arrive.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
            val root = activity.window.decorView
            root.measure(exactly(1080), exactly(1920))
            root.layout(0, 0, 1080, 1920)
            val found = mutableListOf<RecyclerView>()
            lists(root, found)
            // The list is rebuilt every round, so text seen in an earlier round cannot satisfy the
            // check.
            shown.clear()
            texts(root, shown)
            // the rows lay out one by one (a paused looper draws no frames by itself)
            for (list in found) for (p in 0 until (list.adapter?.itemCount ?: 0)) {
                // Scrolling to each position binds that row, so rows past the 1920 px height are
                // read too. A row may be added more than once, which does no harm because only
                // containment is checked.
                list.scrollToPosition(p)
                list.measure(exactly(1080), exactly(1920))
                list.layout(0, 0, 1080, 1920)
                texts(list, shown)
            }
            // Matching is by substring: "亲子" passes if any gathered text contains it.
            if (expected.all { e -> shown.any { it.contains(e) } }) break
        }
        // On timeout, the failure names the missing text and everything that was gathered.
        for (e in expected) assertTrue("$e not in $shown", shown.any { it.contains(e) })
        return shown
    }

    @Test
    fun ugcTopicHomeShowsTheTopicAndItsPosts() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/topic.html?id=1"))
            .setClass(RuntimeEnvironment.getApplication(), UGCTopicHomeActivity::class.java)
        val activity = Robolectric.buildActivity(UGCTopicHomeActivity::class.java, intent).setup().visible().get()
        // 10204, a wide video of the topic, shows in the community's horizontal video row
        val shown = shows(activity, "研学游", "良渚遗址公园", "钱塘江边航拍日落，一分钟看完江面的光。")
        // This check runs only after the expected posts have shown, so the excluded post has had
        // the same time to load.
        assertTrue(shown.toString(), shown.none { it.contains("西湖夜游线路实测") })
    }

    @Test
    fun pgcTopicHomeShowsTheTopicAndItsArticles() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/pgc/topic/label?id=1"))
            .setClass(RuntimeEnvironment.getApplication(), NormalTopicHomeActivity::class.java)
        val activity = Robolectric.buildActivity(NormalTopicHomeActivity::class.java, intent).setup().visible().get()
        shows(activity, "研学游", "良渚遗址公园")
    }

    @Test
    fun boardManagementListsTheCirclesBoards() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ManageCircleBoardActivity::class.java)
            .putExtra("circleId", 1L)
            .putStringArrayListExtra("data", arrayListOf("board_create", "board_update", "board_delete", "board_sort"))
        val activity = Robolectric.buildActivity(ManageCircleBoardActivity::class.java, intent).setup().visible().get()
        shows(activity, "亲子", "夜游")
    }

    @Test
    fun contentManagementListsTheCirclesPosts() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ManageCircleContentActivity::class.java)
            .putExtra("circleId", 1L)
        val activity = Robolectric.buildActivity(ManageCircleContentActivity::class.java, intent).setup().visible().get()
        val shown = shows(activity, "全部", "良渚遗址公园", "西湖夜游线路实测")
        // As in the UGC test, absence is judged only once the listed posts are on screen.
        assertTrue(shown.toString(), shown.none { it.contains("国产大模型写周报") })
    }

    @Test
    fun ipColumnPageListsTheStudiosPosts() {
        // Built without an intent, so the activity starts with no extras or data URI.
        val activity = Robolectric.buildActivity(IPColumnCollectionActivity::class.java).setup().visible().get()
        shows(activity, "国产大模型写周报")
    }
}
