/*
 * Shares vertical scrolling between a RecyclerView and one embedded CommonWebView item, found
 * through the two provider lambdas. scrollVerticallyBy splits each drag or post-drag delta into up
 * to 64 steps: the list moves until the web item's edge meets the viewport edge, then the web view
 * scrolls inside, then the list takes the rest. The webAlignment state records one pending
 * alignment: restore an offset, stay pinned to the bottom, or start at the top or end when the
 * item comes into view. Layout completion, web layout changes, scroll-state changes and posted
 * retries all re-apply that state. alignWebViewBottomAndWaitForReady runs an async chain: inject
 * `overflow-anchor:none`, then pin the web view to its maximum offset, then fire the callback,
 * with at most 8 posted retries.
 */
package com.selrovel.zjxw.detail.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.bridge.impl.CommonValueCallback
import com.common.bridge.widget.CommonWebView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * mWebPositionProvider gives the adapter position of the web item, and every caller treats a
 * negative value as no web item. mWebViewProvider may return null when that item has no attached
 * view.
 */
class NewsDetailScrollLayoutManager(
    context: Context,
    private val mRecyclerView: RecyclerView,
    private val mWebViewProvider: () -> CommonWebView?,
    private val mWebPositionProvider: () -> Int
) : LinearLayoutManager(context) {

    /**
     * ENTER_START is armed when scrolling down toward the item and sets the web scroll to 0.
     * ENTER_END is armed when scrolling up and sets it to the maximum. RESTORE targets
     * restoreOffset. KEEP_END keeps the web view at its maximum offset.
     */
    private enum class WebAlignment {
        NONE,
        KEEP_END,
        RESTORE,
        ENTER_START,
        ENTER_END
    }

    /**
     * Set on DRAGGING and cleared only on IDLE, so a fling that follows a drag (SETTLING) still
     * goes through the splitting logic in scrollVerticallyBy.
     */
    private var scrollSuppressed = false
    private var webAlignment = WebAlignment.NONE
    /**
     * Never negative; setRestoreOffset clamps it to at least 0.
     */
    private var restoreOffset = 0
    /**
     * Set only while scrollWebViewBy or scrollWebViewTo run, so onWebScrolled ignores web scroll
     * callbacks that arrive during those writes.
     */
    private var isProgrammaticScroll = false
    /**
     * Non-null exactly while a bottom-alignment request is open; it routes layout, web-layout and
     * idle events into applyPendingAlignment instead of applyAlignment.
     */
    private var readyCallback: (() -> Unit)? = null
    /**
     * Counts posted retries up to MAX_RETRY (8). It resets on a new request, on a web layout
     * change and when the callback fires.
     */
    private var retryCount = 0
    private var isPostPending = false
    /**
     * Becomes true only when the injection script's callback returns. It gates the second stage of
     * applyPendingAlignment and tells restoreOverflowAnchor there is a style to remove.
     */
    private var anchorStylePending = false
    /**
     * True while the injection script is in flight, so repeated calls to applyPendingAlignment do
     * not inject it twice.
     */
    private var overflowAnchorDisabled = false

    /**
     * 恢复 WebView 滚动位置。
     *
     * @param offset 待恢复的滚动偏移；为 null 时取消恢复
     * @param itemOffset WebView 所在 item 相对 RecyclerView 顶部的偏移；为 null 时不滚动列表
     * @return 是否已滚动到 WebView 所在位置
     */
    fun restoreScrollOffset(offset: Int?, itemOffset: Int?): Boolean {
        // Runs before the itemOffset check, so an open bottom request is dropped without its
        // callback and RESTORE is armed even when false is returned; the next layout then applies
        // the offset.
        setRestoreOffset(offset)
        if (itemOffset == null) {
            return false
        }
        val webView = mWebViewProvider() ?: return false
        val targetWebPosition = mWebPositionProvider()
        if (targetWebPosition < 0) return false
        val marginLayoutParams = webView.layoutParams as? ViewGroup.MarginLayoutParams
        val topMargin = marginLayoutParams?.topMargin ?: 0
        // The offset counts from the item's outer edge, margins included, so subtracting topMargin
        // puts the WebView itself at itemOffset: itemOffset 120 with topMargin 20 passes 100.
        scrollToPositionWithOffset(targetWebPosition, itemOffset - topMargin)
        return true
    }

    /**
     * 请求将 WebView 滚动到底部，并在到位后回调。
     *
     * 流程分两步：
     * 1. 先注入 `overflow-anchor:none`，等待 JS 回调返回；
     * 2. 再把 WebView 滚动到 maxScrollOffset，真正到位后才触发回调。
     * 若 WebView 不可用且其位置无效，则直接触发回调。
     *
     * @param onReady 当前吸附请求完成后的回调；如果尚未完成就被新一轮请求覆盖，则该回调不会触发。
     */
    fun alignWebViewBottomAndWaitForReady(onReady: () -> Unit) {
        webAlignment = WebAlignment.KEEP_END
        // Replaces any earlier callback without invoking it.
        readyCallback = onReady
        retryCount = 0
        isPostPending = false
        // 重置注入标记，允许本轮重新注入 overflow-anchor
        overflowAnchorDisabled = false
        // Clearing both flags makes this round inject the script again before the bottom check.
        anchorStylePending = false
        applyPendingAlignment()
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // Each layout pass retries an open request; otherwise it applies whatever alignment is
        // armed.
        if (readyCallback != null) {
            applyPendingAlignment()
        } else {
            mWebViewProvider()?.let { webView -> applyAlignment(webView) }
        }
    }

    /**
     * 监听 WebView 布局变化，确保高度增长后仍能完成最终吸附。
     */
    fun onWebLayoutChanged() {
        if (readyCallback != null) {
            // A height change can move the maximum offset, so the retry budget starts over.
            retryCount = 0
            applyPendingAlignment()
        } else {
            mWebViewProvider()?.let { webView -> applyAlignment(webView) }
            if (webAlignment == WebAlignment.KEEP_END) {
                // Without a request, KEEP_END also gets a posted pass, for heights that settle
                // after this callback.
                postRealign()
            }
        }
        if (webAlignment == WebAlignment.RESTORE) {
            // A new web height can change where RESTORE lands, so a layout pass is forced and
            // onLayoutCompleted tries the restore again.
            mRecyclerView.requestLayout()
        }
    }

    /**
     * 响应 WebView 的非程序化滚动，维持吸附语义。
     */
    fun onWebScrolled(scrollY: Int, oldScrollY: Int) {
        if (isProgrammaticScroll || scrollY == oldScrollY) {
            return
        }
        val webView = mWebViewProvider() ?: return
        if (!webView.isAttachedToWindow || !isWebViewLaidOut(webView)) {
            return
        }
        // While pinned, a scroll that leaves the bottom is pulled back. If that still falls short,
        // one posted correction follows.
        if (webAlignment == WebAlignment.KEEP_END && !isScrolledToBottom(webView)) {
            scrollWebViewToMax(webView)
            if (!isScrolledToBottom(webView)) {
                schedulePostAlignment(webView)
            }
        } else if (mRecyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            // While the list is moving, the web scroll is rewritten through scrollWebViewTo, which
            // clamps it into 0..max offset.
            scrollWebViewTo(webView, scrollY)
        }
    }

    /**
     * 处理 RecyclerView 滚动状态变化。
     */
    fun handleScrollState(scrollState: Int) {
        when (scrollState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (readyCallback != null) {
                    applyPendingAlignment()
                } else {
                    mWebViewProvider()?.let { webView -> applyAlignment(webView) }
                }
                // From here, non-drag scrolls such as programmatic scrollBy go straight to the
                // base LinearLayoutManager.
                scrollSuppressed = false
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                if (webAlignment == WebAlignment.KEEP_END) {
                    val webView = mWebViewProvider()
                    // A drag ends KEEP_END and drops its callback when the web view is unusable or
                    // already at the bottom. Otherwise the web view is snapped to the bottom and
                    // the pin stays.
                    if (webView == null || !webView.isAttachedToWindow
                        || !isWebViewLaidOut(webView) || isScrolledToBottom(webView)
                    ) {
                        clearPendingState()
                        webAlignment = WebAlignment.NONE
                    } else {
                        scrollWebViewToMax(webView)
                    }
                } else {
                    resetAlignment()
                }
                scrollSuppressed = true
            }
        }
    }

    /**
     * 在列表滚动与 WebView 内部滚动之间分配滚动距离。
     */
    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        var remaining = dy
        val webViewPosition = mWebPositionProvider()
        val isDragging = mRecyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
        // Splits only during a drag or the motion after it, for a non-zero delta, and only when a
        // web item exists.
        if ((!scrollSuppressed && !isDragging) || remaining == 0 || webViewPosition < 0) {
            return super.scrollVerticallyBy(remaining, recycler, state)
        }
        // Bottom edge of the content area in RecyclerView coordinates; if it is not below
        // paddingTop there is no room, and the base class handles the scroll.
        val viewportHeight = mRecyclerView.height - mRecyclerView.paddingBottom
        if (viewportHeight <= mRecyclerView.paddingTop) {
            return super.scrollVerticallyBy(remaining, recycler, state)
        }
        var result = 0
        // Each pass does one of three things: moves the list up to the web edge, scrolls the web
        // view internally, or hands the rest to the list and returns. return@repeat starts the
        // next pass.
        repeat(MAX_SCROLL_STEPS) {
            val webView = mWebViewProvider()
            if (webView != null && webView.isAttachedToWindow) {
                val wasAnchored = webAlignment == WebAlignment.KEEP_END
                        && isWebViewLaidOut(webView)
                        && isScrolledToBottom(webView)
                applyAlignment(webView)
                // While KEEP_END holds, a web view that was not already at the bottom is only
                // re-pinned, and the pass stops with what was consumed so far.
                if (webAlignment == WebAlignment.KEEP_END && !wasAnchored) {
                    return result
                }
            }
            if (remaining == 0) {
                return result
            }
            val direction = if (remaining > 0) 1 else -1
            if (webView != null && webView.isAttachedToWindow) {
                val isWebScrollable = webView.canScrollVertically(1) || webView.canScrollVertically(-1)
                val canScrollInternally = webView.canScrollVertically(direction)
                val internalRemaining = computeScrollRemaining(
                    webView = webView,
                    direction = direction,
                    viewportBottom = viewportHeight
                )
                // Example: dy 300 downward, web top 150, paddingTop 0 gives internalRemaining 150.
                // The list scrolls 150, and the next pass sees 0 and scrolls the web view.
                if (isWebScrollable && internalRemaining > 0) {
                    val internalDelta = direction * min(abs(remaining), internalRemaining)
                    val consumed = super.scrollVerticallyBy(internalDelta, recycler, state)
                    result += consumed
                    remaining -= consumed
                    // A partial move means the list reached its end, so the pass stops.
                    if (consumed != internalDelta) {
                        return result
                    }
                    return@repeat
                }
                if (isWebScrollable && canScrollInternally) {
                    val beforeScrollY = webView.scrollY
                    scrollWebViewBy(webView, remaining)
                    // Consumption is measured from the actual scrollY change, because
                    // scrollWebViewBy clamps upward moves at 0. A zero change ends the loop so it
                    // cannot spin.
                    val consumed = webView.scrollY - beforeScrollY
                    result += consumed
                    remaining -= consumed
                    if (consumed == 0) {
                        return result
                    }
                    return@repeat
                } else {
                    // The web view cannot move this way, so the list takes the whole remainder in
                    // one call.
                    val consumed = super.scrollVerticallyBy(remaining, recycler, state)
                    result += consumed
                    return result
                }
            }
            // The web item is not attached here, so clampScrollDelta limits how far the list
            // jumps.
            val clampedDy = clampScrollDelta(
                dy = remaining,
                direction = direction,
                webViewPosition = webViewPosition,
                isDragging = isDragging,
                viewportHeight = viewportHeight - mRecyclerView.paddingTop
            )
            val consumed = super.scrollVerticallyBy(clampedDy, recycler, state)
            result += consumed
            remaining -= consumed
            if (consumed != clampedDy) {
                return result
            }
        }
        return result
    }

    /**
     * 收口 RecyclerView 的 requestChildRectangleOnScreen 请求。
     */
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        // Returns false without calling super, so child rectangle and focus requests never scroll
        // the list.
        return false
    }

    /**
     * 将 WebView 底部与 RecyclerView 可视区域底部对齐，并把 WebView 滚动到底部。
     */
    fun alignWebViewBottomToViewport() {
        val webView = mWebViewProvider()
            ?.takeIf { it.isAttachedToWindow && isWebViewLaidOut(it) }
            ?: return
        // Only content taller than the view can be pinned; otherwise nothing is done.
        if (webView.parentScrollContentHeight <= webView.height) {
            return
        }
        val viewportBottom = mRecyclerView.height - mRecyclerView.paddingBottom
        if (viewportBottom <= mRecyclerView.paddingTop) {
            return
        }
        // Example: web bottom 1400 and viewportBottom 1000 scroll the list 400 so the two bottoms
        // meet. When idle and not suppressed, this passes straight through scrollVerticallyBy.
        val delta = webView.bottom - viewportBottom
        if (delta != 0) {
            mRecyclerView.scrollBy(0, delta)
        }
        // The web view is fetched and checked again after the list scroll rather than reusing the
        // earlier reference.
        mWebViewProvider()
            ?.takeIf { it.isAttachedToWindow && isWebViewLaidOut(it) }
            ?.let { scrollWebViewToMax(it) }
    }

    /**
     * 将 WebView 滚动到底部（最大滚动偏移）。
     */
    private fun scrollWebViewToMax(webView: CommonWebView) {
        if (webAlignment == WebAlignment.KEEP_END && webView.isFocused()) {
            // KEEP_END 期间清除 WebView 焦点
            webView.clearFocus()
        }
        val target = getMaxScrollOffset(webView)
        // Within 2px counts as already there, so no redundant scroll write is made.
        if (abs(webView.scrollY - target) <= VALID_SCROLL_THRESHOLD) {
            return
        }
        scrollWebViewTo(webView, target)
    }

    private fun scrollWebViewBy(webView: CommonWebView, dy: Int) {
        isProgrammaticScroll = true
        try {
            val targetDy = if (dy < 0) {
                // Upward moves stop at scrollY 0: scrollY 30 and dy -100 give -30. Downward moves
                // are not clamped here; callers measure the result.
                dy.coerceAtLeast(-webView.scrollY)
            } else {
                dy
            }
            if (targetDy != 0) {
                webView.scrollBy(0, targetDy)
            }
        } finally {
            isProgrammaticScroll = false
        }
    }

    private fun scrollWebViewTo(webView: CommonWebView, scrollY: Int) {
        isProgrammaticScroll = true
        try {
            // Clamps into 0..max: max 800 with a request of 1200 writes 800.
            val target = max(0, min(scrollY, getMaxScrollOffset(webView)))
            webView.scrollTo(0, target)
        } finally {
            isProgrammaticScroll = false
        }
    }

    /**
     * 应用吸附策略，使 WebView 顶部或底部对齐。
     */
    private fun applyAlignment(webView: CommonWebView) {
        when (webAlignment) {
            WebAlignment.NONE -> return
            WebAlignment.KEEP_END -> {
                if (webView.isAttachedToWindow && isWebViewLaidOut(webView)) {
                    scrollWebViewToMax(webView)
                }
                // 这里只负责尽量对齐，不切换状态；未满足条件时等待下一次 layout。
                return
            }

            WebAlignment.RESTORE -> {
                if (!webView.isAttachedToWindow || !isWebViewLaidOut(webView)) {
                    return
                }
                scrollWebViewTo(webView, restoreOffset)
                // A RESTORE target that is not reached (for example while the content is still
                // short) stays armed for later layouts.
                if (abs(webView.scrollY - restoreOffset) > VALID_SCROLL_THRESHOLD) {
                    return
                }
            }

            // Needs only attachment, since scrolling to 0 does not depend on the content height.
            WebAlignment.ENTER_START -> {
                if (!webView.isAttachedToWindow) {
                    return
                }
                scrollWebViewTo(webView, 0)
            }

            WebAlignment.ENTER_END -> {
                if (!webView.isAttachedToWindow || !isWebViewLaidOut(webView)) {
                    return
                }
                scrollWebViewToMax(webView)
            }
        }
        // Reached after a successful RESTORE, ENTER_START or ENTER_END, so each fires once.
        webAlignment = WebAlignment.NONE
    }

    /**
     * 重置吸附状态与重试逻辑。
     */
    private fun resetAlignment() {
        webAlignment = WebAlignment.NONE
        clearPendingState()
    }

    /**
     * 清理异步吸附流程中的临时状态。
     *
     * 这里只恢复立即可撤销的临时标记；overflow-anchor 的 JS 恢复统一交给
     * `restoreOverflowAnchor()` 处理。
     */
    private fun clearPendingState() {
        // The callback is dropped, not invoked. The removal script runs only if injection had
        // completed.
        readyCallback = null
        retryCount = 0
        isPostPending = false
        overflowAnchorDisabled = false
        restoreOverflowAnchor()
    }

    /**
     * 取出并触发等待中的回调。
     */
    private fun fireReadyCallback() {
        val callback = readyCallback ?: return
        // Cleared before the call, so a callback that starts a new request does not have its own
        // state wiped.
        readyCallback = null
        retryCount = 0
        callback()
    }

    /**
     * 应用等待中的吸附流程。
     *
     * WebView 已完成布局时：若 overflow-anchor 尚未注入，先调用 `disableOverflowAnchor(webView)`，
     * JS 回调返回后会重新进入这里；之后把 WebView 滚动到底部，到位后触发回调，否则安排重试。
     * WebView 不可用时，若其位置无效则直接触发回调，否则滚动到其所在 item 的顶部并安排重试。
     */
    private fun applyPendingAlignment() {
        if (readyCallback == null) {
            return
        }
        val webView = mWebViewProvider()
        if (webView != null && webView.isAttachedToWindow && isWebViewLaidOut(webView)) {
            // First stage: inject and wait. The script callback sets anchorStylePending and
            // re-enters.
            if (!anchorStylePending) {
                disableOverflowAnchor(webView)
                // JS 回调返回后会重新进入这里
                return
            }
            scrollWebViewToMax(webView)
            if (isScrolledToBottom(webView)) {
                fireReadyCallback()
                return
            }
            // 未到位，等待 onLayoutCompleted / post 再对齐
            scheduleRetry()
            return
        }
        // With no usable web view, a negative position completes at once; otherwise the item is
        // scrolled to the top so it gets attached and laid out.
        val webViewPosition = mWebPositionProvider()
        if (webViewPosition < 0) {
            fireReadyCallback()
            return
        }
        scrollToPositionWithOffset(webViewPosition, 0)
        scheduleRetry()
    }

    /**
     * 通过注入脚本关闭页面侧的 overflow-anchor。
     *
     * 这里只负责注入并记录异步状态；回调返回后再回到
     * `applyPendingAlignment()` 继续完成底部吸附。
     */
    private fun disableOverflowAnchor(webView: CommonWebView) {
        if (overflowAnchorDisabled) {
            return
        }
        overflowAnchorDisabled = true
        val script = """
            (function () {
                var root = document.documentElement;
                var body = document.body;
                if (root) root.style.overflowAnchor = 'none';
                if (body) body.style.overflowAnchor = 'none';
                return true;
            })()
        """.trimIndent()
        webView.evaluateScript(script, object : CommonValueCallback<String>() {
            override fun onReceiveValue(value: String) {
                // The in-flight flag is cleared, but the flow only continues if the request is
                // still open and still KEEP_END.
                overflowAnchorDisabled = false
                if (readyCallback == null) {
                    return
                }
                if (webAlignment == WebAlignment.KEEP_END && webView.isAttachedToWindow) {
                    // 注入已返回，继续回到最终吸附判定。
                    anchorStylePending = true
                    applyPendingAlignment()
                }
            }
        })
    }

    /**
     * 当等待状态被取消时，移除页面侧注入的 overflow-anchor 样式。
     */
    private fun restoreOverflowAnchor() {
        if (!anchorStylePending) {
            return
        }
        anchorStylePending = false
        val webView = mWebViewProvider()?.takeIf { it.isAttachedToWindow } ?: return
        val script = """
            (function () {
                var root = document.documentElement;
                var body = document.body;
                if (root) root.style.removeProperty('overflow-anchor');
                if (body) body.style.removeProperty('overflow-anchor');
                return true;
            })()
        """.trimIndent()
        webView.runScript(script)
    }

    /**
     * 请求一次异步对齐，用于等待 WebView 完成布局后再处理。
     */
    private fun postRealign() {
        mRecyclerView.post {
            if (webAlignment == WebAlignment.KEEP_END) {
                mWebViewProvider()?.let { applyAlignment(it) }
            }
        }
    }

    /**
     * 为吸附流程安排重试，避免布局尚未稳定导致吸附失败。
     */
    private fun scheduleRetry() {
        // After 8 posts, retries rely only on layout passes and web layout changes, which reset
        // the count.
        if (retryCount >= MAX_RETRY) return
        retryCount++
        mRecyclerView.post { applyPendingAlignment() }
    }

    private fun schedulePostAlignment(webView: CommonWebView) {
        if (isPostPending) {
            return
        }
        isPostPending = true
        // isPostPending allows only one such post at a time; the state is checked again when it
        // runs.
        webView.post {
            isPostPending = false
            // 触发的时候再矫正一次
            if (webAlignment == WebAlignment.KEEP_END && webView.isAttachedToWindow && isWebViewLaidOut(webView)) {
                scrollWebViewToMax(webView)
            }
        }
    }

    private fun setRestoreOffset(offset: Int?) {
        clearPendingState()
        webAlignment = if (offset == null) {
            WebAlignment.NONE
        } else {
            WebAlignment.RESTORE
        }
        // A null offset disarms everything; a negative one restores to 0.
        restoreOffset = offset?.coerceAtLeast(0) ?: 0
    }

    /**
     * 计算在给定方向下，RecyclerView 滚动到 WebView 与可视区域边缘对齐前还可滚动的距离。
     */
    private fun computeScrollRemaining(
        webView: CommonWebView,
        direction: Int,
        viewportBottom: Int
    ): Int {
        // Example: web top 250 and paddingTop 50 give 200 when scrolling down. Web bottom 900 and
        // viewportBottom 1000 give 100 when scrolling up. Once the edges meet the result is 0.
        return if (direction > 0) {
            // 向下滚动，返回从 WebView.top 到 RecyclerView 可视顶部的距离
            (webView.top - mRecyclerView.paddingTop).coerceAtLeast(0)
        } else {
            // 向上滚动，返回 RecyclerView 可视底部到 WebView.bottom 的距离
            (viewportBottom - webView.bottom).coerceAtLeast(0)
        }
    }

    private fun isScrolledToBottom(webView: CommonWebView): Boolean {
        // With a 2px tolerance: max 800 and scrollY 798 count as the bottom.
        return webView.scrollY >= getMaxScrollOffset(webView) - VALID_SCROLL_THRESHOLD
    }

    private fun isWebViewLaidOut(webView: CommonWebView): Boolean {
        // Both the view height and the content height must be positive before any offset math is
        // trusted.
        return webView.height > 0 && webView.parentScrollContentHeight > 0
    }

    private fun getMaxScrollOffset(webView: CommonWebView): Int {
        // Content height minus view height, never below 0.
        return (webView.parentScrollContentHeight - webView.height).coerceAtLeast(0)
    }

    private fun clampScrollDelta(
        dy: Int,
        direction: Int,
        webViewPosition: Int,
        isDragging: Boolean,
        viewportHeight: Int
    ): Int {
        val firstVisible = findFirstVisibleItemPosition()
        val lastVisible = findLastVisibleItemPosition()
        // The clamp applies unless the web item is already past in the scroll direction, or a drag
        // still has more than one hidden item before it. Outside a drag, hidden items do not
        // matter.
        if (!isOutsideVisibleRange(direction, webViewPosition, firstVisible, lastVisible)
            && !(isDragging && hasHiddenItemsBetween(direction, webViewPosition, firstVisible, lastVisible))
        ) {
            // Steps are capped at half the content height, and at least 1: height 1000 caps a dy
            // of 1800 at 500 per step. The ENTER_* state makes the web view start at its top or
            // bottom when it attaches.
            val clampBase = viewportHeight.coerceAtLeast(2)
            val allowedDelta = clampBase / 2
            webAlignment = if (direction > 0) {
                WebAlignment.ENTER_START
            } else {
                WebAlignment.ENTER_END
            }
            return direction * min(abs(dy), allowedDelta)
        }
        return dy
    }

    private fun isOutsideVisibleRange(
        direction: Int,
        webViewPosition: Int,
        firstVisible: Int,
        lastVisible: Int
    ): Boolean {
        return when {
            direction > 0 && webViewPosition < firstVisible -> true
            direction < 0 && webViewPosition > lastVisible -> true
            else -> false
        }
    }

    private fun hasHiddenItemsBetween(
        direction: Int,
        webViewPosition: Int,
        firstVisible: Int,
        lastVisible: Int
    ): Boolean {
        return if (direction > 0) {
            // Example: scrolling down with lastVisible 3 and the web item at 5 gives 2, so item 4
            // lies between.
            webViewPosition - lastVisible > 1
        } else {
            firstVisible - webViewPosition > 1
        }
    }

    companion object {
        private const val VALID_SCROLL_THRESHOLD = 2
        private const val MAX_RETRY = 8
        private const val MAX_SCROLL_STEPS = 64
        private const val DRAGGING_STATE = RecyclerView.SCROLL_STATE_DRAGGING
    }
}
