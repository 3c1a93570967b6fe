package zjol.com.cn.fashion.activity

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.nav.Nav
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.fashion.viewmodel.PublishLongNewsViewModel

/**
 * The long-news publish page (/native/publish/long/news, opened from the UGC topic home, the circle home and the
 * feed's cards with the topic's name): the page looks the topic up by name (/api/ugc_topic/info_by_name) to insert
 * it into the editor, and asks /api/community/validate whether the account may publish.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublishLongNewsActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun routeLoadsTheTopicByName() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_native_publish_long_news) + "?topicName=" + Uri.encode("西湖夜游"))
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(PublishLongNewsActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(PublishLongNewsActivity::class.java, routed).setup().get()
        val viewModel = ViewModelProvider(activity)[PublishLongNewsViewModel::class.java]
        waitFor { viewModel.getTopicLabelLiveData().value != null }
        assertEquals("西湖夜游", viewModel.getTopicLabelLiveData().value!!.name)
        assertFalse(activity.isFinishing)
    }
}
