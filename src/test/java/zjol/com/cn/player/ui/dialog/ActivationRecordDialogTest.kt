package zjol.com.cn.player.ui.dialog

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import zjol.com.cn.player.R
import zjol.com.cn.player.activity.live.HorizontalLiveActivity

/**
 * The horizontal live room's activity records (/native/horizontal/live?id=..): a logged-in viewer taps the chat's
 * record icon and the records dialog lists the account's lottery records of the room
 * (/api/live/lottery_record_list); "查看详情" of the lucky bag's record opens the lucky bag dialog with its awards
 * (/api/live/get_lucky_bag_detail).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationRecordDialogTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
        DatabaseLoader.init(RuntimeEnvironment.getApplication())
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        server.stop()
        DatabaseLoader.session = null
        ReadNewsDaoHelper.instanceRef = null
    }

    private fun rows(list: RecyclerView): List<String> {
        layOut(list)
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.module_player_tv_title)?.text?.toString()
        }
    }

    private fun layOut(list: RecyclerView) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }

    @Test
    fun listsTheRecordsAndOpensTheLuckyBag() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, HorizontalLiveActivity::class.java)
            .setData(Uri.parse("https://www.news.test/native/horizontal/live?id=10802"))
        val controller = Robolectric.buildActivity(HorizontalLiveActivity::class.java, intent).create().start().resume()
        val page = controller.get()
        waitFor { page.playerManager?.mediaController != null }

        page.chatView.findViewById<View>(R.id.module_im_join_activity_record).performClick()
        val fm = page.supportFragmentManager
        var records: RecyclerView? = null
        waitFor {
            records = (fm.findFragmentByTag("ActivationRecordDialog") as? ActivationRecordDialog)?.view
                ?.findViewById(R.id.module_player_record_list)
            records != null && rows(records!!).size == 2
        }
        assertEquals(listOf("超级福袋", "音乐节有奖问答"), rows(records!!))

        records!!.getChildAt(0).findViewById<TextView>(R.id.module_player_tv_action).performClick()
        var bag: LuckyBagDialog? = null
        waitFor {
            bag = fm.findFragmentByTag("LuckyBagDialog") as? LuckyBagDialog
            bag?.view != null
        }
        val awards = bag!!.requireView().findViewById<RecyclerView>(R.id.module_player_rv_lucky_bag_info)
        waitFor { layOut(awards); awards.childCount == 2 }
        assertEquals("一键评论 参与抽福袋",
            bag!!.requireView().findViewById<TextView>(R.id.module_player_tv_lucky_bag_comment).text.toString())
        controller.pause().stop().destroy()
    }
}
