/*
 * Adds FashionTopicFragment to a bare FragmentActivity, waits until its DecorAdapter holds topics
 * and checks their names as a set, so order is not asserted. It then lays the list out, clicks the
 * row showing the first topic's name, and inspects the activity that Robolectric records as
 * started.
 */
package zjol.com.cn.fashion.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import com.bumptech.glide.Glide
import com.obribex.adapter.DecorAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zjol.com.cn.topic.activity.UGCTopicHomeActivity

/**
 * The community tab's topic page (FashionTopicFragment) lists the topics of /api/ugc_topic/list, and a row opens
 * that topic's home.
 */
@RunWith(RobolectricTestRunner::class)
class FashionTopicFragmentTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        // Glide's singleton is torn down so the next test starts with a fresh one.
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun listsTheTopicsAndOpensOne() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = FashionTopicFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(zjol.com.cn.fashion.R.id.recycler)
        waitFor { ((list.adapter as? DecorAdapter<*>)?.data?.size ?: 0) > 0 }
        val topics = (list.adapter as DecorAdapter<*>).data.map { it as TopicLabelBean }
        assertEquals(setOf("研学游", "大模型上手记", "西湖夜游"), topics.map { it.name }.toSet())

        // The list is measured and laid out by hand so it has child rows to find and click.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        // The row is found by its text, so it is the one bound to topics[0] wherever it sits in
        // the list.
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .first { texts(it.itemView).contains(topics[0].name) }
        row.itemView.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(UGCTopicHomeActivity::class.java.name, opened.component!!.className)
        // The topic's id travels as the id query parameter of the started intent's data URI.
        assertEquals(topics[0].id, opened.data!!.getQueryParameter("id"))
        controller.pause().stop().destroy()
    }
}
