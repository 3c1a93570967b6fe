package cn.com.jalvimex.me.activity.common

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.widget.ItemLayout
import com.selrovel.core.db.SPHelper
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
import java.time.Duration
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
 * The general settings (/native/default/homepage/nav, as the settings page opens it) against the API replacement:
 * its default-channel row shows the channel that /api/app_nav/list prefers; the row opens the channel choice
 * (/native/common/setting with the channels), where a tap makes another channel the home page, and the row shows it;
 * the server keeps the choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrencySettingActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        val data = copyApiData()
        // A second channel that the account may set as its home page.
        val channels = data.resolve("channels.json")
        Files.writeString(channels, Files.readString(channels).replaceFirst("\"name\": \"浙江\",", "\"name\": \"浙江\", \"account_set_default_status\": 1,"))
        server = startApiServer(data)
        login("13800000001", "demo1234") // the home channel is the account's choice
    }

    @After
    fun tearDown() {
        // the preferences helper outlives the test: a kept default channel would open later tests' home on it
        SPHelper.getInstance().remove("sp_key_select_default_channel")
        UserBiz.get().logout()
        server.stop()
    }

    /** [intent] as another activity gets it: through a Parcel, so its channels are copies. */
    private fun parceled(intent: Intent): Intent {
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun choosingAnotherDefaultChannel() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_native_default_homepage_nav))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(CurrencySettingActivity::class.java.name, routed.component!!.className)
        val controller = Robolectric.buildActivity(CurrencySettingActivity::class.java, routed).setup()
        val activity = controller.get()
        val row = activity.findViewById<ItemLayout>(R.id.module_me_item_default_channel)
        waitFor { row.rightText.text.toString() == "推荐" }

        row.performClick()
        val choice = shadowOf(activity).nextStartedActivityForResult
        assertEquals(HomeDefaultChannelActivity::class.java.name, choice.intent.component!!.className)
        val channels = Robolectric.buildActivity(HomeDefaultChannelActivity::class.java, parceled(choice.intent)).setup().get()
        val recycler = channels.findViewById<RecyclerView>(R.id.module_me_rv_channel)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        assertEquals(listOf("推荐", "浙江"), channels.channelAdapter.data.map { it.name })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        recycler.getChildAt(1).performClick()
        assertEquals("normal", SPHelper.getInstance().getString("sp_key_select_default_channel", ""))
        // the choice is sent to the server (update_type), whose channel list then prefers it for this account
        val channelList = HttpRequest.newBuilder(URI.create("http://${server.host()}/api/app_nav/list"))
            .header("X-SESSION-ID", UserBiz.get().sessionId).build()
        waitFor { HttpClient.newHttpClient().send(channelList, HttpResponse.BodyHandlers.ofString()).body().contains("\"preference_nav_type\":\"normal\"") }

        channels.finish()
        val result = shadowOf(channels)
        shadowOf(activity).receiveResult(choice.intent, result.resultCode, parceled(result.resultIntent))
        assertEquals("浙江", row.rightText.text.toString())
    }
}
