/*
 * Handles the preload manager's page stages for ChatGPTActivity, and every stage first binds the
 * given WebView and shows the web content. A failed load then reloads the page. A finished load
 * passes the preloaded images to the page. If chatInitBean is set, it answers the page's init
 * callback and schedules the first question; otherwise it reports init failure on that callback.
 */
package cn.com.dorvabex.gpt.activity

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import cn.com.dorvabex.gpt.model.ChatInitH5Bean
import cn.com.jalvimex.biz.core.utils.GptWebPreloadManager
import com.common.bridge.bean.ZBJTReturnBean
import com.common.bridge.widget.CommonWebView
import com.selrovel.core.utils.isActivityAlive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * GPT 初始化回调
 *
 * 预加载管理器（GptWebPreloadManager）在页面加载的各个阶段回调：
 *  - onLoadFailed：加载失败时的处理
 *  - onLoading：加载中阶段的 UI 显示
 *  - onLoadFinished：加载完成时的初始化
 */
class GptInitCallback(
    private val activity: ChatGPTActivity
) : GptWebPreloadManager.GtpInitListener {

    /** 加载失败时调用：重新绑定 WebView，显示页面并尝试重新加载 */
    override fun onLoadFailed(webView: CommonWebView) {
        activity.bindWebView(webView)
        activity.showWebContent()
        // Reloads through activity.webView rather than the parameter, so nothing is reloaded when
        // that property is null.
        activity.webView?.reload()
    }

    /** 页面加载中的回调：绑定 WebView 并显示内容 */
    override fun onLoading(webView: CommonWebView?) {
        activity.bindWebView(webView)
        activity.showWebContent()
    }

    /**
     * onLoadFinished：页面加载完成后的初始化逻辑
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onLoadFinished(webview: CommonWebView, initParam: GptWebPreloadManager.GtpInitParam) {
        activity.bindWebView(webview)
        activity.showWebContent()

        // 从初始化参数中取出图片交给页面
        val initJS = initParam.initBean
        activity.initWebData(initJS?.images)

        // 如果已经获得了初始化数据，则隐藏加载动画并通知 JS 初始化完成
        activity.chatInitBean?.let {
            activity.binding.moduleGptLoading.hide()
            // The theme is copied onto the bean before it is sent, so the page receives it in the
            // same reply.
            activity.themeName?.let { theme -> it.theme = theme }
            activity.onGptReady()
            activity.webView?.callJs(initParam.callback, ZBJTReturnBean<ChatInitH5Bean>().apply {
                code = "1"
                data = activity.chatInitBean
            })
            // 延迟执行发送问题或展示默认输入
            activity.lifecycleScope.launch {
                // The activity may have closed during the wait, hence the alive check.
                delay(1000L)
                if (!activity.isActivityAlive()) return@launch
                if (!activity.pendingQuestion.isNullOrEmpty()) {
                    activity.sendQuestion(activity.pendingQuestion, false)
                } else {
                    activity.showDefaultInput()
                }
            }
            // Returning keeps onInitFailed from also running on the callback that was just
            // answered.
            return
        }

        // 若尚未获取到 chatInitBean，则触发初始化错误处理
        activity.onInitFailed(initParam.callback)
    }
}
