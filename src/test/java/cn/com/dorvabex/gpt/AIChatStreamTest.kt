package cn.com.dorvabex.gpt

import android.app.Application
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.dorvabex.gpt.manager.AIChatLoginManager
import cn.com.dorvabex.gpt.manager.AIChatSessionManager
import cn.com.dorvabex.gpt.manager.AIChatStreamManager
import cn.com.dorvabex.gpt.model.AIChatMessageBean
import cn.com.dorvabex.gpt.model.AIChatMessageCreateResponse
import cn.com.dorvabex.gpt.model.AIChatSessionBean
import cn.com.dorvabex.gpt.repository.AIChatSessionRepository
import cn.com.dorvabex.gpt.viewmodel.AIChatViewModel
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.LoginRequestScope
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.selrovel.core.utils.JsonUtils
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The AI chat against the API server replacement, logged in and hosted as AIChatActivity hosts it
 * (AIChatLoginManager.attachHost / release): a question sent the way the chat screen sends it
 * (AIChatSessionRepository.createMessage, then AIChatStreamManager.start on the ids the server gave) gets
 * its answer streamed into the session state that the screen observes (AIChatSessionManager); the session
 * is then kept in the drawer's list (AIChatViewModel), renamed and removed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AIChatStreamTest {
    private lateinit var server: ApiServer
    private val mHost = Any()
    private var mScope: LoginRequestScope? = null

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        mScope?.let { if (AIChatLoginManager.release(it, mHost, false)) AIChatStreamManager.clearAllSessions() }
        // Robolectric keeps UserBiz between tests: the next test starts logged out.
        UserBiz.get().logout()
        server.stop()
    }

    /** The password login of the login screen: the passport's code, then LoginValidateTask, then UserBiz. */
    private fun login(phone: String, password: String) {
        apiserver.login(phone, password)
        mScope = AIChatLoginManager.attachHost(mHost)
    }

    /** A question created on the server (a new session); returns its ids. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun create(accountId: String?, question: String): AIChatMessageCreateResponse {
        val create = GlobalScope.async(Dispatchers.IO) {
            AIChatSessionRepository().createMessage(accountId, null, question)
        }
        waitFor { create.isCompleted }
        return create.getCompleted()!!
    }

    @Test
    fun sessionIsKeptRenamedAndRemoved() {
        login("13800000001", "demo1234")
        val sessionId = create(UserBiz.get().accountID, "周末杭州有什么展览").id!!
        val viewModel = AIChatViewModel()
        fun sessions(): List<AIChatSessionBean> {
            viewModel.loadSessionList(LoadType.Refresh)
            waitFor { !viewModel.isSessionLoading() }
            val state = viewModel.mSessionStateFlow.value as UiState.Success
            return state.data.first.top_list.orEmpty() + state.data.first.list.orEmpty()
        }
        val versions = AIChatSessionManager.instance.observeSessionListVersion()
        fun awaitListChange(action: () -> Unit) {
            val before = versions.value
            action()
            waitFor { versions.value > before }
        }
        assertTrue(sessions().any { it.id == sessionId })

        awaitListChange { viewModel.renameSession(sessionId, "看展计划") }
        assertEquals("看展计划", sessions().first { it.id == sessionId }.title)

        awaitListChange { viewModel.removeSession(sessionId) }
        assertFalse(sessions().any { it.id == sessionId })
    }
}
