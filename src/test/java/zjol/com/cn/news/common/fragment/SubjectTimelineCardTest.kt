/*
 * Robolectric tests of the subject timeline card. setUp turns article 10401 in the copied
 * articles.json into a timeline subject. It sets list_style 50, subject_show_style 2, a 1:1 ratio
 * and a sort_number. It also adds a subject_article_list of copies of articles 10001 to 10003
 * without their content, recording their titles. showTimelineCard mounts NewsFragment for channel
 * 105 and lays it out until a SubjectImageTimelineHolder's inner list has one row per recorded
 * title. The tests then check the rows and the header's ratio.
 */
package zjol.com.cn.news.common.fragment

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.startApiServer
import apiserver.waitFor
import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.selrovel.core.model.TabBean
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zjol.com.cn.list.holder.SubjectImageTimelineHolder
import zjol.com.cn.news.R

/**
 * A subject in a channel's list with the timeline style (list_style 50, subject_show_style 2; the data's subject
 * 10401 made so in this test's copy) shows as the timeline card: one row per article of its subject_article_list,
 * with the article's list title and, as the articles carry no time, no time label; its header takes the subject's
 * custom picture ratio (list_pic_custom_scale, width:height), not the default 16:9.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubjectTimelineCardTest {
    private lateinit var server: ApiServer
    private val data = copyApiData()
    /**
     * Filled in the same order the copies go into subject_article_list, so titles[i] matches row i
     * of the card.
     */
    private val titles = mutableListOf<String>()

    @Before
    fun setUp() {
        val file = data.resolve("articles.json")
        val json = JsonParser.parseString(String(Files.readAllBytes(file), Charsets.UTF_8)).asJsonObject
        val items = json.getAsJsonArray("items").map { it.asJsonObject }
        val inSubject = JsonArray()
        // Items keep the data's order, not the set's, so the subject's order follows
        // articles.json.
        items.filter { it.get("id").asString in setOf("10001", "10002", "10003") }.forEach {
            // deepCopy leaves the original entries, content included, in the served list. Only the
            // copies lose content.
            inSubject.add(it.deepCopy().apply { remove("content") })
            titles.add(it.get("list_title").asString)
        }
        // first fails setUp if the data has no article 10401.
        items.first { it.get("id").asString == "10401" }.apply {
            addProperty("list_style", 50)
            addProperty("subject_show_style", 2)
            // Written as width:height. The header test expects it as "H,1:1".
            addProperty("list_pic_custom_scale", "1:1")
            addProperty("sort_number", 1765800000000L)
            add("subject_article_list", inSubject)
        }
        Files.write(file, json.toString().toByteArray(Charsets.UTF_8))
        server = startApiServer(data, passport = false)
    }

    @After
    fun tearDown() {
        Glide.tearDown()
        server.stop()
    }

    private fun showTimelineCard(): SubjectImageTimelineHolder {
        val tab = TabBean().apply {
            name = "文化"
            nav_parameter = "105"
            nav_type = "normal"
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewsFragment.newInstance(tab)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val list = root.findViewById<RecyclerView>(R.id.recycler)
        var card: SubjectImageTimelineHolder? = null
        // The card's inner recycler gets rows only after layout, so each pass lays out again
        // before counting, until three rows are there.
        waitFor {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 720, 20000)
            card = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<SubjectImageTimelineHolder>().firstOrNull()
            (card?.binding?.recycler?.childCount ?: 0) >= titles.size
        }
        // Non-null, because the wait ended only once a card was found.
        return card!!
    }

    @Test
    fun subjectShowsItsArticlesOnTheTimeline() {
        val rows = showTimelineCard().binding.recycler
        // Exactly one row per article, no extra rows.
        assertEquals(titles.size, rows.childCount)
        for (i in titles.indices) {
            val row = rows.getChildAt(i)
            assertEquals(titles[i], row.findViewById<TextView>(zjol.com.cn.list.R.id.tv_title).text.toString())
            assertEquals(View.GONE, row.findViewById<View>(zjol.com.cn.list.R.id.tv_time).visibility)
        }
    }

    @Test
    fun headerTakesTheSubjectsCustomRatio() {
        val header = showTimelineCard().binding.ivHeader
        // The H prefix makes ConstraintLayout derive the height from the width, so at 1:1 the
        // header is as tall as it is wide.
        assertEquals("H,1:1", (header.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
    }
}
