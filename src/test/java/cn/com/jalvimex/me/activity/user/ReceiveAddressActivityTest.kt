/*
 * Drives the delivery-address screen against the local API server. Each test starts the server and
 * logs in a demo account. It opens the screen through the router, so the route string is checked
 * too, and waits for the queried address to fill the form. It then saves a new consignee and opens
 * a second instance to see the saved value come back. Teardown logs out and stops the server, so
 * the next test starts logged out with no server running.
 */
package cn.com.jalvimex.me.activity.user

import android.app.Activity
import android.app.Application
import android.widget.EditText
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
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
 * The delivery address (/user/receive/address, as the profile page opens it): the account's address of
 * /api/account/query_delivery_info fills the form, and a changed consignee is saved through
 * /api/account/update_delivery_info, so the page opened again shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiveAddressActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        // UserBiz is reached through get(), so its logged-in state would outlive this test unless
        // it is cleared here.
        UserBiz.get().logout()
        server.stop()
    }

    /**
     * Routes from a bare host activity with Nav and reads the intent the router started, so a path
     * that resolves to another class fails the assertion. The screen is then built from that same
     * intent, keeping whatever extras the router put in it.
     */
    private fun open(): ReceiveAddressActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_user_receive_address))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(ReceiveAddressActivity::class.java.name, routed.component!!.className)
        return Robolectric.buildActivity(ReceiveAddressActivity::class.java, routed).setup().get()
    }

    @Test
    fun showsAndSavesTheAddress() {
        val activity = open()
        val consignee = activity.findViewById<EditText>(R.id.module_me_consignee_input)
        // The form is filled from the query answer after the screen is set up, so the test waits
        // for the consignee field before it reads the address field.
        waitFor { consignee.text.toString() == "张小潮" }
        assertEquals("浙江省杭州市西湖区体育场路178号",
            activity.findViewById<EditText>(R.id.module_me_receive_address_input).text.toString())

        consignee.setText("李小潮")
        activity.findViewById<android.view.View>(R.id.module_me_receive_address_save).performClick()
        // savedConsignee is polled instead of the field, because the field shows the typed text
        // before the update call has answered.
        waitFor { activity.savedConsignee == "李小潮" }

        // A new instance reads the address from the server again, so a match proves the update was
        // stored and not only kept on the first screen.
        val again = open()
        waitFor { again.findViewById<EditText>(R.id.module_me_consignee_input).text.toString() == "李小潮" }
        assertEquals("13800000001", again.findViewById<EditText>(R.id.module_me_phone_num_input).text.toString())
    }
}
