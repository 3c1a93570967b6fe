package cn.com.jalvimex.me.activity.message

import android.app.Application
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.adapter.message.UserMsgNoticeAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The system notice page of the message centre against the API replacement: after login it lists the
 * notices for the account (its own and those for everyone), newest first, and none of another account's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageSystemNoticeActivityTest {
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
    fun listsTheAccountsNotices() {
        val activity = Robolectric.buildActivity(MessageSystemNoticeActivity::class.java).setup().get()
        waitFor { (activity.binding.noticeListView.adapter as? UserMsgNoticeAdapter)?.dataSize == 3 }
        val adapter = activity.binding.noticeListView.adapter as UserMsgNoticeAdapter
        assertEquals(listOf("评论被举报", "版本更新", "积分到账"), (0 until 3).map { adapter.getData(it).notice_title })
        assertEquals(3000, adapter.getData(0).type)

        // the reported comment's notice opens the appeal: it goes through once
        val answers = mutableListOf<String>()
        repeat(2) {
            cn.com.jalvimex.me.task.CommentAppealTask(object : APIExpandCallBack<Void?>() {
                override fun onSuccess(data: Void?) { answers.add("ok") }
                override fun onError(errCode: Int, errMsg: String?) { answers.add(errMsg ?: "") }
            }).exe("c9001", "这条评论只是说了我的真实看法")
            waitFor { answers.size == it + 1 }
        }
        assertEquals(listOf("ok", "你已经申诉过了哦~"), answers)
    }
}
