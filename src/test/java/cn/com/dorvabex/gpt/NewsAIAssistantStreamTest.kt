package cn.com.dorvabex.gpt

import android.app.Application
import android.os.Looper
import apiserver.ApiServer
import cn.com.dorvabex.gpt.model.NewsAIMessageBean
import cn.com.dorvabex.gpt.model.NewsAITideStatus
import cn.com.dorvabex.gpt.viewmodel.NewsAIAssistantViewModel
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import com.core.network.OkHttpClientManager
import com.selrovel.core.utils.UIUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The news AI assistant on an article: a question asked through the screen's view model
 * (initClient, the article, askQuestion) is answered by the API server replacement's article
 * stream, and the view model's message flow ends with the whole answer, made from the article.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsAIAssistantStreamTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.startFromProperties()
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        SettingManager.getInstance().setApiHost(app, server.host())
        // The app's network set-up (the Application's); Robolectric keeps static state between
        // tests, so the clients an earlier test's config built are dropped first.
        for (name in arrayOf("progressClient", "foreverCacheClient", "normalCacheClient")) {
            val field = OkHttpClientManager::class.java.getDeclaredField(name)
            field.isAccessible = true
            field.set(OkHttpClientManager, null)
        }
        DailyNetworkManager.init(app)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun questionOnAnArticleGetsTheStreamedAnswer() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = NewsAIAssistantViewModel()
        viewModel.initClient(app)
        viewModel.mArticleBean = ArticleBean().apply { id = "10009" }
        val last = AtomicReference<NewsAIMessageBean>()
        val collector = GlobalScope.launch(Dispatchers.Unconfined) {
            viewModel.messageFlow.collect { message -> last.set(message) }
        }

        viewModel.askQuestion(app, "冬季续航", 1001L)
        val end = System.currentTimeMillis() + 10_000
        while (last.get()?.is_end != true) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        collector.cancel()

        val answer = last.get()
        assertNotEquals(NewsAITideStatus.ERROR.status, answer.tide_status)
        assertTrue(answer.content, answer.content!!.contains("预热"))
    }
}
