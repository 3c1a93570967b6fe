/*
 * Logs in, follows account 2002 through UserFollowTask and waits for its answer. It then hosts
 * FollowUserFragment for id 2001 in a bare FragmentActivity and polls its RecyclerView until the
 * followed user's name appears. A final check confirms that another user's name is absent from the
 * list. The server is started and stopped around each test.
 */
package cn.com.jalvimex.me.fragment

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask
import cn.com.jalvimex.me.R
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The follow list of the "Me" pages (FollowUserFragment over FollowViewModel and UserFollowListTask): after
 * the logged-in account follows another one through UserFollowTask, its follow list from the API server
 * replacement shows that user, and not the one it does not follow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FollowUserFragmentTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun followListShowsTheFollowedUsers() {
        login("13800000001", "demo1234")
        val followed = AtomicReference<UserFollowResponse>()
        // The follow is made before the fragment exists, so the list's first load from the server
        // already includes it.
        UserFollowTask(object : APIExpandCallBack<UserFollowResponse>() {
            override fun onSuccess(data: UserFollowResponse?) {
                followed.set(data)
            }
        }).exe("2002")
        waitFor { followed.get() != null }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // createInstance takes the id of the account whose follow list is loaded.
        val fragment = FollowUserFragment.createInstance("2001")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Measure and layout run inside the poll, since rows bound after the answer become child
        // views only on the next layout.
        waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            texts(list).any { it.contains("西湖边的李老师") }
        }
        // This is checked once, after the wait has seen the list loaded, so an absent name means
        // it was not in the answer, not that the answer is still on its way.
        assertTrue(texts(list).none { it.contains("科技观察员") })
    }
}
