package zjol.com.cn.news.home.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import com.bumptech.glide.Glide
import com.core.network.OkHttpClientManager
import com.selrovel.core.utils.UIUtils
import java.nio.file.Paths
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
import org.robolectric.annotation.Config
import zjol.com.cn.list.widget.ChannelTextView
import zjol.com.cn.news.R

/**
 * A channel name on a card (ChannelTextView) routes to news/ChannelListActivity with the channel's id and
 * name: the page shows that one channel's news from the API server replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelListActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer(Paths.get("stubs/api-data"))
        server.start(0)
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        SettingManager.getInstance().setApiHost(app, server.host())
        // Robolectric keeps static state between tests: drop the clients that an earlier test's config built.
        for (name in arrayOf("progressClient", "foreverCacheClient", "normalCacheClient")) {
            val field = OkHttpClientManager::class.java.getDeclaredField(name)
            field.isAccessible = true
            field.set(OkHttpClientManager, null)
        }
        DailyNetworkManager.init(app)
    }

    @After
    fun tearDown() {
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun channelNameOpensThatChannelsNews() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val article = ArticleBean()
        article.channel_id = "103"
        article.channel_name = "浙江"
        val channel = ChannelTextView(from)
        channel.setData(article)
        channel.performClick()
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(ChannelListActivity::class.java.name, routed.component?.className)

        val activity = Robolectric.buildActivity(ChannelListActivity::class.java, routed).setup().get()
        val end = System.currentTimeMillis() + 10_000
        var recycler: RecyclerView? = null
        while ((recycler?.adapter?.itemCount ?: 0) == 0) {
            assertTrue("no news in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            recycler = activity.findViewById(R.id.recycler)
        }
        assertEquals(1, activity.supportFragmentManager.fragments.size)
    }
}
