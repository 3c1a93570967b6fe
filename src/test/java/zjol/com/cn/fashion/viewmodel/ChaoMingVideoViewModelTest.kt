package zjol.com.cn.fashion.viewmodel

import android.app.Application
import android.os.Looper
import apiserver.ApiServer
import apiserver.startApiServer
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The 潮鸣号 "latest" tab of the video page: its view model loads the org short videos from the API
 * server replacement (TianMuShortVideoListTask), newest first, and a load-more continues after the
 * sort_number cursor of the last video shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChaoMingVideoViewModelTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The ids of the video articles of the data folder, newest first. */
    private fun videoIdsNewestFirst(): List<String> {
        val root = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/api-data/articles.json"))))
        val items = if (root.isJsonArray) root.asJsonArray else root.asJsonObject.getAsJsonArray("items")
        return items.map { it.asJsonObject }
            .filter { it.has("doc_type") && it.get("doc_type").asInt == 9 }
            .sortedByDescending { it.get("sort_number").asLong }
            .map { it.get("id").asString }
    }

    private fun load(viewModel: ChaoMingVideoViewModel, type: LoadType): ShortVideoBean? {
        var result: Triple<LoadType, ShortVideoBean?, Boolean>? = null
        viewModel.mLiveData.observeForever { message -> message.getContentIfUnHandled()?.let { result = it } }
        viewModel.mErrorLiveData.observeForever { message ->
            message.getContentIfUnHandled()?.let { throw AssertionError("load failed: " + it.second.errorMsg) }
        }
        viewModel.loadData(type)
        val end = System.currentTimeMillis() + 10_000
        while (result == null) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(type, result!!.first)
        return result!!.second
    }

    @Test
    fun refreshListsOrgVideosAndLoadMoreContinuesAfterCursor() {
        val expected = videoIdsNewestFirst()
        assertTrue(expected.size > 1)
        val viewModel = ChaoMingVideoViewModel()

        val first = load(viewModel, LoadType.Refresh)
        assertEquals(expected, first!!.article_list.map { it.id })
        assertFalse(first.isHas_more)

        // A new view model, as each delivered message is taken once by the observer that reads it.
        val next = ChaoMingVideoViewModel()
        next.lastCursor = first.article_list[0].sort_number
        val more = load(next, LoadType.LoadMore)
        assertEquals(expected.drop(1), more!!.article_list.map { it.id })
    }
}
