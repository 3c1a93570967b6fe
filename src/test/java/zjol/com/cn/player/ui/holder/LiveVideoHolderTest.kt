package zjol.com.cn.player.ui.holder

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.google.gson.Gson
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.player.activity.live.VoiceChatLiveActivity
import zjol.com.cn.player.ui.adapter.ScrollPageAdapter

/**
 * A horizontal native live of a chat room (live_room_type 1) that is on air, in the players' list adapter: it is a
 * LiveVideoHolder with its streams in a row, and a tap on a stream routes to the live chat room
 * (/native/horizontal/live/chat/room, VoiceChatLiveActivity) on the live's url, with the stream's index.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveVideoHolderTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun streamTapOfAChatRoomOnAirRoutesToTheChatRoom() {
        // the chat room is for logged-in users (MakeLogin): a logged-out tap opens the login first
        login("13800000003", "demo0000")
        val live = Gson().fromJson("""{"id": "10804", "doc_type": 8, "live_status": 1, "live_room_type": 1,
            "url": "https://www.news.test/live.html?id=10804",
            "native_live_info": {"multi_stream": 1, "stream_infos": [
              {"name": "主会场", "stream_status": 1, "stream_url": ""},
              {"name": "分会场", "stream_status": 1, "stream_url": ""}]}}""", ArticleBean::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = ScrollPageAdapter(listOf(live))
        activity.setContentView(list)
        var streams: RecyclerView? = null
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2400)
            streams = (list.findViewHolderForAdapterPosition(0) as? LiveVideoHolder)?.streamList
            streams?.adapter?.itemCount == 2 && streams?.findViewHolderForAdapterPosition(0) != null
        }
        streams!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("/native/horizontal/live/chat/room", started.data!!.path)
        assertEquals("10804", started.data!!.getQueryParameter("id"))
        assertEquals(0, started.getIntExtra("key_live_stream_index", -1))
        assertEquals(VoiceChatLiveActivity::class.java.name, started.component!!.className)
    }
}
