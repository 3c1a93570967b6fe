package zjol.com.cn.list.holder

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import com.bumptech.glide.Glide
import com.obribex.adapter.BaseRecyclerViewHolder
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.list.R

/**
 * The vertical video recommend card binds a card whose articles list is null (canAutoScroll treats it as a normal
 * case) as an empty row of videos; before, binding threw a NullPointerException.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendVideoVerticalHolderTest {

    @After
    fun tearDown() {
        Glide.tearDown()
    }

    @Test
    fun cardWithoutArticlesBindsEmpty() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = RecommendVideoVerticalHolder(parent)
        parent.addView(holder.itemView)

        holder.bindData(ProposalRecommendBean(title = "竖视频推荐"))

        assertEquals(0, holder.recyclerView.adapter!!.itemCount)
    }

    /** An ad card that stays fully in view while the video row settles again (as after a carousel step) is counted once. */
    @Test
    fun adStillInViewIsReportedOnce() {
        val hits = AtomicInteger()
        val tracker = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        tracker.createContext("/imp") { hits.incrementAndGet(); it.sendResponseHeaders(204, -1); it.close() }
        tracker.start()
        val server = startApiServer(passport = false)
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            for (holderOf in listOf<(ViewGroup) -> BaseRecyclerViewHolder<ProposalRecommendBean>>(::RecommendVideoHorizontalHolder, ::RecommendVideoVerticalHolder)) {
                val parent = FrameLayout(activity)
                activity.setContentView(parent)
                val holder = holderOf(parent)
                parent.addView(holder.itemView)
                val ad = ArticleBean().apply { businessTag = "广告"; imp_tracker = "http://127.0.0.1:${tracker.address.port}/imp" }
                holder.bindData(ProposalRecommendBean(title = "视频推荐", articles = mutableListOf(ad, ArticleBean(), ArticleBean())))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // laid out and drawn: the ad is reported
                holder.itemView.findViewById<RecyclerView>(R.id.recycler)!!.smoothScrollBy(-1, 0) // at the start already: the row settles without moving
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // idle again with the ad still in view

                waitFor { hits.get() > 0 }
                Thread.sleep(500)
                assertEquals(holder.javaClass.simpleName, 1, hits.getAndSet(0))
            }
        } finally {
            server.stop()
            tracker.stop(0)
        }
    }
}
