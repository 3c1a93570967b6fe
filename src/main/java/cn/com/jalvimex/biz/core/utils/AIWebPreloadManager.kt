/*
 * Keeps one preloaded web view for each page type, each in its own full-size child FrameLayout of
 * a host set by setFrameLayout. The init methods start loading in the background. The get methods
 * hand the view to a listener as finished, failed or loading, detach it and start a fresh preload
 * at once. Results that arrive after a handoff are routed to the listener that received the view.
 * Changing or clearing the host destroys every preloaded view, and with no host set the calls do
 * nothing.
 */
package cn.com.jalvimex.biz.core.utils

import com.common.bridge.bean.ZBJTAIGptInitBean
import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.widget.FrameLayout
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import com.common.bridge.widget.CommonWebView

/**
 * AI Web 预加载管理器，按页面类型各预加载一个WebView，设置显示区域后加入其中
 * */
class AIWebPreloadManager private constructor() {
    companion object {
        /**
         * Created lazily, with synchronized initialization.
         */
        @JvmStatic
        val instance: AIWebPreloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AIWebPreloadManager() }

        private fun getWebUrl(context: Context, type: AIWebPageType): String {
            return when (type) {
                AIWebPageType.AI_COMMON -> {
                    getGtpUrl(context)
                }

                AIWebPageType.AI_CHAT -> {
                    APIManager.uriBuilder(context, "/tm-app-h5/ai/chat").build().toString()
                }
            }
        }

        /**
         * 获取AI公共页面web url，优先使用配置的地址
         */
        @JvmStatic
        fun getGtpUrl(context: Context): String {
            // The configured gpt_common_url is used when present; when it is null or empty, the
            // built /tm-app-h5/chat-gpt address is used.
            val gpt = SettingBiz.get().getResourceBiz()?.gpt_common_url
            var url: String
            url = if(gpt.isNullOrEmpty()){
                APIManager.uriBuilder(context, "/tm-app-h5/chat-gpt").build().toString()
            }else{
                gpt
            }

            return url
        }
    }

    /**
     * One slot per page type, created on demand by getPreloadSlot and emptied when the host
     * changes.
     */
    private val mPreloadSlotMap: MutableMap<AIWebPageType, PreloadSlot> = mutableMapOf()
    private var mRootFrameLayout: FrameLayout? = null

    fun setFrameLayout(frameLayout: FrameLayout?) {
        // Passing the current host again keeps the existing preloads; any other value, including
        // null, destroys them first.
        if (mRootFrameLayout === frameLayout) {
            return
        }
        releasePreloadedWeb()
        mRootFrameLayout = frameLayout
    }

    fun clearFrameLayout(frameLayout: FrameLayout) {
        // A layout that is not the current host is ignored, so a caller holding an older host
        // cannot clear a newer one.
        if (mRootFrameLayout !== frameLayout) {
            return
        }
        releasePreloadedWeb()
        mRootFrameLayout?.removeAllViews()
        mRootFrameLayout = null
    }

    fun getAIChatWeb(listener: GtpInitListener?) {
        getPreloadedWeb(AIWebPageType.AI_CHAT, listener)
    }

    fun initAIChatWeb() {
        preloadWeb(AIWebPageType.AI_CHAT)
    }

    fun getAICommonWeb(listener: GtpInitListener?) {
        getPreloadedWeb(AIWebPageType.AI_COMMON, listener)
    }

    fun initAICommonWeb() {
        preloadWeb(AIWebPageType.AI_COMMON)
    }

    /** 加载预加载WebView, 如果已经有了，则加载预加载的WebView，否则就只能创建一个新的 */
    private fun getPreloadedWeb(type: AIWebPageType, listener: GtpInitListener?) {
        // With no host set, it returns without calling the listener.
        val preloadSlot = getPreloadSlot(type) ?: return
        val webView = preloadSlot.mContainer.getChildAt(0) as? CommonWebView
        if (webView == null) {
            // Nothing is preloaded yet, so a view is created with the caller's listener attached
            // directly to its callbacks.
            addPreloadWeb(preloadSlot, type, listener)
            return
        }
        preloadSlot.mContainer.removeView(webView)
        // A recorded init callback takes priority over a recorded failure; with neither, the page
        // is still loading.
        if(preloadSlot.mCallback != null) {
            listener?.onLoadFinished(webView, preloadSlot.mCallback ?: "")
        } else if (preloadSlot.mIsLoadFailed) {
            listener?.onLoadFailed(webView)
        } else {
            listener?.onLoading(webView)
        }
        // Late results of the handed-out view go to its caller, not to the next preload.
        preloadSlot.mHandedOutWebView = webView
        // The listener is kept only while loading, because a finished or failed result has already
        // been delivered above.
        preloadSlot.mHandedOutListener = if (preloadSlot.mCallback == null && !preloadSlot.mIsLoadFailed) listener else null
        // 释放已预加载的WebView值，然后重新创建一个

        preloadSlot.resetState()
        // The slot result is cleared first, so the replacement view starts with no stale callback
        // or failure.
        addPreloadWeb(preloadSlot, type, null)
    }

    /** 仅为预加载WebView */
    private fun preloadWeb(type: AIWebPageType) {
        val preloadSlot = getPreloadSlot(type) ?: return
        // A slot that already holds a view is left alone.
        if (preloadSlot.mContainer.childCount != 0) {
            return
        }
        addPreloadWeb(preloadSlot, type, null)
    }

    // 释放所有WebViews
    private fun releasePreloadedWeb() {
        for (preloadSlot in mPreloadSlotMap.values) {
            val container = preloadSlot.mContainer
            val webView = container.getChildAt(0) as? CommonWebView
            // Each view is detached before it is destroyed; clearing the map makes later calls
            // build new slots under the current host.
            container.removeAllViews()
            webView?.destroy()
        }
        mPreloadSlotMap.clear()
    }

    private fun getPreloadSlot(type: AIWebPageType): PreloadSlot? {
        var preloadSlot = mPreloadSlotMap[type]
        if (preloadSlot != null) {
            return preloadSlot
        }
        val rootFrameLayout = mRootFrameLayout ?: return null
        val frameLayout = FrameLayout(rootFrameLayout.context)
        frameLayout.id = View.generateViewId()
        // -1 is MATCH_PARENT for both width and height.
        rootFrameLayout.addView(frameLayout, -1, -1)
        preloadSlot = PreloadSlot(frameLayout)
        mPreloadSlotMap[type] = preloadSlot
        return preloadSlot
    }

    private fun addPreloadWeb(
        preloadSlot: PreloadSlot,
        type: AIWebPageType,
        listener: GtpInitListener?
    ) {
        val context = preloadSlot.mContainer.context
        val webView = CommonWebView(context)
        webView.id = View.generateViewId()
        preloadSlot.mContainer.addView(webView, -1, -1)
        webView.setCacheMode(WebSettings.LOAD_DEFAULT)
        webView.setStrategy(object : TMStrategy(webView) {
            override fun onReceivedError(errorCode: Int, description: String?) {
                // With no direct listener and the view no longer in the slot, the view has been
                // handed out. Its error goes only to the handed-out listener, and only while this
                // view is the latest one handed out. Otherwise the failure is recorded in the slot
                // for the next handoff.
                if (listener == null && webView.parent !== preloadSlot.mContainer) {
                    if (webView === preloadSlot.mHandedOutWebView) {
                        preloadSlot.mHandedOutListener?.onLoadFailed(webView)
                    }
                    return
                }
                preloadSlot.mIsLoadFailed = true
                listener?.onLoadFailed(webView)
            }
        })
        webView.setJSBridge(object : TMJSBridge(webView) {
            override fun aiGptInit(bean: ZBJTAIGptInitBean?, callback: String) {
                if (listener == null && webView.parent !== preloadSlot.mContainer) {
                    if (webView === preloadSlot.mHandedOutWebView) {
                        val handedOutListener = preloadSlot.mHandedOutListener
                        // The handoff fields are cleared on success so nothing more is forwarded.
                        // A failure leaves them set, so a later success can still reach the
                        // listener.
                        preloadSlot.mHandedOutWebView = null
                        preloadSlot.mHandedOutListener = null
                        handedOutListener?.onLoadFinished(webView, callback)
                    }
                    return
                }
                // The view is still in the slot or has a direct listener. Without a listener the
                // callback is stored for a later get call; with one, it is delivered now.
                preloadSlot.mIsLoadFailed = false
                if(listener == null) {
                    preloadSlot.mCallback = callback
                } else {
                    listener.onLoadFinished(webView, callback)
                }
            }
        })
        // Posted to the view's queue, so loading starts after this setup call has returned.
        webView.post { webView.loadUrl(getWebUrl(context, type)) }
    }

    interface GtpInitListener {
        fun onLoading(webView: CommonWebView)

        fun onLoadFinished(webView: CommonWebView, callback: String)

        fun onLoadFailed(webView: CommonWebView)
    }

    class PreloadSlot(container: FrameLayout) {
        val mContainer: FrameLayout = container
        var mIsLoadFailed = false
        var mCallback: String? = null
        var mHandedOutWebView: CommonWebView? = null
        var mHandedOutListener: GtpInitListener? = null
        /**
         * Only the load result is cleared; the handoff fields stay, so late events from the
         * handed-out view still reach its listener.
         */
        fun resetState() {
            mIsLoadFailed = false
            mCallback = null
        }
    }

    enum class AIWebPageType {
        AI_COMMON,
        AI_CHAT,
    }
}
