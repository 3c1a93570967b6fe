/*
 * Logs in, binds a RankActivityItemHolder to a followed rank of account 2002, taps its follow
 * icon, and listens on the shared LocalFollowChangeManager for changes to that account. The wait
 * ends when the bean's follow_status turns 0. The listener is removed before the assert, so it
 * does not stay in the shared manager after the test.
 */
package zjol.com.cn.tianmu.holder

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zjol.com.cn.tianmu.R
import zjol.com.cn.tianmu.bean.RanksBean

/** A rank row's follow icon: unfollowing an account tells the other lists, as following does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RankActivityItemHolderTest {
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

    @Test
    fun unfollowIsRecordedForTheOtherLists() {
        login("13800000001", "demo1234")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = RankActivityItemHolder(FrameLayout(activity))
        // follow_status 1 is treated as followed, so the tap below is an unfollow.
        val rank = RanksBean().apply { account_id = "2002"; follow_status = 1 }
        holder.bindData(rank)
        val recorded = mutableListOf<Int>()
        // The filter on "2002" keeps changes reported for other accounts out of the record.
        val listener = LocalFollowChangeManager.OnFollowChangeListener { id, status -> if (id == "2002") recorded.add(status) }
        LocalFollowChangeManager.getInstance().addFollowListener(listener)
        holder.itemView.findViewById<View>(R.id.iv_focus_status)!!.performClick()
        waitFor { rank.follow_status == 0 }
        LocalFollowChangeManager.getInstance().removeFollowListener(listener)
        // Exactly one change, to 0, must be recorded, with no duplicate and no follow event before
        // it.
        assertEquals(listOf(0), recorded)
    }
}
