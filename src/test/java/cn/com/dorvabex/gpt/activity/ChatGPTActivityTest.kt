package cn.com.dorvabex.gpt.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.tap
import apiserver.texts
import apiserver.waitFor
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.dialog.AskCompanyDialog
import cn.com.dorvabex.gpt.widget.RecordButton
import cn.com.jalvimex.biz.core.callbacks.OnRecordListener
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.GptWebPreloadManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.common.bridge.util.ZBJTJsBridge
import com.common.bridge.widget.CommonWebView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The GPT chat page opened on its route (as search's AI entry opens it, category 3), logged in: it asks for
 * its start data, attaches the chat H5 and, when the H5 asks for its init data, hands it the API
 * server replacement's starting questions. A question that the H5 sends is answered from the server's stream,
 * chunk by chunk, to the H5; the answer's end frees the page for the next question. The finance model shows its asks;
 * the company ask, tapped where it shows, lists its question dimensions (/api/ai/finance/question_company).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatGPTActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // The page asks for a login first (MakeLogin).
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun routeOpensChatWithStartQuestions() {
        val app = RuntimeEnvironment.getApplication()
        // The host screen gives the preload manager its container; the chat web view is made there.
        val preloadRoot = FrameLayout(app)
        GptWebPreloadManager.get().setFrameLayout(preloadRoot)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_native_chat_gpt) + "?category=3")
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(ChatGPTActivity::class.java.name, routed.component!!.className)
        val controller = Robolectric.buildActivity(ChatGPTActivity::class.java, routed).setup()

        waitFor { preloadRoot.childCount > 0 }
        val webView = preloadRoot.getChildAt(0) as CommonWebView
        // The chat H5 has loaded and asks for its init data.
        webView.getJSBridge().aiGptInit(null, "h5Init")
        waitFor { shadowOf(webView).lastEvaluatedJavascript?.startsWith("h5Init(") == true }
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script.contains("有什么新消息"))
        assertEquals(controller.get().findViewById<android.view.View>(R.id.module_gpt_web_message), webView.parent)
        controller.pause().stop().destroy()
    }

    @Test
    fun questionFromTheH5IsAnsweredToTheH5() {
        val preloadRoot = FrameLayout(RuntimeEnvironment.getApplication())
        GptWebPreloadManager.get().setFrameLayout(preloadRoot)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_native_chat_gpt) + "?category=3")
        val controller = Robolectric.buildActivity(ChatGPTActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        waitFor { preloadRoot.childCount > 0 }
        val webView = preloadRoot.getChildAt(0) as CommonWebView
        webView.getJSBridge().aiGptInit(null, "h5Init")
        waitFor { shadowOf(webView).lastEvaluatedJavascript?.startsWith("h5Init(") == true }

        // as the H5 asks: through the native interface, which hands the call to the page's bridge
        val native = shadowOf(webView).getJavascriptInterface("JSBridgeNative") as ZBJTJsBridge
        native.invoke("aiGptSendMessage", "{\"content\":\"钱塘江观潮有什么新消息？\"}", null)
        waitFor { shadowOf(webView).lastEvaluatedJavascript?.contains("\"is_end\":true") == true }
        val last = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(last, last.startsWith("aiGptSendMessage(") && last.contains("钱塘江观潮有什么新消息？") && !last.contains("\"is_error\":true"))
        assertTrue("the ended answer leaves the page busy", controller.get().sendText("还有吗？", false))
        controller.pause().stop().destroy()
    }

    @Test
    fun financeModelOffersItsCompanyAsk() {
        GptWebPreloadManager.get().setFrameLayout(FrameLayout(RuntimeEnvironment.getApplication()))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_native_chat_gpt) + "?modelType=-1")
        val page = Robolectric.buildActivity(ChatGPTActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // the finance model (llm_list of /api/gpt/gpt_common) shows its ask entries
        val ask = page.findViewById<View>(R.id.cl_ask_financial)
        waitFor { ask.visibility == View.VISIBLE }
        // tapped where it shows, above the bottom bar
        tap(page, page.findViewById(R.id.tv_ask_company))
        var dialog: AskCompanyDialog? = null
        waitFor {
            dialog = page.supportFragmentManager.findFragmentByTag("AskCompanyDialog") as? AskCompanyDialog
            dialog?.view?.findViewById<RecyclerView>(R.id.rv_dimension)?.adapter?.itemCount == 2
        }
        val dimensions = dialog!!.requireView().findViewById<RecyclerView>(R.id.rv_dimension)
        dimensions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        dimensions.layout(0, 0, 1080, 200)
        assertTrue(texts(dimensions).toString(), "主营业务" in texts(dimensions))
    }
    @Test
    fun stoppedQuestionGetsNoThinkingPlaceholder() {
        val preloadRoot = FrameLayout(RuntimeEnvironment.getApplication())
        GptWebPreloadManager.get().setFrameLayout(preloadRoot)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_native_chat_gpt) + "?category=3")
        val controller = Robolectric.buildActivity(ChatGPTActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val page = controller.get()
        waitFor { preloadRoot.childCount > 0 }
        val webView = preloadRoot.getChildAt(0) as CommonWebView
        webView.getJSBridge().aiGptInit(null, "h5Init")
        waitFor { shadowOf(webView).lastEvaluatedJavascript?.startsWith("h5Init(") == true }
        // (the app drops a tap that follows another within a second)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // A question, stopped at once, before any answer arrives.
        assertTrue(page.sendText("钱塘江观潮有什么新消息？", false))
        page.findViewById<View>(R.id.iv_stop_answer_keyboard_hide).performClick()
        // The thinking placeholder would show 2 s after the question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val last = shadowOf(webView).lastEvaluatedJavascript.orEmpty()
        assertFalse(last, last.contains("正在绞尽脑汁思考"))
        controller.pause().stop().destroy()
    }

    @Test
    fun recordAfterASlideCancelIsNotCancelled() {
        // The page's hold-to-talk button (tv_record).
        val button = RecordButton(RuntimeEnvironment.getApplication())
        val heard = mutableListOf<String>()
        button.setOnRecordListener(object : OnRecordListener {
            override fun onRecordClick() = Unit
            override fun onRecordStart() = Unit
            override fun onRecordCancel() {
                heard += "cancel"
            }
            override fun onRecordEnd() {
                heard += "end"
            }
            override fun onRecordMove(isCancel: Boolean) = Unit
        })
        fun touch(action: Int, y: Float) {
            val t = SystemClock.uptimeMillis()
            button.onTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0))
        }
        // One recording slid up into the cancel zone and released, then one held and released in place.
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_MOVE, -1000f)
        touch(MotionEvent.ACTION_UP, -1000f)
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_UP, 10f)
        assertEquals(listOf("cancel", "end"), heard)
    }
}
