/*
 * Opens AudioActivity with type "news" against the local API server. It then polls until the
 * nested AudioNewsFragment holds at least five audios and its list shows the expected first title.
 * Each pass idles the main looper and looks for the fragment among the child fragments of the
 * activity's fragments. It lays the fragment's RecyclerView out at 720 by 1280 and gathers every
 * text in it. Afterwards the order of the first three titles and the number of distinct ids are
 * checked.
 */
package cn.torvavel.news.listen.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.startApiServer
import cn.torvavel.news.listen.fragment.AudioNewsFragment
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

/**
 * The listen page (AudioActivity) opened on its "news" tab: the audio news page asks the API server
 * replacement for the audio list (stubs/api-data/audios.json) and pages through it, one audio a screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Collects texts depth first, a view's own text before its children's, so nested layouts add
     * all of their TextViews.
     */
    private fun texts(view: View, out: MutableList<String>) {
        if (view is TextView) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    @Test
    fun newsTabListsTheAudios() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AudioActivity::class.java).putExtra("type", "news")
        val activity = Robolectric.buildActivity(AudioActivity::class.java, intent).setup().get()

        // A ten-second wall-clock deadline. Once it passes, the assertion in the loop fails and
        // reports what had been shown and loaded.
        val end = System.currentTimeMillis() + 10_000
        val shown = mutableListOf<String>()
        var page: AudioNewsFragment? = null
        while (page == null || page.mAudioList.size < 5 || !shown.contains("早间新闻：全省秋粮收购进度过半")) {
            assertTrue("audio news not shown in time: $shown, items ${page?.mAudioList?.map { it.list_title }}",
                System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the server's response, which arrives off the main thread, time
            // to land between idles.
            Thread.sleep(20)
            page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<AudioNewsFragment>().firstOrNull() ?: continue
            val recycler = page.mBinding.recyclerView
            recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            // Without an explicit measure and layout no rows are bound, and the text search would
            // find nothing.
            recycler.layout(0, 0, 720, 1280)
            shown.clear()
            texts(recycler, shown)
        }
        // newest first, every audio of the data once
        assertEquals(listOf("早间新闻：全省秋粮收购进度过半", "午间快讯：城市地铁新线开通试运营", "晚间播报：文化惠民演出走进社区"),
            page!!.mAudioList.take(3).map { it.list_title })
        // distinctBy on id counts a repeated audio once, so 5 means five different ids.
        assertEquals(5, page.mAudioList.distinctBy { it.id }.size)
    }
}
