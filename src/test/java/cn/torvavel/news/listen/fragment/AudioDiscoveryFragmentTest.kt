/*
 * Attaches AudioDiscoveryFragment to a bare FragmentActivity and polls until two expected column
 * titles appear as text inside its RecyclerView. Each pass runs the pending main-looper work so
 * the view model's load can post its result. It then forces an exact 720 by 4000 measure and
 * layout so rows get bound, and collects every TextView's text twice: once at the top and once
 * after scrolling to the last row. The local API server is started before each test and stopped
 * after it.
 */
package cn.torvavel.news.listen.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import apiserver.startApiServer
import cn.torvavel.news.listen.viewmodel.AudioViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The listening "discovery" page: opened, its view model loads the audio home from the API server
 * replacement and the page lists the audio columns (albums) of stubs/api-data/audio_columns.json.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioDiscoveryFragmentTest {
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
     * Depth-first walk that appends the text of every TextView under view, in child order. Views
     * that are neither text nor groups add nothing.
     */
    private fun texts(view: View, out: MutableList<String>) {
        if (view is TextView) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    @Test
    fun listsTheAudioColumns() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AudioDiscoveryFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Ten-second deadline for the loop below. The assertTrue inside the loop fails the test
        // once this time has passed.
        val end = System.currentTimeMillis() + 10_000
        val shown = mutableListOf<String>()
        while (!(shown.contains("新闻早知道") && shown.contains("听见浙江"))) {
            // On timeout the message shows the collected texts, the adapter's row count, the
            // number of laid-out children and the view model's current discovery state, so it is
            // clear how far loading got.
            assertTrue("no columns shown in time: $shown, rows ${fragment.mBinding.recycler.adapter?.itemCount}, children ${fragment.mBinding.recycler.childCount}, " +
                ViewModelProvider(fragment)[AudioViewModel::class.java].mAudioDiscoveryStateFlow.value,
                System.currentTimeMillis() < end)
            // Runs the work posted to the main thread, then sleeps briefly so work on other
            // threads can finish and post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            val recycler = fragment.mBinding.recycler
            // Measuring and laying out at an exact 720 by 4000 size makes the RecyclerView create
            // and bind the rows that fit into that area.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 720, 4000)
            // Texts from the previous pass are dropped, so both titles must turn up within one
            // pass, either before or after the scroll below.
            shown.clear()
            texts(recycler, shown)
            // The header rows are a screen tall: the column row comes into view at the end.
            recycler.scrollToPosition((recycler.adapter?.itemCount ?: 1) - 1)
            recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 720, 4000)
            texts(recycler, shown)
        }
    }
}
