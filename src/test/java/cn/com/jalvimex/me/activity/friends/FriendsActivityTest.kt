/*
 * Logs in account 13800000001 and starts FriendsActivity directly with an ACTION_VIEW intent
 * carrying the route's URL. It then polls until the FindFriendsFragment's recycler shows two
 * recommended nicknames. Finally it checks that the account's own nickname is absent. The file
 * defines its own waitFor, which takes a message lambda, so a timeout reports which pages, list,
 * item count and names were last seen.
 */
package cn.com.jalvimex.me.activity.friends

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.fragment.friends.FindFriendsFragment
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
 * The friends screen of the "Me" tab (FriendsActivity, /native/my/friends): its "find friends" page (FindFriendsFragment,
 * opened with ?index=1) lists the users that the API replacement recommends, those the account does not follow yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendsActivityTest {
    /**
     * Created in setUp and stopped in tearDown; login happens in the test itself.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    /**
     * Checks done first; while it is false, it fails once 10 s have passed since the call,
     * otherwise it runs pending main looper tasks and sleeps 20 ms so background replies can
     * arrive. lazyMessage is evaluated on every round, not only on failure.
     */
    private fun waitFor(lazyMessage: () -> String = { "" }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("no answer in time " + lazyMessage(), System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun findFriendsListsRecommendedUsers() {
        login("13800000001", "demo1234")
        // setClass pins the activity, so no routing takes place; the query part stays in the
        // intent's data for the page to read.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/my/friends?index=1"))
            .setClass(RuntimeEnvironment.getApplication(), FriendsActivity::class.java)
        // visible() is added after setup() so the activity's window is attached before the pages
        // are inspected.
        val activity = Robolectric.buildActivity(FriendsActivity::class.java, intent).setup().visible().get()
        val names = mutableListOf<String>()
        // Holds the last round's view of the screen, for the timeout message.
        var state = ""
        waitFor(lazyMessage = { state }) {
            val page = activity.supportFragmentManager.fragments.firstOrNull { it is FindFriendsFragment }
            val list = page?.view?.findViewById<RecyclerView>(R.id.recycler)
            state = "pages ${activity.supportFragmentManager.fragments}, list $list, items ${list?.adapter?.itemCount}, shown $names"
            // No find friends page or no list yet: try again next round.
            if (list == null) return@waitFor false
            // Names are rebuilt each round, so rows collected in an earlier round cannot satisfy
            // the check.
            names.clear()
            // A row may fill the list's height: each one is brought in by scrolling to it.
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(i)
                // measure(0, 0) passes UNSPECIFIED specs of size 0; the layout then applies the
                // scroll, and the holder for position i exists only after this pass.
                list.measure(0, 0)
                list.layout(0, 0, 1080, 4000)
                // A position that is not laid out yields null and adds nothing.
                list.findViewHolderForAdapterPosition(i)?.let { names.addAll(texts(it.itemView)) }
            }
            names.contains("西湖边的李老师") && names.contains("科技观察员")
        }
        // The account itself is not recommended.
        assertTrue("$names", !names.contains("潮友小张"))
    }
}
