package zjol.com.cn.player.ui.dialog

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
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
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import zjol.com.cn.player.R
import zjol.com.cn.player.activity.live.HorizontalLiveActivity

/**
 * The horizontal live room's activity dialogs (/native/horizontal/live?id=..), for a logged-in viewer: the chat's
 * record icon opens the records dialog with the account's lottery records of the room
 * (/api/live/lottery_record_list), whose lucky bag record opens the lucky bag dialog with its awards
 * (/api/live/get_lucky_bag_detail); the room's quiz (/api/live/activity_list) opens the quiz dialog with its
 * question (/api/live/get_question_list), and the right answer (/api/live/to_answer) opens the prize dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveRoomActivityDialogsTest {
    private lateinit var server: ApiServer
    private var room: ActivityController<HorizontalLiveActivity>? = null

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
        // The room leaves the live's IM group and its listeners only when it is destroyed.
        room?.pause()?.stop()?.destroy()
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

    private fun openRoom(): ActivityController<HorizontalLiveActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, HorizontalLiveActivity::class.java)
            .setData(Uri.parse("https://www.news.test/native/horizontal/live?id=10802"))
        val controller = Robolectric.buildActivity(HorizontalLiveActivity::class.java, intent).create().start().resume()
        waitFor { controller.get().playerManager?.mediaController != null }
        room = controller
        return controller
    }

    /** Taps [view] until the dialog [tag] is added: a tap within the fast-click interval of an earlier one is dropped. */
    private fun tapFor(view: View, tag: String) {
        for (i in 0 until 3) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
            view.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            if (room!!.get().supportFragmentManager.findFragmentByTag(tag) != null) return
        }
    }

    @Test
    fun listsTheRecordsAndOpensTheLuckyBag() {
        val controller = openRoom()
        val page = controller.get()

        tapFor(page.chatView.findViewById(R.id.module_im_join_activity_record), "ActivationRecordDialog")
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
    }

    @Test
    fun answersTheQuizAndOpensThePrize() {
        val controller = openRoom()
        val page = controller.get()
        val quizIcon = page.chatView.findViewById<View>(R.id.module_im_iv_answer)
        waitFor { quizIcon.visibility == View.VISIBLE }
        tapFor(quizIcon, "AnswerDialog")
        val fm = page.supportFragmentManager
        var quiz: View? = null
        waitFor {
            quiz = (fm.findFragmentByTag("AnswerDialog") as? AnswerDialog)?.view
            quiz?.findViewById<TextView>(R.id.module_player_tv_question)?.text?.isNotEmpty() == true
        }
        assertEquals("西湖音乐节的主舞台在哪座公园？", quiz!!.findViewById<TextView>(R.id.module_player_tv_question).text.toString())
        val options = quiz!!.findViewById<RecyclerView>(R.id.module_player_options)
        layOut(options)
        val texts = (0 until options.childCount).map { options.getChildAt(it).findViewById<TextView>(R.id.module_im_item_answer).text.toString() }
        assertEquals(listOf("A.孤山公园", "B.太子湾公园", "C.柳浪闻莺公园"), texts)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        options.getChildAt(1).performClick()
        var prize: View? = null
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            prize = (fm.findFragmentByTag("RealPrizeDialog") as? RealPrizeDialog)?.view
            prize != null
        }
        assertEquals("音乐节纪念徽章", prize!!.findViewById<TextView>(R.id.module_player_tv_real_prize_name).text.toString())
    }
}
