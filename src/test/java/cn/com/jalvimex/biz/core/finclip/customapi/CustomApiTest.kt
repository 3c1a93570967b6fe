/*
 * Checks how the mini-program API groups answer through ICallback, against an API server
 * replacement that is started before each test and stopped after it. The call helper invokes an
 * event with an empty JSON argument, records whichever callback fires as a prefixed string and
 * waits until one has. The address test needs its order: first listed, then refused while logged
 * out, then answered after login with the account's name and address.
 */
package cn.com.jalvimex.biz.core.finclip.customapi

import android.app.Application
import android.content.Intent
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.model.Event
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
import org.robolectric.annotation.Config

/**
 * A mini-program's "openAddress" call reaches the app's API group (CustomApi): logged out it is refused; after the
 * login it asks the API server for the account's delivery address and answers with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomApiTest {
    /**
     * Each test gets its own server, started in setUp and stopped in tearDown.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The answer the mini-program gets: "ok:" or "fail:" and the JSON. */
    private fun call(api: CustomApi, event: String): String {
        // The callback sets the reference and waitFor polls it, so the answer can be read from any
        // thread.
        val answer = AtomicReference<String>()
        api.invoke(event, JSONObject(), object : ICallback {
            // The prefix records which callback fired: onFail(null) gives "fail:null", while the
            // no-argument onFail gives just "fail:".
            override fun onSuccess(data: JSONObject?) = answer.set("ok:$data")
            override fun onFail(data: JSONObject?) = answer.set("fail:$data")
            override fun onFail() = answer.set("fail:")
            override fun onCancel(data: JSONObject?) = answer.set("cancel:$data")
            override fun onCancel() = answer.set("cancel:")
            override fun startActivity(intent: Intent?) {}
            override fun startActivityForResult(intent: Intent?, requestCode: Int) {}
            // The event handed back carries the same name with empty "{}" data.
            override fun getEvent(): Event = Event(event, "{}")
        })
        waitFor { answer.get() != null }
        return answer.get()
    }

    @Test
    fun openAddressAnswersTheAccountsDeliveryAddress() {
        val api = CustomApi(RuntimeEnvironment.getApplication())
        assertTrue(api.apis().contains(CustomApi.API_NAME_GET_OPEN_ADDRESS))
        // No login has happened yet, so this call must end in a fail callback.
        assertTrue(call(api, CustomApi.API_NAME_GET_OPEN_ADDRESS).startsWith("fail:"))

        login("13800000001", "demo1234")
        val answer = call(api, CustomApi.API_NAME_GET_OPEN_ADDRESS)
        assertTrue(answer, answer.startsWith("ok:"))
        // Removing "ok:" leaves the JSON that onSuccess received, parsed to check its fields.
        val address = JSONObject(answer.removePrefix("ok:"))
        assertEquals("张小潮", address.getString("userName"))
        assertEquals("浙江省杭州市西湖区体育场路178号", address.getString("detailInfo"))
    }

    @Test
    fun h5BridgeAnswersAListedCallThatItDoesNotServe() {
        val answer = AtomicReference<String>()
        CustomH5Api(RuntimeEnvironment.getApplication()).invoke(
            CustomH5Api.JS_BRIDGE, JSONObject().put("name", CustomH5Api.GET_USER_INFO), object : ICallback {
                override fun onSuccess(data: JSONObject?) = answer.set("ok:$data")
                override fun onFail(data: JSONObject?) = answer.set("fail:$data")
                override fun onFail() = answer.set("fail:")
                override fun onCancel(data: JSONObject?) = answer.set("cancel:$data")
                override fun onCancel() = answer.set("cancel:")
                override fun startActivity(intent: Intent?) {}
                override fun startActivityForResult(intent: Intent?, requestCode: Int) {}
                override fun getEvent(): Event = Event(CustomH5Api.JS_BRIDGE, "{}")
            })
        waitFor { answer.get() != null }
        // Only the no-argument onFail yields exactly "fail:"; a fail with data would carry JSON or
        // "null" after the colon.
        assertEquals("fail:", answer.get())
    }
}
