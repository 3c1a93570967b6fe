/*
 * Routes from a card's channel label to ChannelListActivity and then checks that page. A
 * ChannelTextView on a bare activity is given an article with a channel id and name and is
 * clicked, and the recorded intent must name ChannelListActivity. That same intent then launches
 * the page, which is laid out and polled until the channel's list holds one title above another.
 * Each test gets its own API server, and Glide is torn down before the server stops.
 */
package zjol.com.cn.news.home.activity

import android.app.Activity
import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        // Glide keeps a process-wide instance, so tearing it down keeps this test's image requests
        // and caches out of the next test.
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun channelNameOpensThatChannelsNews() {
        // A plain Activity is only the context and starting point here, so the intent the label
        // starts can be read back from its shadow.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val article = ArticleBean()
        article.channel_id = "103"
        article.channel_name = "浙江"
        val channel = ChannelTextView(from)
        // The click routes with the channel id and name that setData takes from this article.
        channel.setData(article)
        channel.performClick()
        // Under Robolectric the click only records the intent, and nextStartedActivity hands it
        // back for the checks and the launch below.
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(ChannelListActivity::class.java.name, routed.component?.className)

        // Launching with the routed intent gives the page the same extras the label put in.
        val activity = Robolectric.buildActivity(ChannelListActivity::class.java, routed).setup().get()
        // the channel's newest news first
        waitFor {
            // Returning false keeps the poll going while the recycler is not yet in the view tree.
            val recycler = activity.findViewById<RecyclerView>(R.id.recycler) ?: return@waitFor false
            // Rows are only created and bound after measure and layout, so each poll lays the
            // recycler out at 720 by 4000 before texts reads it.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 720, 4000)
            val shown = texts(recycler)
            // The contains check is needed because indexOf gives -1 for a missing title, and -1
            // would pass the order check on its own.
            shown.contains("视频｜千岛湖巨网捕鱼") && shown.indexOf("视频｜千岛湖巨网捕鱼") < shown.indexOf("杭州西湖景区推出冬季夜游线路")
        }
        // Exactly one fragment is expected, so a second list added to the page fails here.
        assertEquals(1, activity.supportFragmentManager.fragments.size)
    }
}
