/*
 * Opens the appeal page with a VIEW intent whose link carries id 7001, types a reason, submits it
 * and waits for the page to finish. It then asks the server, through CheckAppealStatusTask, about
 * the same id and expects has_appealed to be true. setUp starts the API server and logs in, and
 * tearDown logs out and stops it.
 */
package cn.com.jalvimex.me.activity.common

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.bean.AppealStatusBean
import cn.com.jalvimex.me.task.CheckAppealStatusTask
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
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
 * The appeal page (AppealActivity) that an appeal notice (type 5001, link ?id=) opens, against the API replacement:
 * the reason typed reaches /api/complaint/submit_appeal, the page closes, and the complaint counts as appealed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppealActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        login("13800000002", "demo5678")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun sendsTheAppealReason() {
        // The id in the link's query must match the 7001L later given to CheckAppealStatusTask, or
        // the status check would read another complaint.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.test/native/user/appeal?id=7001"))
        val activity = Robolectric.buildActivity(AppealActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        activity.findViewById<EditText>(R.id.et_appeal_reason).setText("照片是我本人拍摄的")
        activity.findViewById<View>(R.id.tv_submit).performClick()
        // The page finishing is taken as the sign that the submit was answered.
        waitFor { activity.isFinishing }

        val status = AtomicReference<AppealStatusBean?>()
        CheckAppealStatusTask(object : APIExpandCallBack<AppealStatusBean>() {
            // Only onSuccess is overridden, so on an error status stays null and waitFor times out
            // and fails instead of passing.
            override fun onSuccess(data: AppealStatusBean?) = status.set(data)
        }).exe(7001L)
        waitFor { status.get() != null }
        assertEquals(true, status.get()!!.has_appealed)
    }
}
