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
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.selrovel.daily.db.dao.ReadNewsDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * (/api/live/get_lucky_bag_detail), whose one-click comment joins the draw; the room's quiz (/api/live/activity_list) opens the quiz dialog with its
 * question (/api/live/get_question_list), and the right answer (/api/live/to_answer) opens the account's award:
 * a prize, a red packet or nothing. A won record is claimed from the records dialog, and the top view's lucky bag is
 * drawn when its countdown ends.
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
        // its one-click comment joins the draw (/api/comment/one_click_comment): the bag's comment is posted on the live
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        bag!!.requireView().findViewById<View>(R.id.module_player_tv_lucky_bag_comment).performClick()
        waitFor { fm.findFragmentByTag("LuckyBagDialog") == null }
        val comments = java.net.URL("http://${server.host()}/api/comment/list?channel_article_id=10802").readText()
        assertTrue(comments, "西湖音乐节太棒了" in comments)
    }

    /** Opens the room's quiz and waits for its question. */
    private fun openQuiz(page: HorizontalLiveActivity): View {
        val quizIcon = page.chatView.findViewById<View>(R.id.module_im_iv_answer)
        waitFor { quizIcon.visibility == View.VISIBLE }
        tapFor(quizIcon, "AnswerDialog")
        var quiz: View? = null
        waitFor {
            quiz = (page.supportFragmentManager.findFragmentByTag("AnswerDialog") as? AnswerDialog)?.view
            quiz?.findViewById<TextView>(R.id.module_player_tv_question)?.text?.isNotEmpty() == true
        }
        return quiz!!
    }

    /** Taps the quiz's right option (B). */
    private fun answerRight(quiz: View) {
        val options = quiz.findViewById<RecyclerView>(R.id.module_player_options)
        layOut(options)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        options.getChildAt(1).performClick()
    }

    /** The view of the room's dialog [tag], once added (the quiz's shows after a short pause). */
    private fun dialog(tag: String): View {
        var view: View? = null
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            view = room!!.get().supportFragmentManager.findFragmentByTag(tag)?.view
            view != null
        }
        return view!!
    }

    private fun relogin(phone: String, password: String) {
        UserBiz.get().logout()
        login(phone, password)
    }

    @Test
    fun answersTheQuizAndOpensThePrize() {
        val quiz = openQuiz(openRoom().get())
        assertEquals("西湖音乐节的主舞台在哪座公园？", quiz.findViewById<TextView>(R.id.module_player_tv_question).text.toString())
        val options = quiz.findViewById<RecyclerView>(R.id.module_player_options)
        layOut(options)
        val texts = (0 until options.childCount).map { options.getChildAt(it).findViewById<TextView>(R.id.module_im_item_answer).text.toString() }
        assertEquals(listOf("A.孤山公园", "B.太子湾公园", "C.柳浪闻莺公园"), texts)

        answerRight(quiz)
        val prize = dialog("RealPrizeDialog")
        assertEquals("音乐节纪念徽章", prize.findViewById<TextView>(R.id.module_player_tv_real_prize_name).text.toString())
    }

    /** Another account's right answer wins a red packet (/api/live/to_answer, award type 1). */
    @Test
    fun answersTheQuizForARedPacket() {
        relogin("13800000002", "demo5678")
        answerRight(openQuiz(openRoom().get()))
        dialog("OpenRedPacketDialog")
    }

    /** An account with no award in the quiz gets the no-award dialog (type 2). */
    @Test
    fun answersTheQuizWithNoAward() {
        relogin("13800000003", "demo0000")
        answerRight(openQuiz(openRoom().get()))
        dialog("NoAwardDialog")
    }

    /** The records dialog's won quiz record is claimed (/api/live/receive_prize): its prize opens. */
    @Test
    fun claimsTheWonRecord() {
        val page = openRoom().get()
        tapFor(page.chatView.findViewById(R.id.module_im_join_activity_record), "ActivationRecordDialog")
        var records: RecyclerView? = null
        waitFor {
            records = (page.supportFragmentManager.findFragmentByTag("ActivationRecordDialog") as? ActivationRecordDialog)?.view
                ?.findViewById(R.id.module_player_record_list)
            records != null && rows(records!!).size == 2
        }
        records!!.getChildAt(1).findViewById<TextView>(R.id.module_player_tv_action).performClick()
        val prize = dialog("RealPrizeDialog")
        assertEquals("音乐节纪念徽章", prize.findViewById<TextView>(R.id.module_player_tv_real_prize_name).text.toString())
    }

    /**
     * At the end of the top view's lucky bag countdown the bag is drawn (/api/live/get_lucky_bag_result): the
     * account won a red packet, which opens to its amount (/api/live/open_red_packet).
     */
    @Test
    fun opensTheLuckyBagAndItsRedPacket() {
        val page = openRoom().get()
        val bag = page.topView.luckyBagView
        waitFor { bag.luckyBagBean != null }
        bag.updateCountdown(0L, 0L)
        val packet = dialog("OpenRedPacketDialog")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        packet.findViewById<View>(R.id.module_player_iv_red_packet).performClick()
        val money = packet.findViewById<TextView>(R.id.module_player_tv_red_packet_money)
        waitFor { money.text.isNotEmpty() }
        assertEquals("8.88", money.text.toString())
        // Without a wallet link the account group stays hidden.
        assertEquals(View.GONE, packet.findViewById<View>(R.id.module_player_group_red_packet).visibility)
    }

    /**
     * A rotation rebuilds the room with its dialogs; the rebuilt red packet, lucky bag and records dialogs have no
     * data and close.
     */
    @Test
    fun rotatesWithTheActivityDialogsShown() {
        val page = openRoom().get()
        val bag = page.topView.luckyBagView
        waitFor { bag.luckyBagBean != null }
        bag.updateCountdown(0L, 0L)
        dialog("OpenRedPacketDialog")
        val recordIcon = page.chatView.findViewById<View>(R.id.module_im_join_activity_record)
        tapFor(recordIcon, "ActivationRecordDialog")
        dialog("ActivationRecordDialog").findViewById<RecyclerView>(R.id.module_player_record_list).let { records ->
            waitFor { rows(records).size == 2 }
            records.getChildAt(0).findViewById<TextView>(R.id.module_player_tv_action).performClick()
        }
        dialog("LuckyBagDialog")
        tapFor(recordIcon, "ActivationRecordDialog")
        val fm = room!!.recreate().get().supportFragmentManager
        shadowOf(Looper.getMainLooper()).idle()
        for (tag in listOf("OpenRedPacketDialog", "LuckyBagDialog", "ActivationRecordDialog")) {
            assertEquals(null, fm.findFragmentByTag(tag))
        }
    }
}
