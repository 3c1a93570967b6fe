package cn.com.jalvimex.biz.core

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.ResourceBiz
import cn.com.jalvimex.biz.core.model.user.UserRightsBean
import cn.com.jalvimex.biz.core.network.compatible.AbsCallback
import cn.com.jalvimex.biz.core.network.task.user.UserRightsOperateTask
import cn.com.jalvimex.biz.core.network.task.user.UserRightsTask
import com.google.gson.Gson
import com.selrovel.core.utils.AppManager
import java.nio.file.Files
import java.nio.file.Paths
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
 * The user rights notice (UserRightsActivity, /native/user/rights) as a login opens it (UserBiz.setZBLoginBean ->
 * checkUserRights) while the resource's user_rights switch is on and the account has not agreed: it shows the
 * notice of /api/hcontent/rights_interests; agreeing sends /api/hcontent/update_agree_status, so the notice then
 * says the account agreed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRightsActivityTest {
    private lateinit var server: ApiServer
    private lateinit var from: Activity

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        AppManager.getInstance().activityStack.remove(from)
        SettingBiz.get().setResourceBiz(null)
        cn.com.jalvimex.biz.core.utils.UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun loginShowsTheNoticeAndAgreeingIsSaved() {
        val answer = login("13800000001", "demo1234")
        from = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppManager.getInstance().pushActivity(from) // as the app's lifecycle callbacks track the page on top
        // The switches of /api/resource, which this UserBiz reads from this SettingBiz.
        SettingBiz.get().setResourceBiz(Gson().fromJson(Files.readString(Paths.get("stubs/api-data/resource.json")), ResourceBiz::class.java))

        UserBiz.get().setZBLoginBean(answer)
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(UserRightsActivity::class.java.name, routed.component!!.className)
        val page = Robolectric.buildActivity(UserRightsActivity::class.java, routed).setup().get()
        assertEquals("用户权益说明\n\n同意后，您的消费维权身份认证状态将用于投诉服务。",
            page.findViewById<TextView>(R.id.module_biz_user_rights_content).text.toString().trim())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        page.findViewById<View>(R.id.module_biz_tv_agree_privacy).performClick()
        waitFor { page.isFinishing }
        val rights = AtomicReference<UserRightsBean>()
        UserRightsTask(object : AbsCallback<UserRightsBean>() {
            override fun onSuccess(data: UserRightsBean?) = rights.set(data)
        }).exe()
        waitFor { rights.get() != null }
        assertEquals(UserRightsOperateTask.AGREE, rights.get().agree_status)
    }
}
