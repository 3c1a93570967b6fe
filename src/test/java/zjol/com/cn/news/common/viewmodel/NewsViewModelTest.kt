package zjol.com.cn.news.common.viewmodel

import android.app.Application
import android.os.Looper
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.startApiServer
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.list.bean.DataArticleList

/**
 * The news list of a home channel: NewsViewModel's single-column load (the channel list request, the
 * ad requests beside it) posts the channel's articles from the API server replacement, newest first,
 * and takes the channel's name when the page had none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsViewModelTest {
    private lateinit var server: ApiServer
    private lateinit var data: Path

    @Before
    fun setUp() {
        data = copyApiData()
        server = startApiServer(data, passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun items(file: String): List<JsonObject> =
        JsonParser.parseString(String(Files.readAllBytes(data.resolve(file)), Charsets.UTF_8))
            .asJsonObject.getAsJsonArray("items").map { it.asJsonObject }

    private fun inChannel(article: JsonObject, channelId: String): Boolean =
        article.get("channel_id")?.asString == channelId ||
            article.getAsJsonArray("channel_ids")?.any { it.asString == channelId } == true

    @Test
    fun channelListShowsTheChannelsArticlesNewestFirst() {
        val channel = items("channels.json").first { it.get("name").asString == "浙江" }
        val channelId = channel.get("nav_parameter").asString
        val expected = items("articles.json").filter { inChannel(it, channelId) }
            .sortedByDescending { it.get("sort_number").asLong }
            .take(10)
            .map { it.get("id").asString }
        assertTrue(expected.isNotEmpty())

        val model = NewsViewModel()
        model.channelId = channelId
        var result: Triple<LoadType, DataArticleList?, Boolean?>? = null
        var error: Any? = null
        model.articleListLiveData.observeForever { m: SingleMessage<Triple<LoadType, DataArticleList?, Boolean?>> ->
            result = m.getContentIfUnHandled()
        }
        model.mErrorLiveData.observeForever { error = it.getContentIfUnHandled() }
        model.loadSingleColumnNews(LoadType.Init)

        val end = System.currentTimeMillis() + 10_000
        while (result == null && error == null) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNull(error)
        assertEquals(LoadType.Init, result!!.first)
        val list = result!!.second!!
        assertEquals(expected, list.article_list?.map { it.id })
        assertEquals(channel.get("name").asString, model.areaCode)
    }
}
