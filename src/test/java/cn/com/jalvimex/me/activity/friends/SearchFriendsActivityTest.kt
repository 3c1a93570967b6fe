/*
 * Covers two ways a friend search starts. In the first, the page is routed from the search path
 * and the keyword is sent with the search editor action. In the second, the page is built directly
 * and the keyword is only typed. Both poll the recycler, laid out at a fixed size, until the
 * matching nickname shows. setUp starts the server and logs in account 13800000001; tearDown logs
 * out, then stops the server.
 */
package cn.com.jalvimex.me.activity.friends

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The friend search (/native/user/friend/search, as the find-friends header's search box opens it): the keyword sent
 * with the keyboard's search key lists the matching accounts of /api/ugc_recommend/search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFriendsActivityTest {
    /**
     * Created in setUp and stopped in tearDown.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun searchListsTheMatchingAccounts() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The routed intent is read back from the shadow and checked before the page is built from
        // it.
        Nav.with(from).to(from.getString(R.string.router_path_native_user_friend_search))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(SearchFriendsActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(SearchFriendsActivity::class.java, routed).setup().get()
        val input = activity.findViewById<EditText>(R.id.input_search)
        input.setText("李老师")
        // onEditorAction with IME_ACTION_SEARCH reaches the field's editor action listener the
        // same way the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // Rows exist only after a layout, so each poll measures and lays the list out at 1080x4000
        // before reading its texts.
        waitFor {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 4000)
            "西湖边的李老师" in texts(recycler)
        }
    }

    /** A keyword typed just after the screen opens is searched once typing pauses, without the search key. */
    @Test
    fun keywordTypedAtOnceIsSearched() {
        // Built without a routed intent: this test covers typing, not routing.
        val activity = Robolectric.buildActivity(SearchFriendsActivity::class.java).setup().get()
        Thread.sleep(200) // the text stream is subscribed on an io thread
        // No editor action follows; the list fills only if the text change alone starts a search.
        activity.findViewById<EditText>(R.id.input_search).setText("李老师")
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        // The wait covers both the pause after typing and the request itself.
        waitFor {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 4000)
            "西湖边的李老师" in texts(recycler)
        }
    }
}
