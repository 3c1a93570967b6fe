package cn.com.jalvimex.biz.core.finclip.customapi

import android.app.Application
import android.content.Intent
import android.os.Looper
import apiserver.ApiServer
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ZBLoginBean
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.core.network.OkHttpClientManager
import com.selrovel.core.utils.UIUtils
import com.selrovel.passport.Entity.AuthInfo
import com.selrovel.passport.ZbPassport
import com.selrovel.passport.listener.ZbAuthListener
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.model.Event
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A mini-program's "openAddress" call reaches the app's API group (CustomApi): logged out it is refused; after the
 * login it asks the API server for the account's delivery address and answers with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomApiTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        val data = Files.createTempDirectory("api-data")
        Files.list(Paths.get("stubs/api-data")).use { files -> files.forEach { Files.copy(it, data.resolve(it.fileName)) } }
        server = ApiServer(data)
        server.start(0)
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        SettingManager.getInstance().setApiHost(app, server.host())
        SettingManager.getInstance().setPassport(app, server.host())
        for (name in arrayOf("progressClient", "foreverCacheClient", "normalCacheClient")) {
            val field = OkHttpClientManager::class.java.getDeclaredField(name)
            field.isAccessible = true
            field.set(OkHttpClientManager, null)
        }
        DailyNetworkManager.init(app)
        ZbPassport.init(app)
        waitFor { ZbPassport.getConfig().signatureKey != null }
        UserBiz.get().logout()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun login(phone: String, password: String) {
        val code = AtomicReference<String>()
        ZbPassport.credentialAuth(phone, password, "", object : ZbAuthListener {
            override fun onSuccess(authInfo: AuthInfo) = code.set(authInfo.code)
            override fun onFailure(errorCode: Int, msg: String?) = code.set("")
        })
        waitFor { code.get() != null }
        val login = AtomicReference<ZBLoginBean>()
        LoginValidateTask(object : APIExpandCallBack<ZBLoginBean>() {
            override fun onSuccess(data: ZBLoginBean?) = login.set(data)
        }).exe(phone, phone, "user_pwd", code.get())
        waitFor { login.get() != null }
        UserBiz.get().setZBLoginBean(RuntimeEnvironment.getApplication(), login.get())
    }

    /** The answer the mini-program gets: "ok:" or "fail:" and the JSON. */
    private fun call(api: CustomApi, event: String): String {
        val answer = AtomicReference<String>()
        api.invoke(event, JSONObject(), object : ICallback {
            override fun onSuccess(data: JSONObject?) = answer.set("ok:$data")
            override fun onFail(data: JSONObject?) = answer.set("fail:$data")
            override fun onFail() = answer.set("fail:")
            override fun onCancel(data: JSONObject?) = answer.set("cancel:$data")
            override fun onCancel() = answer.set("cancel:")
            override fun startActivity(intent: Intent?) {}
            override fun startActivityForResult(intent: Intent?, requestCode: Int) {}
            override fun getEvent(): Event = Event(event, "{}")
        })
        waitFor { answer.get() != null }
        return answer.get()
    }

    @Test
    fun openAddressAnswersTheAccountsDeliveryAddress() {
        val api = CustomApi(RuntimeEnvironment.getApplication())
        assertTrue(api.apis().contains(CustomApi.API_NAME_GET_OPEN_ADDRESS))
        assertTrue(call(api, CustomApi.API_NAME_GET_OPEN_ADDRESS).startsWith("fail:"))

        login("13800000001", "demo1234")
        val answer = call(api, CustomApi.API_NAME_GET_OPEN_ADDRESS)
        assertTrue(answer, answer.startsWith("ok:"))
        val address = JSONObject(answer.removePrefix("ok:"))
        assertEquals("张小潮", address.getString("userName"))
        assertEquals("浙江省杭州市西湖区体育场路178号", address.getString("detailInfo"))
    }
}
