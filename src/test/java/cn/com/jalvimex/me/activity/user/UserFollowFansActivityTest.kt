/*
 * Exercises the fans page of the follow/fans screen with two demo accounts. Each test logs in as
 * one account, follows account 2001 through UserFollowTask and waits for the answer. It then
 * switches to the other login, so the account it opens the screen for has a fan to list. The
 * screen is built directly with extras, and its UserFansFragment's RecyclerView is laid out by
 * hand and searched for the fan's name. One test removes the fan through the confirm dialog. The
 * other detaches and reattaches the fragment to check that the list is shown again on the new
 * view.
 */
package cn.com.jalvimex.me.activity.user

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.fragment.UserFansFragment
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The follow/fans screen of the "Me" tab on its fans page (UserFansFragment over FriendViewModel and
 * UserFansListTask): another account that follows the logged-in one is listed, and removing it as a fan
 * (RemoveFansTask, after the confirm dialog) takes it off the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserFollowFansActivityTest {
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
     * measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080 by 4000 bounds then give the
     * RecyclerView room to create row views before texts reads them. The same list is returned so
     * the call can sit inline in a condition.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return list
    }

    @Test
    fun fansPageListsAndRemovesAFan() {
        login("13800000002", "demo5678")
        // Holds the answer that the callback sets, so the waitFor below can see when the follow
        // has been made.
        val followed = AtomicReference<UserFollowResponse>()
        UserFollowTask(object : APIExpandCallBack<UserFollowResponse>() {
            override fun onSuccess(data: UserFollowResponse?) = followed.set(data)
        }).exe("2001")
        waitFor { followed.get() != null }
        // The accounts are switched here because the follow has to be made by the other account;
        // the account logged in next is the one whose fans are listed.
        UserBiz.get().logout()
        login("13800000001", "demo1234")

        // index 1 opens the screen on its fans page; the fragment itself is then found by type,
        // not by position.
        val intent = Intent(RuntimeEnvironment.getApplication(), UserFollowFansActivity::class.java)
            .putExtra("index", 1).putExtra("account_id", "2001").putExtra("nickname", "潮友小张")
        val activity = Robolectric.buildActivity(UserFollowFansActivity::class.java, intent).setup().get()
        val fans = activity.supportFragmentManager.fragments.first { it is UserFansFragment }
        val list = fans.requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor { texts(laidOut(list)).any { it.contains("西湖边的李老师") } }

        // findViewById on the list returns the first matching edit button in view order, which
        // belongs to the fan's row listed above.
        list.findViewById<View>(R.id.module_biz_cu_iv_edit).performClick()
        // Idling the main looper lets the dialog fragment shown by the click be committed before
        // it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fans.childFragmentManager.findFragmentByTag("RemoveFansDialogFragment")!!
        dialog.requireView().findViewById<View>(R.id.module_me_tv_remove).performClick()
        // The row disappears only after the remove call answers and the list changes, so each poll
        // lays the list out again before reading it.
        waitFor { texts(laidOut(list)).none { it.contains("西湖边的李老师") } }
    }

    @Test
    fun fansPageShowsItsFansAgainWhenItsViewIsRecreated() {
        login("13800000002", "demo5678")
        val followed = AtomicReference<UserFollowResponse>()
        UserFollowTask(object : APIExpandCallBack<UserFollowResponse>() {
            override fun onSuccess(data: UserFollowResponse?) = followed.set(data)
        }).exe("2001")
        waitFor { followed.get() != null }
        UserBiz.get().logout()
        login("13800000001", "demo1234")

        val intent = Intent(RuntimeEnvironment.getApplication(), UserFollowFansActivity::class.java)
            .putExtra("index", 1).putExtra("account_id", "2001").putExtra("nickname", "潮友小张")
        val activity = Robolectric.buildActivity(UserFollowFansActivity::class.java, intent).setup().get()
        val fans = activity.supportFragmentManager.fragments.first { it is UserFansFragment }
        waitFor { texts(laidOut(fans.requireView().findViewById(R.id.recycler))).any { it.contains("西湖边的李老师") } }

        // the page's view goes and comes back, as on a return from the back stack
        activity.supportFragmentManager.beginTransaction().detach(fans).commitNow()
        // Reattaching creates a new view, so the RecyclerView is looked up again from requireView;
        // the fan must appear on this new view, not just on the old one.
        activity.supportFragmentManager.beginTransaction().attach(fans).commitNow()
        waitFor { texts(laidOut(fans.requireView().findViewById(R.id.recycler))).any { it.contains("西湖边的李老师") } }
    }
}
