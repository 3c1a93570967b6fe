/*
 * Robolectric test of a stale follow answer. A local API server is started before each test and
 * stopped after it, with a logout first. The test logs in, binds one user, taps follow, and
 * rebinds the same holder to a second user before the request answers. It then checks that the
 * answer updates only the tapped user's bean and that the button still shows the second user's
 * unfollowed label.
 */
package zjol.com.cn.fashion.holder

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zjol.com.cn.fashion.R

/**
 * A recommended-user row (RecommendUserFollowViewHolder) whose follow is answered after the row shows another user.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendUserFollowViewHolderTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        // Logging out here keeps this test's login from reaching later tests; the server is
        // stopped last.
        UserBiz.get().logout()
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun aFollowAnsweredAfterRebindGoesToTheTappedUser() {
        login("13800000001", "demo1234")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = RecommendUserFollowViewHolder(FrameLayout(activity), "", "")
        val tapped = UserInfoBean().apply { account_id = "2002"; nick_name = "西湖边的李老师" }
        val next = UserInfoBean().apply { account_id = "2003"; nick_name = "科技观察员" }
        holder.setData(tapped)
        val button = holder.itemView.findViewById<TextView>(R.id.btn_follow)
        // The click sends the follow request for the bound user; setData(next) runs right after,
        // so the holder is rebound before any answer comes back.
        button.performClick()
        holder.setData(next)

        // Waits until either bean changes; the checks below then tell where the answer went: 1 on
        // the tapped user, 0 still on the next one.
        waitFor { tapped.follow_status != 0 || next.follow_status != 0 }
        assertEquals(1, tapped.follow_status)
        assertEquals(0, next.follow_status)
        assertEquals("+ 关注", button.text.toString())
    }
}
